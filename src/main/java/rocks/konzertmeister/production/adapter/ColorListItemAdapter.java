/*
 * Fills a list of tag colours, with each row showing the colour's name and a circle tinted with
 * that colour. Rows are inflated from the layout id passed to the constructor, and the row data
 * and count both come from the colors field.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.util.TagColorUtil;

public class ColorListItemAdapter extends ArrayAdapter<TagColorUtil.KmTagColor> {
    private List<TagColorUtil.KmTagColor> colors = TagColorUtil.getColorItems();

    private Context mContext;
    int layoutResourceId;

    public ColorListItemAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId, TagColorUtil.getColorItems());
        layoutResourceId = textViewResourceId;
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused. The cast requires the
        // context to be an Activity.
        View listItem = ((Activity) mContext).getLayoutInflater().inflate(layoutResourceId, parent, false);
        TagColorUtil.KmTagColor kmTagColor = colors.get(position);

        ImageView tagCircleView = listItem.findViewById( R.id.choose_color_circle);

        TextView tagNameView = listItem.findViewById(R.id.choose_color_name);
        tagNameView.setText(kmTagColor.getName());

        // mutate gives this row its own drawable state, so tinting one circle does not recolour
        // circles in other rows that share the resource. Color.parseColor throws
        // IllegalArgumentException for a colour string it cannot parse.
        GradientDrawable shape = (GradientDrawable) tagCircleView.getDrawable().mutate();
        shape.setColor(Color.parseColor(kmTagColor.getColor()));

        ImageView tagColorCheckmarkView = listItem.findViewById( R.id.checkmark);
        return listItem;
    }

    @Override
    public int getCount() {
        // The count comes from the colors field, not from the list handed to the superclass.
        return colors.size();
    }
}
