/*
 * Offers delete, transfer and set-password actions for a representation. Transfer and set-password
 * are offered only when the usage passed to newInstance is SUBACCOUNT. newInstance stores the
 * callback, context and usage, and onCreateView reads the title through the context and the usage
 * to set chip visibility. Each chip click sends the matching RepresentationContextAction to the
 * callback, then dismisses.
 */
package rocks.konzertmeister.production.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import java.util.Date;
import java.util.GregorianCalendar;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.representation.action.DeleteRepresentationAction;

public class RepresentationContextMenuDialog extends DialogFragment {

    private DialogCallback dialogCallback;
    private Context context;

    private Chip delete;
    private Chip transfer;
    private Chip setPassword;

    /**
     * Package-private; a null usage fails the SUBACCOUNT comparison below, so transfer and
     * set-password are hidden.
     */
    DeleteRepresentationAction.RepresentationUsage representationUsage;

    public static RepresentationContextMenuDialog newInstance(DialogCallback dialogCallback, Context context,
                                                              DeleteRepresentationAction.RepresentationUsage representationUsage) {
        RepresentationContextMenuDialog dialog = new RepresentationContextMenuDialog();
        dialog.setDialogCallback(dialogCallback);
        dialog.setContext(context);
        dialog.setRepresentationUsage(representationUsage);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_representation_context_menu, container, false);
        // Uses the stored context, so setContext must have run before the view is created.
        getDialog().setTitle(context.getString(R.string.wg_message_actions));

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        delete = v.findViewById(R.id.radioRepresentationActionDelete);
        transfer = v.findViewById(R.id.radioRepresentationActionTransfer);
        // The chip behind the ResetPassword view id reports SET_PASSWORD when tapped.
        setPassword = v.findViewById(R.id.radioRepresentationActionResetPassword);

        GregorianCalendar calendar = new GregorianCalendar();
        Date now = new Date();
        calendar.setTime(now);

        // Delete is shown for every usage value.
        show(delete);
        // The == comparison is valid for enum constants and does not throw on a null usage.
        // Example: SUBACCOUNT shows all three chips, and any other value, or null, leaves only
        // delete.
        if(representationUsage == DeleteRepresentationAction.RepresentationUsage.SUBACCOUNT){
            show(transfer);
            show(setPassword);
        }else{
            hide(transfer);
            hide(setPassword);
        }

        delete.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(RepresentationContextAction.DELETE);
            this.dismiss();
        });

        // Set even when the chip is GONE; a GONE view gets no taps, so TRANSFER is only sent for
        // subaccounts.
        transfer.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(RepresentationContextAction.TRANSFER);
            this.dismiss();
        });

        // Same rule as transfer: SET_PASSWORD can only be sent when the usage is SUBACCOUNT.
        setPassword.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(RepresentationContextAction.SET_PASSWORD);
            this.dismiss();
        });

        return v;
    }

    /**
     * GONE removes the chips from layout so delete stands alone without gaps.
     */
    private void hide(Chip... chips){
        for(Chip c: chips){
            c.setVisibility(View.GONE);
        }
    }

    private void show(Chip... chips){
        for(Chip c: chips){
            c.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback, context and usage across configuration
        // changes.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setRepresentationUsage(DeleteRepresentationAction.RepresentationUsage representationUsage) {
        this.representationUsage = representationUsage;
    }
}
