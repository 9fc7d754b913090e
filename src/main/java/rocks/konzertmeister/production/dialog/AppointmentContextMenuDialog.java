/*
 * Presents the actions available for one appointment as chips, and reports the tapped one to a
 * DialogCallback as an AppointmentContextAction. After inflating, it looks up twelve action chips
 * and a header, writes the appointment name into both the dialog title and the header, and passes
 * the chips to AppointmentActionUtil together with the appointment. Every chip then gets a
 * listener that sends its own constant and dismisses the dialog, so the dialog never acts on the
 * appointment itself.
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
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.util.AppointmentActionUtil;

public class AppointmentContextMenuDialog extends DialogFragment {

    private TextView header;
    private Chip duplicate;
    private Chip share;
    private Chip delete;
    private Chip reactivate;
    private Chip cancel;
    private Chip remind;
    private Chip shareBar;

    private AppointmentDto appointment;
    private Chip sendMessage;

    private DialogCallback dialogCallback;

    private Context context;
    private Chip sharePrivateLink;
    private Chip sendPoll;
    private Chip edit;
    private Chip publish;

    /**
     * Callback, context and appointment are held in fields, not fragment arguments. onCreate
     * retains the instance so they survive recreation, and onCreateView needs all three to be set.
     */
    public static AppointmentContextMenuDialog newInstance(DialogCallback dialogCallback, Context context, AppointmentDto appointment) {
        AppointmentContextMenuDialog dialog = new AppointmentContextMenuDialog();
        dialog.setDialogCallback(dialogCallback);
        dialog.setContext(context);
        dialog.setAppointment(appointment);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_appointment_context_menu, container, false);
        // The format string takes the appointment name, so the appointment must be non-null before
        // the view is created.
        getDialog().setTitle(context.getString(R.string.wg_appointment_actions, appointment.getName()));
        // A transparent window background removes the default dialog window background behind the
        // inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        duplicate = view.findViewById(R.id.radioAppointmentActionDuplicate);
        share = view.findViewById(R.id.radioAppointmentActionShare);
        delete = view.findViewById(R.id.radioAppointmentActionDelete);
        reactivate = view.findViewById(R.id.radioAppointmentActionReactivate);
        cancel = view.findViewById(R.id.radioAppointmentActionCancel);
        remind = view.findViewById(R.id.radioAppointmentActionRemind);
        shareBar = view.findViewById(R.id.radioAppointmentActionShareBar);
        header = view.findViewById(R.id.appointent_context_menu_header);
        sharePrivateLink = view.findViewById(R.id.radioAppointmentActionSharePrivateLink);
        sendMessage = view.findViewById(R.id.radioAppointmentActionSendMessage);
        sendPoll = view.findViewById(R.id.radioAppointmentActionSendPoll);
        edit = view.findViewById(R.id.radioAppointmentActionEdit);
        publish = view.findViewById(R.id.radioAppointmentActionPublish);

        header.setText(context.getString(R.string.wg_appointment_actions, appointment.getName()));

        // All twelve chips are handed over along with the appointment to set their visibility. The
        // listeners below are attached to every chip regardless of the outcome.
        AppointmentActionUtil.handleVisibilityOfAppointmentActions(appointment, duplicate, share, cancel, delete, reactivate, shareBar, remind, sharePrivateLink, sendMessage, sendPoll, edit, publish);

        // Each listener reports before dismissing. The callback is held as a raw DialogCallback,
        // so nothing at compile time ties its values to AppointmentContextAction.
        share.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentContextAction.SHARE);
            dismiss();
        });

        duplicate.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentContextAction.DUPLICATE);
            dismiss();
        });

        cancel.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentContextAction.CANCEL);
            dismiss();
        });

        delete.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentContextAction.DELETE);
            dismiss();
        });

        reactivate.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentContextAction.REACTIVATE);
            dismiss();
        });

        remind.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentContextAction.REMIND);
            dismiss();
        });

        shareBar.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentContextAction.SHARE_BAR);
            dismiss();
        });

        sharePrivateLink.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentContextAction.SHARE_PRIVATE_LINK);
            dismiss();
        });

        sendMessage.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentContextAction.SEND_MESSAGE);
            dismiss();
        });

        sendPoll.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentContextAction.SEND_POLL);
            dismiss();
        });

        // The edit chip maps to EDIT_APPOINTMENT, the one constant whose name differs from its
        // chip's field name.
        edit.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentContextAction.EDIT_APPOINTMENT);
            dismiss();
        });

        publish.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentContextAction.PUBLISH);
            dismiss();
        });

        return view;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps the fields from newInstance across activity recreation.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAppointment(AppointmentDto appointment) {
        this.appointment = appointment;
    }
}
