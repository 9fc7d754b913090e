/*
 * Offers share and delete for a pinnwall entry, with delete shown only when editing is allowed.
 * newInstance stores the callback, context and edit flag. onCreateView reads the title through the
 * context and uses the flag to set chip visibility. Each chip click sends a PinnwallContextAction
 * to the callback and dismisses; this dialog never sends EDIT.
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

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.util.BoolUtil;

public class PinnwallContextMenuDialog extends DialogFragment{


    private DialogCallback dialogCallback;
    private Context context;

    private Chip share;
    private Chip delete;

    /**
     * Package-private primitive, so it is false unless setEditAllowed sets it, and false hides
     * delete.
     */
    boolean editAllowed;

    public static PinnwallContextMenuDialog newInstance(DialogCallback dialogCallback, Context context, boolean editAllowed) {
        PinnwallContextMenuDialog dialog = new PinnwallContextMenuDialog();
        dialog.setDialogCallback(dialogCallback);
        dialog.setContext(context);
        dialog.setEditAllowed(editAllowed);
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_pinnwall_context_menu, container, false);
        // Uses the stored context for the title, so setContext must have run before the view is
        // created.
        getDialog().setTitle(context.getString(R.string.wg_message_actions));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        share = v.findViewById(R.id.radioPinnwallActionShare);
        delete = v.findViewById(R.id.radioPinnwallActionDelete);

        // Example: true leaves share and delete VISIBLE. False sets delete GONE and share VISIBLE,
        // so share is visible in both cases.
        if(BoolUtil.isTrue(editAllowed)){
            show(share, delete);
        }else{
            hide(delete);
            show(share);
        }


        share.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(PinnwallContextAction.SHARE);
            this.dismiss();
        });

        // Registered even when the chip is GONE; a GONE view gets no taps, so DELETE is sent only
        // when editing was allowed.
        delete.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(PinnwallContextAction.DELETE);
            this.dismiss();
        });
        return v;
    }

    /**
     * GONE removes the chip from layout, so share does not leave a gap where delete was.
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
        // Retaining the instance keeps the callback, context and flag across configuration
        // changes, since none is saved to a Bundle.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setEditAllowed(boolean editAllowed) {
        this.editAllowed = editAllowed;
    }
}
