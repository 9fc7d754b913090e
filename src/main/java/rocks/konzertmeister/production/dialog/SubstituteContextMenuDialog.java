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

/**
 * This dialog shows the available actions to the user using a custom dialog. The user can
 * choose between different options the SubstituteContextAction. Every time the users choice is set, the dialog is dismissed
 * and the choice provided in the implementation of the {@link DialogCallback#onDismissDialog(Object)} method.
 *
 */
public class SubstituteContextMenuDialog extends DialogFragment {

    private DialogCallback dialogCallback;
    private Chip delete;
    private Chip edit;
    private Context context;

    public static SubstituteContextMenuDialog newInstance(DialogCallback dialogCallback, Context context) {
        SubstituteContextMenuDialog frag = new SubstituteContextMenuDialog();
        frag.setDialogCallback(dialogCallback);
        frag.setContext(context);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_substitute_context_menu, container, false);

        // Uses the fragment's own getString, so it needs the fragment to be attached. The context
        // field plays no part here.
        getDialog().setTitle(getString(R.string.wg_substitute_actions));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        delete = rootView.findViewById(R.id.radioSubstituteContextActionDelete);
        edit = rootView.findViewById(R.id.radioSubstituteContextActionEdit);

        // Each chip reports its action before dismiss(), so the callback runs while the dialog is
        // still attached.
        delete.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(SubstituteContextAction.DELETE);
            dismiss();
        });

        edit.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(SubstituteContextAction.EDIT);
            dismiss();
        });


        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback lives only in a field, so the instance is retained to keep it across
        // configuration changes.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
