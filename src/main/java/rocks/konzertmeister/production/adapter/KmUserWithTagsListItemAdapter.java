/*
 * Shows users with their avatar, name, tag chips and a status line, and highlights checked
 * positions. Rows read users from ArrayAdapter's getItem, while getUsers returns the list passed
 * to the constructor. The status line picks the first case that applies, in the order pending, not
 * registered, mail not verified, inactive. Positions added through the SelectionAdapter methods
 * get a selected background when their row is next built.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.ChipGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.KmUserImageUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class KmUserWithTagsListItemAdapter extends ArrayAdapter<KmUserDto> implements SelectionAdapter {
    private Context mContext;
    private KmUserDto loggedInUser;
    int layoutResourceId;
    /**
     * The empty list is replaced in the constructor by the same list reference given to the
     * superclass, so getUsers and getItem read one list.
     */
    List<KmUserDto> users = new ArrayList<>();
    /**
     * Holds row positions; they are not tied to users, so they keep pointing at whatever item sits
     * at that index.
     */
    private List<Integer> checkedPositions = new ArrayList<>();

    public KmUserWithTagsListItemAdapter(Context mContext, int layoutResourceId, List<KmUserDto> data, KmUserDto loggedInUser) {
        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.users = data;
        this.loggedInUser = loggedInUser;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Requires an Activity context for the cast; a new row is inflated every time, so no state
        // from another user carries over.
        View row = ((Activity) mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);
        final KmUserDto item = getItem(position);

        final TextView memberName =
                row.findViewById(R.id.kmuser_name);
        CircleImageView userImage = row.findViewById(R.id.user_avatar);
        TextView statusText = row.findViewById(R.id.kmuser_list_item_status);

        KmUserImageUtil.handleImage(userImage, item.getImageUrl());

        memberName.setText(item.getFullName(loggedInUser));
        // Stores the user id as the name view's tag, next to the displayed name.
        memberName.setTag(item.getId());

        ChipGroup tagGroupView = row.findViewById(R.id.kmuser_tag_group);

        // A single tag with blank text stands for an untagged user, so the chip group is hidden;
        // e.g. tags [""] hide it, while tags ["Horn"] or two tags show chips. getTags() must not
        // be null or empty, since size() and get(0) are called here.
        if (item.getTags().size() == 1 && !StringUtil.hasText(item.getTags().get(0).getTag())) {
            tagGroupView.setVisibility(View.GONE);
        } else {
            tagGroupView.setVisibility(View.VISIBLE);
            TagGroupAdapter.fromTagItems(mContext, tagGroupView, item.getTags(), false, TagDisplayMode.MEDIUM);
        }

        // Only the first case that applies is shown; e.g. a user who is not registered and also
        // inactive shows only "not registered".
        if (BoolUtil.isTrue(item.isPending())) {
            statusText.setTextColor(ContextCompat.getColor(mContext, R.color.userPendingMembershipRequest));
            statusText.setText(getContext().getString(R.string.wg_user_status_pending));
        } else if (BoolUtil.isFalse(item.isRegistered())) {
            statusText.setText(getContext().getString(R.string.wg_user_status_not_registered));
            statusText.setTextColor(ContextCompat.getColor(mContext, R.color.userNotRegisteredOrNotVerified));
        } else if (BoolUtil.isFalse(item.isMailVerified())) {
            statusText.setText(getContext().getString(R.string.wg_user_status_mail_not_verified));
            statusText.setTextColor(ContextCompat.getColor(mContext, R.color.userNotRegisteredOrNotVerified));
        } else if (BoolUtil.isFalse(item.isActive())) {
            statusText.setText(getContext().getString(R.string.wg_user_status_not_active));
            statusText.setTextColor(ContextCompat.getColor(mContext, R.color.userInactive));
        } else {
            // A user with no status issue shows no status line.
            statusText.setVisibility(View.GONE);
        }

        // If checked position -> mark background color
        if (checkedPositions.contains(position)) {
            // Rows that are not checked keep the layout's default background, since each row is
            // newly inflated.
            row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selected));
        }

        return row;
    }

    @Override
    public void addCheckedPosition(Integer position) {
        // Prevents the same position from being stored twice.
        if (!checkedPositions.contains(position)) {
            checkedPositions.add(position);
        }
    }

    @Override
    public void removeCheckedPosition(Integer position) {
        if (checkedPositions.contains(position)) {
            // Because position is boxed, remove(Object) runs and deletes that value rather than
            // the element at that index.
            checkedPositions.remove(position);
        }
    }

    @Override
    public void resetCheckedPositions() {
        checkedPositions.clear();
    }

    public List<KmUserDto> getUsers() {
        return users;
    }
}
