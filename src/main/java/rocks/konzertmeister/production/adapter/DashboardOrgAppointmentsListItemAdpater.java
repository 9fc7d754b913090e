/*
 * Shows a vertical list of organisation groups, each row carrying the parent organisation's icon
 * and a horizontal nested list of that organisation's upcoming appointments. Each bind builds a
 * fresh child adapter and pipes its click and long-click subjects into this adapter's own
 * subjects, so a caller subscribes once here and receives the tapped AppointmentDto from any row.
 * All nested lists share one RecycledViewPool. clear and addPlaylists only change the backing
 * list, so the view updates only after the caller triggers a notify.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentDashboardAppointmentListItemBinding;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.dashboard.DashboardOrgAppointmentsDto;
import rocks.konzertmeister.production.util.OrgImageUtil;

public class DashboardOrgAppointmentsListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One entry per row; each entry holds a parent org and that org's upcoming appointments.
     */
    List<DashboardOrgAppointmentsDto> appointments;

    private PublishSubject<AppointmentDto> onItemClickedSubject = PublishSubject.create();
    private PublishSubject<AppointmentDto> onItemLongClickedSubject = PublishSubject.create();

    Context context;

    /**
     * Shared by every nested horizontal list, so item views of the child lists can be reused
     * across rows instead of each row keeping its own pool.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();


    public DashboardOrgAppointmentsListItemAdpater(Context context) {
        this.context = context;
        this.appointments = new ArrayList<>();
    }


    public void clear() {
        this.appointments.clear();
    }

    /**
     * Appends rather than replaces, so calling it twice without clear shows the same groups twice.
     */
    public void addPlaylists(List<DashboardOrgAppointmentsDto> list) {
        this.appointments.addAll(list);}

    @Override
    public int getItemCount() {
        return appointments != null ? appointments.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentDashboardAppointmentListItemBinding bind = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.fragment_dashboard_appointment_list_item,
                parent, false);
        return new DashboardAppoinmentListViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this holder type.
        DashboardOrgAppointmentsDto orgAppointments = this.appointments.get(position);
        DashboardAppoinmentListViewHolder appointmentListViewHolder = (DashboardAppoinmentListViewHolder) holder;
        appointmentListViewHolder.binding.setModel(orgAppointments);

        // A new horizontal layout manager is made per bind; its prefetch count is set from the
        // outer list's size, which is the number of org groups.
        LinearLayoutManager homeSlidesLayoutManager = new LinearLayoutManager(appointmentListViewHolder.binding.appoinmentList.getContext(), LinearLayoutManager.HORIZONTAL, false);
        homeSlidesLayoutManager.setInitialPrefetchItemCount(appointments.size());
        OrgImageUtil.handleImage(appointmentListViewHolder.binding.orgListItemIcon, orgAppointments.getParentOrg());
        //Create sub item view adapter
        DashboardAppointmentChildListItemAdpater appointmentListItemAdpater = new DashboardAppointmentChildListItemAdpater(this.context);
        appointmentListItemAdpater.addPlaylists(orgAppointments.getUpcomingAppointments());
        appointmentListViewHolder.binding.appoinmentList.setLayoutManager(homeSlidesLayoutManager);
        appointmentListViewHolder.binding.appoinmentList.setAdapter(appointmentListItemAdpater);
        appointmentListViewHolder.binding.appoinmentList.setRecycledViewPool(viewPool);


        // Each emission of the child's subjects is re-emitted on this adapter's matching subject,
        // which is what callers listen to.
        appointmentListItemAdpater.getOnItemClickedSubject().subscribe(appointment -> onItemClickedSubject.onNext(appointment));
        appointmentListItemAdpater.getOnItemLongClickedSubject().subscribe(appointment -> onItemLongClickedSubject.onNext(appointment));


    }

    /**
     * PublishSubject is hot: a subscriber receives only taps made after it subscribed.
     */
    public PublishSubject<AppointmentDto> getOnItemClickedSubject() {
        return onItemClickedSubject;
    }

    public PublishSubject<AppointmentDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }

    /**
     * Keeps the data-binding object so onBindViewHolder can reach the row's model and nested list.
     */
    static class DashboardAppoinmentListViewHolder extends RecyclerView.ViewHolder {

        private FragmentDashboardAppointmentListItemBinding binding;

        DashboardAppoinmentListViewHolder(FragmentDashboardAppointmentListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

    }

}
