/*
 * Builds the side menu rows from a KmMenuItem array. Position 0 is always a header with a fixed
 * version label and the logged-in user's mail address. Every other position shows the item's icon,
 * its name, an external-link marker and a badge count.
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

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.menu.KmMenuItem;
import rocks.konzertmeister.production.security.LocalStorage;

public class MenuItemAdapter extends ArrayAdapter<KmMenuItem> {

    /**
     * Indexed by list position, so items[0] sits under the header and is never drawn as a normal
     * row.
     */
    KmMenuItem[] items = null;
    int layoutResourceId;
    private Context mContext;
    private LocalStorage localStorage;

    public MenuItemAdapter(Context context, int layoutResourceId, KmMenuItem[] items) {
        super(context, layoutResourceId, items);
        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.items = items;
        // LocalStorage is built here from the context and is only read to get the logged-in user.
        this.localStorage = new LocalStorage(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertViewLocal;
        // mContext must be an Activity for this cast to work.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();

        // Position 0 uses its own header layout instead of layoutResourceId.
        if(position == 0){
            convertViewLocal = inflater.inflate(R.layout.menu_header_item, parent, false);
            TextView textViewName = convertViewLocal.findViewById(R.id.menu_item_header_textViewName);
            TextView textViewKmVersion = convertViewLocal.findViewById(R.id.menu_item_header_textViewKmVersion);
            ImageView imageViewIcon = convertViewLocal.findViewById(R.id.menu_item_header_imageViewIcon);

            textViewKmVersion.setText("Version 4.4.0");

            // Without a logged-in user the header keeps its version label and leaves the name text
            // as the layout defines it.
            if(this.localStorage.getLoggedInUser() == null)
                return convertViewLocal;

            textViewName.setText(this.localStorage.getLoggedInUser().getMail());
        }else {
            convertViewLocal = inflater.inflate(layoutResourceId, parent, false);
            ImageView imageViewIcon = convertViewLocal.findViewById(R.id.menu_item_imageViewIcon);
            TextView textViewName = convertViewLocal.findViewById(R.id.menu_item_textViewName);
            TextView textViewBadgeCount = convertViewLocal.findViewById(R.id.menu_item_badge);
            ImageView imageViewOpenExternal = convertViewLocal.findViewById(R.id.menu_item_open_external);
            KmMenuItem menuItem = items[position];
            imageViewIcon.setImageResource(menuItem.getIcon());
            textViewName.setText(menuItem.getName());

            if(menuItem.isOpenExternal()){
                imageViewOpenExternal.setVisibility(View.VISIBLE);
            } else {
                imageViewOpenExternal.setVisibility(View.GONE);
            }

            // A badge appears only for a positive count; a count of 3 shows "3", while null or 0
            // hides the badge.
            if(menuItem.getBadgeCount() != null && menuItem.getBadgeCount() > 0){
                textViewBadgeCount.setVisibility(View.VISIBLE);
                textViewBadgeCount.setText(menuItem.getBadgeCount().toString());
            } else {
                textViewBadgeCount.setVisibility(View.GONE);
            }
        }
        return convertViewLocal;
    }
}
