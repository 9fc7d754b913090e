/*
 * Screen for creating a sub account under the logged-in user, whose mail is used as the parent
 * mail. The view model is created once, and its mail preview is refreshed on each onCreateView and
 * after every edit of the mail id field. Approving disables the menu item, lets the view model
 * validate, then observes create(). Success raises reload events for the sub account and
 * representation lists, pops back and reloads the activity menu, while failures show the error and
 * re-enable approve.
 */
package rocks.konzertmeister.production.fragment.representation.create;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.databinding.FragmentSubaccountCreateBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.representation.create.viewmodel.CreateSubAccountViewModel;

public class CreateSubAccountFragment extends KmCancelApproveFragment {

    CreateSubAccountViewModel pageViewModel;
    private FragmentSubaccountCreateBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subaccount_create, container, false);
        setupToolbar(null, getResources().getString(R.string.wg_create_subaccount));
        setHasOptionsMenu(true);
        initUI();

        // Created only the first time, so entered values survive while the fragment instance is
        // kept and only its view is rebuilt.
        if (pageViewModel == null) {
            pageViewModel = new CreateSubAccountViewModel();
            pageViewModel.setRepresentationRestService(this.representationRestService);
            pageViewModel.setContext(this.getContext());
            String parentMail = this.localStorage.getLoggedInUser().getMail();
            pageViewModel.setParentMail(parentMail);
        }
        // Run on every view creation so a rebuilt view shows the preview for the current values.
        pageViewModel.updateMailPreview();
        binding.setModel(pageViewModel);
        return binding.getRoot();
    }

    private void initUI() {
        HelpDialogHelper.attachHelp(binding.subaccountCreateMailidHelp, this.getContext(),
                R.string.hlp_subaccount_create_mailid);

        binding.subaccountCreateMailid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The preview is recomputed after each edit of the mail id field.
                pageViewModel.updateMailPreview();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                approveItem.setEnabled(false);
                createSubAccount();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void createSubAccount() {
        Context context = getContext();
        // Captured before the async call and cast, so the host activity must be a MainActivity.
        MainActivity activity = (MainActivity) getActivity();

        // When validation fails, no request is sent and approve becomes usable again.
        if (!pageViewModel.validate()) {
            approveItem.setEnabled(true);
            return;
        }

        pageViewModel.create().observe(this, data -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    eventService.addRefreshEvent(EventType.RELOAD_SUBACCOUNT_LIST);
                    // Both lists are reloaded, since a new sub account also appears among the
                    // representations.
                    eventService.addRefreshEvent(EventType.RELOAD_REPRESENTATION_LIST);
                    resetNavigation();
                    getFragmentManager().popBackStack();
                    // The activity menu is rebuilt after popping back so it reflects the new sub
                    // account.
                    activity.reloadMenu();
                    break;
                case ERROR:
                    if (data.hasErrorBody()){
                        new ErrorDisplayHelper(context).handleError(data.getErrorBody());
                    } else {
                        ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(
                                context, getString(R.string.err_create_message_header), getString(R.string.err_create_message_message));
                        errorDisplayHelper.handleErrorWithThrowable(data.getError());
                    }
                    // Re-enabled on every error so the user can correct the input and try again.
                    approveItem.setEnabled(true);
                    break;
            }
        });
    }

    @Override
    public void onDestroy() {
        this.resetNavigation();
        super.onDestroy();
    }
}
