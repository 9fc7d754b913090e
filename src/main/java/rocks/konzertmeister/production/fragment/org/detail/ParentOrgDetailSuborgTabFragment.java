/*
 * Shows the sub-organisations of the parent org held in localStorage as a swipe-to-refresh list,
 * and lets leaders of that org add or delete them. onCreateView wires the views and either fetches
 * the list through loadSubOrgs or rebuilds the adapter from the cached subOrgs field. The refresh
 * gesture and the delete flow both go back into loadSubOrgs, which replaces that same field and
 * builds a new adapter. The click handlers read subOrgs by row position when a click happens.
 * Opening details or the create screen swaps content_frame through the parent fragment's manager
 * and pushes a back-stack entry.
 */
package rocks.konzertmeister.production.fragment.org.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.OrgListItemAdapter;
import rocks.konzertmeister.production.dialog.SubOrgContextAction;
import rocks.konzertmeister.production.dialog.SubOrgContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.CabDeleteFragment;
import rocks.konzertmeister.production.fragment.org.CreateSubOrgFragment;
import rocks.konzertmeister.production.fragment.org.detail.suborg.SubOrgDetailsFragment;
import rocks.konzertmeister.production.listener.OnlyOnTopScrollListener;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.CollectionUtil;

public class ParentOrgDetailSuborgTabFragment extends CabDeleteFragment {

    /**
     * Re-read from localStorage on each onCreateView; its id drives the leader checks and the
     * sub-org request.
     */
    private OrgDto selectedOrg;

    private SwipeRefreshLayout swipeRefreshLayout;

    private TextView noData;

