/*
 * Tab that lists the pinnwall messages of the selected parent org in pages and offers create,
 * edit, share and delete of entries. The view model, adapter and Rx consumers live in fields and
 * are created only once, so a rebuilt view keeps the loaded pages and subscriptions. Loading goes
 * through loadPinnwallMessages, where the reload flag decides whether a successful page replaces
 * the list or is appended. The flag is set by a pending refresh event, pull to refresh or a
 * finished delete, and cleared by load more and after each success. Create and edit open
 * CreateEditOrgPinnwallFragment in the parent's content frame.
 */
package rocks.konzertmeister.production.fragment.org.detail.orgpinnwall;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.OrgPinnwallListItemAdapter;
import rocks.konzertmeister.production.databinding.FragmentParentorgDetailsTabPinnwallBinding;
import rocks.konzertmeister.production.dialog.OrgPinnwallContextMenuDialog;
import rocks.konzertmeister.production.dialog.PinnwallContextAction;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.viewmodel.OrgPinnwallViewModel;
import rocks.konzertmeister.production.model.org.OrgPinnwallDto;
import rocks.konzertmeister.production.mvvm.load.KmApiData;
import rocks.konzertmeister.production.util.BoolUtil;

public class ParentOrgDetailPinnwallTabFragment extends KmFragment {

    private OrgPinnwallViewModel pageViewModel;

    private FragmentParentorgDetailsTabPinnwallBinding binding;
    /**
     * Used as the expected page length: a page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 30;

    private OrgPinnwallListItemAdapter adapter;

    private Consumer<Boolean> loadMoreConsumer;

    private Consumer<OrgPinnwallDto> openContextLongClickConsumer;

    /**
     * When true, the next successful load clears the adapter before adding the page; when false,
     * the page is appended.
     */
    private boolean reload = true;

