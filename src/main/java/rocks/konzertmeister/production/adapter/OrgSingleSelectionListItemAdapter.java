/*
 * Renders organisations as rows in a single-selection list. Each row shows the org icon, its name
 * and a checkmark. The inherited init and SingleSelectionClickListener work the checkmark, using
 * the org id that init receives and that the title view carries as its tag.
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

public class OrgSingleSelectionListItemAdapter extends SingleSelectionAdapter<OrgDto> {

    private Context mContext;
    /**
     * Row layout inflated for every position. It must contain org_list_item_icon,
     * org_list_item_title and checkmark.
     */
    int layoutResourceId;
    List<OrgDto> orgs;

    public OrgSingleSelectionListItemAdapter(Context context, int layoutResourceId, List<OrgDto> orgs) {
        super(context, layoutResourceId, orgs);
        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.orgs = orgs;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The context is cast to Activity, so building the adapter with any other context makes
        // this call throw ClassCastException.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        // A new row is inflated on every call and convertView is never reused.
        View rowView = inflater.inflate(layoutResourceId, parent, false);

        OrgDto org = orgs.get(position);

        CircleImageView circleImageView;
        circleImageView = rowView.findViewById(R.id.org_list_item_icon);

        TextView kmgTile = rowView.findViewById(R.id.org_list_item_title);

        // Tags the title view with the org id and passes it to the click listener together with
        // the checkmark.
        kmgTile.setTag(org.getId());
        kmgTile.setText(org.getName());

        //handle icon container
        OrgImageUtil.handleImage(circleImageView, org);

        ImageView checkmark = rowView.findViewById(R.id.checkmark);
        // Passes the checkmark and org id to the inherited selection logic.
        init(checkmark, org.getId());

        rowView.setOnClickListener(new SingleSelectionClickListener(kmgTile, checkmark));

        return rowView;
    }
}
