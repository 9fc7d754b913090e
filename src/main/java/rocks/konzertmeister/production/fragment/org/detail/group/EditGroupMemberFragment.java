/*
 * Edits one member of a group, taken from localStorage's selected group member: shows their tags
 * as chips, lets the user add tags through a dialog, saves the tag list, or removes the member
 * after confirmation. The chip adapter holds the working tag list. The read-only input only opens
 * AssignTagsDialog, whose picked tags are appended to the adapter. Approve sends the adapter's
 * tags to updateMemberTags. Both writes queue a RELOAD_GROUP_MEMBERS refresh event and reset
 * navigation on success. A save pops one back-stack entry; a removal pops two when more than one
 * exists.
 */
package rocks.konzertmeister.production.fragment.org.detail.group;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.TagGroupAdapter;
import rocks.konzertmeister.production.adapter.helper.TagSuggestionMode;
import rocks.konzertmeister.production.dialog.DialogCallback;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.dialog.tag.AssignTagsDialog;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.model.org.RemoveGroupMembersDto;
import rocks.konzertmeister.production.model.org.UpdateGroupMemberTagsDto;
import rocks.konzertmeister.production.model.selection.GroupKmUserWithTagsSelection;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;
import rocks.konzertmeister.production.util.TagUtil;

public class EditGroupMemberFragment extends KmCancelApproveFragment {

    private EditText memberTags;
    private Chip deleteMember;
    private ChipGroup tagGroup;
    /**
     * Chip adapter built in onCreateView; it is the only source of the tags sent by updateTags.
     */
    TagGroupAdapter tagGroupAdapter;
    /**
     * Group plus user being edited; both the removal and the tag update read the group id and user
     * id from it.
     */
    GroupKmUserWithTagsSelection selection;
    private ImageView tagHelp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        selection = localStorage.getSelectedGroupMember();
        // The toolbar shows the member's full name, computed with the logged-in user passed in,
        // and the approve action labelled as save.
        setupToolbar(selection.getKmUser().getFullName(localStorage.getLoggedInUser()), getString(R.string.sw_up_save));
        View view = inflater.inflate(R.layout.fragment_edit_group_member, container, false);
        deleteMember = view.findViewById(R.id.btn_delete_member);
        memberTags = view.findViewById(R.id.comp_assign_tags_input);
        tagGroup = view.findViewById(R.id.comp_assign_tags_chips);
        tagHelp = view.findViewById(R.id.comp_assign_tags_help);
        HelpDialogHelper.attachHelp(tagHelp, getContext(), R.string.hlp_edit_member_assign_tags);

        // No input type, no focus and no key listener make the field unusable for typing; since it
        // cannot take focus, the first tap goes straight to the click listener that opens the tag
        // dialog.
        memberTags.setInputType(InputType.TYPE_NULL);
        memberTags.setFocusable(false);
        memberTags.setKeyListener(null);
        Context context = getContext();
        List<String> tags = TagUtil.getStringsFromItems(selection.getKmUser().getTags());

        // Chips start from the member's current tags as strings; later additions from the dialog
        // go through this same adapter.
        tagGroupAdapter = TagGroupAdapter.fromTagStringItems(context, tagGroup, tags, true, TagDisplayMode.BIG);

        memberTags.setOnClickListener(v -> {
            // Tag suggestions come from the selected parent organisation, using PARENTORG mode and
            // that org's id.
            AssignTagsDialog confDialog = new AssignTagsDialog(context, tagRestService, localStorage, true, TagSuggestionMode.PARENTORG, localStorage.getSelectedParentOrg().getId(), new DialogCallback() {
                @Override
                public void onDismissDialog(Object tag) {
                    // A null result means the dialog closed without picking tags; otherwise the
                    // result is cast to a raw List and every item is appended as chips.
                    if (tag != null) {
                        List items = (List) tag;
                        tagGroupAdapter.addAll(items);
                    }
                }
            });
            confDialog.show();
        });

        selection = localStorage.getSelectedGroupMember();
        // Removal needs confirmation; the "no" button has no listener, so it only closes the
        // dialog.
        deleteMember.setOnClickListener(v -> new AlertDialog.Builder(getContext()).setMessage(getString(R.string.dialog_delete_member)).setPositiveButton(getString(R.string.sw_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RemoveGroupMembersDto removeGroupMembersDto = new RemoveGroupMembersDto();
                removeGroupMembersDto.setGroupId(selection.getGroup().getId());
                // The removal DTO accepts many ids, but this screen always sends a single-element
                // list with the edited member's id.
                removeGroupMembersDto.setKmUserIds(Arrays.asList(selection.getKmUser().getId()));
                groupRestService.removeGroupMembers(removeGroupMembersDto, new Callback<Void>() {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        if (!response.isSuccessful()) {
                            // Server errors pass the error body so the helper can show the
                            // server's message; the network failure path below has none to pass.
                            new ErrorDisplayHelper(getActivity()).handleError(response.errorBody());
                            return;
                        }
                        eventService.addRefreshEvent(EventType.RELOAD_GROUP_MEMBERS);
                        resetNavigation();
                        // Two pops take away this screen and the entry beneath it, but only when
                        // the stack has more than one entry; otherwise nothing is popped and this
                        // screen stays open.
                        if (getFragmentManager().getBackStackEntryCount() > 1) {
                            getFragmentManager().popBackStack();
                            getFragmentManager().popBackStack();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                        new ErrorDisplayHelper(getActivity()).handleError();
                    }
                });
            }
        }).setNegativeButton(getString(R.string.sw_no), null).show());

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_approve_approve) {
            updateTags();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateTags() {
        UpdateGroupMemberTagsDto updateTagsDto = new UpdateGroupMemberTagsDto();
        updateTagsDto.setGroupId(selection.getGroup().getId());
        updateTagsDto.setKmUserId(selection.getKmUser().getId());
        // Tags are read from the adapter at save time, so chips added through the dialog are
        // included.
        updateTagsDto.setTags(tagGroupAdapter.getTagsAsString());

        groupRestService.updateMemberTags(updateTagsDto, new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful()) {
                    eventService.addRefreshEvent(EventType.RELOAD_GROUP_MEMBERS);
                    resetNavigation();
                    getFragmentManager().popBackStack();
                } else {
                    new ErrorDisplayHelper(getActivity()).handleError(response.errorBody());
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable throwable) {
                new ErrorDisplayHelper(getActivity()).handleError();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Resetting navigation here covers leaving without saving, matching the reset done after a
        // successful save or removal.
        resetNavigation();
        super.onDestroy();
    }
}
