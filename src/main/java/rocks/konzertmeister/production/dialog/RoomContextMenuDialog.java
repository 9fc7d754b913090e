/*
 * Builds the action menu shown for one room as tappable chips, and reports the chosen
 * RoomContextAction to the caller. The room, permission context, list mode, callback and Context
 * are stored by newInstance before the view is created, and onCreateView reads them all. Delete
 * and edit are shown only when the user may manage rooms on the room's owner parent org and the
 * menu is not in my-room-list mode. Every chip hands its action to the callback and then closes
 * the dialog.
 */
package rocks.konzertmeister.production.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.roles.KmPermission;
import rocks.konzertmeister.production.model.roles.UserPermissionContext;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.util.BoolUtil;

public class RoomContextMenuDialog extends DialogFragment {

    private DialogCallback dialogCallback;
    private Chip delete;
    private Chip copyCalendarLink;
    private Chip edit;
    private Chip notificationsEnabled;
    private Context context;
    private RoomWithAccessDto room;
    private boolean myRoomListMode;
    private UserPermissionContext userPermissionContext;


    public static RoomContextMenuDialog newInstance(DialogCallback dialogCallback, RoomWithAccessDto room, boolean myRoomListMode, UserPermissionContext userPermissionContext, Context context) {
        RoomContextMenuDialog frag = new RoomContextMenuDialog();
        frag.setDialogCallback(dialogCallback);
        frag.setContext(context);
        frag.setMyRoomListMode(myRoomListMode);
        frag.setRoom(room);
        frag.setUserPermissionContext(userPermissionContext);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_room_context_menu, container, false);

        getDialog().setTitle(context.getString(R.string.wg_room_actions));
        // The transparent window background removes the default dialog frame, so only the inflated
        // layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        delete = rootView.findViewById(R.id.radioRoomContextActionDelete);
        copyCalendarLink = rootView.findViewById(R.id.radioRoomContextActionCopyCalendarLink);
        edit = rootView.findViewById(R.id.radioRoomContextActionEdit);
        notificationsEnabled = rootView.findViewById(R.id.radioRoomContextActionNotificationsEnabled);

        // The permission is looked up by the enum constant's name for the owner parent org's id. A
        // null permission context counts as no permission and hides both chips.
        if(userPermissionContext!= null && userPermissionContext.hasPermissionOnOrg(KmPermission.ORG_ROOM_MANAGE.name(),room.getOwnerParentOrg().getId())) {
            show(delete, edit);
        } else {
            hide(delete, edit);
        }

        // This check must come after the permission block; placed before it, show() could make
        // delete and edit visible again for a user with manage rights.
        if(myRoomListMode) {
            hide(delete, edit);
        }

        // The label names the action a tap performs, so a room with notifications enabled offers
        // to disable them, and the reverse.
        if(BoolUtil.isTrue(room.getNotificationsEnabled())) {
            notificationsEnabled.setText(context.getString(R.string.wg_disable_room_notifications));
        } else {
            notificationsEnabled.setText(context.getString(R.string.wg_enable_room_notifications));
        }

        // Each listener calls the callback before dismiss(), so the caller gets the action while
        // the dialog is still showing.
        delete.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(RoomContextAction.DELETE);
            dismiss();
        });

        edit.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(RoomContextAction.EDIT);
            dismiss();
        });

        copyCalendarLink.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(RoomContextAction.COPY_CALENDAR_LINK);
            dismiss();
        });

        notificationsEnabled.setOnClickListener(v ->  {
            dialogCallback.onDismissDialog(RoomContextAction.TOGGLE_NOTIFICATIONS_ENABLED);
            dismiss();
        });


        return rootView;
    }

    /**
     * GONE also frees the chip's layout space, so the remaining chips close up.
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
        // The fields are set through setters rather than fragment arguments, so keeping the
        // instance across configuration changes keeps the room, callback and Context for the next
        // onCreateView.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setRoom(RoomWithAccessDto room) {
        this.room = room;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMyRoomListMode(boolean myRoomListMode) {
        this.myRoomListMode = myRoomListMode;
    }

    public void setUserPermissionContext(UserPermissionContext userPermissionContext) {
        this.userPermissionContext = userPermissionContext;
    }

}
