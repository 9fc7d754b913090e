package rocks.konzertmeister.production.fragment.appointment.create;

import android.content.Context;
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.fragment.appointment.create.viewmodel.CreateOrEditAppointmentViewModel;
import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.util.PaymentUtil;

/**
 * Watches one pro setting of the appointment form. When it is moved away from its default while no
 * org or group is chosen yet (toast) or pro is not available for the chosen context (payment
 * dialog), it is put back to the default. The orgs are read from the view model at change time,
 * so a later org choice counts.
 */
public class CreateOrEditAppointmentProPropertyChangedCallback extends Observable.OnPropertyChangedCallback {

    private Context context;
    private CreateOrEditAppointmentViewModel viewModel;
    private boolean defaultValue;
    private PaymentDialog paymentDialog;
    private ObservableField<Boolean> property;

    public CreateOrEditAppointmentProPropertyChangedCallback(Context context, CreateOrEditAppointmentViewModel viewModel,
                                                            boolean defaultValue, PaymentDialog paymentDialog,
                                                            ObservableField<Boolean> property) {
        this.context = context;
        this.viewModel = viewModel;
        this.defaultValue = defaultValue;
        this.paymentDialog = paymentDialog;
        this.property = property;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        Boolean value = property.get();
        // Moves back to the default always pass. This is also why the reset below fires this
        // callback again but ends here, with no loop.
        if (value == null || value == defaultValue) {
            return;
        }

        CreateOrEditAppointmentOrgContext selectedOrgs = viewModel.getSelectedOrgs();
        if (selectedOrgs == null || !selectedOrgs.hasContext()) {
            Toast.makeText(context, context.getString(R.string.info_select_org_or_group_first), Toast.LENGTH_SHORT).show();
            property.set(defaultValue);
        } else if (!PaymentUtil.isProAvailable(selectedOrgs)) {
            paymentDialog.showProNotAvailable(selectedOrgs.getAnyContext(), context);
            property.set(defaultValue);
        }
    }
}
