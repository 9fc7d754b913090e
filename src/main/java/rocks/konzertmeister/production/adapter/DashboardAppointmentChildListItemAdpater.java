/*
 * Drives a RecyclerView of appointments on the dashboard, binding each appointment to a data-bound
 * item layout. Each item shows the appointment's weekday, date range and type icon, plus an
 * attendance bar coloured by the logged-in user's answer. Taps and long taps are published on two
 * PublishSubjects, which callers subscribe to through the getters. Items are replaced with clear
 * and addPlaylists.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentDashboardAppointmentChildListItemBinding;
import rocks.konzertmeister.production.formatter.AppointmentDateFormatter;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.attendance.AttendanceMode;
import rocks.konzertmeister.production.util.AppointmentTypeUtil;
import rocks.konzertmeister.production.util.AttendanceUtil;

public class DashboardAppointmentChildListItemAdpater extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	Context context;
	/**
	 * Each tapped appointment is emitted here; subscribers only receive taps made after they
	 * subscribe.
	 */
	private PublishSubject<AppointmentDto> onItemClickedSubject = PublishSubject.create();
	private PublishSubject<AppointmentDto> onItemLongClickedSubject = PublishSubject.create();

	List<AppointmentDto> appointments;

	public DashboardAppointmentChildListItemAdpater(
			Context context) {
		this.context = context;
		this.appointments = new ArrayList<>();
	}

	/**
	 * Neither clear nor addPlaylists notifies the RecyclerView, so the caller must trigger the
	 * refresh after changing the list.
	 */
	public void clear() {
		this.appointments.clear();
	}

	public void addPlaylists(List<AppointmentDto> appointmentDtos) {
		this.appointments.addAll(appointmentDtos);
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero items.
		return this.appointments != null ? this.appointments.size() : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// The item is inflated with the parent but not attached, so the parent supplies its layout
		// params, which BaseViewHolder then inspects.
		FragmentDashboardAppointmentChildListItemBinding dashboardListItemBinding = DataBindingUtil
				.inflate(inflater,
						 R.layout.fragment_dashboard_appointment_child_list_item, parent,
						 false);

		return new DashboardAppoinmentChildListViewHolder(dashboardListItemBinding);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final AppointmentDto dto = appointments.get(position);
		DashboardAppoinmentChildListViewHolder viewHolder =
				(DashboardAppoinmentChildListViewHolder) holder;
		viewHolder.binding.setModel(dto);
		viewHolder.binding.appointmentListItemAppointmentWeekday
				.setText(AppointmentDateFormatter.getWeekday(dto));
		viewHolder.binding.appointmentListItemAppointmentDateFromTo
				.setText(AppointmentDateFormatter.getFromToWithoutStartWeekday(dto, this.context));

		viewHolder.binding.appointmentListItemAppointmentTypeIcon.setImageDrawable(
				ContextCompat.getDrawable(this.context,
										  AppointmentTypeUtil.getAppointmentTypeDrawable(
												  dto.getTypId())));
		// With no attendance the mode stays UNANSWERED; for example a null attendance gives the
		// unanswered bar.
		int colorId = 0;
		AttendanceMode liMode = AttendanceMode.UNANSWERED;
		if (dto.getLiAttendance() != null) {
			liMode = AttendanceUtil.getMode(dto.getLiAttendance());
		}

		// Each attendance mode maps to its own bar drawable; colorId holds a drawable resource,
		// not a colour.
		switch (liMode) {
			case UNANSWERED:
				colorId = R.drawable.attendance_bar_unanswered;
				break;
			case NEGATIVE:
				colorId = R.drawable.attendance_bar_negative;
				break;
			case POSITIVE:
				colorId = R.drawable.attendance_bar_positive;
				break;
			case MAYBE:
				colorId = R.drawable.attendance_bar_maybe;
				break;
		}
		viewHolder.binding.appointmentListItemLiAttendance.setBackground(
				ContextCompat.getDrawable(this.context, colorId));

		// The lambda captures this position's appointment, so a rebound holder emits its new item.
		holder.itemView.setOnClickListener(v -> onItemClickedSubject.onNext(dto));

		// Returning true consumes the long press, so it does not also count as a tap.
		holder.itemView.setOnLongClickListener(v -> {
			this.onItemLongClickedSubject.onNext(dto);
			return true;
		});
	}

	public PublishSubject<AppointmentDto> getOnItemClickedSubject() {
		return onItemClickedSubject;
	}

	public PublishSubject<AppointmentDto> getOnItemLongClickedSubject() {
		return onItemLongClickedSubject;
	}

	/**
	 * When the item uses FlexboxLayoutManager params, it is set not to shrink and is aligned to
	 * the start of the cross axis. Other layout params are left as they are.
	 */
	static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
		public BaseViewHolder(View itemView) {
			super(itemView);
			ViewGroup.LayoutParams lp = itemView.getLayoutParams();
			if (lp instanceof FlexboxLayoutManager.LayoutParams) {
				FlexboxLayoutManager.LayoutParams flexboxLp =
						(FlexboxLayoutManager.LayoutParams) lp;
				flexboxLp.setFlexShrink(0.0f);
				flexboxLp.setAlignSelf(AlignItems.FLEX_START);
			}
		}
	}

	/**
	 * Keeps the item binding so onBindViewHolder can set the model and reach the views directly.
	 */
	static class DashboardAppoinmentChildListViewHolder extends BaseViewHolder {
		private FragmentDashboardAppointmentChildListItemBinding binding;

		DashboardAppoinmentChildListViewHolder(FragmentDashboardAppointmentChildListItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
