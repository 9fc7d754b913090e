/*
 * Lists the given organisations as tickable filter rows for the multi-selection base class. Each
 * row shows the org's name, stores its id on the name view as a tag, and passes the tick icon and
 * name view to the inherited init and MultiSelectionClickListener.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;

public class FilterOrgListItemAdapter extends MultiSelectionAdapter<OrgDto> {

    int layoutResourceId;
    List<OrgDto> orgs;
    private Context mContext;

    public FilterOrgListItemAdapter(Context mContext, int layoutResourceId, List<OrgDto> orgs) {
        super(mContext, layoutResourceId, orgs);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        // The same list object given to the base class, so a position picks the same org in both.
        this.orgs = orgs;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Needs an Activity context for this cast; a new row is inflated on every call and
        // convertView is not reused.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View row = inflater.inflate(layoutResourceId, parent, false);

        final OrgDto item = orgs.get(position);

        TextView orgName = row.findViewById(R.id.org_list_item_title);
        orgName.setText(item.getName());
        // The id on the tag goes with the name view into the click listener below.
        orgName.setTag(item.getId());

        ImageView selectOrgImage = row.findViewById(R.id.select_org_name_icon);
        init(selectOrgImage, item.getId());

        row.setOnClickListener(new MultiSelectionClickListener(orgName, selectOrgImage));

        return row;
    }
}
