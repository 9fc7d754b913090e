/*
 * Shows a single-action menu for a sub-organisation whose one chip reports
 * SubOrgContextAction.DELETE to the callback and then closes the dialog. The callback is stored by
 * newInstance and is used only inside the click listener. The header text is set in code, and the
 * window background is made transparent so the layout draws its own frame.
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

public class SubOrgContextMenuDialog extends DialogFragment {

    private DialogCallback dialogCallback;
    private Chip delete;
    private Context context;
    private TextView title;

    public static SubOrgContextMenuDialog newInstance(DialogCallback dialogCallback, Context context) {
        SubOrgContextMenuDialog frag = new SubOrgContextMenuDialog();
        frag.setDialogCallback(dialogCallback);
        frag.setContext(context);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_suborg_context_menu, container, false);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        delete = rootView.findViewById(R.id.radioOrgRoleActionDelete);

        title = rootView.findViewById(R.id.org_role_context_menu_header);
        // The header is filled from a string resource here, not by the dialog title.
        title.setText(R.string.wg_choose_action);

        // The callback is called before dismiss(), so the caller receives DELETE while the dialog
        // is still open.
        delete.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(SubOrgContextAction.DELETE);
            dismiss();
        });


        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the callback field across configuration changes, because it is
        // not kept in the fragment's arguments.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
