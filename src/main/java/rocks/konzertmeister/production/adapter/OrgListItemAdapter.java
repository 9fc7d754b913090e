package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.OrgImageUtil;

/**
 * One row per org (fragment_org_list_item): image, name and an optional second line with the
 * number of members and/or the parent org's name. The right-hand arrow only shows when the list is
 * clickable.
 */
public class OrgListItemAdapter extends ArrayAdapter<OrgDto> {

    private Context mContext;
    int layoutResourceId;
    List<OrgDto> orgs;

    private boolean showNumMembers;
    private boolean clickable;
    private boolean showParentName;

    public OrgListItemAdapter(Context mContext, int layoutResourceId, List<OrgDto> orgs, boolean showNumMembers,
                              boolean clickable) {
        this(mContext, layoutResourceId, orgs, showNumMembers, clickable, false);
    }

    public OrgListItemAdapter(Context mContext, int layoutResourceId, List<OrgDto> orgs, boolean showNumMembers,
                              boolean clickable, boolean showParentName) {
        super(mContext, layoutResourceId, orgs);
        this.mContext = mContext;
        this.layoutResourceId = layoutResourceId;
        this.orgs = orgs;
        this.showNumMembers = showNumMembers;
        this.clickable = clickable;
        this.showParentName = showParentName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // mContext must be an Activity for this cast. Every row is freshly inflated.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View row = inflater.inflate(layoutResourceId, parent, false);

        OrgDto org = orgs.get(position);

        CircleImageView image = row.findViewById(R.id.org_list_item_icon);
        TextView title = row.findViewById(R.id.org_list_item_title);
        TextView text = row.findViewById(R.id.org_list_item_text);
        ImageView clickableImageView = row.findViewById(R.id.clickable);

        // Top-level orgs show the org image, sub-orgs the sub-org icon when they have no image.
        if (org.getParentId() == null) {
            OrgImageUtil.handleImage(image, org);
        } else {
            OrgImageUtil.handleSubOrgGroup(image, org);
        }

        title.setText(org.getName());

        StringBuilder line = new StringBuilder();
        if (showParentName && org.getParentName() != null) {
            line.append(org.getParentName());
        }
        if (showNumMembers && org.getNumApprovedMembers() != null) {
            if (line.length() > 0) {
                line.append(" · ");
            }
            line.append(org.getNumApprovedMembers()).append(" ").append(mContext.getString(R.string.sw_members));
        }
        text.setText(line);
        text.setVisibility(line.length() > 0 ? View.VISIBLE : View.GONE);

        // INVISIBLE rather than GONE keeps the icon's space, so rows line up either way.
        clickableImageView.setVisibility(clickable ? View.VISIBLE : View.INVISIBLE);

        return row;
    }
}
