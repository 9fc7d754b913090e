/*
 * Shows the general details of the selected sub-org held in localStorage: its name, leader names,
 * approved member count and sort position. When the event service signals
 * RELOAD_SUBORG_GENERAL_DETAILS, the fields are filled from a fresh server fetch, which also
 * replaces the stored sub-org. Otherwise they come straight from the stored copy. Leaders of the
 * sub-org get an edit button that opens EditSubOrgFragment, but only once their mail is verified.
 */
package rocks.konzertmeister.production.fragment.org.detail.suborg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.org.EditSubOrgFragment;
import rocks.konzertmeister.production.model.org.OrgDto;

public class SubOrgDetailGeneralTabFragment extends KmFragment {

   private TextView suborgName;
   private TextView leaders;
   private TextView numMembers;
   private TextView sortPosition;

   @Override
   public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {

      // Read once here. The leader check further down uses this stored copy's id even when a
      // reload is pending.
      OrgDto subOrg = localStorage.getSelectedSubOrg();

      View v = inflater.inflate(R.layout.fragment_suborg_details_tab_general,
         container, false);

      suborgName = v.findViewById(R.id.f_suborg_details_tab_general_suborg_title);
      leaders = v.findViewById(R.id.f_parentorg_details_tab_general_suborg_leaders);
      numMembers = v.findViewById(R.id.f_parentorg_details_tab_general_suborg_num_members);
      sortPosition = v.findViewById(R.id.f_parentorg_details_tab_general_suborg_sort);

      // On the reload path the text views stay empty until reloadSubOrg's callback fills them.
      if (eventService.shouldRefresh(EventType.RELOAD_SUBORG_GENERAL_DETAILS)) {
         reloadSubOrg();
      } else {
         suborgName.setText(subOrg.getName());
         leaders.setText(subOrg.getLeaderNames());
         // For example, 12 approved members shows "12 " followed by the sw_members string.
         numMembers.setText(subOrg.getNumApprovedMembers() + " " + getString(R.string.sw_members));
         sortPosition.setText(String.valueOf(subOrg.getSort()));
      }

      FloatingActionButton fab = v.findViewById(R.id.f_parentorg_details_tab_general_suborg_edit);
      // Only leaders of this sub-org see the button; for everyone else it is hidden.
      if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(subOrg.getId())) {
         fab.show();
         fab.setOnClickListener(view -> {
            // Verification is checked on each click against the current logged-in user, not once
            // when the view is built.
            if (localStorage.getLoggedInUser().isMailVerified()) {
               openEditSuborgGeneral();
            } else {
               new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header),
                  getString(R.string.err_account_not_verified_message)).handleError();
            }
         });
      } else {
         fab.hide();
      }

      return v;
   }

   private void openEditSuborgGeneral() {
      EditSubOrgFragment editSubOrgFragment = new EditSubOrgFragment();
      // The edit screen replaces the content of content_frame in the parent fragment's manager,
      // and addToBackStack lets Back return to the details.
      getParentFragment().getFragmentManager()
         .beginTransaction()
         .replace(R.id.content_frame, editSubOrgFragment)
         .addToBackStack(null)
         .commit();
   }

   private void reloadSubOrg() {
      orgRestService.get(localStorage.getSelectedSubOrg().getId(), new Callback<OrgDto>() {
         @Override
         public void onResponse(Call<OrgDto> call, Response<OrgDto> response) {
            OrgDto reloadedSubOrg = response.body();
            // A non-successful response and an empty body both show the same error, and the fields
            // keep their previous text.
            if (!response.isSuccessful() || reloadedSubOrg == null) {
               new ErrorDisplayHelper(getActivity(), getString(R.string.err_general_save_header),
                  getString(R.string.err_general_save_body)).handleError();
               return;
            }

            suborgName.setText(reloadedSubOrg.getName());
            leaders.setText(reloadedSubOrg.getLeaderNames());
            numMembers.setText(reloadedSubOrg.getNumApprovedMembers() + " " + getString(R.string.sw_members));
            sortPosition.setText(String.valueOf(reloadedSubOrg.getSort()));

            // Storing the fresh copy means the next view built without a reload event shows the
            // updated values.
            localStorage.storeSelectedSubOrg(reloadedSubOrg);
         }

         @Override
         public void onFailure(Call<OrgDto> call, Throwable t) {
            new ErrorDisplayHelper(getActivity(), getString(R.string.err_general_save_header),
               getString(R.string.err_general_save_body)).handleError();
         }
      });
   }
}
