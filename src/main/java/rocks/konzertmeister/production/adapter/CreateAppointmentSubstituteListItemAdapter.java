/*
 * Builds the rows of a multi-select substitute list for appointment creation, showing each
 * substitute's name, mail and sub-org. Rows read from the list passed to the constructor. The
 * click listener is given the selection limit and the message for a reached limit.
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
import rocks.konzertmeister.production.model.org.SubstitutesOfOrgSuggestionDto;

public class CreateAppointmentSubstituteListItemAdapter
		extends MultiSelectionAdapter<SubstitutesOfOrgSuggestionDto> {

	int layoutResourceId;
	private Context mContext;
	private List<SubstitutesOfOrgSuggestionDto> substitutes;
	/**
	 * Maximum number of substitutes that may be selected; it is passed to every row's click
	 * listener.
	 */
	private Integer selectionLimit;

	public CreateAppointmentSubstituteListItemAdapter(Context context, int layoutResourceId,
													  List<SubstitutesOfOrgSuggestionDto> substitutes,
													  Integer selectionLimit) {
		super(context, layoutResourceId, substitutes);
		this.layoutResourceId = layoutResourceId;
		this.mContext = context;
		this.substitutes = substitutes;
		this.selectionLimit = selectionLimit;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = ((Activity) mContext).getLayoutInflater()
				.inflate(layoutResourceId, parent, false);
		// Reads the substitute straight from the constructor's list by position rather than
		// through getItemAtPosition.
		SubstitutesOfOrgSuggestionDto dto = substitutes.get(position);
		final ImageView checkIcon = row.findViewById(R.id.checkmark);

		final TextView name =
				row.findViewById(R.id.fragment_appointment_create_select_substitute_name);
		name.setText(dto.getKmUserName());
		name.setTag(dto.getId());
		final TextView mail =
				row.findViewById(R.id.fragment_appointment_create_select_substitute_mail);

		// With no mail, the mail view keeps whatever text the layout gives it.
		if (dto.getKmUserMail() != null) {
			mail.setText(dto.getKmUserMail());
		}

		final TextView suborg =
				row.findViewById(R.id.fragment_appointment_create_select_substitute_suborg);
		// A missing sub-org shows the localized no-sub-org text instead.
		if (dto.getSuborg() != null) {
			suborg.setText(dto.getSuborg());
		} else {
			suborg.setText(mContext.getString(R.string.wg_no_suborg));
		}
		init(checkIcon, dto.getId());

		// The limit and the limit-reached message go to the listener, so the cap is handled when a
		// row is tapped, not when it is drawn.
		row.setOnClickListener(
				new MultiSelectionClickListener(name, checkIcon, selectionLimit,
												R.string.info_substitute_limit_reached));

		return row;
	}
}
