/*
 * Lets the user pick an organisation type from a radio group and hands the matching OrgType to the
 * callback. The first checked-change event maps the checked button id to an OrgType, calls the
 * callback and dismisses. The dialog therefore closes on the first selection, with no confirm
 * step.
 */
package rocks.konzertmeister.production.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgType;

public class OrgTypeSelectionDialog extends DialogFragment {
    /**
     * Set only through newInstance, and the checked-change listener calls it without a null check.
     */
    private DialogCallback dialogCallback;
    private RadioGroup orgTypeGroup;

    public static OrgTypeSelectionDialog newInstance(DialogCallback dialogCallback) {
        OrgTypeSelectionDialog dialog = new OrgTypeSelectionDialog();
        dialog.setDialogCallback(dialogCallback);
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_select_org_type, container, false);
        getDialog().setTitle("Simple Dialog");

        orgTypeGroup = v.findViewById(R.id.radioAppointmentTypeGroup);
        orgTypeGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // Stays null when the checked id matches none of the six buttons, including -1, which
            // RadioGroup passes when its selection is cleared.
            OrgType selectedOrgType = null;

            // Ids are compared in order by value; for example, checking the choir button yields
            // CHOIR, which is sent at once.
            if(i == R.id.radioOrgTypeMusicclub){
                selectedOrgType = OrgType.MUSICCLUB;
            }else if(i == R.id.radioOrgTypeChoir){
                selectedOrgType = OrgType.CHOIR;
            }else if(i == R.id.radioOrgTypeOrchetra){
                selectedOrgType = OrgType.ORCHESTRA;
            }else if(i == R.id.radioOrgTypeEnsemble){
                selectedOrgType = OrgType.ENSEMBLE;
            }else if(i == R.id.radioOrgTypeBand){
                selectedOrgType = OrgType.BAND;
            }else if(i == R.id.radioOrgTypeTromboneChoir){
                selectedOrgType = OrgType.TROMBONECHOIR;
            }

            // The callback runs before dismiss and may receive null, per the mapping above.
            dialogCallback.onDismissDialog(selectedOrgType);
            dismiss();
        });

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback field across configuration changes.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }
}
