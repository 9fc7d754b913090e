/*
 * Builds one row per group in a single-choice group list for creating an appointment, showing the
 * group's name, parent name and approved-member count. Each group then goes through three
 * PaymentUtil checks in a fixed order: pro availability, group size, and whether appointment
 * creation is allowed. The first check that fails shows the lock icon, recolours the name and
 * sends a tap to the matching PaymentDialog message. Only a group that passes all three checks
 * gets the selection click listener.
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
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.util.PaymentUtil;

public class CreateAppointmentGroupSingleSelectionListItemAdapter
		extends SingleSelectionAdapter<GroupDto> {

	int layoutResourceId;
	private Context mContext;
	/**
	 * Handles taps on groups that fail a plan check; each message gets the group and this
	 * adapter's context.
	 */
	private PaymentDialog paymentDialog;

	public CreateAppointmentGroupSingleSelectionListItemAdapter(Context context, PaymentDialog paymentDialog,
																int layoutResourceId,
																List<GroupDto> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.mContext = context;
		this.paymentDialog = paymentDialog;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so icon visibility
		// and listeners set below never carry over from another position.
		View row = ((Activity) mContext).getLayoutInflater()
				.inflate(layoutResourceId, parent, false);
		GroupDto dto = getItemAtPosition(position);
		final TextView name = row
				.findViewById(R.id.fragemnt_appointment_create_select_group_name);
		name.setText(dto.getName());
		name.setTag(dto.getId());
		final TextView parentOrgName = row
				.findViewById(R.id.fragemnt_appointment_create_select_group_parent_org_name);
		parentOrgName.setText(dto.getParentName());
		final TextView nummembers = row
				.findViewById(R.id.fragemnt_appointment_create_select_group_nummembers);
		// The text is the count, a space and the localized members word, for example 12 followed
		// by a space and the members string.
		nummembers.setText(dto.getNumApprovedMembers() + " " + mContext.getString(R.string.sw_members));

		final ImageView checkIcon =
				row.findViewById(R.id.fragemnt_appointment_create_select_group_check_icon);
		// The check icon and group id go to the inherited selection handling before the tap
		// behaviour below is chosen.
		init(checkIcon, dto.getId());

		final ImageView paymentIcon = row.findViewById(R.id.fragemnt_appointment_create_select_group_locked_icon);

		// A group without pro access stops here, before its size is checked.
		if (!PaymentUtil.isProAvailable(dto)) {
			paymentIcon.setVisibility(View.VISIBLE);
			name.setTextColor(getContext().getResources().getColor(R.color.groupInactive));
			row.setOnClickListener(v -> {
				this.paymentDialog.showProNotAvailable(dto, mContext);
			});
		} else {
			if (!PaymentUtil.isGroupSizeOk(dto)) {
				paymentIcon.setVisibility(View.VISIBLE);
				name.setTextColor(getContext().getResources().getColor(R.color.groupInactive));
				row.setOnClickListener(v -> {
					this.paymentDialog.showGroupTooBigForPlan(dto, mContext);
				});
			} else {
				// Reached only when pro is available and the size fits; this last case colours the
				// name with orgLocked instead of groupInactive.
				if (!PaymentUtil.isCreateAppointmentAvailable(dto)) {
					paymentIcon.setVisibility(View.VISIBLE);
					name.setTextColor(getContext().getResources().getColor(R.color.orgLocked));
					row.setOnClickListener(v -> {
						this.paymentDialog.showCreateAppointmentNotAvailable(dto, mContext);
					});
				} else {
					// This is the only branch where a tap can change the selection; locked rows
					// never get this listener.
					row.setOnClickListener(new SingleSelectionClickListener(name, checkIcon));
				}
			}
		}
		return row;
	}
}
