/*
 * Lists the members of the selected sub-org, with text filtering and swipe-to-refresh. For leaders
 * it also offers multi-select removal and an add-member button. The fetched list is kept in the
 * members field across calls to onCreateView, so a rebuilt view reuses it unless it is still null
 * or RELOAD_SUBORG_MEMBERS asks for a refresh. Each successful fetch builds a new
 * KmUserListItemAdapter and sets it on listView, and the filter and the delete callback act on
 * whichever adapter is current. A successful removal triggers a new fetch, so the list again
 * matches the server.
 */
package rocks.konzertmeister.production.fragment.org.detail.suborg;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.KmUserListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.CabDeleteCallback;
import rocks.konzertmeister.production.fragment.CabDeleteFragment;
import rocks.konzertmeister.production.fragment.DeleteFragmentType;
import rocks.konzertmeister.production.fragment.org.AddMembersToSubOrgFragment;
import rocks.konzertmeister.production.listener.OnlyOnTopScrollListener;
import rocks.konzertmeister.production.model.org.MembersInputDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;

public class SubOrgDetailMemberTabFragment extends CabDeleteFragment {

   /**
    * Null until the first successful fetch. After that it is never null, because an empty or
    * missing body is replaced by an empty list.
    */
   private List<KmUserDto> members;
   private EditText filter;
   private KmUserListItemAdapter kmUserListItemAdapter;
   private TextView noData;
   private SwipeRefreshLayout swipeRefreshLayout;
   private ProgressBar progressBar;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
       Bundle savedInstanceState) {

      View v = inflater.inflate(R.layout.fragment_suborg_details_tab_members,
         container, false);

      // listView is not declared here; it comes from CabDeleteFragment, which also uses it for
      // selection.
      listView = v.findViewById(R.id.f_suborg_details_tab_members_list);
      swipeRefreshLayout = v.findViewById(R.id.swiperefresh);
      listView.setOnScrollListener(new OnlyOnTopScrollListener(listView, swipeRefreshLayout));
      noData = v.findViewById(R.id.no_data);
      progressBar = v.findViewById(R.id.progress);
      // The spinner is visible by default. The cached branch and the success and failure callbacks
      // hide it.
      progressBar.setVisibility(View.VISIBLE);

      swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            loadMembersOfSubOrg();
         }
      });

      // Without a refresh the adapter is rebuilt from the cached list and no request is sent.
      if (members == null || eventService.shouldRefresh(EventType.RELOAD_SUBORG_MEMBERS)) {
         loadMembersOfSubOrg();
      } else {
         if (CollectionUtil.isEmpty(members)) {
            noData.setVisibility(View.VISIBLE);
         } else {
            noData.setVisibility(View.GONE);
         }
         kmUserListItemAdapter = new KmUserListItemAdapter(getContext(), R.layout.fragment_kmuser_list_item,
             members, localStorage, false);
         listView.setAdapter(kmUserListItemAdapter);
         progressBar.setVisibility(View.GONE);
      }

      filter = v.findViewById(R.id.filter);
      filter.addTextChangedListener(new TextWatcher() {

         public void afterTextChanged(Editable s) {
         }

         public void beforeTextChanged(CharSequence s, int start,
             int count, int after) {
         }

         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The adapter is null until the first fetch answers, so text typed before then filters
            // nothing. A later fetch installs a new adapter, and the current filter text is not
            // reapplied to it.
            if (kmUserListItemAdapter != null) {
               kmUserListItemAdapter.getFilter().filter(s);
            }
         }
      });

      // The delete action bar is set up only for leaders of the selected sub-org.
      if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(localStorage.getSelectedSubOrg().getId())) {
         setupCab(new CabDeleteCallback() {
            @Override
            public void onDeleteClicked(List<Integer> itemPositionsToDelete) {
               List<KmUserDto> usersToDelete = new ArrayList<>();
               for (Integer userPos : itemPositionsToDelete) {
                  // Selected positions are resolved against the adapter's getUsers() list, not
                  // against the members field.
                  usersToDelete.add(kmUserListItemAdapter.getUsers().get(userPos));
               }

               MembersInputDto userRemoveInput = new MembersInputDto();
               userRemoveInput.setOrgId(localStorage.getSelectedSubOrg().getId());
               // Only the ids of the chosen users are sent, together with the sub-org id.
               userRemoveInput.setKmUserIds(new IdExtractorUtil<KmUserDto>().extractIds(usersToDelete));

               orgRestService.removeMembersFromOrg(userRemoveInput, new Callback<Void>() {
                  @Override
                  public void onResponse(Call<Void> call, Response<Void> response) {
                     if (response.isSuccessful()) {
                        // After a successful removal the whole list is fetched again instead of
                        // dropping rows locally.
                        loadMembersOfSubOrg();
                     } else {
                        new ErrorDisplayHelper(getActivity()).handleError(response.errorBody());
                     }
                  }

                  @Override
                  public void onFailure(Call<Void> call, Throwable t) {
                     new ErrorDisplayHelper(getActivity()).handleError();
                  }
               });
            }
         }, DeleteFragmentType.MEMBER);
      }

      FloatingActionButton fab = v.findViewById(R.id.f_suborg_details_tab_members_add_member);
      // Same leader check as for the delete bar: non-leaders get the add button hidden.
      if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(localStorage.getSelectedSubOrg().getId())) {
         View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (localStorage.getLoggedInUser().isMailVerified()) {
                  // Verification is checked on each click, so a user verified later can add
                  // members without rebuilding the view.
                  openAddMember();
               } else {
                  new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header),
                     getString(R.string.err_account_not_verified_message)).handleError();
               }
            }
         };
         fab.setOnClickListener(onClickListener);
      } else {
         fab.hide();
      }

      return v;
   }

   private void loadMembersOfSubOrg() {
      orgRestService.getMembersOfOrg(localStorage.getSelectedSubOrg(), true, new Callback<List<KmUserDto>>() {
         @Override
         public void onResponse(Call<List<KmUserDto>> call, Response<List<KmUserDto>> response) {
            // An unsuccessful response passes a null error to the list helper, and members and the
            // adapter keep their previous values.
            if (!response.isSuccessful()) {
               new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData, progressBar).handleError(null);
               return;
            }
            members = response.body();
            if (CollectionUtil.isEmpty(members)) {
               noData.setVisibility(View.VISIBLE);
               // An empty list replaces a missing body so the adapter gets a list and the next
               // onCreateView takes the cached branch.
               members = new ArrayList<>();
            } else {
               noData.setVisibility(View.GONE);
            }
            // With no activity the adapter is not built, but members is already stored, so the
            // next onCreateView shows it from the cache.
            if (getActivity() != null) {
               kmUserListItemAdapter = new KmUserListItemAdapter(getActivity(), R.layout.fragment_kmuser_list_item,
                  members, localStorage, false);
               listView.setAdapter(kmUserListItemAdapter);
            }
            // Stops the pull-to-refresh spinner after a swipe-triggered reload; on first load it
            // has no visible effect.
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
         }

         @Override
         public void onFailure(Call<List<KmUserDto>> call, Throwable t) {
            progressBar.setVisibility(View.GONE);
            new ListViewErrorDisplayHelper(swipeRefreshLayout, getActivity(), noData).handleError(t);
         }
      });
   }

   @Override
   public void onViewStateRestored(Bundle savedInstanceState) {
      super.onViewStateRestored(savedInstanceState);
   }

   private void openAddMember() {
      AddMembersToSubOrgFragment addMemberFragment = new AddMembersToSubOrgFragment();
      // Add-member replaces the content of content_frame in the parent fragment's manager, and
      // Back returns to this tab.
      getParentFragment().getFragmentManager()
         .beginTransaction()
         .replace(R.id.content_frame, addMemberFragment)
         .addToBackStack(null)
         .commit();
   }
}
