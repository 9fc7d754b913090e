/*
 * Form for creating a group under the selected parent organization, with a name, at least one
 * member carrying their tags, and an optional image. loadMembers fills a selectable member
 * adapter. An image picked through FileUploadHelper arrives in onActivityResult, is kept in
 * selectedLocalFile and is shown as a preview. Approve disables itself and calls createGroup,
 * which posts the group; with an image, the created group is stored and uploadGroupImage runs,
 * otherwise refresh events are queued and the screen closes. Because createdGroup survives a
 * failed upload, a second approve only retries the image instead of creating the group again.
 */
package rocks.konzertmeister.production.fragment.org;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.chip.Chip;

import de.hdodenhof.circleimageview.CircleImageView;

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
import rocks.konzertmeister.production.fragment.fileupload.FileUploadHelper;
import rocks.konzertmeister.production.model.group.CreateGroupDto;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.group.KmUserWithTagsDto;
import rocks.konzertmeister.production.model.image.ImageUploadResultDto;
import rocks.konzertmeister.production.model.kmfile.SelectedLocalFile;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.StringUtil;
import rocks.konzertmeister.production.util.TagUtil;

public class CreateGroupFragment extends KmCancelApproveFragment {
    private MembersWithTagsSuggenstionListItemAdapter membersWithTagsSuggenstionListItemAdapter;
    /**
     * Members of the parent organization as returned by the server, or an empty list when the body
     * is null; the adapter is built on this list.
     */
    private List<KmUserDto> allMembers;
    private EditText name;
    private Chip uploadImageBtn;
    private FileUploadHelper fileUploadHelper;
    private CircleImageView groupImageView;
    /**
     * Image chosen by the user; while it is null, creating a group skips the upload step.
     */
    private SelectedLocalFile selectedLocalFile;
    /**
     * Set only when the group was created and an image is still to be uploaded; from then on
     * createGroup skips creation and only uploads.
     */
    private GroupDto createdGroup;
    private ListView memberListView;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        setupToolbar(null, getString(R.string.wg_up_create_group));

        final View rootView = inflater.inflate(
                R.layout.fragment_group_create,
                container,
                false);

        name = rootView.findViewById(R.id.f_create_group_name);

        uploadImageBtn = rootView.findViewById(R.id.f_create_group_avatar_button);
        groupImageView = rootView.findViewById(R.id.f_create_group_avatar);
        progressBar = rootView.findViewById(R.id.progress);

