/*
 * Lists users so that several of them can be selected, building on MultiSelectionAdapter. Each row
 * shows the user's name as resolved for the logged-in user. The user id is used both as the name
 * view's tag and as the key passed to the base class's init. The row's click handling is delegated
 * to MultiSelectionClickListener with the name view and checkmark.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class KmUserSelectionListItemAdapter extends MultiSelectionAdapter<KmUserDto> {
    private Context mContext;
    private KmUserDto loggedInUser;
    int layoutResourceId;

    public KmUserSelectionListItemAdapter(Context mContext, int layoutResourceId, List<KmUserDto> data, KmUserDto loggedInUser) {
        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.loggedInUser = loggedInUser;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context must be an Activity for this cast; a row is inflated on every call and
        // convertView is not reused.
        View row = ((Activity) mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);
        final KmUserDto member = getItemAtPosition(position);
        final TextView memberName = row.findViewById(R.id.select_member_name);
        memberName.setText(member.getFullName(loggedInUser));
        // The user id goes into the tag and into init, so selection is keyed by the id and not by
        // the displayed name.
        memberName.setTag(member.getId());
        final ImageView checkmark = row.findViewById(R.id.select_member_name_icon);
        init(checkmark, member.getId());
        row.setOnClickListener(new MultiSelectionClickListener(memberName, checkmark));
        return row;
    }
}
