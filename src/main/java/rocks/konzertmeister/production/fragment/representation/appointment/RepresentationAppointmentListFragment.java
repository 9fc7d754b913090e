/*
 * Shows a paged list of appointments for one representation, picked from a spinner. onCreateView
 * inflates the layout and builds the adapters and view model only once, so they are reused when
 * the view is recreated. On first creation, or when the event service flags a reload, it loads
 * representations; later it loads appointments only when flagged. Spinner changes, pull-to-refresh
 * and scrolling to the end all load appointments through the shared view model. The reload flags
 * link the loaders to their callbacks. Tapping an appointment stores the selection in local
 * storage and opens the detail fragment.
 */
package rocks.konzertmeister.production.fragment.representation.appointment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.adapter.RepresentationAppointmentsListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentRepresentationAppointmentlistBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.representation.appointment.detail.RepresentationAppointmentDetailFragment;
import rocks.konzertmeister.production.fragment.representation.appointment.viewmodel.RepresentationAppointmentListViewModel;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentListEntry;
import rocks.konzertmeister.production.model.representation.RepresentationDto;
import rocks.konzertmeister.production.model.representation.RepresentationWithAppointmentDto;
import rocks.konzertmeister.production.util.AppointmentListSectionUtil;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.RepresentationModeUtil;

public class RepresentationAppointmentListFragment extends KmFragment {

    /**
     * Holds one label per loaded representation, in the order the view model returned them, so a
     * spinner position is passed straight to the view model as an index.
     */
    private ArrayAdapter<String> representationAdapter;

    private FragmentRepresentationAppointmentlistBinding binding;

    private RepresentationAppointmentListViewModel pageViewModel;

    private RepresentationAppointmentsListItemAdpater appointmentAdatper;

    private Consumer<AppointmentDto> openAppointmentDetailsClickConsumer;

    /**
     * Passed to the view model when representations load, and reset only after a successful load.
     */
    private boolean reloadRepresentations = false;

    /**
     * When true at a successful appointment load, the list is cleared and the last-page mark is
     * reset before new rows are added; it is reset only on success.
     */
    private boolean reloadAppointments = false;