        final TextView infoText = rootView.findViewById(R.id.f_create_group_infotext);
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        memberListView = rootView.findViewById(R.id.f_create_group_member_list);
        final Context context = this.getContext();
        // The helper is created on the first click, or when a result arrives without it. Without
        // storage access, the click only asks for permission and does not open the chooser.
        uploadImageBtn.setOnClickListener(v -> {
            if (fileUploadHelper == null) {
                fileUploadHelper = new FileUploadHelper(context, this);
            }

            if (isAllowedToAccessExternalStorage()) {
                fileUploadHelper.openImageFileChooser();
            } else {
                getPermissionToAccessStorage();
            }
        });
        // Members load as soon as the view exists, so the selection list is filled while the user
        // types the name.
        loadMembers();
        return rootView;
    }

    private void loadMembers() {
        showProgess(progressBar);
        final Activity activity = getActivity();
        final Context context = getContext();
        this.orgRestService.getMembersOfOrg(localStorage.getSelectedParentOrg(), true, new Callback<List<KmUserDto>>() {
            @Override
            public void onResponse(Call<List<KmUserDto>> call, Response<List<KmUserDto>> response) {
                // On an unsuccessful response the adapter stays null, so createGroup later finds
                // no selection and validation rejects the form.
                hideProgess(progressBar);

                if (response.isSuccessful()) {
                    allMembers = response.body();

                    if (allMembers == null) {
                        allMembers = new ArrayList<>();
                    }

                    // The adapter gets the tag service and local storage besides the member list;
                    // its selection is read back in createGroup.
                    membersWithTagsSuggenstionListItemAdapter = new MembersWithTagsSuggenstionListItemAdapter(
                            activity,
                            context,
                            R.layout.select_member_with_tags_list_item,
                            allMembers,
                            tagRestService,
                            localStorage,
                            null);
                    memberListView.setAdapter(membersWithTagsSuggenstionListItemAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<KmUserDto>> call, Throwable t) {
                hideProgess(progressBar);
                // Uses the handler that takes the throwable, unlike the other failure paths in
                // this class.
                new ErrorDisplayHelper(context).handleErrorWithThrowable(t);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        if (item.getItemId() == R.id.menu_approve_approve) {
            // Approve is disabled before any request so a second tap cannot start a second create;
            // each path below that leaves the screen open enables it again.
            approveItem.setEnabled(false);
            createGroup();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void createGroup() {
        // Retry after a failed upload: the group already exists, so only the image is sent again.
        if (createdGroup != null) {
            showProgess(progressBar);
            uploadGroupImage(getContext(), createdGroup);
            return;
        }
        final CreateGroupDto dto = new CreateGroupDto();
        dto.setName(name.getText().toString());
        dto.setParentId(localStorage.getSelectedParentOrg().getId());
        // With no loaded adapter the member list is null, and validation fails below.
        List<KmUserDto> membersToAdd = membersWithTagsSuggenstionListItemAdapter != null
                ? membersWithTagsSuggenstionListItemAdapter.getSelection()
                : null;
        if (CollectionUtil.isNotEmpty(membersToAdd)) {
            dto.setMembers(new ArrayList<>());
            for (KmUserDto member : membersToAdd) {
                // Each selected user is sent as its id together with the strings TagUtil derives
                // from its tags.
                dto.getMembers().add(new KmUserWithTagsDto(member.getId(), TagUtil.getStringsFromItems(member.getTags())));
            }
        }

        if (!validateCreate(dto)) {
            approveItem.setEnabled(true);
            final Toast toast = Toast.makeText(
                    getActivity(),
                    getResources().getString(R.string.info_missing_input),
                    Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        final Activity activity = getActivity();
        final Context context = getContext();

        showProgess(progressBar);
        groupRestService.createHierarchical(dto, new Callback<GroupDto>() {
            @Override
            public void onResponse(final Call<GroupDto> call,
                                   final Response<GroupDto> response) {
                if (response.isSuccessful()) {
                    // The created group is kept before the upload starts, so a failed upload can
                    // be retried without creating a duplicate group.
                    if (selectedLocalFile != null) {
                        createdGroup = response.body();
                        uploadGroupImage(context, createdGroup);
                    } else {
                        hideProgess(progressBar);
                        // Without an image, the group list and the logged-in user are refreshed
                        // and the creation is logged before the screen closes.
                        eventService.addRefreshEvent(EventType.RELOAD_GROUP_LIST);
                        eventService.addRefreshEvent(EventType.RELOAD_LOGGEDIN_USER);
                        trackingService.log(TrackingEvent.GROUP_CREATED);

                        resetNavigation();
                        getFragmentManager().popBackStack();
                    }
                } else {
                    hideProgess(progressBar);
                    // The progress bar is hidden and approve is enabled again, so the user can
                    // correct the input and try again.
                    new ErrorDisplayHelper(activity).handleError(response.errorBody());
                    approveItem.setEnabled(true);
                }
            }

            @Override
            public void onFailure(final Call<GroupDto> call,
                                  final Throwable t) {
                hideProgess(progressBar);
                new ErrorDisplayHelper(activity).handleError();
                approveItem.setEnabled(true);
            }
        });
    }

    /**
     * A group needs a name with text, a parent id and at least one member. For example, name
     * "Brass" with no selected members returns false, as does an empty name with members.
     */
    private boolean validateCreate(final CreateGroupDto dto) {
        if (!StringUtil.hasText(dto.getName())) {
            return false;
        }
        if (dto.getParentId() == null) {
            return false;
        }

        if (CollectionUtil.isEmpty(dto.getMembers())) {
            return false;
        }

        return true;
    }

    /**
     * Runs after the group has already been created. Any HTTP response counts as done and also
     * reloads the group details. On failure the screen stays open and approve is enabled again;
     * approve then retries only the upload.
     */
    private void uploadGroupImage(final Context context, final GroupDto groupDto) {
        this.uploadRestService.uploadOrgImage(groupDto.getId(), selectedLocalFile, context, new Callback<ImageUploadResultDto>() {
            @Override
            public void onResponse(final Call<ImageUploadResultDto> call,
                                   final Response<ImageUploadResultDto> response) {
                hideProgess(progressBar);
                eventService.addRefreshEvent(EventType.RELOAD_GROUP_LIST);
                eventService.addRefreshEvent(EventType.RELOAD_LOGGEDIN_USER);
                eventService.addRefreshEvent(EventType.RELOAD_GROUP_GENERAL_DETAILS);
                trackingService.log(TrackingEvent.GROUP_CREATED);

                resetNavigation();
                getFragmentManager().popBackStack();
            }

            @Override
            public void onFailure(final Call<ImageUploadResultDto> call,
                                  final Throwable t) {
                hideProgess(progressBar);
                new ErrorDisplayHelper(getActivity()).handleError();
                approveItem.setEnabled(true);
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (fileUploadHelper == null) {
            fileUploadHelper = new FileUploadHelper(getContext(), this);
        }
        // Results the helper does not turn into a file give null, which leaves any earlier
        // selection and preview in place.
        SelectedLocalFile selectedLocalFile = fileUploadHelper.handleOnActivityResult(
                requestCode,
                resultCode,
                data);

        if (selectedLocalFile != null) {
            // A new pick replaces the earlier one; only the latest file is uploaded.
            this.selectedLocalFile = selectedLocalFile;
            setPreviewFromSelectedFile();
        }
    }

    private void setPreviewFromSelectedFile() {
        if (this.selectedLocalFile != null) {
            // Gallery picks are shown from their URI and camera shots from a bitmap read from the
            // camera file; a file of neither kind leaves the preview unchanged.
            if (this.selectedLocalFile.isGallery()) {
                groupImageView.setImageURI(this.selectedLocalFile.getGalleryUri());
            } else if (this.selectedLocalFile.isCamera()) {
                groupImageView.setImageBitmap(this.selectedLocalFile.getBitmapFromCameraFile());
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Only delegates to the superclass; this class restores none of its own fields here.
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Navigation is reset on every destroy, including after the success paths have already
        // reset it.
        resetNavigation();
        super.onDestroy();
    }
}
