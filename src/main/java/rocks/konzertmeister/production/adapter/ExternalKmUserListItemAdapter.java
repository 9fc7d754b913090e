/*
 * Shows external users as rows with name, mail and a remove icon. The remove icon appears only
 * when removeAllowed is set, and tapping it passes the user's id, kept in the icon's tag, to the
 * ItemRemovedCallback; this adapter does not drop the row itself.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.ItemRemovedCallback;
import rocks.konzertmeister.production.model.user.ExternalKmUserDto;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class ExternalKmUserListItemAdapter extends ArrayAdapter<ExternalKmUserDto> {

    int layoutResourceId;
    private List<ExternalKmUserDto> externalKmUsers;
    private Context mContext;
    private boolean removeAllowed;
    private KmUserDto loggedInUser;
    private ItemRemovedCallback itemRemovedCallback;

    /**
     * The same list goes to ArrayAdapter and is kept here too; getView and getCount read this
     * field directly.
     */
    public ExternalKmUserListItemAdapter(Context mContext, int layoutResourceId, List<ExternalKmUserDto> externalKmUsers, boolean removeAllowed, KmUserDto loggedInUser, ItemRemovedCallback itemRemovedCallback) {
        super(mContext, layoutResourceId, externalKmUsers);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.externalKmUsers = externalKmUsers;
        this.itemRemovedCallback = itemRemovedCallback;
        this.removeAllowed = removeAllowed;
        this.loggedInUser = loggedInUser;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Requires an Activity context, since any other Context fails this cast. A new row is
        // inflated on every call and convertView is not reused.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View row = inflater.inflate(layoutResourceId, parent, false);

        final ExternalKmUserDto item = externalKmUsers.get(position);

        TextView userName = row.findViewById(R.id.external_kmuser_name);
        TextView userMail = row.findViewById(R.id.external_kmuser_mail);

        ImageView removeIcon = row.findViewById(R.id.external_kmuser_remove_icon);
        // The tag carries the user's id to the click handler below, so the handler reads it from
        // the tapped view instead of capturing the position.
        removeIcon.setTag(item.getKmUser().getId());
        // GONE removes the icon from the layout entirely when removal is not permitted.
        if (!removeAllowed) {
            removeIcon.setVisibility(View.GONE);
        } else {
            removeIcon.setVisibility(View.VISIBLE);
        }

        userName.setText(item.getKmUser().getFullName(loggedInUser));
        userMail.setText(item.getKmUser().getMail());


        removeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemRemovedCallback.onItemRemoved((Long) view.getTag());
            }
        });

        return row;
    }


    @Override
    public int getCount() {
        return externalKmUsers.size();
    }

}
