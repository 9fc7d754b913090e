/*
 * Lists every AppointmentType as a tickable filter row for the multi-selection base class. Each
 * row shows the type's label text, stores the type id on the title as its tag, and passes the tick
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
import rocks.konzertmeister.production.model.appointment.AppointmentType;
import rocks.konzertmeister.production.util.AppointmentTypeUtil;

public class FilterTypListItemAdapter extends MultiSelectionAdapter<AppointmentType> {

    int layoutResourceId;
    /**
     * Replaced in the constructor by the enum-order list also given to the base class, so a
     * position maps to the same type in both.
     */
    List<AppointmentType> types = new ArrayList<>();
    private Context mContext;

    public FilterTypListItemAdapter(Context mContext, int layoutResourceId) {
        super(mContext, layoutResourceId, Arrays.asList(AppointmentType.values()));
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.types = Arrays.asList(AppointmentType.values());
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Needs an Activity context for this cast; a fresh row is inflated per call and
        // convertView is not reused.
        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
        View row = inflater.inflate(layoutResourceId, parent, false);

        final AppointmentType type = types.get(position);

        TextView typeTitle = row.findViewById(R.id.typ_list_item_title);
        typeTitle.setText(AppointmentTypeUtil.getAppointmentTypeStringValue(type.getIdInt()));
        // The id on the tag travels with the title view into the click listener below.
        typeTitle.setTag(type.getId());


        ImageView selectImage = row.findViewById(R.id.select_typ_icon);
        init(selectImage, type.getId());

        row.setOnClickListener(new MultiSelectionClickListener(typeTitle, selectImage));

        return row;
    }
}
