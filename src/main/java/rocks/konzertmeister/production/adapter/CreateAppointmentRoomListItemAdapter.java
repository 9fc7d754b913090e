/*
 * Builds the rows of a single-choice room list for appointment creation. Each row shows the room
 * name and its address, made readable by AddressFormatter. The inherited single-selection handling
 * drives the check icon, and every row can be tapped to select its room.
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
import rocks.konzertmeister.production.formatter.AddressFormatter;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;

public class CreateAppointmentRoomListItemAdapter
		extends SingleSelectionAdapter<RoomWithAccessDto> {

	int layoutResourceId;
	private Context mContext;

	public CreateAppointmentRoomListItemAdapter(Context context, int layoutResourceId,
												List<RoomWithAccessDto> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.mContext = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View row = ((Activity) mContext).getLayoutInflater()
				.inflate(layoutResourceId, parent, false);
		RoomWithAccessDto dto = getItemAtPosition(position);
		final TextView name =
				row.findViewById(R.id.fragemnt_appointment_create_select_room_name);
		final TextView address =
				row.findViewById(R.id.fragemnt_appointment_create_select_room_address);
		name.setText(dto.getName());
		// The room id is stored as the name view's tag, and that view is passed to the selection
		// listener.
		name.setTag(dto.getId());
		// AddressFormatter turns the room's address into display text using this adapter's
		// context.
		address.setText(AddressFormatter.getReadable(dto.getAddress(), mContext));
		final ImageView checkIcon =
				row.findViewById(R.id.fragemnt_appointment_create_select_room_check_icon);
		// The check icon and room id go to the inherited selection handling before the listener is
		// attached.
		init(checkIcon, dto.getId());

		row.setOnClickListener(
				new SingleSelectionClickListener(name, checkIcon));
		return row;
	}
}
