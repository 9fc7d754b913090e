/*
 * Builds the rows of a multi-select music piece list for appointment creation. Each row shows the
 * piece name, and the inherited multi-selection handling drives the check icon. Every row is
 * selectable, with no limit or locking.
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
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;

public class CreateAppointmentMusicPieceListItemAdapter
		extends MultiSelectionAdapter<MusicPieceDto> {

	int layoutResourceId;
	private Context mContext;

	public CreateAppointmentMusicPieceListItemAdapter(Context context, int layoutResourceId,
													  List<MusicPieceDto> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.mContext = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View row = ((Activity) mContext).getLayoutInflater()
				.inflate(layoutResourceId, parent, false);
		MusicPieceDto dto = getItemAtPosition(position);
		final TextView name =
				row.findViewById(R.id.fragment_appointment_create_select_musicpiece_name);
		name.setText(dto.getName());
		// The piece id is stored as the name view's tag, and that view is passed to the click
		// listener below.
		name.setTag(dto.getId());
		final ImageView checkIcon =
				row.findViewById(R.id.fragment_appointment_create_select_musicpiece_check_icon);
		// The check icon and piece id go to the inherited selection handling before the click
		// listener is attached.
		init(checkIcon, dto.getId());

		// A tap anywhere on the row goes to the multi-selection listener for this name and check
		// icon.
		row.setOnClickListener(
				new MultiSelectionClickListener(name, checkIcon));

		return row;
	}
}
