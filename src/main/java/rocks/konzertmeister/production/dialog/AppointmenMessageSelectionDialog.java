/*
 * Asks which groups of an appointment's invitees should receive a message, and hands the answer to
 * a DialogCallback as an AppointmentMessageReceiversInputDto. Four chips stand for attending,
 * maybe, not attending and unanswered, and a fifth chip sets all four at once. For an inactive
 * appointment, or one of the INFORMATION type, no choice is offered: a DTO addressing every group
 * is sent at once and the dialog dismisses itself. Otherwise the confirm button builds the DTO
 * from the chip states.
 */
package rocks.konzertmeister.production.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentType;
import rocks.konzertmeister.production.model.appointment.message.AppointmentMessageReceiversInputDto;
import rocks.konzertmeister.production.util.BoolUtil;

public class AppointmenMessageSelectionDialog extends DialogFragment {

    private Chip attending;
    private Chip maybe;
    private Chip unattending;
    private Chip unanswered;
    private Chip all;
    private TextView confirm;


    private AppointmentDto appointment;

    private DialogCallback dialogCallback;

    private Context context;

    /**
     * Stores the inputs in fields; onCreate retains the instance so they outlive configuration
     * changes.
     */
    public static AppointmenMessageSelectionDialog newInstance(DialogCallback dialogCallback, Context context, AppointmentDto appointment) {
        AppointmenMessageSelectionDialog dialog = new AppointmenMessageSelectionDialog();
        dialog.setDialogCallback(dialogCallback);
        dialog.setContext(context);
        dialog.setAppointment(appointment);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_appointment_message_receivers, container, false);
        getDialog().setTitle("Simple Dialog");

        attending = view.findViewById(R.id.radioAppointmentMessageAttending);
        maybe = view.findViewById(R.id.radioAppointmentMessageMaybe);
        unattending = view.findViewById(R.id.radioAppointmentMessageUnatteding);
        unanswered = view.findViewById(R.id.radioAppointmentMessageUnanswered);
        all = view.findViewById(R.id.radioAppointmentMessageAll);
        confirm = view.findViewById(R.id.confirm);

        // Information appointments and inactive ones skip the selection, so all four receiver
        // flags are forced to true.
        if(BoolUtil.isFalse(appointment.getActive()) || appointment.getTypId() == AppointmentType.INFORMATION.getIdInt()) {
            AppointmentMessageReceiversInputDto appointmentMessageReceiversInputDto = new AppointmentMessageReceiversInputDto();
            appointmentMessageReceiversInputDto.setPositive(true);
            appointmentMessageReceiversInputDto.setMaybe(true);
            appointmentMessageReceiversInputDto.setNegative(true);
            appointmentMessageReceiversInputDto.setUnanswered(true);
            appointmentMessageReceiversInputDto.setAppointmentId(appointment.getId());
            appointmentMessageReceiversInputDto.setAppointmentName(appointment.getName());
            dialogCallback.onDismissDialog(appointmentMessageReceiversInputDto);
            this.dismiss();
        }

        // Mirrors the all chip onto the four group chips, so unchecking it clears all four.
        // Toggling a single group chip leaves the all chip unchanged.
        all.setOnCheckedChangeListener((buttonView, isChecked) -> {
            attending.setChecked(isChecked);
            maybe.setChecked(isChecked);
            unanswered.setChecked(isChecked);
            unattending.setChecked(isChecked);
        });

        // Each flag copies one chip. For example, with only attending and unanswered checked, the
        // DTO has positive and unanswered true and maybe and negative false.
        confirm.setOnClickListener(v -> {
            AppointmentMessageReceiversInputDto appointmentMessageReceiversInputDto = new AppointmentMessageReceiversInputDto();
            appointmentMessageReceiversInputDto.setPositive(attending.isChecked());
            appointmentMessageReceiversInputDto.setMaybe(maybe.isChecked());
            appointmentMessageReceiversInputDto.setNegative(unattending.isChecked());
            appointmentMessageReceiversInputDto.setUnanswered(unanswered.isChecked());
            // The id and name are copied from the appointment given to newInstance, the same as in
            // the early-exit path above.
            appointmentMessageReceiversInputDto.setAppointmentId(appointment.getId());
            appointmentMessageReceiversInputDto.setAppointmentName(appointment.getName());
            dialogCallback.onDismissDialog(appointmentMessageReceiversInputDto);
            dismiss();
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fields set by newInstance across activity recreation.
        setRetainInstance(true);
    }


    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setAppointment(AppointmentDto appointment) {
        this.appointment = appointment;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
