/*
 * Shows a parent org from local storage to a user who can ask to join it. The image and toolbar
 * title come from the local org. The name, member count and pending-request flag come from a
 * server fetch. Two chips take turns: request shows when no request is pending and cancel shows
 * when one is. Each successful server call swaps them. createRequestActive, together with hiding
 * the request chip, keeps a second request from being sent while one is still running.
 */
package rocks.konzertmeister.production.fragment.org.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.chip.Chip;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.KeyboardUtil;
import rocks.konzertmeister.production.util.OrgImageUtil;

public class ParentOrgDetailsGuestFragment extends KmFragment {
    private Chip requestMembership;
    private Chip cancelMembershipRequest;
    private TextView orgName;
    private TextView numMembers;

    private OrgDto selectedOrg;
    private OrgDto org;
    /**
     * True from the moment a request is sent until its response or failure arrives. Clicks on the
     * request chip are ignored in that time.
     */
    private boolean createRequestActive = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_parentorg_details_guest, container, false);

        selectedOrg = localStorage.getSelectedParentOrg();

        setToolbarTitle(selectedOrg.getName());

        CircleImageView icon = inflate.findViewById(R.id.f_parentorg_details_tab_general_icon);
        OrgImageUtil.handleImage(icon, selectedOrg);
        requestMembership = inflate.findViewById(R.id.btn_request_membership);
        cancelMembershipRequest = inflate.findViewById(R.id.btn_cancel_membership_request);
        orgName = inflate.findViewById(R.id.f_parentorg_details_tab_general_org_title);
        numMembers = inflate.findViewById(R.id.f_parentorg_details_guest_num_members_text);
        // The org is fetched from the server for its member count and pending-request flag. The
        // field org stays null until this response arrives, so request and cancel use the id of
        // the selected org.
        orgRestService.get(selectedOrg.getId(), new Callback<OrgDto>() {
            @Override
            public void onResponse(Call<OrgDto> call, Response<OrgDto> response) {
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(getActivity()).handleError(response.errorBody());
                    return;
                }
                // On a successful response the body is used directly, with no null check.
                org = response.body();
                orgName.setText(org.getName());
                // For example, 12 approved members gives "12 Mitglieder"; the suffix is fixed
                // text, not a string resource.
                numMembers.setText(org.getNumApprovedMembers() + " Mitglieder");
                // The server's pending flag decides which of the two chips is shown.
                if (org.getLiPendingRequest()) {
                    cancelMembershipRequest.setVisibility(View.VISIBLE);
                    requestMembership.setVisibility(View.GONE);
                } else {
                    cancelMembershipRequest.setVisibility(View.GONE);
                    requestMembership.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<OrgDto> call, Throwable t) {
                new ErrorDisplayHelper(getActivity(), getString(R.string.err_general_save_header), getString(R.string.err_general_save_body)).handleError();
            }
        });

        requestMembership.setOnClickListener(v -> {
            // Without a verified mail address the user only sees an error and nothing is sent.
            // With one, a request is sent only if none is already running.
            if (localStorage.getLoggedInUser().isMailVerified()) {
                if (!createRequestActive)
                    createMembershipRequest();
            } else
                new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header), getString(R.string.err_account_not_verified_message)).handleError();
        });
        cancelMembershipRequest.setOnClickListener(v -> cancelMembershipRequest());
        // Hides the keyboard when the screen opens.
        KeyboardUtil.hideKeyboard(getActivity());
        return inflate;
    }

    private void cancelMembershipRequest() {
        // The context is captured when the call is made, and the callbacks use that reference
        // instead of calling getContext later.
        Context context = getContext();
        orgRestService.cancelMembershipRequest(selectedOrg.getId(), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only a successful cancel swaps the chips back to request. An error leaves them
                // as they are and shows the server's error body.
                if (response.isSuccessful()) {
                    Toast.makeText(context, R.string.info_cancel_membership_request, Toast.LENGTH_SHORT).show();
                    cancelMembershipRequest.setVisibility(View.GONE);
                    requestMembership.setVisibility(View.VISIBLE);
                } else
                    new ErrorDisplayHelper(context).handleError(response.errorBody());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                new ErrorDisplayHelper(context, getString(R.string.err_general_save_header), getString(R.string.err_general_save_body)).handleError();
            }
        });
    }

    private void createMembershipRequest() {
        Context context = getContext();
        // The flag is set and the chip made INVISIBLE, which keeps its space, before the call.
        // Every outcome undoes this: success shows cancel instead, while an error or failure
        // clears the flag and shows request again.
        createRequestActive = true;
        requestMembership.setVisibility(View.INVISIBLE);

        orgRestService.requestMembership(selectedOrg.getId(), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(context, R.string.info_create_membership_request, Toast.LENGTH_SHORT).show();
                    cancelMembershipRequest.setVisibility(View.VISIBLE);
                    requestMembership.setVisibility(View.GONE);
                    createRequestActive = false;
                } else {
                    // Clearing the flag on an error status lets the user try again.
                    createRequestActive = false;
                    requestMembership.setVisibility(View.VISIBLE);
                    new ErrorDisplayHelper(context).handleError(response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A network failure resets the flag and chip in the same way, so the request can
                // be retried.
                createRequestActive = false;
                requestMembership.setVisibility(View.VISIBLE);
                new ErrorDisplayHelper(context, getString(R.string.err_general_save_header), getString(R.string.err_general_save_body)).handleError();
            }
        });
    }
}
