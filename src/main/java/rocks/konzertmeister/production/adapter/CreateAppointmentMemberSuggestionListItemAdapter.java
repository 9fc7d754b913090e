/*
 * Builds the rows of a multi-select member list used when creating an appointment or a message.
 * Each row shows the member's formatted name, marks members who have entries in the absence map,
 * and outside message mode shows one checkable chip per org the member belongs to. Selection goes
 * through the inherited multi-selection handling, capped by an optional member limit. Chip changes
 * are first cleared with checkProCallback and then reported to
 * memberOrgContextRemovedFromKmUserCallback as an org added to or removed from that member.
 */
package rocks.konzertmeister.production.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.callback.MultiSelectionChangedCallback;
import rocks.konzertmeister.production.dialog.CheckProCallback;
import rocks.konzertmeister.production.dialog.MemberOrgContextRemovedFromKmUserCallback;
import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.model.appointment.MemberSubOrgContext;
import rocks.konzertmeister.production.model.org.MembersOfOrgSuggestionDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.AbsenceUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.NameUtil;

public class CreateAppointmentMemberSuggestionListItemAdapter
		extends MultiSelectionAdapter<MembersOfOrgSuggestionDto> {

	int layoutResourceId;
	private Context mContext;
	/**
	 * Largest number of members that may be selected; null means no limit.
	 */
	Integer memberLimit;
	private MemberSubOrgContext memberSubOrgContext;
	private KmUserDto loggedIn;
	private CheckProCallback checkProCallback;
	private boolean messageMode;
	/**
	 * Absences keyed by user id; the map may be null, which counts as no absences for everyone.
	 */
	private Map<Long, List<AbsenceDto>> absenceMap;
	private MemberOrgContextRemovedFromKmUserCallback
			memberOrgContextRemovedFromKmUserCallback;

	public CreateAppointmentMemberSuggestionListItemAdapter(Context context, int layoutResourceId,
															List<MembersOfOrgSuggestionDto> members,
															Integer memberLimit,
															MemberSubOrgContext memberSubOrgContext,
															KmUserDto loggedIn,
															CheckProCallback checkProCallback,
															boolean messageMode,
															Map<Long, List<AbsenceDto>> absenceMap,
															MemberOrgContextRemovedFromKmUserCallback memberOrgContextRemovedFromKmUserCallback,
															MultiSelectionChangedCallback multiSelectionChangedCallback) {
		super(context, layoutResourceId, members, multiSelectionChangedCallback);
		this.layoutResourceId = layoutResourceId;
		this.mContext = context;
		this.memberLimit = memberLimit;
		this.memberSubOrgContext = memberSubOrgContext;
		this.loggedIn = loggedIn;
		this.checkProCallback = checkProCallback;
		this.messageMode = messageMode;
		this.memberOrgContextRemovedFromKmUserCallback =
				memberOrgContextRemovedFromKmUserCallback;
		this.absenceMap = absenceMap;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = ((Activity) mContext).getLayoutInflater()
				.inflate(layoutResourceId, parent, false);
		MembersOfOrgSuggestionDto dto = getItemAtPosition(position);
		final TextView nameGuiElement =
				row.findViewById(R.id.fragemnt_appointment_create_select_member_name);
		final TextView absenceGuiElement =
				row.findViewById(R.id.fragemnt_appointment_create_select_member_absence);
		// The name is built as HTML from first and last name, with the logged-in user passed in,
		// and then rendered through Html.fromHtml.
		nameGuiElement.setText(Html.fromHtml(NameUtil.getFullNameHtmlFormatted(dto.getKmUserFirstname(),
																	  dto.getKmUserLastname(),
																	  loggedIn)));
		nameGuiElement.setTag(dto.getKmUserId());

		// A null map or a user with no entry leaves absences null, and CollectionUtil.isEmpty then
		// takes the no-absence branch.
		List<AbsenceDto> absences = null;
		if (this.absenceMap != null) {
			absences = this.absenceMap.get(dto.getKmUserId());
		}
		if (CollectionUtil.isEmpty(absences)) {
			absenceGuiElement.setVisibility(View.GONE);
			nameGuiElement
					.setTextColor(
							ContextCompat
									.getColor(mContext,
											  R.color.defaultTextColor));
		} else {
			absenceGuiElement.setVisibility(View.VISIBLE);
			nameGuiElement
					.setTextColor(
							ContextCompat
									.getColor(mContext,
											  R.color.attendanceNegative));
			// Absent members get the negative attendance colour on the name and a text listing
			// their absences.
			absenceGuiElement.setText(AbsenceUtil.getAbsencesAsString(absences, mContext));
		}

		final ChipGroup subOrgChips =
				row.findViewById(R.id.fragemnt_appointment_create_select_member_orgs);

		// In message mode the chips are hidden and displayMembersOrgsAsChips is skipped, so
		// memberSubOrgContext.init is not called for this member.
		if (messageMode) {
			subOrgChips.setVisibility(View.GONE);
		} else {
			subOrgChips.setVisibility(View.VISIBLE);

			displayMembersOrgsAsChips(dto, subOrgChips);
		}

		final ImageView checkIcon =
				row.findViewById(R.id.fragemnt_appointment_create_select_member_check_icon);
		final ImageView paymentIcon =
				row.findViewById(R.id.fragemnt_appointment_create_select_member_payment_icon);

		init(checkIcon, dto.getId());

		// With a limit of 5 and 5 members already selected, an unselected row shows the payment
		// icon, hides the check icon and gets no click listener; selected rows stay clickable so
		// they can be deselected.
		if (selectionLimitReached() && !isSelected(dto.getId())) {
			paymentIcon.setVisibility(View.VISIBLE);
			checkIcon.setVisibility(View.GONE);
		} else {
			row.setOnClickListener(
					new MultiSelectionClickListener(nameGuiElement, checkIcon));
			paymentIcon.setVisibility(View.GONE);
		}

		return row;
	}

	/**
	 * Returns false when there is no limit; otherwise returns true once the selection size reaches
	 * the limit, with a null selection counting as not reached.
	 */
	private boolean selectionLimitReached() {

		if (memberLimit == null) {
			return false;
		}

		return getSelection() != null && getSelection().size() >= memberLimit;
	}

	/**
	 * Adds one checkable chip per org of the member to the chip group. Each chip's initial state
	 * comes from memberSubOrgContext.
	 */
	private void displayMembersOrgsAsChips(MembersOfOrgSuggestionDto dto, ChipGroup parentChips) {
		// init runs before the loop, so orgSelected below answers for this member.
		memberSubOrgContext.init(dto);
		for (OrgDto org : dto.getMemberOrgs()) {
			final Chip chip = new Chip(mContext);
			chip.setText(org.getName());
			chip.setTag(org.getId());
			chip.setCloseIconVisible(false);

			chip.setChipIcon(ContextCompat.getDrawable(mContext, R.drawable.ic_suborgicon_24));
			chip.setTextColor(
					ContextCompat.getColor(mContext, R.color.quantum_black_100));
			chip.setClickable(true);
			chip.setCheckable(true);
			chip.setChecked(this.memberSubOrgContext.orgSelected(dto.getKmUserId(), org.getId()));
			// This later call sets the colour the chip finally shows.
			chip.setTextColor(ContextCompat.getColor(mContext, R.color.defaultTextColor));
			chip.setChipBackgroundColor(ColorStateList.valueOf(Color.TRANSPARENT));
			parentChips.addView(chip);
			// The listener is attached after setChecked, so setting the initial state does not
			// reach the callbacks.
			chip.setOnCheckedChangeListener((buttonView, isChecked) -> {
				// When checkProCallback does not allow the change, the chip is flipped back and
				// nothing is reported.
				if (this.checkProCallback.allowed()) {
					if (!isChecked) {
						// The chip is already unchecked when this runs, so an empty result means
						// it was the member's last checked org; it is checked again so at least
						// one org stays selected.
						List<Chip> chips = getCheckedChips(parentChips);
						if (chips.size() == 0) {
							buttonView.setChecked(true);
						} else {
							this.memberOrgContextRemovedFromKmUserCallback
									.orgContextRemoved(dto.getKmUserId(), org.getId());
						}
					} else {
						this.memberOrgContextRemovedFromKmUserCallback
								.orgContextAdded(dto.getKmUserId(), org.getId());
					}
				} else {
					// do revoke
					buttonView.setChecked(!isChecked);
				}
			});
		}
	}

	/**
	 * Casts every child of the group to Chip, so the group must contain only chips; the checked
	 * ones are returned in child order.
	 */
	private List<Chip> getCheckedChips(ChipGroup chipGroup) {
		List<Chip> checkedChips = new ArrayList<>();
		for (int i = 0; i < chipGroup.getChildCount(); i++) {
			final Chip chip = (Chip) chipGroup.getChildAt(i);
			if (chip.isChecked()) {
				checkedChips.add(chip);
			}
		}
		return checkedChips;
	}
}
