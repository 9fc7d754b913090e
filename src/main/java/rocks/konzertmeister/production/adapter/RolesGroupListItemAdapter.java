/*
 * Feeds an ExpandableListView with two fixed groups: leaders first, then secretaries. Group index
 * 0 maps to the leaders list, and every other index maps to the secretaries list. Each child row
 * shows a user's full name, worked out relative to the logged-in user. The lists passed to the
 * constructor are stored as given, so changes to them show up on the next redraw. The
 * GroupSelectionAdapter methods only answer header checks; the checked-position calls do nothing.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.user.KmRole;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class RolesGroupListItemAdapter extends BaseExpandableListAdapter implements GroupSelectionAdapter {
    private Context context;
    private List<KmUserDto> leaders;
    private List<KmUserDto> secretaries;
    private LayoutInflater layoutInflater;
    private KmUserDto loggedInUser;

    /**
     * Only its size is used, so the adapter always reports two groups.
     */
    private List<KmRole> roles = Arrays.asList(KmRole.LEADER, KmRole.SECRETARY);

    public RolesGroupListItemAdapter(Context context, List<KmUserDto> leaders, List<KmUserDto> secretaries, KmUserDto loggedInUser) {
        this.context = context;
        this.leaders = leaders;
        this.secretaries = secretaries;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.loggedInUser = loggedInUser;
    }

    @Override
    public int getGroupCount() {
        return roles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any group index other than 0 is treated as the secretaries group.
        if (groupPosition == 0) {
            return leaders.size();
        }
        return secretaries.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groupPosition == 0) {
            // The group object is the localized title string, which getGroupView casts back to
            // String.
            return context.getString(R.string.sw_leader);
        }
        return context.getString(R.string.sw_secretary);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            return leaders.get(childPosition);
        }
        return secretaries.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            // The child ID is the user's ID; stable IDs rely on this and on the group position
            // used as the group ID.
            return leaders.get(childPosition).getId();
        }
        return secretaries.get(childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // A new header is inflated on every call instead of reusing convertView. With a null
        // parent, the root layout parameters from the XML are not applied.
        View v = layoutInflater.inflate(R.layout.fragment_org_details_tab_roles_list_group_header, null);

        ImageView roleIcon = v.findViewById(R.id.roleIcon);
        if (groupPosition == 0) {
            roleIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_account_star));
        } else {
            roleIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_account_edit));
        }

        TextView tv = v.findViewById(R.id.org_details_roles_list_role_name);
        tv.setText(headerTitle);
        // setTextSize with a single float is read as scaled pixels.
        tv.setTextSize(17);

        ImageView iv = v.findViewById(R.id.groupIndicator);
        // Marks the indicator as selected while the group is expanded.
        iv.setSelected(isExpanded);

        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        KmUserDto m = (KmUserDto) getChild(groupPosition, childPosition);
        // Child rows, unlike headers, reuse convertView and inflate only when none is given.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.fragment_kmuser_list_item, null);
        }
        TextView tv = convertView.findViewById(R.id.kmuser_list_item_title);
        tv.setText(m.getFullName(loggedInUser));

        ImageView iv = convertView.findViewById(R.id.clickable);
        // The shared user-row layout has a clickable indicator that is hidden for role entries.
        iv.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Works on flat positions: position 0 and the position equal to leaders.size() + 1 count as
     * headers. For example, with 3 leaders these are positions 0 and 4. A null argument fails on
     * unboxing.
     */
    @Override
    public boolean isGroupHeader(Integer groupPosition) {
        if (groupPosition == 0) {
            return true;
        } else if (groupPosition == leaders.size() + 1) {
            return true;
        }
        return false;
    }

    /**
     * No-op: this adapter does not track checked positions.
     */
    @Override
    public void addCheckedPosition(Integer checkedPosition) {

    }

    @Override
    public void resetCheckedPositions() {

    }


}
