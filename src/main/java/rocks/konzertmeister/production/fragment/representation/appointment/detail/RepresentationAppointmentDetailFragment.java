/*
 * Shows the representation appointment held in localStorage and lets the user answer its
 * attendance, add a comment and choose invited orgs. onCreateView creates the view model once,
 * then initUI fills each section of the binding: reply buttons, tags, location, invited orgs, org
 * line, date, description, attendance limit and comment field. Each reply button and the save menu
 * item checks the deadline, the representation's read-only mode and the user's mail verification
 * before calling pageViewModel.updateAttendance. After a reply the fragment updates the attending
 * flag on the local AttendanceDto, and saveMenuItem becomes visible once comment text or an org
 * selection has changed.
 */
package rocks.konzertmeister.production.fragment.representation.appointment.detail;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.ChipSelectionAdapter;
import rocks.konzertmeister.production.adapter.TagGroupAdapter;
import rocks.konzertmeister.production.databinding.FragmentRepresentationAppointmentDetailsBinding;
import rocks.konzertmeister.production.dialog.NegativeAttendanceDescriptionDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.formatter.AppointmentDateFormatter;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.representation.appointment.detail.viewmodel.RepresentationAppointmentDetailViewModel;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.attendance.AttendanceDto;
import rocks.konzertmeister.production.model.attendance.AttendanceState;
import rocks.konzertmeister.production.model.location.LocationDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.representation.RepresentationMode;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.model.user.UpdateKmUserDto;
import rocks.konzertmeister.production.service.staticmap.StaticMapService;
import rocks.konzertmeister.production.util.AppointmentTypeUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.KeyboardUtil;
import rocks.konzertmeister.production.util.OrgIconUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class RepresentationAppointmentDetailFragment extends KmFragment {

	/**
	 * Created once from the stored config in onCreateView; it renders the location preview image
	 * for the appointment's coordinates.
	 */
	private StaticMapService staticMapService;
	private FragmentRepresentationAppointmentDetailsBinding binding;
	private RepresentationAppointmentDetailViewModel pageViewModel;
	/**
	 * Stays null until onCreateOptionsMenu runs, so the comment watcher and the org chip listener
	 * both check it before showing it.
	 */
	private MenuItem saveMenuItem;
	/**
	 * Stays null when the appointment has fewer than two invited orgs, and every updateAttendance
	 * call then passes null as the org list.
	 */
	ChipSelectionAdapter<OrgDto> invitedOrgsAdapter;

	public RepresentationAppointmentDetailFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(
			inflater,
			R.layout.fragment_representation_appointment_details,
			container,
			false
		);

		// Every lookup in this fragment reads the selected representation appointment from
		// localStorage, so it must be set before the view is created.
		this.setToolbarTitle(localStorage.getSelectedRepresentationAppointment().getAppointment().getName());
		this.setHasOptionsMenu(true);
		// The null checks keep the service and the view model when the view is rebuilt on the same
		// fragment instance, so the view model keeps its state.
		if (this.staticMapService == null) {
			this.staticMapService = new StaticMapService(localStorage.getConfig());
		}

		if (pageViewModel == null) {
			// The view model receives its services and the context through setters, and all of
			// them are set before initUI triggers its first load.
			pageViewModel = new RepresentationAppointmentDetailViewModel(localStorage.getSelectedRepresentationAppointment());
			pageViewModel.setAttendanceRestService(this.attendanceRestService);
			pageViewModel.setLocalStorage(localStorage);
			pageViewModel.setEventService(this.eventService);
			pageViewModel.setTrackingService(this.trackingService);
			pageViewModel.setContext(this.getContext());
		}

		// initUI runs before setModel, so the listeners and visibility changes are in place before
		// the bound model fills the layout.
		initUI(localStorage.getSelectedRepresentationAppointment().getAppointment());
		binding.setModel(localStorage.getSelectedRepresentationAppointment().getAppointment());
		return binding.getRoot();
	}

	private void initUI(AppointmentDto appointmentDto) {
		// Without an attendance for this user the reply section is hidden, and the status header
		// is not shown because the appointment is not treated as cancelled.
		if (appointmentDto.getLiAttendance() != null) {
			setupAttendanceButtons(appointmentDto);
		} else {
			hideReply(appointmentDto, false);
		}

		// Runs after setupAttendanceButtons, so for an inactive appointment the cancellation text
		// replaces the deadline text written there and the buttons are hidden again.
		if (BoolUtil.isFalse(appointmentDto.getActive())) {
			hideReply(appointmentDto, true);
		}

		initTags(appointmentDto);
		initClickListeners(appointmentDto);
		initLocation(appointmentDto);
		loadInvitedOrgs();
		binding.appointmentDetailsOrgIcon.setImageDrawable(ContextCompat.getDrawable(this.getContext(),
			OrgIconUtil.getDrawable()));
		final Activity activity = this.getActivity();
		if (appointmentDto.getGroup() != null) {
			// With a group the line reads org and group joined by a slash, for example "Orchestra
			// / Brass"; otherwise it shows the org name alone.
			binding.appointmentDetailsOutputOrg.setText(appointmentDto.getOrg().getName() + " / " + appointmentDto.getGroup().getName());
		} else {
			binding.appointmentDetailsOutputOrg.setText(appointmentDto.getOrg().getName());
		}

		binding.appointmentDetailsOutputDate.setText(AppointmentDateFormatter.getFromTo(appointmentDto, this.getContext()));

		// hide if no text present
		if (!StringUtil.hasText(appointmentDto.getDescription())) {
			binding.appointmentDetailsDescriptionSection.setVisibility(View.GONE);
		}

		// A null limit and a limit of 0 both mean no limit and hide the section; a limit of 20
		// shows the formatted limit string.
		if (appointmentDto.getAttendanceLimit() != null && appointmentDto.getAttendanceLimit() > 0) {
			binding.appointmentDetailsAttendanceLimitSection.setVisibility(View.VISIBLE);
			binding.appointmentDetailsAttendanceLimitDescription.setText(this.getString(R.string.wg_attendance_limit,
				appointmentDto.getAttendanceLimit()));
		} else {
			binding.appointmentDetailsAttendanceLimitSection.setVisibility(View.GONE);
		}

		// The stored comment is filled in before the watcher below is attached, so prefilling does
		// not reveal the save item.
		if (appointmentDto.getLiAttendance() != null && appointmentDto.getLiAttendance().getDescription() != null) {
			binding.appointmentDetailsInputComment.setText(appointmentDto.getLiAttendance().getDescription());
		}

		binding.appointmentDetailsInputComment.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// If the maybe option is disallowed and the current reply is maybe or unanswered
				// (attending is null), typed text is cleared and a toast is shown. Clearing calls
				// this method again with length 0, which matches neither branch, so it stops
				// there.
				if (s.length() > 0 && BoolUtil.isFalse(appointmentDto.getAllowOptionMaybe()) && appointmentDto.getLiAttendance() != null
					&& appointmentDto.getLiAttendance().getAttending() == null) {
					binding.appointmentDetailsInputComment.getText().clear();
					Toast.makeText(activity, RepresentationAppointmentDetailFragment.this.getString(R.string.info_description_not_allowed),
						Toast.LENGTH_LONG).show();
				} else if (s.length() > 0 && saveMenuItem != null) {
					saveMenuItem.setVisible(true);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		// In read mode the comment field is disabled, so the watcher above cannot receive typed
		// input.
		if (localStorage.getSelectedRepresentationAppointment().getRepresentation().getMode().equals(RepresentationMode.READ)) {
			binding.appointmentDetailsInputComment.setEnabled(false);
		}
	}

	private void loadInvitedOrgs() {
		Context context = this.getContext();

		// Observed with the fragment as lifecycle owner. Statuses other than SUCCESS and ERROR
		// fall to default and change nothing.
		this.pageViewModel.loadAttendanceInvitedOrgs().observe(this, result -> {
			switch (result.getStatus()) {
				case SUCCESS:
					List<OrgDto> orgs = result.getData();
					// The chip group is shown only for two or more orgs; with one or none the
					// layout is hidden and invitedOrgsAdapter stays null.
					if (orgs.size() > 1) {
						binding.invitedOrgsLayout.setVisibility(View.VISIBLE);
						this.invitedOrgsAdapter = new ChipSelectionAdapter<>(result.getData(), binding.invitedOrgsChipgroup, context,
							false, false, true);
						List<OrgDto> selectedItems = new ArrayList<>();

						for (OrgDto orgDto : orgs) {
							// Orgs whose attInvitedActive flag is true start out selected in the
							// chip group.
							if (BoolUtil.isTrue(orgDto.getAttInvitedActive())) {
								selectedItems.add(orgDto);
							}
						}

						this.invitedOrgsAdapter.selectItems(selectedItems);
						// A chip change in read mode only shows a toast and returns before the
						// save item is revealed.
						this.invitedOrgsAdapter.getCheckChanged().subscribe(event -> {
							if (this.localStorage.getSelectedRepresentationAppointment().getRepresentation().getMode().equals(
								RepresentationMode.READ)) {
								Toast.makeText(this.getContext(), this.getString(R.string.info_representation_readonly),
									Toast.LENGTH_SHORT).show();
								return;
							}
							if (saveMenuItem != null) {
								saveMenuItem.setVisible(true);
							}
						});
					} else {
						binding.invitedOrgsLayout.setVisibility(View.GONE);
					}
					break;

				case ERROR:
					new ErrorDisplayHelper(context).handleError();
					break;

				default:
					break;
			}
		});
	}

	/**
	 * With no location all three location views are hidden. Otherwise the user's allow flag
	 * decides between loading the preview and showing the layout that offers to enable the
	 * services.
	 */
	private void initLocation(AppointmentDto appointmentDto) {
		if (appointmentDto.getLocation() == null) {
			binding.appointmentDetailsLocationLayout.setVisibility(View.GONE);
			binding.appointmentDetailsLocationPreview.setVisibility(View.GONE);
			binding.googleServicesNotAvailableLayout.setVisibility(View.GONE);
		} else {
			binding.appointmentDetailsLocationName.setText(appointmentDto.getLocation().getFormattedAddress());
			if (BoolUtil.isTrue(localStorage.getLoggedInUser().getAllowGoogleServices())) {
				binding.googleServicesNotAvailableLayout.setVisibility(View.GONE);
				this.loadStaticMapForAddress(appointmentDto);
			} else {
				binding.appointmentDetailsLocationPreview.setVisibility(View.GONE);
				binding.googleServicesNotAvailableLayout.setVisibility(View.VISIBLE);
			}
		}

		// The enable button gets its listener in every case, including when its layout is hidden.
		binding.btnEnableGoogleServices.setOnClickListener(event -> {
			allowGoogleServices(appointmentDto);
		});
	}

	private void initTags(AppointmentDto appointmentDto) {
		if (CollectionUtil.isEmpty(appointmentDto.getTags())) {
			binding.appointmentDetailsTagsLayout.setVisibility(View.GONE);
		} else {
			binding.appointmentDetailsTagsLayout.setVisibility(View.VISIBLE);
			TagGroupAdapter.fromTagItems(this.getContext(), binding.appointmentDetailsTagsGroup, appointmentDto.getTags(), false,
				TagDisplayMode.MEDIUM);
		}
	}

	private void initClickListeners(AppointmentDto appointmentDto) {
		// The location icon, preview and name all open the same map intent, and both date views
		// open the calendar at the start time.
		binding.appointmentDetailsLocationIcon.setOnClickListener(event -> {
			openInMaps(appointmentDto);
		});
		binding.appointmentDetailsLocationPreview.setOnClickListener(event -> {
			openInMaps(appointmentDto);
		});
		binding.appointmentDetailsLocationName.setOnClickListener(event -> {
			openInMaps(appointmentDto);
		});
		binding.appointmentDetailsOutputDateOpenExternal.setOnClickListener(event -> {
			openInCalendar(appointmentDto.getStart());
		});
		binding.appointmentDetailsOutputDate.setOnClickListener(event -> {
			openInCalendar(appointmentDto.getStart());
		});
	}

	private void setupAttendanceButtons(AppointmentDto appointmentDto) {
		LinearLayout linearLayout = binding.replyButtonsComp.attendanceButtons;
		ToggleButton toggleButtonNegative = binding.replyButtonsComp.compAttendanceButtonsButtonNegative;
		ToggleButton toggleButtonMaybe = binding.replyButtonsComp.compAttendanceButtonsButtonMaybe;
		ToggleButton toggleButtonPositive = binding.replyButtonsComp.compAttendanceButtonsButtonPositive;

		// A null allowOptionMaybe counts as allowed. The weight sum of 3 or 2 lets the visible
		// buttons share the row equally.
		if (appointmentDto.getAllowOptionMaybe() == null || appointmentDto.getAllowOptionMaybe()) {
			toggleButtonMaybe.setVisibility(View.VISIBLE);
			linearLayout.setWeightSum(3);
		} else {
			toggleButtonMaybe.setVisibility(View.GONE);
			linearLayout.setWeightSum(2);
		}

		// The initial checked state comes from the stored attendance, before any click listener
		// exists.
		this.setButtonsFromAttendance(appointmentDto.getLiAttendance());
		// Each click checks its own button and unchecks the others right away. The handler calls
		// setButtonsFromAttendance to restore the stored state if a check rejects the reply.
		toggleButtonNegative.setOnClickListener(v -> {
			toggleButtonNegative.setChecked(true);
			toggleButtonMaybe.setChecked(false);
			toggleButtonPositive.setChecked(false);
			handleAttendanceButtonClickNegative(appointmentDto);
		});

		toggleButtonMaybe.setOnClickListener(v -> {
			toggleButtonNegative.setChecked(false);
			toggleButtonMaybe.setChecked(true);
			toggleButtonPositive.setChecked(false);
			handleAttendanceButtonClick(appointmentDto, AttendanceState.MAYBE);
		});

		toggleButtonPositive.setOnClickListener(v -> {
			toggleButtonNegative.setChecked(false);
			toggleButtonMaybe.setChecked(false);
			toggleButtonPositive.setChecked(true);
			handleAttendanceButtonClick(appointmentDto, AttendanceState.POSITIVE);
		});

		if (appointmentDto.getLiAttendance().getUpdatedAt() != null) {
			// The update time is shown day first, for example "05.03 18:30". With lastEditedBy
			// present the string also names that user; otherwise the _you variant shows only the
			// time.
			SimpleDateFormat formatter = new SimpleDateFormat("dd.MM HH:mm", Locale.getDefault());
			String updatedAt = formatter.format(appointmentDto.getLiAttendance().getUpdatedAt().getTime());

			if (appointmentDto.getLiAttendance().getLastEditedBy() != null) {
				binding.appointmentDetailsEditDetails.setText(this.getString(R.string.wg_attendance_edit_details, updatedAt,
					appointmentDto.getLiAttendance().getLastEditedBy().getFullName()));
			} else {
				binding.appointmentDetailsEditDetails.setText(this.getString(R.string.wg_attendance_edit_details_you, updatedAt));
			}
		} else {
			binding.appointmentDetailsEditDetails.setVisibility(View.GONE);
		}

		// If the deadline has passed, the exceeded text is shown in the negative color; otherwise
		// the time left until the deadline is shown.
		if (this.isDeadlineExceeded()) {
			binding.appointmentDetailsDeadline.setText(this.getString(R.string.wg_deadline_exceeded));
			binding.appointmentDetailsDeadline.setTextColor(ContextCompat.getColor(this.getContext(), R.color.attendanceNegative));
		} else {
			binding.appointmentDetailsDeadline.setText(this.getString(R.string.wg_deadline_possible)
				+ ": " + AppointmentDateFormatter.getDeadlineTimeLeft(
				localStorage.getSelectedRepresentationAppointment().getAppointment(), this.getContext())
			);
		}

		// The warning color is applied even when the deadline has not yet passed, whenever the
		// formatter reports a warning.
		if (AppointmentDateFormatter.getDeadlineWarning(localStorage.getSelectedRepresentationAppointment().getAppointment())) {
			binding.appointmentDetailsDeadline.setTextColor(ContextCompat.getColor(this.getContext(), R.color.attendanceNegative));
		}
	}

	/**
	 * Hides the buttons and the comment section. With cancelledEvent true the status header
	 * appears and the deadline view shows the type-specific cancelled label instead.
	 */
	private void hideReply(AppointmentDto appointmentDto, boolean cancelledEvent) {
		binding.replyButtonsComp.attendanceButtons.setVisibility(View.GONE);
		binding.appointmentDetailsCommentSection.setVisibility(View.GONE);
		if (cancelledEvent) {
			binding.replyFirstHeader.setVisibility(View.VISIBLE);
			binding.replyFirstHeader.setText(this.getString(R.string.sw_status));
			// With a cancel description the text becomes the cancelled label, a colon and the
			// description, for example "Cancelled: venue closed".
			if (StringUtil.hasText(appointmentDto.getCancelDescription())) {
				binding.appointmentDetailsDeadline.setText(
					this.getContext().getString(
						AppointmentTypeUtil.getAppointmentTypeCancelledStringValue(appointmentDto.getTypId())
					) + ": " + appointmentDto.getCancelDescription()
				);
			} else {
				binding.appointmentDetailsDeadline.setText(
					AppointmentTypeUtil.getAppointmentTypeCancelledStringValue(appointmentDto.getTypId())
				);
			}
			binding.appointmentDetailsDeadline.setTextColor(ContextCompat.getColor(this.getContext(), R.color.appointmentCancelled));
		} else {
			binding.replyFirstHeader.setVisibility(View.GONE);
		}
	}

	/**
	 * Handles a negative reply, which, unlike the other replies, may require a description through
	 * a dialog.
	 */
	private void handleAttendanceButtonClickNegative(AppointmentDto appointmentDto) {
		// Each rejection first restores the buttons from the stored attendance, because the click
		// already checked the negative button.
		if (this.isDeadlineExceeded()) {
			this.setButtonsFromAttendance(appointmentDto.getLiAttendance());
			new ErrorDisplayHelper(this.getContext(),
				this.getString(R.string.err_deadline_exceeded_header),
				this.getString(R.string.err_deadline_exceeded_message)
			).handleError();
			return;
		}

		if (localStorage.getSelectedRepresentationAppointment().getRepresentation().getMode().equals(RepresentationMode.READ)) {
			this.setButtonsFromAttendance(appointmentDto.getLiAttendance());
			Toast.makeText(this.getContext(), this.getString(R.string.info_representation_readonly),
				Toast.LENGTH_SHORT).show();
			return;
		}

		if (localStorage.getLoggedInUser().isMailVerified()) {
			// A description counts only with at least 5 characters, so "sick" (4 characters) still
			// counts as missing.
			final boolean hasDescription = appointmentDto.getLiAttendance().getDescription() != null
				&& appointmentDto.getLiAttendance().getDescription().length() >= 5;

			// The dialog opens only when the appointment forces a description, none is stored, and
			// the current reply is not already negative (attending is true or null).
			if (BoolUtil.isTrue(appointmentDto.getForceDescriptionOnNegativeReply())
				&& !hasDescription && !BoolUtil.isFalse(appointmentDto.getLiAttendance().getAttending())) {
				NegativeAttendanceDescriptionDialog.newInstance(text -> {
					// A null result means the dialog was closed without text, so the buttons
					// revert and nothing is sent.
					if (text == null) {
						this.setButtonsFromAttendance(appointmentDto.getLiAttendance());
						return;
					}
					String description = (String) text;
					// Sends the negative reply with the entered description and the selected orgs.
					// Copying the text into the comment field afterwards fires the watcher, which
					// can reveal the save item.
					this.pageViewModel.updateAttendance(
						AttendanceState.NEGATIVE,
						description,
						invitedOrgsAdapter != null ? invitedOrgsAdapter.getSelectedItems() : null
					);
					binding.appointmentDetailsInputComment.setText(description);

				}).show(this.getFragmentManager(), "attendance reply");
			} else {
				// Without the dialog, both the description and the org list are sent as null. The
				// local attending flag is set to false right after the request is issued.
				this.pageViewModel.updateAttendance(AttendanceState.NEGATIVE, null, null);
				// TODO check if update was successful
				appointmentDto.getLiAttendance().setAttending(false);
			}
		} else {
			this.setButtonsFromAttendance(appointmentDto.getLiAttendance());
			new ErrorDisplayHelper(
				this.getActivity(),
				this.getString(R.string.err_account_not_verified_header),
				this.getString(R.string.err_account_not_verified_message)
			).handleError();
		}
	}

	/**
	 * Handles the maybe and positive buttons, with the same deadline, read-mode and verification
	 * checks as the negative path but no description dialog.
	 */
	private void handleAttendanceButtonClick(final AppointmentDto appointmentDto, final AttendanceState state) {
		boolean deadlineExceeded = isDeadlineExceeded();
		if (deadlineExceeded) {
			this.setButtonsFromAttendance(appointmentDto.getLiAttendance());
			new ErrorDisplayHelper(this.getActivity(),
				this.getString(R.string.err_deadline_exceeded_header),
				this.getString(R.string.err_deadline_exceeded_message)
			).handleError();
			return;
		}

		if (localStorage.getSelectedRepresentationAppointment().getRepresentation().getMode().equals(RepresentationMode.READ)) {
			this.setButtonsFromAttendance(appointmentDto.getLiAttendance());
			Toast.makeText(this.getContext(), this.getString(R.string.info_representation_readonly),
				Toast.LENGTH_SHORT).show();
			return;
		}

		if (localStorage.getLoggedInUser().isMailVerified() && !deadlineExceeded) {
			// Sends the chosen state with no description, plus the selected orgs when the chip
			// adapter exists.
			this.pageViewModel.updateAttendance(
				state,
				null,
				invitedOrgsAdapter != null ? invitedOrgsAdapter.getSelectedItems() : null
			);

			// Maps the state onto the three-valued attending flag: true for POSITIVE, false for
			// NEGATIVE, null for MAYBE and UNANSWERED.
			switch (state) {
				case POSITIVE:
					appointmentDto.getLiAttendance().setAttending(true);
					break;
				case MAYBE:
				case UNANSWERED:
					appointmentDto.getLiAttendance().setAttending(null);
					break;
				case NEGATIVE:
					appointmentDto.getLiAttendance().setAttending(false);
					break;
			}
			// TODO check if update was successful
		} else {
			this.setButtonsFromAttendance(appointmentDto.getLiAttendance());
			new ErrorDisplayHelper(
				this.getActivity(),
				this.getString(R.string.err_account_not_verified_header),
				this.getString(R.string.err_account_not_verified_message)
			).handleError();
		}
	}

	/**
	 * At most one button ends up checked. A state other than NEGATIVE, MAYBE or POSITIVE leaves
	 * all three unchecked, and the attendance must not be null.
	 */
	private void setButtonsFromAttendance(AttendanceDto attendanceDto) {
		binding.replyButtonsComp.compAttendanceButtonsButtonNegative.setChecked(attendanceDto.getAttendanceState() == AttendanceState.NEGATIVE);
		binding.replyButtonsComp.compAttendanceButtonsButtonMaybe.setChecked(attendanceDto.getAttendanceState() == AttendanceState.MAYBE);
		binding.replyButtonsComp.compAttendanceButtonsButtonPositive.setChecked(attendanceDto.getAttendanceState() == AttendanceState.POSITIVE);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_representation_appointment_details, menu);
		// Stores the save item so the text watcher and the chip listener can reveal it later.
		saveMenuItem = menu.findItem(R.id.action_save);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Save checks the deadline, then mail verification, then read mode. It passes null as the
		// state together with the current comment text and the selected orgs.
		if (item.getItemId() == R.id.action_save) {
			if (this.isDeadlineExceeded()) {
				new ErrorDisplayHelper(this.getActivity(),
					this.getString(R.string.err_deadline_exceeded_header),
					this.getString(R.string.err_deadline_exceeded_message)
				).handleError();
				return true;
			}

			if (!localStorage.getLoggedInUser().isMailVerified()) {
				// TODO make it dry
				new ErrorDisplayHelper(
					this.getActivity(),
					this.getString(R.string.err_account_not_verified_header),
					this.getString(R.string.err_account_not_verified_message)
				).handleError();
				return true;
			}

			if (localStorage.getSelectedRepresentationAppointment().getRepresentation().getMode().equals(RepresentationMode.READ)) {
				Toast.makeText(this.getContext(), this.getString(R.string.info_representation_readonly),
					Toast.LENGTH_SHORT).show();
				return true;
			}

			this.pageViewModel.updateAttendance(
				null,
				binding.appointmentDetailsInputComment.getText().toString(),
				invitedOrgsAdapter != null ? invitedOrgsAdapter.getSelectedItems() : null
			);
			// Hides the keyboard and clears focus after sending, so the comment field no longer
			// holds input focus.
			KeyboardUtil.hideKeyboard(this.getActivity());
			this.getView().clearFocus();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The reply is closed once the status deadline lies before the current time; a deadline equal
	 * to now still counts as open. The deadline must not be null.
	 */
	private boolean isDeadlineExceeded() {
		Calendar deadline = localStorage.getSelectedRepresentationAppointment().getAppointment().getStatusDeadline();
		Calendar now = new GregorianCalendar();
		now.setTime(new Date());
		return deadline.before(now);
	}

	private void openInMaps(AppointmentDto appointmentDto) {
		LocationDto location = appointmentDto.getLocation();
		if (location == null) {
			return;
		}

		// Builds a geo URI with the coordinates as position and as query, plus the appointment
		// name as label, for example geo:48.1,11.5?q=48.1,11.5(Rehearsal).
		Intent intent = new Intent(
			Intent.ACTION_VIEW,
			Uri.parse(
				"geo:"
					+ location.getLatitude()
					+ ","
					+ location.getLongitude()
					+ "?q="
					+ location.getLatitude()
					+ ","
					+ location.getLongitude()
					+ "("
					+ appointmentDto.getName()
					+ ")"
			)
		);
		startActivity(intent);
	}

	private void loadStaticMapForAddress(AppointmentDto appointmentDto) {
		if (appointmentDto.getLocation() == null) {
			return;
		}

		// Requests a 400 by 150 preview for the location's coordinates and loads it into the
		// preview image view.
		this.staticMapService.getStaticMap(
			binding.appointmentDetailsLocationPreview,
			appointmentDto.getLocation().getLatitude(),
			appointmentDto.getLocation().getLongitude(),
			400,
			150
		);
	}

	private void openInCalendar(Calendar calendarTime) {
		// Appends "time" and the start in epoch milliseconds to the calendar content URI, which
		// opens the calendar app's view at that moment.
		Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
		builder.appendPath("time");
		ContentUris.appendId(builder, calendarTime.getTimeInMillis());
		Intent intent = new Intent(Intent.ACTION_VIEW)
			.setData(builder.build());
		startActivity(intent);
	}

	private void allowGoogleServices(AppointmentDto appointmentDto) {
		// The update carries only the user id and the allow flag set to true.
		UpdateKmUserDto update = new UpdateKmUserDto();
		update.setId(localStorage.getLoggedInUserId());
		update.setAllowGoogleServices(true);

		Context context = this.getContext();

		this.kmUserRestService.update(update, new Callback<KmUserDto>() {
			@Override
			public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
				// An unsuccessful response or an empty body both show the generic error and leave
				// the views unchanged.
				if (!response.isSuccessful() || response.body() == null) {
					new ErrorDisplayHelper(context).handleError();
					return;
				}
				// On success the placeholder is swapped for the preview before the map request is
				// made.
				binding.appointmentDetailsLocationPreview.setVisibility(View.VISIBLE);
				binding.googleServicesNotAvailableLayout.setVisibility(View.GONE);

				// The returned user replaces the stored one, so later checks of the allow flag see
				// the new value.
				localStorage.storeLoggedInUser(response.body());
				loadStaticMapForAddress(appointmentDto);
			}

			@Override
			public void onFailure(Call<KmUserDto> call, Throwable t) {
				new ErrorDisplayHelper(context).handleError();
			}
		});
	}
}
