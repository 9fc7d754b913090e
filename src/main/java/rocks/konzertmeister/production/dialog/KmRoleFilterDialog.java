/*
 * Lets the user choose roles from a chip group to filter by, and reports the chosen role ids. The
 * factory stores the callback, context, all roles and the earlier selection. onCreateView builds
 * the chips through KmRoleGroupAdapter, preselects earlier ids and wires three buttons. Apply
 * sends the adapter's selected ids, reset sends an empty list, and cancel closes without calling
 * back.
 */
package rocks.konzertmeister.production.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.KmRoleGroupAdapter;
import rocks.konzertmeister.production.model.roles.KmRoleDto;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;
import rocks.konzertmeister.production.util.CollectionUtil;

public class KmRoleFilterDialog extends DialogFragment {

    private Context context;

    private DialogCallback dialogCallback;

    /**
     * All roles offered as chips. The adapter builds the chip group from this list each time the
     * view is created.
     */
    private List<KmRoleDto> allRoles;

    /**
     * Role ids chosen before this dialog opened, used only to preselect chips.
     */
    private List<Long> selectedRoles;

    private ChipGroup chipGroup;

    private KmRoleGroupAdapter adapter;

    public static KmRoleFilterDialog newInstance(DialogCallback dialogCallback,
                                                 Context context,
                                                 List<KmRoleDto> allRoles,
                                                 List<Long> selectedRoles) {
        KmRoleFilterDialog singleton = new KmRoleFilterDialog();
        singleton.setDialogCallback(dialogCallback);
        singleton.setAllRoles(allRoles);
        singleton.setSelectedRoles(selectedRoles);
        singleton.setContext(context);
        return singleton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_kmrole_filter, container, false);
        getDialog().setTitle("Simple Dialog");

        chipGroup = view.findViewById(R.id.roles);
        TextView apply = view.findViewById(R.id.apply);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView reset = view.findViewById(R.id.reset);

        // From here on the adapter holds the selection state, and apply reads it back through
        // getSelectedRoleIds.
        adapter = KmRoleGroupAdapter.fromKmRoles(context, chipGroup, allRoles, false,
                true, TagDisplayMode.BIG);
        // Preselection is skipped when there is no earlier selection, so every chip starts
        // unselected.
        if (CollectionUtil.isNotEmpty(selectedRoles)) {
            adapter.preselect(selectedRoles);
        }
        apply.setOnClickListener(chip -> {
            // Sends whatever the adapter currently reports as selected, which may be empty if the
            // user deselected every chip.
            dialogCallback.onDismissDialog(adapter.getSelectedRoleIds());
            dismiss();
        });

        reset.setOnClickListener(chip -> {
            // Reset sends a fresh empty list, so the caller can tell clearing the filter apart
            // from cancelling.
            dialogCallback.onDismissDialog(new ArrayList<>());
            dismiss();
        });

        // Cancel calls no callback, so the caller keeps its existing filter.
        cancel.setOnClickListener(chip -> dismiss());

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the injected roles, selection and callback across
        // configuration changes.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setAllRoles(List<KmRoleDto> allRoles) {
        this.allRoles = allRoles;
    }

    public void setSelectedRoles(List<Long> selectedRoles) {
        this.selectedRoles = selectedRoles;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
