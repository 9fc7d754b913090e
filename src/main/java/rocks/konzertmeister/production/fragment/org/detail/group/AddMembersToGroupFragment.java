/*
 * Lets the user pick candidate members for the group stored in localStorage and add them all in
 * one request. onCreateView asks groupRestService for candidates and, when they arrive, builds the
 * suggestion adapter that records which users are selected. The approve menu item reads that
 * selection, turns each user into an id plus tag strings, and posts the list. On success it queues
 * a RELOAD_GROUP_MEMBERS refresh event, resets navigation and pops this fragment. Request and
 * server errors go to ErrorDisplayHelper.
 */
package rocks.konzertmeister.production.fragment.org.detail.group;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MembersWithTagsSuggenstionListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.group.KmUserWithTagsDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.TagUtil;

public class AddMembersToGroupFragment extends KmCancelApproveFragment {

    private ListView membersListView;
    /**
     * Stays null until the candidate list has loaded; addMemberToGroup checks for null, so tapping
     * approve before that shows the missing-input toast instead of crashing.
     */
    private MembersWithTagsSuggenstionListItemAdapter membersWithTagsSuggenstionListItemAdapter;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setupToolbar(null, getString(R.string.sw_up_add));
        View view = inflater.inflate(R.layout.fragment_add_members_suborgs, container, false);
        membersListView = view.findViewById(R.id.fragment_add_suborgs_members_list);
        progressBar = view.findViewById(R.id.fragment_add_suborgs_members_progress);
        // Activity and context are captured before the asynchronous call, so the adapter is built
        // with the values current when the view was created.
        Activity activity = getActivity();
        Context context = getContext();

        groupRestService.getMemberCandidatesForGroup(localStorage.getSelectedGroup(), new Callback<List<KmUserDto>>() {
            @Override
            public void onResponse(@NonNull Call<List<KmUserDto>> call, @NonNull Response<List<KmUserDto>> response) {
                // On an HTTP error the spinner is hidden but no adapter is set, so the list stays
                // empty and approve will only show the missing-input toast.
                if (!response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    new ErrorDisplayHelper(getActivity()).handleError();
                    return;
                }
                List<KmUserDto> members = response.body();
                // A null body is treated as no candidates, so the empty adapter is still attached
                // and the spinner still hidden.
                if (members == null) {
                    members = new ArrayList<>();
                }

                membersWithTagsSuggenstionListItemAdapter = new MembersWithTagsSuggenstionListItemAdapter(activity,
                        context, R.layout.select_member_with_tags_list_item,
                        members,
                        tagRestService,
                        localStorage,
                        null);
                membersListView.setAdapter(membersWithTagsSuggenstionListItemAdapter);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<List<KmUserDto>> call, @NonNull Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                new ErrorDisplayHelper(getActivity()).handleError();
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the approve item submits; returning true marks it handled, and any other item goes
        // to the superclass.
        if (item.getItemId() == R.id.menu_approve_approve) {
            addMemberToGroup();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void addMemberToGroup() {
        // Nothing is sent when the list never loaded or nothing is selected; the user gets a toast
        // and the method returns.
        if (membersWithTagsSuggenstionListItemAdapter == null
                || CollectionUtil.isEmpty(membersWithTagsSuggenstionListItemAdapter.getSelection())) {
            Toast.makeText(getContext(), R.string.info_missing_input, Toast.LENGTH_LONG).show();
            return;
        }

        List<KmUserDto> selection = membersWithTagsSuggenstionListItemAdapter.getSelection();
        List<KmUserWithTagsDto> userWithTags = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(selection)) {
            // Each selected user becomes one KmUserWithTagsDto holding the user id and the user's
            // tags converted to plain strings, e.g. two picked users give a two-element list.
            for (KmUserDto user : selection) {
                userWithTags.add(new KmUserWithTagsDto(user.getId(), TagUtil.getStringsFromItems(user.getTags())));
            }
        }
        // The group id is read from localStorage at submit time, not when the list was loaded.
        groupRestService.addMembersToGroup(localStorage.getSelectedGroup().getId(), userWithTags, new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(getActivity()).handleError();
                    return;
                }
                // The refresh event is queued before popping, so the group members screen can
                // reload when it is shown again.
                eventService.addRefreshEvent(EventType.RELOAD_GROUP_MEMBERS);
                resetNavigation();
                getFragmentManager().popBackStack();
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                new ErrorDisplayHelper(getActivity()).handleError();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Navigation is also reset here, so leaving through back or cancel restores it just like a
        // successful save.
        resetNavigation();
        super.onDestroy();
    }
}
