/*
 * Lists every ActivationStatus as a tickable filter row for the multi-selection base class. Each
 * row shows the status's label text, stores the status id on the title as its tag, and hands the
 * tick icon and title to the inherited init and MultiSelectionClickListener.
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
import rocks.konzertmeister.production.model.appointment.ActivationStatus;
import rocks.konzertmeister.production.util.ActivationStatusUtil;

public class FilterActivationStatusListItemAdapter extends MultiSelectionAdapter<ActivationStatus> {

    int layoutResourceId;
    /**
     * The initial empty list is replaced in the constructor by the same enum-order list given to
     * the base class, so a position maps to the same status in both.
     */
    List<ActivationStatus> statuslist = new ArrayList<>();
    private Context mContext;

    public FilterActivationStatusListItemAdapter(Context mContext, int layoutResourceId) {
        super(mContext, layoutResourceId, Arrays.asList(ActivationStatus.values()));
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.statuslist = Arrays.asList(ActivationStatus.values());
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Needs an Activity context for this cast; a fresh row is inflated on every call and
        // convertView is not reused.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View row = inflater.inflate(layoutResourceId, parent, false);

        final ActivationStatus status = statuslist.get(position);

        TextView statusTitle = row.findViewById(R.id.activationstatus_list_item_title);
        statusTitle.setText(ActivationStatusUtil.getActivationStatusStringValue(status.getIdInt()));
        // The id set as the tag travels with the title view into the click listener below.
        statusTitle.setTag(status.getId());


        ImageView selectImage = row.findViewById(R.id.select_activationstatus_icon);
        init(selectImage, status.getId());

        row.setOnClickListener(new MultiSelectionClickListener(statusTitle, selectImage));

        return row;
    }
}