    /**
     * True only until the first onCreateView returns; the flags are instance fields, so they
     * persist when the view is recreated on returning from the back stack.
     */
    private boolean firstInit = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_representation_appointmentlist, container, false);
        this.setToolbarTitle(getString(R.string.fragment_title_representation_appointments));
        initUI();
        if(pageViewModel == null) {
            pageViewModel = new RepresentationAppointmentListViewModel(representationRestService);
        }
        initPullRefresh();
        reloadAppointments = eventService.shouldRefresh(EventType.RELOAD_REPRESENTATION_APPOINTMENT_LIST);
        reloadRepresentations = eventService.shouldRefresh(EventType.RELOAD_REPRESENTATION_LIST);
        // On first creation representations always load, but appointments do not load here. The
        // spinner's selection listener is what loads them, once the view model reports a changed
        // selection.
        if(reloadRepresentations || firstInit) {
            loadRepresentations();
        }
        if(!firstInit && reloadAppointments) {
            loadAppointments();
        }
        if(firstInit) {
            firstInit = false;
        }
        return binding.getRoot();
    }

    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.appointmentList.setLayoutManager(layoutManager);

        if(appointmentAdatper == null) {
            // Created only once, so rows and the click subscription survive view recreation.
            appointmentAdatper = new RepresentationAppointmentsListItemAdpater((MainActivity) getActivity(), getContext(),
                    attendanceRestService, binding.swiperefresh, trackingService, eventService);
        }
        if(representationAdapter == null) {
            representationAdapter = new ArrayAdapter<>(getContext(), R.layout.fragment_representation_appointment_list_representation_spinner_item);
        }

        binding.appointmentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. For example, with 5 visible rows, the first
                // visible at position 15 and 20 in total, 5 + 15 >= 20 triggers loadMore. The
                // loading flag stops repeat requests while a page is still pending.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    if (!pageViewModel.isLoading() && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                       loadMore();
                    }
                }
            }
        });

        binding.appointmentList.setAdapter(appointmentAdatper);
        binding.representationSpinner.setAdapter(this.representationAdapter);
        initClickListeners();
    }

    private void initPullRefresh() {
        // Setting the flag first makes the success branch clear the list instead of appending
        // duplicates.
        binding.swiperefresh.setOnRefreshListener(() -> {
            reloadAppointments = true;
            loadAppointments();
        });
    }

    private void initClickListeners() {
        // The adapter is reused across views, so the subscription is made once; each further
        // subscription would also receive every click and open the details again.
        if(openAppointmentDetailsClickConsumer == null) {
            openAppointmentDetailsClickConsumer = dto -> openAppointmentDetails(dto);
            appointmentAdatper.getOnItemClickedSubject().subscribe(openAppointmentDetailsClickConsumer);
        }

        // Set on every call because each inflated binding has a new spinner.
        this.binding.representationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Nothing happens if the view model reports the same position as the current
                // selection, so re-reported selections cause no reload.
                if(pageViewModel.representationSelectionChanged(pos)) {
                    pageViewModel.selectRepresentation(pos);
                    appointmentAdatper.setRepresentation(pageViewModel.getSelectedRepresentation());
                    reloadAppointments = true;
                    loadAppointments();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });
    }

    private void loadRepresentations() {
        Activity activity = getActivity();
        // Observed with the fragment as lifecycle owner. The loading flag is set while loading, so
        // it also blocks loadMore until this finishes.
        this.pageViewModel.loadRepresentations(reloadRepresentations).observe(this, result -> {
            switch (result.getStatus()) {
                case SUCCESS:
                    // Cleared before adding, so a reload replaces the labels rather than appending
                    // to them.
                    representationAdapter.clear();
                    List<String> stringList = new ArrayList<>();
                    for (RepresentationDto rep : result.getData()) {
                        stringList.add(getRepresentationChildWithModeString(rep));
                    }
                    representationAdapter.addAll(stringList);
                    representationAdapter.notifyDataSetChanged();
                    hideProgess(binding.progress);
                    reloadRepresentations = false;
                    pageViewModel.setLoading(false);
                    break;
                case ERROR:
                    pageViewModel.setLoading(false);
                    // The reload flag is not reset here, so the next attempt still asks for a
                    // reload.
                    new ErrorDisplayHelper(activity).handleError();
                    break;
                case LOADING:
                    showProgess(binding.progress);
                    pageViewModel.setLoading(true);
                    break;
            }

        });
    }

    private String getRepresentationChildWithModeString(RepresentationDto rep) {
        // Builds the label as the child's full name followed by the localized mode text in
        // parentheses.
        return rep.getChild().getFullName() + " (" + getString(RepresentationModeUtil.getRepresentationModeStringValue(rep.getMode())) + ")";
    }

    private void loadAppointments() {
        Activity activity = getActivity();
        Context context = getContext();

        this.pageViewModel.loadAppointments(reloadAppointments).observe(this, result -> {
            switch (result.getStatus()) {
                case SUCCESS:
                    // For a reload, old rows and the last-page mark are dropped before the new
                    // data is applied.
                    if(reloadAppointments) {
                        appointmentAdatper.clear();
                        pageViewModel.setLastPageReached(false);
                    }
                    // An empty page marks the end of the list, and the adapter is left unchanged.
                    if(CollectionUtil.isEmpty(result.getData())) {
                        pageViewModel.setLastPageReached(true);
                    } else {
                        List<AppointmentListEntry> sectionedList = AppointmentListSectionUtil.calculateSections(null, result.getData(), context);
                        appointmentAdatper.addAppointments(sectionedList);
                        appointmentAdatper.notifyDataSetChanged();
                    }
                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);
                    reloadAppointments = false;
                    // Checked after the update, so the empty message shows only when no
                    // appointment remains in the adapter, including on a reload that returned
                    // nothing.
                    binding.noData.setVisibility(appointmentAdatper.getAppointmentCount() == 0 ? View.VISIBLE : View.GONE);
                    break;
                case ERROR:
                    // The reload flag stays set on error, so the next successful load still clears
                    // the list first.
                    new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, binding.progress)
                            .handleError(result.getError());
                    break;
                case LOADING:
                    showProgess(binding.progress);
                    break;
            }
        });
    }

    private void loadMore() {
        Activity activity = getActivity();
        // The loading flag is set while the next page loads and cleared on success or error, so
        // the scroll listener resumes checking only after this request ends.
        this.pageViewModel.more().observe(this, result -> {
            switch (result.getStatus()) {
                case SUCCESS:
                    pageViewModel.setLoading(false);
                    break;
                case ERROR:
                    pageViewModel.setLoading(false);
                    new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, binding.progress)
                            .handleError(result.getError());
                    break;
                case LOADING:
                    pageViewModel.setLoading(true);
                    showProgess(binding.progress);
                    break;
            }
        });
    }

    private void openAppointmentDetails(AppointmentDto appointmentDto) {
        RepresentationAppointmentDetailFragment representationAppointmentDetailFragment = new RepresentationAppointmentDetailFragment();
        // Stored before the transaction so the detail fragment can read both the chosen
        // representation and the tapped appointment.
        localStorage.storeSelectedRepresentationAppointment(new RepresentationWithAppointmentDto(pageViewModel.getSelectedRepresentation(), appointmentDto));
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, representationAppointmentDetailFragment)
                .addToBackStack(null)
                .commit();
    }
}
