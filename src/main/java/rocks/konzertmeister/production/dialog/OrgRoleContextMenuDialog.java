/*
 * Shows a role context menu with one delete chip and reports the tap through a DialogCallback.
 * Unlike the other menus here, it writes its heading into a TextView from the inflated layout, not
 * into the dialog window title. newInstance stores the callback and context, and the click sends
 * DELETE before dismissing.
 */
package rocks.konzertmeister.production.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;

public class OrgRoleContextMenuDialog extends DialogFragment {
    /**
     * Raw type, set only through newInstance and called without a null check when the chip is
     * tapped.
     */
    private DialogCallback dialogCallback;
    private Chip delete;
    private TextView title;
    private Context context;

    public static OrgRoleContextMenuDialog newInstance(DialogCallback dialogCallback, Context context) {
        OrgRoleContextMenuDialog dialog = new OrgRoleContextMenuDialog();
        dialog.setDialogCallback(dialogCallback);
        dialog.setContext(context);
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_org_role_context_menu, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        delete = v.findViewById(R.id.radioOrgRoleActionDelete);
        title = v.findViewById(R.id.org_role_context_menu_header);
        // Set from a resource id, so TextView resolves the string itself and no Context lookup is
        // needed here.
        title.setText(R.string.wg_roles_actions);
        delete.setOnClickListener(view -> {
            // DELETE is the only constant in OrgRoleContextAction, so every report from this
            // dialog carries it.
            dialogCallback.onDismissDialog(OrgRoleContextAction.DELETE);
            this.dismiss();
        });

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback field across configuration changes, since it
        // is not saved to a Bundle.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
