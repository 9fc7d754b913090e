/*
 * Lists every AnswerStatus as a tickable filter row for the multi-selection base class. Each row
 * shows the status's label text, stores the status id on the title as its tag, and passes the tick
 * icon and title to the inherited init and MultiSelectionClickListener.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.appointment.AnswerStatus;
import rocks.konzertmeister.production.util.AnswerStatusUtil;

public class FilterAnswerStatusListItemAdapter extends MultiSelectionAdapter<AnswerStatus> {

    int layoutResourceId;
    /**
     * Replaced in the constructor by the enum-order list also given to the base class, so
     * positions line up in both.
     */
    List<AnswerStatus> statuslist = new ArrayList<>();
    private Context mContext;

    public FilterAnswerStatusListItemAdapter(Context mContext, int layoutResourceId) {
        super(mContext, layoutResourceId, Arrays.asList(AnswerStatus.values()));
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.statuslist = Arrays.asList(AnswerStatus.values());
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Needs an Activity context for this cast; a new row is inflated per call and convertView
        // is not reused.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View row = inflater.inflate(layoutResourceId, parent, false);

        final AnswerStatus status = statuslist.get(position);

        TextView typeTitle = row.findViewById(R.id.answerstatus_list_item_title);
        typeTitle.setText(AnswerStatusUtil.getAnswerStatusStringValue(status.getIdInt()));
        // The id on the tag goes with the title view into the click listener below.
        typeTitle.setTag(status.getId());


        ImageView selectImage = row.findViewById(R.id.select_answerstatus_icon);
        init(selectImage, status.getId());

        row.setOnClickListener(new MultiSelectionClickListener(typeTitle, selectImage));

        return row;
    }
}
