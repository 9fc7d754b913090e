/*
 * Builds one row per organization group in a multi-select list: each getView call shows the
 * group's image, its name and its approved-member count, then passes the check icon and the group
 * id to the base class's selection setup and attaches a click listener that receives both the name
 * view and the check icon.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.OrgImageUtil;

public class SubOrgGroupSelectionListItemAdapter extends MultiSelectionAdapter<OrgDto> {

    int layoutResourceId;
    private Context mContext;

    public SubOrgGroupSelectionListItemAdapter(final Context context,
                                               final int layoutResourceId, final List<OrgDto> data) {
        super(context, layoutResourceId, data);

        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        // The stored context is cast to Activity to reach its inflater, so the adapter must be
        // built with an Activity context; convertView is not reused, so each row is inflated anew.
        final LayoutInflater layoutInflater = ((Activity) mContext).getLayoutInflater();
        final View view = layoutInflater.inflate(layoutResourceId, parent, false);

        final OrgDto item = getItemAtPosition(position);

        final CircleImageView image = view.findViewById(R.id.group_list_item_image);
        OrgImageUtil.handleSubOrgGroup(image, item);

        final TextView nameView = view.findViewById(R.id.fragment_select_orgs_name);
        final TextView numMembers = view.findViewById(R.id.group_list_item_num_members);

        nameView.setText(item.getName());
        // The group id is stored on the name view's tag, and that view is handed to the click
        // listener below.
        nameView.setTag(item.getId());
        // With 12 approved members the text is "12 " followed by the localized members word.
        numMembers.setText(item.getNumApprovedMembers() + " " + mContext.getString(R.string.sw_members));

        final ImageView check = view.findViewById(R.id.check);
        init(check, item.getId());

        view.setOnClickListener(new MultiSelectionClickListener(nameView, check));

        return view;
    }
}
