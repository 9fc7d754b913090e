/*
 * Shows a list of users that can be searched by name and can highlight checked rows. allUsers
 * keeps the full list while users holds the list shown, which the filter replaces with the names
 * that match. Each row shows the HTML-formatted name, tag chips, the assigned sub-orgs and groups,
 * the avatar, an optional clickable marker and a status line. The status line picks the first case
 * that applies, in the order pending, not registered, mail not verified, inactive. Positions
 * checked through the SelectionAdapter methods get a selected background.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.ChipGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.KmUserImageUtil;
import rocks.konzertmeister.production.util.OrgUtil;

public class KmUserListItemAdapter extends ArrayAdapter<KmUserDto> implements SelectionAdapter {
    private Context mContext;
    int layoutResourceId;
    /**
     * Starts as the same list as users; the filter always searches this list, so the matches shown
     * never narrow a later search.
     */
    List<KmUserDto> allUsers;
    /**
     * The list that rows, getCount and getItem read; publishResults replaces it with the filtered
     * list.
     */
    List<KmUserDto> users;
    /**
     * Holds positions in the list currently shown, so a position can point to another user after
     * the filter changes users.
     */
    private List<Integer> checkedPositions = new ArrayList<>();
    private boolean clickable;
    private LocalStorage localStorage;

    public KmUserListItemAdapter(Context mContext, int layoutResourceId, List<KmUserDto> users, LocalStorage localStorage, boolean clickable) {
        super(mContext, layoutResourceId, users);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.allUsers = users;
        this.users = users;
        this.clickable = clickable;
        this.localStorage = localStorage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row;

        // The context must be an Activity or this cast throws; a new row is inflated every time
        // instead of reusing convertView.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        row = inflater.inflate(layoutResourceId, parent, false);

        KmUserDto item = users.get(position);

        TextView textViewTitle = row.findViewById(R.id.kmuser_list_item_title);
        TextView textViewSuborgs = row.findViewById(R.id.kmuser_list_item_suborgs);
        CircleImageView userImage = row.findViewById(R.id.user_avatar);

        // The name string carries HTML markup, which Html.fromHtml turns into styled text.
        textViewTitle.setText(Html.fromHtml(item.getFullNameHtmlFormatted(localStorage.getLoggedInUser())));

        TextView statusText = row.findViewById(R.id.kmuser_list_item_status);
        ChipGroup tagsChipGroup = row.findViewById(R.id.member_tag_view);

        if (CollectionUtil.isNotEmpty(item.getTags())) {
            // Chips are added only when the user has tags; since every row is freshly inflated, no
            // chips are left over from another user.
            TagGroupAdapter.fromTagItems(getContext(), tagsChipGroup, item.getTags(), false, TagDisplayMode.BIG);
        }

        if (CollectionUtil.isEmpty(item.getAssignedSubOrgsAndGroups())) {
            textViewSuborgs.setVisibility(View.GONE);
        } else {
            textViewSuborgs.setText(OrgUtil.getOrgNamesCommaSeperated(item.getAssignedSubOrgsAndGroups(), true));
            textViewSuborgs.setVisibility(View.VISIBLE);
        }

        KmUserImageUtil.handleImage(userImage, item.getImageUrl());

        ImageView clickableImageView = row.findViewById(R.id.clickable);
        clickableImageView.setVisibility(clickable ? View.VISIBLE : View.INVISIBLE);

        // Only the first case that applies is shown; e.g. a user who is both pending and not
        // registered shows only the pending status.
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
            // Users with no status issue show no status line.
            statusText.setVisibility(View.GONE);
        }

        // If checked position -> mark background color
        if (checkedPositions.contains(position)) {
            // No else branch is needed because each row is new and starts with the layout's
            // default background.
            row.setBackgroundColor(ContextCompat.getColor(mContext, R.color.selected));
        }

        return row;
    }

    @Override
    public int getCount() {
        // getCount and getItem read users rather than ArrayAdapter's own list, so the filter
        // changes what is shown without altering the list held by the superclass.
        return users.size();
    }

    @Override
    public KmUserDto getItem(int position) {
        return users.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                FilterResults filterResults = new FilterResults();

                // Matches are case-insensitive substrings of the full name, e.g. the query "an"
                // matches "Anna Berg" because both sides are lowercased.
                if (charSequence != null && allUsers != null) {
                    List<KmUserDto> tempList = new ArrayList<>();
                    for (KmUserDto userModel : allUsers) {
                        if (userModel.getFullName(localStorage.getLoggedInUser()).toLowerCase()
                                .contains(String.valueOf(charSequence).toLowerCase())) {
                            tempList.add(userModel);
                        }
                    }

                    // following two lines is very important
                    // as publish result can only take FilterResults objects
                    filterResults.values = tempList;
                    filterResults.count = tempList.size();
                }
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence contraint,
                                          FilterResults results) {
                // The cast holds for a non-empty result because performFiltering stores an
                // ArrayList.
                users = (ArrayList<KmUserDto>) results.values;
                // A result with no matches calls notifyDataSetInvalidated instead of
                // notifyDataSetChanged.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public void addCheckedPosition(Integer position) {
        // Keeps each position at most once.
        if (!checkedPositions.contains(position)) {
            checkedPositions.add(position);
        }
    }

    @Override
    public void removeCheckedPosition(Integer position) {
        if (checkedPositions.contains(position)) {
            // position is an Integer, so remove(Object) is chosen and deletes that value, not the
            // element at that index.
            checkedPositions.remove(position);
        }
    }

    @Override
    public void resetCheckedPositions() {
        checkedPositions.clear();
    }

    /**
     * Returns the list currently shown, which after filtering holds only the matches.
     */
    public List<KmUserDto> getUsers() {
        return users;
    }
}
