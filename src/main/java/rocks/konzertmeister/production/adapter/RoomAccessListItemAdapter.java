/*
 * Builds ListView rows for room access entries. Each entry is for an org, a registered user, or a
 * user known only by external flag or mail. Each row picks its type icon, title, mode text and
 * whether a delete icon is shown. Tapping delete pushes the entry into itemRemovedSubject; the
 * adapter does not remove anything itself, so the subscriber must change the list and refresh. The
 * hosting org's own WRITE entry gets no delete icon.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.room.RoomAccessDto;
import rocks.konzertmeister.production.model.room.RoomAccessMode;
import rocks.konzertmeister.production.util.OrgIconUtil;
import rocks.konzertmeister.production.util.RoomAccessModeUtil;

public class RoomAccessListItemAdapter extends ArrayAdapter<RoomAccessDto> {
    private Context mContext;

    /**
     * The layout must contain every view ID looked up in getView.
     */
    int layoutResourceId;
    /**
     * The same list is handed to ArrayAdapter, which works on that list directly, so both see the
     * same entries.
     */
    List<RoomAccessDto> roomAccess;
    private PublishSubject<RoomAccessDto> itemRemovedSubject = PublishSubject.create();
    private OrgDto parentOrg; // org in which the room is hosted; its own write access cannot be removed


    public RoomAccessListItemAdapter(Context mContext, int layoutResourceId, List<RoomAccessDto> roomAccess, OrgDto parentOrg) {
        super(mContext, layoutResourceId, roomAccess);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.roomAccess = roomAccess;
        this.parentOrg = parentOrg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // mContext must be an Activity, or this cast throws ClassCastException. A fresh view is
        // inflated for each row, and convertView is ignored.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View view = inflater.inflate(layoutResourceId, parent, false);
        RoomAccessDto ra = roomAccess.get(position);

        TextView textViewItem = view.findViewById(R.id.room_access_title);
        TextView textViewMode = view.findViewById(R.id.room_access_mode);
        ImageView deleteIcon = view.findViewById(R.id.deleteIcon);
        ImageView orgIcon = view.findViewById(R.id.typeIconOrg);
        ImageView userIcon = view.findViewById(R.id.typeIconUser);
        ImageView userExternalIcon = view.findViewById(R.id.typeIconUserExternal);

        orgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, OrgIconUtil.getDrawable()));

        if (ra.getOrg() != null || ra.getOrgId() != null) {
            orgIcon.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.GONE);
            userExternalIcon.setVisibility(View.GONE);
        }
        // Runs after the org check, so an entry that has both org and user data ends up with a
        // user icon.
        if (ra.getKmUser() != null || ra.getKmUserId() != null || ra.getMail() != null) {
            orgIcon.setVisibility(View.GONE);
            if (ra.getMail() != null || ra.isExternalUser()) {
                userIcon.setVisibility(View.GONE);
                userExternalIcon.setVisibility(View.VISIBLE);
            } else {
                userIcon.setVisibility(View.VISIBLE);
                userExternalIcon.setVisibility(View.GONE);
            }
        }


        // Hides delete only for an org entry with WRITE mode whose org ID equals parentOrg's ID.
        // parentOrg must then be non-null, and the entry's org must have an ID.
        if (ra.getOrg() != null && ra.getMode() == RoomAccessMode.WRITE && ra.getOrg().getId().equals(parentOrg.getId())) {
            deleteIcon.setVisibility(View.GONE);
        } else {
            deleteIcon.setVisibility(View.VISIBLE);
        }

        textViewMode.setText(mContext.getString(RoomAccessModeUtil.getRoomModeStringValue(ra.getMode())));

        // Later assignments override earlier ones: the user's full name beats the org name. For
        // unsaved entries (null ID), the display user name, then display org name, then mail
        // override in that order. An unsaved entry with both a display org name and a mail shows
        // the mail.
        if (ra.getOrg() != null) {
            textViewItem.setText(ra.getOrg().getName());
        }
        if (ra.getKmUser() != null) {
            textViewItem.setText(ra.getKmUser().getFullName());
        }
        if(ra.getId() == null) {
            if(ra.getDisplayKmUserName() != null) {
                textViewItem.setText(ra.getDisplayKmUserName());
            }
            if(ra.getDisplayOrgName() != null) {
                textViewItem.setText(ra.getDisplayOrgName());
            }
            if(ra.getMail() != null) {
                textViewItem.setText(ra.getMail());
            }
        }

        // Each listener captures its own row's entry, so the subscriber receives exactly the entry
        // whose icon was tapped.
        deleteIcon.setOnClickListener(x -> {
            getItemRemovedSubject().onNext(ra);
        });

        return view;
    }

    /**
     * Returns a raw PublishSubject, so subscribers get untyped items and must cast them to
     * RoomAccessDto.
     */
    public PublishSubject getItemRemovedSubject() {
        return itemRemovedSubject;
    }
}
