/*
 * Shows members in an expandable list grouped by the month of their birthday. addKmUsers fills two
 * parallel lists that share indexes: group i is labelled months[i] and holds membersByMonth[i].
 * The expandable-list callbacks read both lists by those indexes. Headers show the month, and
 * children show a member's name and birthday without the year. clear empties both lists together,
 * so their indexes stay aligned.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentOrgBirthdayListItemBinding;
import rocks.konzertmeister.production.formatter.KmDateFormatter;
import rocks.konzertmeister.production.model.user.KmUserDto;

/**
 * Birthdays grouped by month. Groups follow the order of the loaded list, so a list sorted by next
 * birthday gives the coming months first; each child shows the member's name and birthday.
 */
public class OrgBirthdayListItemAdpater extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * months and membersByMonth always have the same size, and index i in one matches index i in
     * the other.
     */
    private List<String> months = new ArrayList<>();
    private List<List<KmUserDto>> membersByMonth = new ArrayList<>();

    public OrgBirthdayListItemAdpater(Context context) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Neither this method nor addKmUsers notifies the list view, so whoever calls them has to
     * refresh it.
     */
    public void clear() {
        months.clear();
        membersByMonth.clear();
    }

    /**
     * A member joins the group of his birthday's month, which is created on its first member.
     */
    public void addKmUsers(List<KmUserDto> kmUsers) {
        // A null list adds nothing, and so does an empty one.
        if (kmUsers == null) {
            return;
        }
        for (KmUserDto kmUser : kmUsers) {
            String month = KmDateFormatter.formatMonth(kmUser.getBirthday());
            // The formatted month text is the group key, found by a linear search. Example:
            // birthdays in March, January and March give the groups [March, January], with two
            // members under March. Calling this again without clear appends to the existing
            // groups.
            int index = months.indexOf(month);
            if (index < 0) {
                months.add(month);
                membersByMonth.add(new ArrayList<>());
                // The new group is the last one, so its index is the size minus one.
                index = months.size() - 1;
            }
            membersByMonth.get(index).add(kmUser);
        }
    }

    @Override
    public int getGroupCount() {
        return months.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return membersByMonth.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return months.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return membersByMonth.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are plain positions. Since hasStableIds returns false, the list does not
        // expect ids to survive a reload.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return membersByMonth.get(groupPosition).get(childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new header is inflated on every call and convertView is ignored. With a null parent,
        // no parent layout params are applied to the header.
        View header = layoutInflater.inflate(R.layout.fragment_group_member_details_groupedbytag_list_group_header, null);

        TextView monthView = header.findViewById(R.id.tag_group_name);
        monthView.setText(months.get(groupPosition));
        // setTextSize(float) takes scaled pixels, so this is 17sp.
        monthView.setTextSize(17);

        ImageView groupIndicator = header.findViewById(R.id.groupIndicator);
        // The indicator is marked selected exactly while the group is expanded.
        groupIndicator.setSelected(isExpanded);
        return header;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        KmUserDto kmUser = (KmUserDto) getChild(groupPosition, childPosition);
        FragmentOrgBirthdayListItemBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_org_birthday_list_item, parent, false);

        binding.birthdayName.setText(kmUser.getFullName());
        binding.birthdayDate.setText(KmDateFormatter.formatWithoutYear(kmUser.getBirthday()));
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
