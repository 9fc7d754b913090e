/*
 * Asks the user to confirm cancelling an appointment, with an optional short reason, and then
 * sends the cancellation to the server. execute builds a dialog around a single-line text field.
 * The two confirm buttons both call deactivate and differ only in the informUsers flag; the
 * neutral button just closes the dialog. deactivate fills a CancelAppointmentDto and passes a
 * Retrofit callback to the rest service. On success that callback notifies callback and shows a
 * toast; on failure it shows the generic error.
 */
package rocks.konzertmeister.production.fragment.appointment.actions;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.CancelAppointmentDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;
import rocks.konzertmeister.production.util.AppointmentTypeUtil;
import rocks.konzertmeister.production.util.DisplayUtil;

public class CancelAppointmentAction extends AppointmentAction {

    public CancelAppointmentAction(Context context, AppointmentDto appointment, AppointmentRestService appointmentRestService, LocalStorage localStorage, TrackingService trackingService, PaymentDialog paymentDialog, ActionCallback callback) {
        super(context, appointment, appointmentRestService, localStorage, trackingService, paymentDialog, callback);
    }

    public void execute() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The text field sits inside a LinearLayout so that its match-parent width and side
        // margins take effect.
        LinearLayout linearLayout = new LinearLayout(context);
        final EditText cancelDescription = new EditText(context);

        cancelDescription.setInputType(InputType.TYPE_CLASS_TEXT);
        // Limits the reason to 100 characters as it is entered.
        cancelDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Side margins of 15 dp, converted to pixels for the current screen density, with no top
        // or bottom margin.
        lp.setMargins(DisplayUtil.dpToPix(15, context), 0, DisplayUtil.dpToPix(15, context), 0);
        cancelDescription.setLayoutParams(lp);

        cancelDescription.setLines(1);
        cancelDescription.setHint(R.string.dialog_cancel_description);
        cancelDescription.setTextSize(16);

        linearLayout.addView(cancelDescription);

        builder.setView(linearLayout);

        // The message text depends on the appointment type id. Both confirm buttons read the field
        // when clicked, so an untouched field sends an empty string as the reason.
        builder.setMessage(context.getString(AppointmentTypeUtil.getAppointmentCancelDialogStringValue(appointment.getTypId())))
                .setPositiveButton(context.getString(R.string.wg_yes_with_inform_users),
                        (dialog, which) -> deactivate(true, cancelDescription.getText().toString()))
                .setNegativeButton(context.getString(R.string.wg_yes_without_inform_users),
                        (dialog, which) -> deactivate(false, cancelDescription.getText().toString()))
                .setNeutralButton(context.getString(R.string.sw_cancel), null).show();
    }

    /**
     * Called from either confirm button. informUsers is true only for the button labelled as
     * informing users.
     */
    private void deactivate(boolean informUsers, String cancelDescription) {
        CancelAppointmentDto cancelAppointmentDto = new CancelAppointmentDto();

        cancelAppointmentDto.setAppointmentId(appointment.getId());
        cancelAppointmentDto.setInformUsers(informUsers);

        cancelAppointmentDto.setCancelDescription(cancelDescription);

        appointmentRestService.deactivateAppointment(
                cancelAppointmentDto,
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // A response with a status outside 2xx is handled like a failed call: the
                        // error is shown, and neither callback nor the toast runs.
                        if (!response.isSuccessful()) {
                            new ErrorDisplayHelper(context).handleError();
                            return;
                        }
                        // callback is called without a null check, so this action needs a non-null
                        // callback.
                        callback.onActionPerformedSuccess();

                        Toast.makeText(context,context.getString(R.string.suc_cancel_appointment),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // Network and conversion failures arrive here instead of in onResponse and
                        // get the same error display.
                        new ErrorDisplayHelper(context).handleError();
                    }
                });
    }
}
