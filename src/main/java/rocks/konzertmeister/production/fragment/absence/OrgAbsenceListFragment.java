/*
 * Shows the absences of the selected parent organisation in a pull-to-refresh list. Users with the
 * org-absence-manage permission can also create absences and delete them through a long-press
 * menu. onCreateView inflates a new binding each time but keeps the adapter, view model and
 * long-click consumer, so returning from another screen shows the old items unless a refresh event
 * is pending. Loads go through loadAbsences, whose result callback reads the shared reload flag to
 * decide whether to replace the items or append to them. Pull-to-refresh and a finished delete
 * both set that flag before loading.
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
import rocks.konzertmeister.production.cache.ReadCacheCallback;
import rocks.konzertmeister.production.databinding.FragmentAbsencelistBinding;
import rocks.konzertmeister.production.dialog.AbsenceContextAction;
import rocks.konzertmeister.production.dialog.AbsenceContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.absence.action.DeleteAbsenceAction;
import rocks.konzertmeister.production.fragment.absence.create.CreateOrgAbsenceFragment;
import rocks.konzertmeister.production.fragment.absence.viewmodel.AbsenceListViewModel;
import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.model.roles.KmPermission;
import rocks.konzertmeister.production.model.roles.UserPermissionContext;

public class OrgAbsenceListFragment extends KmFragment {

    /**
     * Inflated again on every onCreateView, while the fields below outlive the view.
     */
    private FragmentAbsencelistBinding binding;
    private AbsenceListItemAdpater adapter;
    /**
     * Created once and subscribed to the adapter's long-click subject; the null check in
     * initClickListeners relies on it, so a recreated view does not subscribe a second time.
     */
    private Consumer<AbsenceDto> openContextLongClickConsumer;
    private AbsenceListViewModel pageViewModel;
    /**
     * True when the next successful result must replace the adapter's items rather than be
     * appended to them; reset after each success.
     */
    private boolean reload = false;
    /**
     * Cleared after the first load, so later view recreations load only when a refresh event is
     * pending.
     */
    private boolean firstInit = true;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_absencelist, container, false);
        setToolbarTitle(getString(R.string.fragment_title_org_absences));

        initUI();

        // Kept across view recreation, so it is built at most once per fragment instance.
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

        // The flag goes to the view model and is read again in the callback; the parent org id is
        // read at call time, so each load uses whichever org is selected then.
        pageViewModel.loadOrg(reload, localStorage.getSelectedParentOrg().getId())
                .observe(this, data -> {
                    switch (data.getStatus()) {

                        case SUCCESS:
                            // Example: after a pull-to-refresh reload is true, so the old rows are
                            // cleared and replaced; on first display reload is usually false and
                            // the adapter is empty, so appending gives the same list.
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

                            // From here on, a load appends unless its caller sets reload again.
                            reload = false;
                            break;

                        case ERROR:
                            // The error branch leaves reload unchanged and hands both the swipe
                            // layout and the progress view to the helper.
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

        // The adapter keeps its items across view recreation; true is passed here, where the
        // personal list passes false.
        if (adapter == null) {
            adapter = new AbsenceListItemAdpater(getContext(), true);
        }

        // Set before any load, so a reused adapter that already has items hides the empty text at
        // once.
        binding.noData.setVisibility(adapter.getAbsenceCount() == 0 ? View.VISIBLE : View.GONE);
        binding.absencelist.setAdapter(adapter);
        binding.noData.setText(R.string.wg_no_absences);

        initClickListeners();
    }

    private void initClickListeners() {
        // The permission context arrives from a cache through a callback, so until onSuccess runs
        // a long press opens no menu.
        userPermissionContextCache.getUserPermissionContext(new ReadCacheCallback<UserPermissionContext>() {
            @Override
            public void onSuccess(UserPermissionContext data) {
                // Only ORG_ABSENCE_MANAGE on the selected parent org enables the create button and
                // the long-press menu; otherwise the button is hidden.
                if (data.hasPermissionOnOrg(KmPermission.ORG_ABSENCE_MANAGE.name(), localStorage.getSelectedParentOrg().getId())) {
                    binding.fabAbsencelistCreate.show();
                    binding.fabAbsencelistCreate.setOnClickListener(view -> openCreateAbsence());

                    // The adapter persists across views, so this subscribes at most one consumer
                    // to its long-click subject.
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
                            }, dto, true, getContext()).show(getFragmentManager(), "msgContextMenu");
                        };

                        adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
                    }

                } else {
                    binding.fabAbsencelistCreate.hide();
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    private void openCreateAbsence() {
        CreateOrgAbsenceFragment frag = new CreateOrgAbsenceFragment();

        // Because the transaction is on the back stack, Back returns to this list; onCreateView
        // then runs again and reloads only if a refresh event is pending.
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

        // On success this list reloads right away and replaces its items, alongside the refresh
        // event the action posts.
        action.getCompletedSubject().subscribe(dt -> {
            reload = true;
            loadAbsences();
        });

        action.execute();
    }
}
