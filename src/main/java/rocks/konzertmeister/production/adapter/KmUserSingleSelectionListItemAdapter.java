/*
 * Lists users so that exactly one can be chosen, building on SingleSelectionAdapter. Each row
 * shows the user's name as resolved for the logged-in user. The user id is stored as the title's
 * tag and passed to the base class's init with the checkmark. The title and checkmark are handed
 * to SingleSelectionClickListener, which handles clicks on the row.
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

public class KmUserSingleSelectionListItemAdapter extends SingleSelectionAdapter<KmUserDto> {
    private Context mContext;
    private KmUserDto loggedInUser;
    int layoutResourceId;

    public KmUserSingleSelectionListItemAdapter(Context mContext, int layoutResourceId, List<KmUserDto> data, KmUserDto loggedInUser) {
        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.loggedInUser = loggedInUser;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context must be an Activity for this cast; each call inflates a new row and ignores
        // convertView.
        View row = ((Activity) mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);
        final KmUserDto item = getItemAtPosition(position);

        final TextView textViewTitle = row.findViewById(R.id.kmuser_list_item_title);
        textViewTitle.setText(item.getFullName(loggedInUser));
        // The id set here and passed to init is the selection key, so two users with the same name
        // stay distinct.
        textViewTitle.setTag(item.getId());

        final ImageView checkmarkImageView = row.findViewById(R.id.checkmark);
        init(checkmarkImageView, item.getId());

        row.setOnClickListener(new SingleSelectionClickListener(textViewTitle, checkmarkImageView));

        return row;
    }
}
