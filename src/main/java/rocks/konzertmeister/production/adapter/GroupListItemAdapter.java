/*
 * Renders groups as list rows with image, name and approved-member count. It also tracks checked
 * positions that callers update through the SelectionAdapter methods, and rows whose position is
 * checked get the selected background on the next redraw. The clickable flag only toggles a
 * trailing indicator icon.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.util.OrgImageUtil;

public class GroupListItemAdapter extends ArrayAdapter<GroupDto> implements SelectionAdapter {

    private Context mContext;
    int layoutResourceId;
    /**
     * Holds list positions rather than group ids, kept without duplicates by addCheckedPosition.
     */
    private List<Integer> checkedPositions = new ArrayList<>();
    List<GroupDto> groups = new ArrayList<>();

    private boolean clickable = false;

    public GroupListItemAdapter(Context mContext, int layoutResourceId, List<GroupDto> groups, boolean
            clickable) {
        super(mContext, layoutResourceId, groups);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.groups = groups;
        this.clickable = clickable;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        // A new row is inflated each time, so an unchecked row always starts from the layout's
        // default background instead of a recycled highlighted one; the cast requires an Activity
        // context.
        View row = inflater.inflate(layoutResourceId, parent, false);

        GroupDto value = groups.get(position);

        TextView orgPlace = row.findViewById(R.id.group_list_item_title);
        TextView numMembers = row.findViewById(R.id.group_list_item_num_members);
        CircleImageView orgImage = row.findViewById(R.id.group_list_item_image);
        ImageView clickableImageView = row.findViewById(R.id.clickable);

        clickableImageView.setVisibility(clickable ? View.VISIBLE : View.INVISIBLE);

        OrgImageUtil.handleImage(orgImage, value);

        orgPlace.setText(value.getName());
        // For example, 12 approved members shows as "12 " followed by the localised members word.
        numMembers.setText(value.getNumApprovedMembers() + " " + mContext.getString(R.string.sw_members));

        if (checkedPositions.contains(position)) {
            row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selected));
        }

        return row;
    }

    @Override
    public void addCheckedPosition(Integer checkedPosition) {
        if (!checkedPositions.contains(checkedPosition)) {
            checkedPositions.add(checkedPosition);
        }
    }

    @Override
    public void removeCheckedPosition(Integer checkedPosition) {
        if (checkedPositions.contains(checkedPosition)) {
            // Because the argument is an Integer, List.remove(Object) runs and removes the value.
            // With an int it would remove by index, e.g. removing 3 from [3, 5] would throw
            // instead of leaving [5].
            checkedPositions.remove(checkedPosition);
        }
    }

    @Override
    public void resetCheckedPositions() {
        checkedPositions.clear();
    }
}
