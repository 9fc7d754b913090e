/*
 * Shows the birthdays of members of the currently selected parent organisation in a list with
 * pull-to-refresh. The adapter and view model are kept when the view is recreated. Data is
 * requested only on the first creation or while a reload is pending. The view model's LiveData
 * reports loading, success or error, which become a progress display, new list rows or an error
 * view.
 */
package rocks.konzertmeister.production.fragment.org.birthday;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.OrgBirthdayListItemAdpater;
import rocks.konzertmeister.production.databinding.FragmentOrgBirthdaylistBinding;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.org.birthday.viewmodel.OrgBirthdayListViewModel;
import rocks.konzertmeister.production.listener.OnlyOnTopScrollListener;

public class OrgBirthdayListFragment extends KmFragment {

    private FragmentOrgBirthdaylistBinding binding;

    private OrgBirthdayListItemAdpater adapter;

    private OrgBirthdayListViewModel pageViewModel;

    /**
     * reload is set by pull-to-refresh and cleared only after a successful load, so after an error
     * the next onCreateView loads again. firstInit makes the first creation load exactly once.
     */
    private boolean reload = false;
    private boolean firstInit = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_org_birthdaylist, container, false);
        setToolbarTitle(getString(R.string.wg_birthday_list));

        initUI();

        if (pageViewModel == null) {
            // Built once with the parent org selected at that moment. Later view recreations reuse
            // it, whatever the selection is by then.
            pageViewModel = new OrgBirthdayListViewModel(orgRestService, localStorage.getSelectedParentOrg());
        }

        initPullRefresh();

        if (reload || firstInit) {
            loadBirthdays();
            firstInit = false;
        }
        localStorage.resetSelectedMessage();
        return binding.getRoot();
    }

    private void loadBirthdays() {
        final Activity activity = getActivity();
        // With reload false, the view model returns its cached LiveData. With reload true, it
        // starts a new request into a new LiveData.
        pageViewModel.load(reload).observe(this, data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    // On a refresh the old rows are removed first, so the new result replaces the
                    // list instead of extending it.
                    if (reload) {
                        adapter.clear();
                    }
                    adapter.addKmUsers(data.getData());
                    adapter.notifyDataSetChanged();
                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);
                    reload = false;
                    break;
                case ERROR:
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
        // Created only once, so a recreated view shows the rows already loaded without a new
        // request.
        if (adapter == null) {
            adapter = new OrgBirthdayListItemAdpater(getContext());
        }

        binding.orgBirthdaylist.setOnScrollListener(new OnlyOnTopScrollListener(binding.orgBirthdaylist,
            binding.swiperefresh));
        binding.orgBirthdaylist.setAdapter(adapter);

        initClickListeners();
    }

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(
            () -> {
                reload = true;
                loadBirthdays();
            }
        );
    }

    private void initClickListeners() {

    }

}
