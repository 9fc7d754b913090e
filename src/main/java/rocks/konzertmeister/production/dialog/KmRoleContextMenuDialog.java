/*
 * Shows a role's context menu as a dialog fragment with a single delete chip. A static factory
 * injects the callback, context and role through setters. Building the view sets the title and a
 * transparent window background. Tapping delete reports KmRoleContextAction.DELETE to the callback
 * and then dismisses.
 */
package rocks.konzertmeister.production.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.roles.KmRoleDto;

public class KmRoleContextMenuDialog extends DialogFragment {

    private Context context;

    private DialogCallback dialogCallback;

    private Chip delete;

    private KmRoleDto role;

    /**
     * State is kept in plain fields set by setters, not in fragment arguments. setRetainInstance
     * in onCreate keeps this same instance, with its fields, across configuration changes.
     */
    public static KmRoleContextMenuDialog newInstance(DialogCallback dialogCallback,
                                                      KmRoleDto role,
                                                      Context context) {
        KmRoleContextMenuDialog singleton = new KmRoleContextMenuDialog();
        singleton.setDialogCallback(dialogCallback);
        singleton.setContext(context);
        singleton.setRole(role);
        return singleton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_kmrole_context_menu, container, false);
        // The context must be set before the view is created, because the title string is read
        // through it.
        getDialog().setTitle(context.getString(R.string.wg_room_actions));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        delete = view.findViewById(R.id.radioKmRoleContextActionDelete);

        delete.setOnClickListener(chip -> {
            // The callback runs before dismiss(), so the caller handles the action while the
            // dialog is still attached.
            dialogCallback.onDismissDialog(KmRoleContextAction.DELETE);
            dismiss();
        });

        return view;
    }

    /**
     * GONE removes the chip from layout entirely rather than leaving an empty gap.
     */
    private void hide(Chip... chips) {
        for (Chip chip : chips) {
            chip.setVisibility(View.GONE);
        }

    }

    private void show(Chip... chips) {
        for (Chip chip : chips) {
            chip.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance is what keeps the injected callback, context and role after
        // recreation.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setRole(KmRoleDto role) {
        this.role = role;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
