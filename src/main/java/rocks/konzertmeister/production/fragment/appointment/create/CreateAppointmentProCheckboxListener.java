/*
 * Guards a pro-only checkbox: any change away from defaultValue is reverted unless an org or group
 * context is selected and PaymentUtil reports pro as available for that selection.
 */
package rocks.konzertmeister.production.fragment.appointment.create;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.PaymentUtil;

public class CreateAppointmentProCheckboxListener implements CompoundButton.OnCheckedChangeListener {
    private Context context;
    private CreateOrEditAppointmentOrgContext selectedOrgs;
    private boolean defaultValue;
    private PaymentDialog paymentDialog;

    public CreateAppointmentProCheckboxListener(Context context, CreateOrEditAppointmentOrgContext selectedOrgs,
                                                boolean defaultValue, PaymentDialog paymentDialog) {
        this.paymentDialog = paymentDialog;
        this.context = context;
        this.selectedOrgs = selectedOrgs;
        this.defaultValue = defaultValue;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Changes back to defaultValue pass without checks, so the reverting
        // setChecked(defaultValue) calls below re-enter this listener and do nothing. Without a
        // context, a toast asks the user to select one first. With a context that lacks pro, the
        // payment dialog explains this for the org returned by getAnyContext.
        if (checked != defaultValue) {
            if(!orgContextSelected()) {
                Toast.makeText(context,
                        context.getResources().getString(R.string.info_select_org_or_group_first),
                        Toast.LENGTH_SHORT).show();
                compoundButton.setChecked(defaultValue);
            } else if (!PaymentUtil.isProAvailable(selectedOrgs)) {
                OrgDto selectedOrg = selectedOrgs.getAnyContext();
                paymentDialog.showProNotAvailable(selectedOrg, context);
                compoundButton.setChecked(defaultValue);
            }
        }
    }

    private boolean orgContextSelected() {
        return selectedOrgs.hasContext();
    }
}
