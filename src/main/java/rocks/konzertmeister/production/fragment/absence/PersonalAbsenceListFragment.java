/*
 * Shows the current user's own absences in a pull-to-refresh list, with a create button and a
 * long-press menu for deleting. The binding is inflated for each view, while the adapter, view
 * model and long-click consumer survive view recreation. A shared reload flag tells the load
 * callback whether to replace or append items. Unlike the organisation list, loading takes no org
 * id and no permission check gates the create button or the context menu.
 */
package rocks.konzertmeister.production.fragment.absence;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.functions.Consumer;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.AbsenceListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentAbsencelistBinding;
import rocks.konzertmeister.production.dialog.AbsenceContextAction;
import rocks.konzertmeister.production.dialog.AbsenceContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.absence.action.DeleteAbsenceAction;
import rocks.konzertmeister.production.fragment.absence.create.CreatePersonalAbsenceFragment;
import rocks.konzertmeister.production.fragment.absence.viewmodel.AbsenceListViewModel;
import rocks.konzertmeister.production.model.absence.AbsenceDto;

public class PersonalAbsenceListFragment extends KmFragment {

    private FragmentAbsencelistBinding binding;
    private AbsenceListItemAdpater adapter;
    private Consumer<AbsenceDto> openContextLongClickConsumer;
    private AbsenceListViewModel pageViewModel;
    /**
     * True when the next successful result must replace the adapter's items; pull-to-refresh and a
     * finished delete set it, and each success clears it.
     */
    private boolean reload = false;
    /**
     * Cleared after the first load, so returning to this screen later loads only when a refresh
     * event is pending.
     */
    private boolean firstInit = true;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_absencelist, container, false);
        setToolbarTitle(getString(R.string.fragment_title_personal_absences));

        initUI();

        // Built once per fragment instance and reused by every later view.
        if (pageViewModel == null) {
            pageViewModel = new AbsenceListViewModel(getContext(), absenceRestService);
        }
        initPullRefresh();

        // reload only reflects a pending refresh event; the first display always loads
        if ((reload = eventService.shouldRefresh(EventType.RELOAD_ABSENCE_LIST)) || firstInit) {
            loadAbsences();
            firstInit = false;
        }

        return binding.getRoot();
    }

    private void loadAbsences() {
        Activity activity = getActivity();

        // Only the reload flag is passed here; no org id is involved.
        pageViewModel.loadPersonal(reload)
                .observe(this, data -> {
                    switch (data.getStatus()) {
                        case SUCCESS:
                            // Example: after deleting an absence reload is true, so the rows are
                            // cleared and the fresh list is added; without the flag the fresh list
                            // would be appended to the old rows.
                            if (reload){
                                adapter.clear();
                            }
                            adapter.addAbsences(data.getData());
                            adapter.notifyDataSetChanged();
                            // The empty-state text shows only when the adapter holds no absences
                            // after the new ones are added.
                            binding.noData.setVisibility(adapter.getAbsenceCount() == 0 ? View.VISIBLE : View.GONE);

                            hideProgess(binding.progress);
                            // Stops the swipe spinner that a pull-to-refresh started.
                            binding.swiperefresh.setRefreshing(false);

                            // Later loads append unless their caller sets reload again.
                            reload = false;
                            break;

                        case ERROR:
                            // The error branch leaves reload unchanged, so the next successful
                            // load still clears the list if a refresh was asked for.
                            new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null, binding.progress)
                                    .handleError(data.getError());
                            break;

                        case LOADING:
                            showProgess(binding.progress);
                            break;
                    }
                });
    }

    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.absencelist.setLayoutManager(layoutManager);

        if (adapter == null) {
            // false here, where the org list passes true.
            adapter = new AbsenceListItemAdpater(getContext(), false);
        }

        // Set before any load, so a reused adapter that already has items hides the empty text at
        // once.
        binding.noData.setVisibility(adapter.getAbsenceCount() == 0 ? View.VISIBLE : View.GONE);
        binding.absencelist.setAdapter(adapter);
        binding.noData.setText(R.string.wg_no_absences);

        initClickListeners();
    }

    private void initClickListeners() {
        // Set on every new view because the binding is new; no permission check applies here.
        binding.fabAbsencelistCreate.setOnClickListener(view -> openCreateAbsence());

        // The adapter outlives the view, so the null check keeps it to a single long-click
        // subscription.
        if (openContextLongClickConsumer == null) {
            openContextLongClickConsumer = dto -> {
                AbsenceContextMenuDialog.newInstance(result -> {
                    AbsenceContextAction action = (AbsenceContextAction) result;

                    // Only DELETE is handled; any other action does nothing.
                    switch (action) {
                        case DELETE:
                            openDeleteAbsence(dto);
                            break;
                    }
                }, dto, false, getContext()).show(getFragmentManager(), "msgContextMenu");
            };

            adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
        }
    }

    private void openCreateAbsence() {
        CreatePersonalAbsenceFragment frag = new CreatePersonalAbsenceFragment();

        // Because the transaction is on the back stack, Back returns here and onCreateView decides
        // through the refresh event whether to reload.
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, frag)
                .addToBackStack(null)
                .commit();
    }

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(() -> {
            reload = true;
            loadAbsences();
        });
    }

    private void openDeleteAbsence(AbsenceDto dto) {
        DeleteAbsenceAction action = new DeleteAbsenceAction(getContext(),
                dto, absenceRestService, localStorage, trackingService, eventService);

        // On success this list reloads right away and replaces its items.
        action.getCompletedSubject().subscribe(dt -> {
            reload = true;
            loadAbsences();
        });

        action.execute();
    }
}
