/*
 * Lets the user pick a single leader of the selected parent org. onCreateView requests the leaders
 * from the server, shows progress while waiting, and builds the single-selection adapter when the
 * answer arrives, preselecting the user passed to setSelectedKmUser. On approve, the selected
 * user, or null if there is none, goes to the FragmentCallback and the fragment is popped.
 */
package rocks.konzertmeister.production.fragment.org;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.KmUserSingleSelectionListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.user.KmUserDto;

public class OrgAdminSelectionFragment extends KmCancelApproveFragment{

    private FragmentCallback fragmentCallback;

    private ListView kmUserListView;

    private ProgressBar progressBar;

    private KmUserSingleSelectionListItemAdapter adapter;

    private List<KmUserDto> leaders;

    /**
     * Only read when the leader list arrives, so it must be set before that to be preselected; a
     * later call has no effect on the list shown.
     */
    private KmUserDto selectedLeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolbar(null, null);

        View view = inflater.inflate(R.layout.fragment_select_kmusers, container, false);

        kmUserListView = view.findViewById(R.id.fragment_kmuser_selection_kmuser_list);
        progressBar = view.findViewById(R.id.fragement_kmuser_selection_progress);

        showProgess(progressBar);
        // The second argument is passed as false; what the service does with it is not shown here.
        orgRestService.getLeadersOfOrg(localStorage.getSelectedParentOrg(), false, new Callback<List<KmUserDto>>() {

            @Override
            public void onResponse(Call<List<KmUserDto>> call, Response<List<KmUserDto>> response) {
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(getActivity()).handleError();
                    hideProgess(progressBar);
                    return;
                }
                // A successful response with no body is treated as an empty leader list.
                leaders = response.body();

                if (leaders == null) {
                    leaders = new ArrayList<>();
                }

                // The answer can arrive after the fragment has left its activity; then no adapter
                // is built, as it needs the activity as its context.
                if (getActivity() != null) {

                    adapter = new KmUserSingleSelectionListItemAdapter(
                            getActivity(), R.layout.fragment_kmuser_singleselect_list_item,
                            leaders, localStorage.getLoggedInUser());
                    
                    if (selectedLeader != null) {
                        adapter.preselect(selectedLeader);
                    }
                    
                    kmUserListView.setAdapter(adapter);

                    hideProgess(progressBar);
                }

            }

            @Override
            public void onFailure(Call<List<KmUserDto>> call, Throwable t) {
                new ErrorDisplayHelper(getActivity())
                        .handleError();

                hideProgess(progressBar);
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The adapter is null while the request is still pending or after it failed, so approving
        // then passes null to the callback.
        KmUserDto selection = adapter != null ? adapter.getSelection() : null;

        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                fragmentCallback.onCloseFragment(false, selection);
                resetNavigation();
                getFragmentManager().popBackStack();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;

    }

    /**
     * Takes the user to preselect once the leader list arrives.
     */
    public void setSelectedKmUser(KmUserDto selectedLeader) {
        this.selectedLeader = selectedLeader;
        
    }
    
    @Override
    public void onDestroy() {
        // Navigation is reset on destroy as well, so leaving by back or cancel restores it like
        // approve does.
        resetNavigation();

        super.onDestroy();
    }
}
