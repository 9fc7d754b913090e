/*
 * Shows tags as colored chip rows in a list and filters them by text. allTags keeps the list given
 * at construction as the source for filtering, while tags is what getView and getCount read; a
 * filter pass builds a new list of matches and replaces tags with it. Each row also shows a marker
 * icon when the adapter was created as clickable.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.util.TagColorUtil;

public class TagListItemAdapter extends ArrayAdapter<TagDto> {

    int layoutResourceId;
    private Context mContext;
    List<TagDto> tags;
    List<TagDto> allTags;

    private boolean clickable;

    public TagListItemAdapter(Context context, int layoutResourceId, List<TagDto> tags, boolean clickable) {
        super(context, layoutResourceId, tags);

        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        // Both fields start as the same list; filtering later points tags at a fresh list and
        // leaves allTags untouched.
        this.allTags = tags;
        this.tags = tags;
        this.clickable = clickable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View view = inflater.inflate(layoutResourceId, parent, false);

        final TagDto tag = tags.get(position);

        final Chip tagItemTitle = view.findViewById(R.id.tag_list_item_title);
        tagItemTitle.setText(tag.getTag());
        tagItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.quantum_black_100));
        tagItemTitle.setChipBackgroundColor(ColorStateList.valueOf(TagColorUtil.getFromTag(tag)));

        final ImageView clickable = view.findViewById(R.id.clickable);
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout is the same either
        // way.
        clickable.setVisibility(this.clickable ? View.VISIBLE : View.INVISIBLE);

        return view;
    }

    /**
     * Overridden so the count follows the filtered tags list rather than the list held by the base
     * adapter.
     */
    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Filter getFilter() {
        Filter flt = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null && allTags != null) {

                    List<TagDto> filteredTags = new ArrayList<>();

                    for (TagDto tag : allTags) {
                        // Case-insensitive substring match: the constraint "ROCK" keeps both "Hard
                        // Rock" and "rockabilly".
                        if (tag.getTag().toLowerCase().contains(String.valueOf(constraint).toLowerCase()))
                            filteredTags.add(tag);
                    }

                    filterResults.values = filteredTags;
                    filterResults.count = filteredTags.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                tags = (ArrayList<TagDto>) results.values;
                // Non-empty results refresh the list, and an empty result invalidates it.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return flt;
    }

    public List<TagDto> getTags() {
        return tags;
    }
}
