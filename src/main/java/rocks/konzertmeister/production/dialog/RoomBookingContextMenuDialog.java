/*
 * Offers delete and edit for a ScheduledRoomBookingDto. When the booking has an appointment id,
 * both chips are hidden and a message is shown instead. newInstance stores the callback, context
 * and booking, which onCreateView needs for the title and the appointment check. A tap on either
 * chip sends its RoomBookingContextAction to the callback and then dismisses.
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
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;

public class RoomBookingContextMenuDialog extends DialogFragment {


    private DialogCallback dialogCallback;
    /**
     * Must be non-null by onCreateView, which calls getAppointmentId on it without a check.
     */
    private ScheduledRoomBookingDto roomBooking;
    private Context context;

    private Chip delete;
    private Chip edit;

    public static RoomBookingContextMenuDialog newInstance(DialogCallback dialogCallback, ScheduledRoomBookingDto roomBooking, Context context) {
        RoomBookingContextMenuDialog dialog = new RoomBookingContextMenuDialog();
        dialog.setDialogCallback(dialogCallback);
        dialog.setContext(context);
        dialog.setRoomBooking(roomBooking);
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_roombooking_context_menu, container, false);
        getDialog().setTitle(context.getString(R.string.wg_absence_actions));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        delete = v.findViewById(R.id.radioRoomContextActionDelete);
        edit = v.findViewById(R.id.radioRoomContextActionEdit);
        // Local only; its visibility is decided once below and not changed afterwards.
        TextView cannotDeleteMessage = v.findViewById(R.id.roombooking_cannot_delete_message);

        // Example: a booking with an appointment id hides delete and edit and shows the message. A
        // null id hides the message and leaves both chips at their layout visibility.
        if(roomBooking.getAppointmentId() != null){
            hide(delete, edit);
            cannotDeleteMessage.setVisibility(View.VISIBLE);
        }else{
            cannotDeleteMessage.setVisibility(View.GONE);
        }

        // Registered in both cases; GONE chips get no taps, so these fire only for bookings
        // without an appointment id.
        delete.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(RoomBookingContextAction.DELETE);
            this.dismiss();
        });

        edit.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(RoomBookingContextAction.EDIT);
            this.dismiss();
        });
        return v;
    }

    /**
     * GONE removes the chips from layout, so only the message remains visible.
     */
    private void hide(Chip... chips){
        for(Chip c: chips){
            c.setVisibility(View.GONE);
        }
    }

    private void show(Chip... chips){
        for(Chip c: chips){
            c.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback, context and booking across configuration
        // changes.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setRoomBooking(ScheduledRoomBookingDto roomBooking) {
        this.roomBooking = roomBooking;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
