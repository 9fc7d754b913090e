/*
 * Shows a group's members in an expandable list, with one header for each tag and the members
 * carrying that tag as its children. Group positions index the list of tag groups, and child
 * positions index that tag group's member list. A header shows the tag text; if there is only one
 * tag group and its tag is blank, the header shows the group's name instead. Child rows show the
 * member's avatar and a name resolved with the logged-in user.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.group.orgbased.GroupMembersTagGroupDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.KmUserImageUtil;
import rocks.konzertmeister.production.util.StringUtil;

/**
 * Adapter for items in the GroupDetails List View
 */
public class KmUserGrouedByTagsListItemAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private GroupDto group;
    /**
     * The outer index is the groupPosition and the inner member list is indexed by childPosition
     * in every accessor below.
     */
    List<GroupMembersTagGroupDto> memberOrgBasedGroups;
    private KmUserDto loggedInUser;

    /**
     * Constructor
     *
     * @param context  Context
     * @param listItem List containing the item models to view
     */
    public KmUserGrouedByTagsListItemAdapter(Context context, GroupDto group,
                                             List<GroupMembersTagGroupDto> listItem, KmUserDto loggedInUser) {
        this.context = context;
        this.memberOrgBasedGroups = listItem;
        this.group = group;
        layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.loggedInUser = loggedInUser;
    }

    @Override
    public int getGroupCount() {
        return memberOrgBasedGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the member list with no null check, so each tag group must carry a non-null
        // members list.
        return memberOrgBasedGroups.get(groupPosition).getMembers().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return memberOrgBasedGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return memberOrgBasedGroups.get(groupPosition).getMembers().get(childPosititon);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are only positions, so they change whenever the list of tag groups changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the member's user id, so the same user under two tags has the same id in
        // both groups.
        return memberOrgBasedGroups.get(groupPosition).getMembers().get(childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        // Ids are declared unstable because group ids follow positions and are not tied to the
        // data.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        GroupMembersTagGroupDto headerInfo = (GroupMembersTagGroupDto) getGroup(groupPosition);
        // Inflates a fresh header on every call instead of reusing convertView; with a null root,
        // the layout_ attributes on the layout's root view are not applied.
        View myView = layoutInflater.inflate(R.layout.fragment_group_member_details_groupedbytag_list_group_header, null);

        TextView headerTextView = myView.findViewById(R.id.tag_group_name);
        headerTextView.setText(headerInfo.getTag().getTag());
        headerTextView.setTextSize(17);

        ImageView groupIndicator = myView.findViewById(R.id.groupIndicator);
        // Marks the indicator as selected while the group is expanded, so its drawable can reflect
        // the expanded state.
        groupIndicator.setSelected(isExpanded);

        // If only one group header and no group name -> group name should be displayed instead
        if (getGroupCount() == 1 && !StringUtil.hasText(headerInfo.getTag().getTag())) {
            // For example, when the only tag group has an empty tag, the header shows the group's
            // name instead of a blank line.
            headerTextView.setText(group.getName());
        }
        return myView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        final GroupMembersTagGroupDto headerInfo = (GroupMembersTagGroupDto) getGroup(groupPosition);
        final KmUserDto memberModel = (KmUserDto) getChild(groupPosition, childPosition);

        View myView = convertView;

        // Child rows reuse convertView when one is given, unlike headers; every field below is
        // therefore set on each call so no value is left over from a previous member.
        if (myView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            myView = inflater.inflate(R.layout.fragment_group_details_groupedbytag_tab_list_item, null);
        }

        final TextView memberNameView =
                myView.findViewById(R.id.kmuser_name);

        final CircleImageView memberImage = myView.findViewById(R.id.user_avatar);
        // The avatar is set on every bind, so a reused row does not keep the previous member's
        // picture.
        KmUserImageUtil.handleImage(memberImage, memberModel.getImageUrl());

        memberNameView.setText(memberModel.getFullName(loggedInUser));

        return myView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true; // otherwise the listener will not be triggered
    }
}
