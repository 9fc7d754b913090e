/*
 * Makes a checkbox for a Pro feature refuse to leave its default state unless at least one
 * organisation is selected and Pro is available for the selection. When either check fails, the
 * user gets a toast or the payment dialog and the box is set back to the default value. A move
 * back to the default is never checked.
 */
package rocks.konzertmeister.production.fragment.appointment.create;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.PaymentUtil;

public class EditAppointmentProCheckboxListener implements CompoundButton.OnCheckedChangeListener {

    private PaymentDialog paymentDialog;
    private List<OrgDto> selectedOrgs;
    private Context context;
    private boolean defaultValue;

    public EditAppointmentProCheckboxListener(Context context, List<OrgDto> selectedOrgs, boolean defaultValue, PaymentDialog paymentDialog) {
        this.context = context;
        this.selectedOrgs = selectedOrgs;
        this.paymentDialog = paymentDialog;
        this.defaultValue = defaultValue;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // A change back to the default passes with no check. The reset calls below also fire this
        // listener, but with the default value, so they end here and cannot loop.
        if (isChecked != defaultValue) {

            if (!orgContextSelected()) {
                Toast.makeText(context, context.getResources().getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
                buttonView.setChecked(defaultValue);
                return;
            }

            // This check runs only after an organisation was found. If Pro is not available, the
            // dialog offers a package and the box is reverted.
            if (!PaymentUtil.isProAvailable(selectedOrgs)) {

                OrgDto orgToChoosePackageFrom;
                if (CollectionUtil.isNotEmpty(selectedOrgs)) {
                    // The first selected organisation is passed to the dialog as the one to choose
                    // a package from.
                    orgToChoosePackageFrom = selectedOrgs.get(0);
                } else {
                    orgToChoosePackageFrom = null;
                }

                paymentDialog.showProNotAvailable(orgToChoosePackageFrom, context);

                buttonView.setChecked(defaultValue);
            }

        }
    }

    private boolean orgContextSelected() {
        return CollectionUtil.isNotEmpty(selectedOrgs);
    }
}
