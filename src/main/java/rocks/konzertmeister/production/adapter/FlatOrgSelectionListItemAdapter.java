/*
 * Feeds a list of organisations into the shared multi-selection base adapter, drawing each as a
 * row with the org name and a check icon. The name view carries the org id as its tag, and the
 * base class's init and MultiSelectionClickListener are wired to each row, so selection handling
 * stays in MultiSelectionAdapter.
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

public class FlatOrgSelectionListItemAdapter extends MultiSelectionAdapter<OrgDto> {

    private Context mContext;
    int layoutResourceId;

    public FlatOrgSelectionListItemAdapter(Context mContext, int layoutResourceId,
                                           List<OrgDto> orgs) {
        super(mContext, layoutResourceId, orgs);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Casting the context to Activity means the adapter must be built with an Activity. A
        // fresh row is inflated on every call and convertView is never reused.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View row = inflater.inflate(layoutResourceId, parent, false);

        OrgDto org = getItemAtPosition(position);

        TextView orgName = row.findViewById(R.id.fragment_add_leader_orgs_select_org_name);
        orgName.setText(org.getName());
        orgName.setTag(org.getId());

        ImageView checkIcon = row.findViewById(R.id.fragment_add_leaders_orgs_select_org_check_icon);

        super.init(checkIcon, org.getId());

        row.setOnClickListener(new MultiSelectionClickListener(orgName, checkIcon));
        return row;
    }
}
