/*
 * Supplies tag suggestions for a text field: rows show tag names, and the filter keeps the tags
 * whose name starts with the typed text. tagsAll is a copy taken at construction and is always the
 * search source. The base adapter's list, the same object as tags, is cleared and refilled with
 * each non-empty result, so getView reads the current matches.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.tag.TagDto;

public class TagSelectionListItemAdapter extends ArrayAdapter<TagDto> {

    int layoutResourceId;
    private Context mContext;
    List<TagDto> tags = new ArrayList<TagDto>();
    private List<TagDto> tagsAll;
    /**
     * Matches of the latest filter pass; each pass builds a new list.
     */
    private List<TagDto> suggestions = new ArrayList<TagDto>();

    public TagSelectionListItemAdapter(Context context, int layoutResourceId, List<TagDto> tags) {
        super(context, layoutResourceId, tags);

        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.tags = tags;
        // A copy is needed because publishResults clears the adapter's list; searching that list
        // would lose tags after the first narrowing.
        this.tagsAll = new ArrayList<TagDto>(tags);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        final View view = inflater.inflate(layoutResourceId, parent, false);

        final TagDto item = tags.get(position);

        final ImageView selectTagsIcon = view.findViewById(R.id.select_tags_icon);
        final TextView selectTagsIconText = view.findViewById(R.id.select_tags_icon_text);
        selectTagsIconText.setText(item.getTag());

        return view;
    }


    @Override
    public Filter getFilter() {
        Filter nameFilter = new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                return ((TagDto) resultValue).getTag();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                if (constraint != null) {
                    suggestions = new ArrayList<TagDto>();
                    for (final TagDto tag : tagsAll) {
                        // Case-insensitive prefix match: "ja" keeps "Jazz" but not "Big Jazz".
                        if (tag.getTag().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(tag);
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // A null constraint returns empty results, which publishResults leaves without
                    // effect.
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                ArrayList<TagDto> filterList = (ArrayList<TagDto>) results.values;
                // With no matches the list keeps the previous suggestions, because it is replaced
                // only when count is above zero.
                if (results != null && results.count > 0) {
                    // clear and add act on the list given to the base constructor, which is tags,
                    // so getView sees the new matches.
                    clear();
                    for (TagDto tag : filterList) {
                        add(tag);
                    }
                    notifyDataSetChanged();
                }
            }
        };
        return nameFilter;
    }
}
