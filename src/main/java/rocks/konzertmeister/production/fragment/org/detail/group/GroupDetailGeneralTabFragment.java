/*
 * Shows the selected group's image and name in a tab, and offers an edit button to leaders. The
 * image always comes from the group held in localStorage. The name comes from a fresh getGroup
 * request when eventService reports a pending RELOAD_GROUP_GENERAL_DETAILS; otherwise it comes
 * from the stored group. The edit button shows only for a leader of the group, and it opens
 * EditGroupFragment only for a user with a verified mail address.
 */
package rocks.konzertmeister.production.fragment.org.detail.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.org.EditGroupFragment;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.util.OrgImageUtil;

public class GroupDetailGeneralTabFragment extends KmFragment {

    private CircleImageView icon;
    private TextView name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_details_tab_general, container, false);
        GroupDto group = localStorage.getSelectedGroup();
        icon = view.findViewById(R.id.f_group_details_tab_general_icon);
        name = view.findViewById(R.id.f_group_details_tab_general_name);

        // The image is set from the stored group even when a reload is pending, so only the name
        // reflects the fetched data.
        OrgImageUtil.handleImage(icon, group);

        // While the request runs, the name field stays empty; it is filled only in the callback.
        if (eventService.shouldRefresh(EventType.RELOAD_GROUP_GENERAL_DETAILS)) {
            groupRestService.getGroup(group.getId(), new Callback<GroupDto>() {
                @Override
                public void onResponse(@NonNull Call<GroupDto> call, @NonNull Response<GroupDto> response) {
                    // A successful response with an empty body is handled like an error, so
                    // setFieldsFromGroup never receives null.
                    if (response.isSuccessful() && response.body() != null) {
                        setFieldsFromGroup(response.body());
                    } else {
                        new ErrorDisplayHelper(getActivity()).handleError();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GroupDto> call, @NonNull Throwable t) {
                    new ErrorDisplayHelper(getActivity()).handleError();
                }
            });
        } else {
            setFieldsFromGroup(group);
        }
        FloatingActionButton editGroupFab = view.findViewById(R.id.f_group_details_edit);
        // Leadership is checked against the selected group's id; for others the button is hidden
        // and gets no click listener.
        if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(localStorage.getSelectedGroup().getId())) {
            editGroupFab.show();
            editGroupFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unverified users get an error dialog with its own header and message instead
                    // of the edit screen.
                    if (localStorage.getLoggedInUser().isMailVerified()) {
                        openEditGroup();
                    } else {
                        new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header), getString(R.string.err_account_not_verified_message)).handleError();
                    }
                }
            });
        } else {
            editGroupFab.hide();
        }

        return view;
    }

    private void setFieldsFromGroup(GroupDto group) {
        name.setText(group.getName());
    }

    private void openEditGroup() {
        Fragment newFragment = new EditGroupFragment();
        // The parent fragment's manager is used so EditGroupFragment replaces the whole
        // content_frame, not just this tab; adding the transaction to the back stack lets back
        // return to the group details.
        FragmentTransaction transaction = getParentFragment().getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, newFragment).addToBackStack(null).commit();
    }

}
