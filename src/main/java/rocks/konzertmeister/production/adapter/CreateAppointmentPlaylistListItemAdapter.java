/*
 * Builds the rows of a single-choice playlist list for appointment creation, showing each
 * playlist's name and description. The inherited single-selection handling drives the check icon,
 * and every row can be tapped to select it.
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
import rocks.konzertmeister.production.model.musicpiece.PlaylistDto;

public class CreateAppointmentPlaylistListItemAdapter
		extends SingleSelectionAdapter<PlaylistDto> {

	int layoutResourceId;
	private Context mContext;

	public CreateAppointmentPlaylistListItemAdapter(Context context, int layoutResourceId,
													List<PlaylistDto> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.mContext = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View row = ((Activity) mContext).getLayoutInflater()
				.inflate(layoutResourceId, parent, false);
		PlaylistDto dto = getItemAtPosition(position);
		final TextView name =
				row.findViewById(R.id.fragment_appointment_create_select_playlist_name);
		final TextView description =
				row.findViewById(R.id.fragment_appointment_create_select_playlist_description);
		name.setText(dto.getName());
		// The playlist id is stored as the name view's tag, and that view is passed to the
		// selection listener.
		name.setTag(dto.getId());
		description.setText(dto.getDescription());
		final ImageView checkIcon =
				row.findViewById(R.id.fragment_appointment_create_select_playlist_check_icon);
		// The check icon and playlist id go to the inherited selection handling before the
		// listener is attached.
		init(checkIcon, dto.getId());

		// Every playlist row is selectable; unlike the group list there is no locking case.
		row.setOnClickListener(
				new SingleSelectionClickListener(name, checkIcon));
		return row;
	}
}