    /**
     * Survives view recreation, so returning to the tab reuses the last list unless a
     * RELOAD_SUBORG_LIST event asks for a reload. After any successful load it is non-null, because
     * an empty or missing body is replaced by an empty list.
     */
    private List<OrgDto> subOrgs;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_parentorg_details_tab_suborgs, container, false);

        selectedOrg = localStorage.getSelectedParentOrg();

        // Without a selected parent org the bare layout is returned: no listeners are attached, no
        // request is made and the list stays empty.
        if (selectedOrg == null) {
            return view;
        }

        listView = view.findViewById(R.id.f_parentorg_details_tab_suborgs_list);
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        noData = view.findViewById(R.id.no_data);

        // Pull-to-refresh always goes to the server and ignores the cached list.
        swipeRefreshLayout.setOnRefreshListener(
                this::loadSubOrgs
        );

        listView.setOnScrollListener(new OnlyOnTopScrollListener(listView, swipeRefreshLayout));

        // Fetches when nothing is cached yet in this fragment instance or when eventService
        // reports a pending RELOAD_SUBORG_LIST; otherwise the cached list is shown without a
        // request.
        if (subOrgs == null || eventService.shouldRefresh(EventType.RELOAD_SUBORG_LIST)) {
            loadSubOrgs();
        } else {
            // The cached list can be the empty list stored after an empty response, so the no-data
            // label has to be shown again here.
            if (CollectionUtil.isEmpty(subOrgs)) {
                noData.setVisibility(View.VISIBLE);
            }

            OrgListItemAdapter orgListItemAdapter = new OrgListItemAdapter(getContext(),
                    R.layout.fragment_org_list_item,
                    subOrgs, false, true);

            listView.setAdapter(orgListItemAdapter);
        }

        // Refreshes the stored user when flagged, because the leader and mail-verified checks
        // below read it from localStorage. The response arrives asynchronously, so those checks
        // still use the previously stored user during this call. A failed request leaves the
        // stored user unchanged.
        if (eventService.shouldRefresh(EventType.RELOAD_LOGGEDIN_USER)) {
            kmUserRestService.getLoggedInUser(new Callback<KmUserDto>() {
                @Override
                public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        localStorage.storeLoggedInUser(response.body());
                    }
                }

                @Override
                public void onFailure(Call<KmUserDto> call, Throwable t) {

                }
            });
        }

        // subOrgs is read when the click happens, so after a reload the position indexes the new
        // list that backs the new adapter.
        listView.setOnItemClickListener((parent, view1, position, id) -> openSubOrgDetails(subOrgs.get(position)));

        // Only leaders of the selected org get the long-press context menu; for other users no
        // long-click listener is set.
        if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId())) {
            listView.setOnItemLongClickListener((parent, view12, position, id) -> {
                SubOrgContextMenuDialog.newInstance(selectedOption -> {
                    // DELETE is the only action handled; any other selection falls through and
                    // does nothing.
                    switch ((SubOrgContextAction) selectedOption) {
                        case DELETE:
                            deleteSubOrg(subOrgs.get(position));
                            break;
                    }
                }, getContext()).show(getFragmentManager(), "subOrgContextMenu");
                return true;
            });
        }

        final FloatingActionButton btnAddSubOrg = view.findViewById(R.id.f_parentorg_details_tab_suborgs_add_suborg);

        // For non-leaders the button is hidden, not disabled; the click listener below is attached
        // either way.
        if (!localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId())) {
            btnAddSubOrg.hide();
        }

        btnAddSubOrg.setOnClickListener((view1) -> {
            // Creating a sub-org needs a verified mail address; otherwise an error dialog with the
            // not-verified texts is shown and nothing is opened.
            if (localStorage.getLoggedInUser().isMailVerified()) {
                openAddSubOrg();
            } else {
                new ErrorDisplayHelper(getActivity(),
                        getString(R.string.err_account_not_verified_header),
                        getString(R.string.err_account_not_verified_message
                        )).handleError();
            }
        });

        return view;
    }

    private void loadSubOrgs() {
        // The context is captured before the asynchronous call and is used for the adapter when
        // the response arrives.
        final Context context = getContext();
        this.orgRestService.getSubOrgs(this.selectedOrg, new Callback<List<OrgDto>>() {
            @Override
            public void onResponse(Call<List<OrgDto>> call, Response<List<OrgDto>> response) {
                // On an HTTP error status the previous list and adapter stay in place; only the
                // spinner stops and a generic error is shown.
                if (!response.isSuccessful()) {
                    swipeRefreshLayout.setRefreshing(false);
                    new ErrorDisplayHelper(getActivity()).handleError();
                    return;
                }
                subOrgs = response.body();

                // A null body and an empty list both land here: the label is shown and an empty
                // list is stored instead.
                if (CollectionUtil.isEmpty(subOrgs)) {
                    noData.setVisibility(View.VISIBLE);
                    subOrgs = new ArrayList<>();
                } else {
                    noData.setVisibility(View.INVISIBLE);
                }

                OrgListItemAdapter orgListItemAdapter = new OrgListItemAdapter(context,
                        R.layout.fragment_org_list_item,
                        subOrgs, false, true);

                listView.setAdapter(orgListItemAdapter);

                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<OrgDto>> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                // Transport failures go to the list-specific helper, which is given the refresh
                // layout and the no-data label.
                new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(t);
            }
        });
    }

    private void deleteSubOrg(OrgDto subOrg) {
        final Context context = getContext();

        // Only the positive button sends the request; the negative button has no listener and just
        // dismisses the dialog.
        final DialogInterface.OnClickListener deleteSubOrgDialogClickListener = (dialog, which) -> {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    orgRestService.deleteOrg(subOrg, new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            if (response.isSuccessful()) {
                                Toast.makeText(context, R.string.suc_delete, Toast.LENGTH_SHORT).show();
                                // After a successful delete the whole list is fetched again rather
                                // than the row being removed locally, which also replaces the
                                // adapter.
                                loadSubOrgs();
                            } else {
                                new ErrorDisplayHelper(getActivity()).handleError();
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            new ErrorDisplayHelper(getActivity()).handleError();
                        }
                    });
                    break;
            }
        };

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.dialog_delete_suborg))
                .setPositiveButton(context.getString(R.string.sw_yes), deleteSubOrgDialogClickListener)
                .setNegativeButton(context.getString(R.string.sw_no), null).show();
    }

    private void openAddSubOrg() {
        final CreateSubOrgFragment fragment = new CreateSubOrgFragment();
        // The parent fragment's manager is used, so the new screen replaces the whole
        // content_frame, not just this tab, and Back pops the transaction.
        FragmentManager fragmentManager = getParentFragment().getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void openSubOrgDetails(OrgDto orgDto) {
        final SubOrgDetailsFragment fragment = new SubOrgDetailsFragment();
        // The chosen sub-org is stored in localStorage before the transaction, which is the same
        // shared store this fragment reads its parent org from.
        localStorage.storeSelectedSubOrg(orgDto);
        FragmentManager fragmentManager = getParentFragment().getFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }
}