    /**
     * Makes the first view creation load even without a pending refresh event.
     */
    private boolean firstInit = true;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_parentorg_details_tab_pinnwall, container, false);

        // The view model is kept with the adapter and its loaded messages, so load more goes on
        // from the pages already shown.
        if (pageViewModel == null) {
            pageViewModel = new OrgPinnwallViewModel(
                    localStorage.getSelectedParentOrg(), orgPinnwallRestService);
        }

        initUI();

        initPullRefresh();

        // The assignment runs on every view creation, so reload reflects whether a
        // RELOAD_ORG_PINNWALL event is pending. On the first creation the load runs even when that
        // is false, and the page is then appended to the still empty adapter.
        if ((this.reload = eventService.shouldRefresh(EventType.RELOAD_ORG_PINNWALL)) || firstInit) {
            loadPinnwallMessages();
            firstInit = false;
        }

        binding.setModel(pageViewModel);

        return binding.getRoot();
    }

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(() -> {
            // Setting reload makes the view model load with reload and makes the success branch
            // clear the list before adding the result.
            reload = true;
            loadPinnwallMessages();
        });
    }

    private void initUI() {
        // Show Recyclerview
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        binding.answerlist.setLayoutManager(llm);

        if (adapter == null) {
            adapter = new OrgPinnwallListItemAdapter(getContext(), localStorage);
            // Load earlier stays off until a first page has arrived and shown whether it is full.
            adapter.setLoadEarlierMessages(false);
        }

        if (loadMoreConsumer == null) {
            loadMoreConsumer = loadMore -> {
                // Clearing reload first makes the next successful page be appended to the shown
                // messages rather than replace them.
                reload = false;
                pageViewModel.more();
            };

            // Subscribed once, guarded by the null check, so view recreation does not add a second
            // subscriber that would request the next page twice.
            adapter.getLoadMoreSubject().subscribe(loadMoreConsumer);
        }

        // Show the empty hint while there are no messages
        binding.noData.setVisibility(adapter.getMessageCount() == 0 ? View.VISIBLE : View.GONE);

        binding.answerlist.setAdapter(adapter);

        initClickListeners();

        // Only leaders of the selected parent org see the create button.
        if(localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(localStorage.getSelectedParentOrg().getId())) {
            binding.fabOrgpinnwallCreate.show();
        } else {
            binding.fabOrgpinnwallCreate.hide();
        }
    }

    private void initClickListeners() {
        // Click on create button
        binding.fabOrgpinnwallCreate.setOnClickListener(view -> {
            // Users whose mail is not verified get an error dialog instead of the create screen.
            if (localStorage.getLoggedInUser().isMailVerified()) {
                openCreateOrgPinnwall();
            } else {
                ErrorDisplayHelper errorHelper = new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header),
                        getString(R.string.err_account_not_verified_message));
                errorHelper.handleError();
            }
        });

        // Click on show long click
        if (openContextLongClickConsumer == null) {
            openContextLongClickConsumer = dto -> {
                final OrgPinnwallContextMenuDialog orgPinnwallContextMenuDialog = OrgPinnwallContextMenuDialog.newInstance((selected) -> {
                    PinnwallContextAction action = (PinnwallContextAction) selected;
                    switch (action) {
                        case DELETE:
                            openDeletePinnwall(dto);
                            break;
                        case SHARE:
                            openSharePinnwall(dto);
                            break;
                        case EDIT:
                            openEditOrgPinnwall(dto);
                        default:
                            break;
                    }
                }, dto, getContext());

                orgPinnwallContextMenuDialog.show(getFragmentManager(), "msgContextMenu");
            };

            adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
        }
    }

    private void openCreateOrgPinnwall() {
        // When the org's payment plan reports pro features as unavailable, the payment dialog is
        // shown instead of the editor.
        if (BoolUtil.isFalse(localStorage.getSelectedParentOrg().getPaymentPlan().getProFeaturesAvailable())) {
            paymentDialog.showProNotAvailable(localStorage.getSelectedParentOrg(), getContext());
        } else {
            CreateEditOrgPinnwallFragment openCreateOrgPinnwallFragment = new CreateEditOrgPinnwallFragment();

            // The transaction uses the parent fragment's manager and content_frame, so the editor
            // replaces the whole host screen and back returns to it.
            getParentFragment().getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, openCreateOrgPinnwallFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void openEditOrgPinnwall(OrgPinnwallDto dto) {
        CreateEditOrgPinnwallFragment openCreateOrgPinnwallFragment = new CreateEditOrgPinnwallFragment();
        openCreateOrgPinnwallFragment.setPinnwallToEdit(dto);

        getParentFragment().getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, openCreateOrgPinnwallFragment)
                .addToBackStack(null)
                .commit();
    }

    private void loadPinnwallMessages() {
        final Activity activity = getActivity();

        LiveData<KmApiData<List<OrgPinnwallDto>>> pinnwallData = pageViewModel.load(reload);

        pinnwallData.observe(this, apiData -> {
            switch (apiData.getStatus()) {
                case LOADING:
                    showProgess(binding.progress);
                    break;
                case SUCCESS:
                    // Add messages received by the server
                    if (reload) {
                        adapter.clear();
                        adapter.setLoadEarlierMessages(true);
                    }

                    adapter.addMessages(apiData.getData());
                    adapter.notifyDataSetChanged();

                    // If initial page we want to show the no data element, if necessary
                    if (pageViewModel.isInitalPage()) {
                        // For example, a first page of 5 messages hides the empty hint and turns
                        // load earlier off, since 5 is below PAGE_SIZE.
                        binding.noData.setVisibility(adapter.getMessageCount() == 0 ? View.VISIBLE : View.GONE);

                        // A full first page may have a later one, also on the first load
                        adapter.setLoadEarlierMessages(apiData.getData().size() >= PAGE_SIZE);
                    }
                    // If later page, we want to disable the button if necessary
                    else {
                        // For example, a later page of 12 messages is shorter than 30, so load
                        // earlier is turned off; a page of exactly 30 leaves it on, even if no
                        // more messages exist.
                        if (apiData.getData().size() < PAGE_SIZE) {
                            adapter.setLoadEarlierMessages(false);
                        }
                    }

                    // Go to the first(up) message after the first loading process.
                    if (adapter.getItemCount() > 0) {
                        if (pageViewModel.isInitalPage()) {
                            binding.answerlist.scrollToPosition(0);
                        }
                    }

                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);
                    // Cleared after each success so that later pages are appended unless something
                    // sets it again.
                    reload = false;

                    break;
                case ERROR:
                    // On error reload is left as it was, so a retried load still clears the list
                    // if it was a reload.
                    ListViewErrorDisplayHelper errorDisplayHelper = new ListViewErrorDisplayHelper(binding.swiperefresh, activity, null,
                            binding.progress);
                    errorDisplayHelper.handleError(apiData.getError());
                    break;
            }
        });
    }

    private void openDeletePinnwall(OrgPinnwallDto dto) {
        DeleteOrgPinnwallAction deleteOrgPinnwallAction = new DeleteOrgPinnwallAction(
                getContext(), dto, orgPinnwallRestService, localStorage, trackingService,
                eventService);

        deleteOrgPinnwallAction.getCompletedSubject()
                .subscribe(val -> {
                    // A finished delete reloads the list from the start so the removed entry
                    // disappears.
                    reload=true;
                    loadPinnwallMessages();
                });

        deleteOrgPinnwallAction.execute();
    }

    private void openSharePinnwall(OrgPinnwallDto dto) {
        ShareOrgPinnwallTextAction shareOrgPinnwallAction = new ShareOrgPinnwallTextAction(
                getContext(), dto, orgPinnwallRestService, localStorage, trackingService,
                eventService);

        shareOrgPinnwallAction.execute();
    }
}
