/*
 * Screen for writing a new org pinnwall entry or editing an existing one, submitted from the
 * toolbar approve item. onCreateView builds the view model once and binds it. The approve handler
 * picks update when an entry to edit was set and create otherwise, and both paths validate, call
 * the view model and observe the returned live data. On success a RELOAD_ORG_PINNWALL refresh
 * event is queued and the back stack is popped. On failure an error dialog is shown and the
 * approve item is enabled again.
 */
package rocks.konzertmeister.production.fragment.org.detail.orgpinnwall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentOrgPinnwallCreateBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.viewmodel.CreateEditOrgPinnwallViewModel;
import rocks.konzertmeister.production.model.org.OrgPinnwallDto;
import rocks.konzertmeister.production.mvvm.load.KmApiData;

public class CreateEditOrgPinnwallFragment extends KmCancelApproveFragment {

    CreateEditOrgPinnwallViewModel pageViewModel;

    private FragmentOrgPinnwallCreateBinding binding;

    private OrgPinnwallDto pinnwallToEdit;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_org_pinnwall_create, container, false);

        setupToolbar(null, getResources().getString(R.string.sw_up_save));

        setHasOptionsMenu(true);

        enableRotate();

        // The view model is built once per fragment instance and survives view recreation, such as
        // on rotation, so entered text is kept. pinnwallToEdit is read only here, so
        // setPinnwallToEdit must be called before the view is created.
        if (pageViewModel == null) {
            pageViewModel = new CreateEditOrgPinnwallViewModel();
            pageViewModel.setOrgPinnwallRestService(orgPinnwallRestService);
            pageViewModel.setContext(getContext());
            pageViewModel.setOrgId(localStorage.getSelectedParentOrg().getId());

            if (pinnwallToEdit != null) {
                pageViewModel.setPinnwallToEdit(pinnwallToEdit);
            }
        }

        initUI();

        binding.setModel(pageViewModel);

        return binding.getRoot();
    }

    private void initUI() {
        initClickListeners();
    }

    private void initClickListeners() {
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_approve_approve) {
            // Disabling the item first keeps a second tap from sending the request again while one
            // is running; every failing path below turns it back on.
            approveItem.setEnabled(false);

            if (pinnwallToEdit != null) {
                updatePinnwall();
            } else {
                createPinnwall();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void createPinnwall() {
        final Context context = getContext();

        // Validation failure returns before any request is made, so the approve item has to be
        // re-enabled here.
        if (!pageViewModel.validate()) {
            approveItem.setEnabled(true);
            return;
        }

        LiveData<KmApiData<OrgPinnwallDto>> data = pageViewModel.create();

        data.observe(this, apiData -> {
            switch (apiData.getStatus()) {
                case LOADING:
                    break;
                // A response with an error body is handed to the helper as it is; any other
                // failure is shown with its throwable under the create error header and message.
                case ERROR:
                    // Error Body
                    if (apiData.hasErrorBody()) {
                        ErrorDisplayHelper helper = new ErrorDisplayHelper(context);
                        helper.handleError(apiData.getErrorBody());
                    }
                    // Connection error
                    else {
                        ErrorDisplayHelper helper = new ErrorDisplayHelper(context,
                                getString(R.string.err_create_message_header),
                                getString(R.string.err_create_message_message));
                        helper.handleErrorWithThrowable(apiData.getError());
                    }

                    approveItem.setEnabled(true);

                    break;
                case SUCCESS:
                    // The pinnwall tab reads this event through shouldRefresh when its view is
                    // rebuilt after this pop, which makes it reload its list.
                    eventService.addRefreshEvent(EventType.RELOAD_ORG_PINNWALL);
                    resetNavigation();
                    getFragmentManager().popBackStack();
                default:
                    break;

            }
        });
    }

    private void updatePinnwall() {
        final Context context = getContext();

        if (!pageViewModel.validate()) {
            approveItem.setEnabled(true);
            return;
        }

        // Same flow as createPinnwall, but it calls the view model's update instead of create.
        LiveData<KmApiData<OrgPinnwallDto>> data = pageViewModel.update();

        data.observe(this, apiData -> {
            switch (apiData.getStatus()) {
                case LOADING:
                    break;
                case ERROR:
                    // Error Body
                    if (apiData.hasErrorBody()) {
                        ErrorDisplayHelper helper = new ErrorDisplayHelper(context);
                        helper.handleError(apiData.getErrorBody());
                    }
                    // Connection error
                    else {
                        ErrorDisplayHelper helper = new ErrorDisplayHelper(context,
                                getString(R.string.err_create_message_header),
                                getString(R.string.err_create_message_message));
                        helper.handleErrorWithThrowable(apiData.getError());
                    }

                    approveItem.setEnabled(true);

                    break;
                case SUCCESS:
                    eventService.addRefreshEvent(EventType.RELOAD_ORG_PINNWALL);
                    resetNavigation();
                    getFragmentManager().popBackStack();
                default:
                    break;

            }
        });
    }

    /**
     * Must be called before the fragment's view is created; a non-null value switches the approve
     * action from create to update.
     */
    public void setPinnwallToEdit(final OrgPinnwallDto pinnwallToEdit) {
        this.pinnwallToEdit = pinnwallToEdit;
    }
}
