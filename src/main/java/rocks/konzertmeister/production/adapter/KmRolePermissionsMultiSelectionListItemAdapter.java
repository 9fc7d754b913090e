/*
 * Lists the permissions that can be chosen for a role and lets the user select several of them. It
 * builds on StringMultiSelectionAdapter, seeded with the preselected permission keys. Each row
 * shows the permission's display name and shows a notice when the permission has parent-org scope.
 * The row's name view and checkmark are passed, keyed by the permission value, to the base class's
 * init and MultiSelectionClickListener.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.roles.KmPermissionDto;
import rocks.konzertmeister.production.model.room.RoomAccessDto;

public class KmRolePermissionsMultiSelectionListItemAdapter extends StringMultiSelectionAdapter {
    private Context mContext;
    private OrgDto parentOrg;
    int layoutResourceId;
    private List<KmPermissionDto> permissions;
    private PublishSubject<RoomAccessDto> itemRemovedSubject = PublishSubject.create();

    public KmRolePermissionsMultiSelectionListItemAdapter(Context mContext, int layoutResourceId, List<KmPermissionDto> data, List<String> preselectedPermissionSecureNames, OrgDto parentOrg) {
        super(mContext, layoutResourceId, preselectedPermissionSecureNames);
        this.layoutResourceId = layoutResourceId;
        this.permissions = data;
        this.mContext = mContext;
        this.parentOrg = parentOrg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused; mContext must be an
        // Activity or this cast throws ClassCastException.
        View row = ((Activity) mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);
        final KmPermissionDto item = permissions.get(position);

        final TextView nameText = row.findViewById(R.id.permissions_name);
        nameText.setText(item.getDisplayName());
        // The permission key goes into the view's tag and into init below, so the selection is
        // keyed by this value and not by the display name.
        nameText.setTag(item.getPermission());

        TextView parentOrgContextWarningText = row.findViewById(R.id.permissions_parent_org_context);
        // Visibility is set in both branches so that each row gets an explicit state for the
        // notice.
        if (item.isParentOrgScope()) {
            parentOrgContextWarningText.setVisibility(View.VISIBLE);
        } else {
            parentOrgContextWarningText.setVisibility(View.GONE);
        }

        final ImageView checkmark = row.findViewById(R.id.check);
        init(checkmark, item.getPermission());

        row.setOnClickListener(new MultiSelectionClickListener(nameText, checkmark));

        return row;
    }

    public PublishSubject getItemRemovedSubject() {
        return itemRemovedSubject;
    }
}
