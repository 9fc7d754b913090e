/*
 * Offers share, delete and edit actions for an OrgPinnwallDto and sets each chip's visibility from
 * the entry's edit and delete permission flags. newInstance stores the callback, context and
 * entry. onCreateView needs all three, because it reads the title through the context and the
 * flags from the entry. Each chip click sends the matching PinnwallContextAction to the callback
 * and then dismisses the dialog.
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
import rocks.konzertmeister.production.model.org.OrgPinnwallDto;

public class OrgPinnwallContextMenuDialog extends DialogFragment {


    private DialogCallback dialogCallback;
    private Context context;

    private Chip share;
    private Chip delete;
    private Chip edit;

    /**
     * Must be non-null before onCreateView runs, which calls its permission getters without a
     * check.
     */
    private OrgPinnwallDto pinnwallDto;

    public static OrgPinnwallContextMenuDialog newInstance(DialogCallback dialogCallback, OrgPinnwallDto pinnwall, Context context) {
        OrgPinnwallContextMenuDialog dialog = new OrgPinnwallContextMenuDialog();
        dialog.setDialogCallback(dialogCallback);
        dialog.setContext(context);
        dialog.setPinnwallDto(pinnwall);
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_org_pinnwall_context_menu, container, false);
        getDialog().setTitle(context.getString(R.string.wg_message_actions));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        share = v.findViewById(R.id.radioPinnwallActionShare);
        delete = v.findViewById(R.id.radioPinnwallActionDelete);
        edit = v.findViewById(R.id.radioPinnwallActionEdit);


        // Edit is visible whenever editing is allowed; the else branch below hides it only when
        // editing is not allowed. When only deletion is allowed, share keeps its layout visibility.
        if(pinnwallDto.isLiEditAllowed()){
            // Share is shown together with edit here, and the else branch below shows it again
            // whenever deletion is not allowed.
            show(share, edit);
        }
        // Example: edit false and delete false gives delete and edit GONE and share VISIBLE. Edit
        // true and delete false gives share and edit VISIBLE and delete GONE.
        if(pinnwallDto.isLiDeleteAllowed()){
            show(delete);
        }else{
            hide(delete);
            if(!pinnwallDto.isLiEditAllowed()){
                hide(edit);
            }
            show(share);
        }



        share.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(PinnwallContextAction.SHARE);
            this.dismiss();
        });

        // Listeners are attached even to hidden chips; a GONE view receives no taps, so DELETE and
        // EDIT are only sent when their chips were shown.
        delete.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(PinnwallContextAction.DELETE);
            this.dismiss();
        });

        edit.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(PinnwallContextAction.EDIT);
            this.dismiss();
        });
        return v;
    }

    /**
     * GONE removes the chip from layout, so the remaining chips close up rather than leaving an
     * empty slot as INVISIBLE would.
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
        // Retaining the instance keeps the callback, context and entry, which are held only in
        // fields, across configuration changes.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPinnwallDto(OrgPinnwallDto pinnwallDto) {
        this.pinnwallDto = pinnwallDto;
    }
}
