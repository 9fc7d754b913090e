/*
 * Lets the user edit the group stored as the selected group in localStorage: rename it, replace or
 * reset its avatar image, or delete it. onCreateView fills the widgets from that stored group and
 * wires the click and text handlers. The approve menu item sends an update that carries the name
 * only when it was edited; on success it raises refresh events and pops the back stack. A new
 * avatar is picked through FileUploadHelper's chooser, comes back in onActivityResult and is
 * uploaded. After an upload or reset, reloadSelectedGroup fetches the group again so localStorage,
 * the avatar view and the reset button match the server.
 */
package rocks.konzertmeister.production.fragment.org;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.chip.Chip;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.fileupload.FileUploadHelper;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.group.UpdateGroupDto;
import rocks.konzertmeister.production.model.image.ImageUploadResultDto;
import rocks.konzertmeister.production.model.kmfile.SelectedLocalFile;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.OrgImageUtil;

public class EditGroupFragment extends KmCancelApproveFragment {

    private EditText name;
    private Chip deleteGroup;
    private CircleImageView groupAvatarImage;
    private Chip chooseAvatarButton;
    private Chip resetAvatarButton;
    private ProgressBar progressBar;
    /**
     * Set by the name field's text watcher and never cleared afterwards; updateGroup and
     * validateUpdate read it to decide whether a name is sent and checked.
     */
    private boolean nameChanged;
    /**
     * Built lazily by whichever path first needs it: one of the two avatar click handlers or
     * onActivityResult. Until then it stays null.
     */
    private FileUploadHelper fileUploadHelper;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        this.setupToolbar(null, getString(R.string.sw_up_save));

        View view = inflater.inflate(R.layout.fragment_group_edit, container, false);
        this.name = view.findViewById(R.id.f_edit_group_name);
        this.deleteGroup = view.findViewById(R.id.btn_delete_group);

        this.groupAvatarImage = view.findViewById(R.id.f_edit_group_avatar);
        this.chooseAvatarButton = view.findViewById(R.id.f_edit_group_avatar_button);
        this.resetAvatarButton = view.findViewById(R.id.reset_avatar_button);

        this.progressBar = view.findViewById(R.id.progress);

        Context context = this.getContext();
        // Context is captured here because the click lambdas below need it to
        // build the upload helper lazily.
        OrgImageUtil.handleImage(this.groupAvatarImage, this.localStorage.getSelectedGroup());
        // The chip and the avatar image run the same handler. When storage access is not yet
        // allowed, this click only asks for permission and does not open the chooser.
        this.chooseAvatarButton.setOnClickListener(v -> {
            if (fileUploadHelper == null) {
                fileUploadHelper = new FileUploadHelper(context, this);
            }

            if (isAllowedToAccessExternalStorage()) {
                fileUploadHelper.openImageFileChooser();
            } else {
                getPermissionToAccessStorage();
            }
        });
        this.groupAvatarImage.setOnClickListener(v -> {
            if (fileUploadHelper == null) {
                fileUploadHelper = new FileUploadHelper(context, this);
            }

            if (isAllowedToAccessExternalStorage()) {
                fileUploadHelper.openImageFileChooser();
            } else {
                getPermissionToAccessStorage();
            }
        });

        // The reset runs straight away, with no confirmation dialog.
        this.resetAvatarButton.setOnClickListener(v -> {
            this.resetOrgImage();
        });

        // The reset button is hidden when the group's image is flagged as generated and shown in
        // every other case. reloadSelectedGroup repeats this test with the fresh server copy after
        // an upload or reset.
        if (BoolUtil.isTrue(this.localStorage.getSelectedGroup().getImageGenerated())) {
            this.resetAvatarButton.setVisibility(View.GONE);
        } else {
            this.resetAvatarButton.setVisibility(View.VISIBLE);
        }

        this.name.setText(this.localStorage.getSelectedGroup().getName());
        // The watcher is attached after setText, so filling in the stored name does not count as a
        // change. Any later edit sets nameChanged, even one that types the original name back in.
        this.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nameChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Deletion only happens after the user confirms in the dialog. On success it raises
        // RELOAD_GROUP_LIST and resets navigation. It pops this fragment only when the back stack
        // holds more than one entry, so with a single entry the screen stays put. An error
        // response or a failed call only shows an error.
        this.deleteGroup.setOnClickListener(arg -> new AlertDialog.Builder(this.getContext())
                .setMessage(this.getString(R.string.dialog_delete_group))
                .setPositiveButton(
                        this.getString(R.string.sw_yes),
                        (dialog, which) -> {
                            this.groupRestService.deleteGroup(
                                    this.localStorage.getSelectedGroup().getId(),
                                    new Callback<Void>() {
                                        @Override
                                        public void onResponse(Call<Void> call, Response<Void> response) {
                                            if (!response.isSuccessful()) {
                                                new ErrorDisplayHelper(getActivity()).handleError();
                                                return;
                                            }
                                            eventService.addRefreshEvent(EventType.RELOAD_GROUP_LIST);
                                            trackingService.log(TrackingEvent.GROUP_DELETED);

                                            resetNavigation();
                                            if (getFragmentManager().getBackStackEntryCount() > 1) {
                                                getFragmentManager().popBackStack();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<Void> call, Throwable t) {
                                            new ErrorDisplayHelper(getActivity()).handleError();
                                        }
                                    }
                            );
                        }
                )
                .setNegativeButton(this.getString(R.string.sw_no), null)
                .show());

        return view;
    }

    /**
     * Fetches the group by the stored id and stores the response as the new selected group. It
     * then redraws the avatar and the reset button's visibility from it. A successful response
     * with a null body is treated as an error, so nothing is stored. The caller passes a Context
     * it captured earlier, so error dialogs do not depend on getContext() when the callback runs.
     */
    private void reloadSelectedGroup(final Context context) {
        this.groupRestService.getGroup(
                this.localStorage.getSelectedGroup().getId(),
                new Callback<GroupDto>() {
                    @Override
                    public void onResponse(Call<GroupDto> call, Response<GroupDto> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            new ErrorDisplayHelper(context).handleError();
                            return;
                        }
                        localStorage.storeSelectedGroup(response.body());
                        OrgImageUtil.handleImage(groupAvatarImage, response.body());

                        if (BoolUtil.isTrue(response.body().getImageGenerated())) {
                            resetAvatarButton.setVisibility(View.GONE);
                        } else {
                            resetAvatarButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<GroupDto> call, Throwable t) {
                        new ErrorDisplayHelper(context).handleError();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The approve item is disabled before the request starts, so repeated taps cannot send
        // duplicate updates. Each failure path in updateGroup enables it again; the success path
        // leaves the screen instead.
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                this.approveItem.setEnabled(false);
                this.updateGroup();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The DTO always carries the id. The name is set only when nameChanged is true, so an unedited
     * name leaves it unset and the request is still sent. On success it raises both group refresh
     * events, resets navigation and pops the back stack without checking its size, unlike the
     * delete path.
     */
    private void updateGroup() {
        UpdateGroupDto dto = new UpdateGroupDto();
        dto.setId(this.localStorage.getSelectedGroup().getId());

        if (this.nameChanged) {
            dto.setName(this.name.getText().toString());
        }

        if (!this.validateUpdate(dto)) {
            Toast.makeText(getActivity(), getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            this.approveItem.setEnabled(true);
            return;
        }

        this.groupRestService.updateGroup(
                dto,
                new Callback<GroupDto>() {
                    @Override
                    public void onResponse(
                            Call<GroupDto> call,
                            Response<GroupDto> response) {
                        if (!response.isSuccessful()) {
                            approveItem.setEnabled(true);
                            new ErrorDisplayHelper(getActivity()).handleError();
                            return;
                        }
                        eventService.addRefreshEvent(EventType.RELOAD_GROUP_GENERAL_DETAILS);
                        eventService.addRefreshEvent(EventType.RELOAD_GROUP_LIST);

                        hideProgess(progressBar);
                        resetNavigation();
                        getFragmentManager().popBackStack();
                    }

                    @Override
                    public void onFailure(Call<GroupDto> call, Throwable throwable) {
                        approveItem.setEnabled(true);
                        new ErrorDisplayHelper(getActivity()).handleError();
                    }
                });
    }

    /**
     * Shows the progress bar and uploads the picked file as the image of the selected group. On
     * success it raises both refresh events and calls reloadSelectedGroup to load the new image.
     * The bar is hidden at once and does not wait for that reload. An HTTP error passes its error
     * body to the helper; a failed call passes the throwable's message.
     */
    private void uploadGroupImage(SelectedLocalFile selectedLocalFile) {
        this.showProgess(this.progressBar);
        Context context = this.getContext();

        this.uploadRestService.uploadOrgImage(
                this.localStorage.getSelectedGroup().getId(),
                selectedLocalFile,
                this.getContext(),
                new Callback<ImageUploadResultDto>() {
                    @Override
                    public void onResponse(
                            Call<ImageUploadResultDto> call,
                            Response<ImageUploadResultDto> response) {
                        if (!response.isSuccessful()) {
                            hideProgess(progressBar);
                            new ErrorDisplayHelper(context).handleError(response.errorBody());
                            return;
                        }
                        eventService.addRefreshEvent(EventType.RELOAD_GROUP_GENERAL_DETAILS);
                        eventService.addRefreshEvent(EventType.RELOAD_GROUP_LIST);
                        reloadSelectedGroup(context);
                        hideProgess(progressBar);
                    }

                    @Override
                    public void onFailure(Call<ImageUploadResultDto> call, Throwable t) {
                        hideProgess(progressBar);
                        new ErrorDisplayHelper(context, "error", t.getMessage()).handleError();
                    }
                }
        );
    }

    /**
     * The request runs on the io scheduler and its callbacks come back on the Android main thread,
     * so the handlers can touch views.
     */
    private void resetOrgImage() {
        this.showProgess(this.progressBar);
        Context context = this.getContext();

        this.orgRestService.resetProfilePicture(this.localStorage.getSelectedGroup().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrgDto>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrgDto orgDto) {
                        reloadSelectedGroup(context);
                        eventService.addRefreshEvent(EventType.RELOAD_GROUP_GENERAL_DETAILS);
                        eventService.addRefreshEvent(EventType.RELOAD_GROUP_LIST);
                        hideProgess(progressBar);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgess(progressBar);
                        new ErrorDisplayHelper(context, "error", e.getMessage()).handleError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Rejects a missing id. It also rejects an edited name of five characters or fewer: "Brass"
     * (5) fails and "Brass1" (6) passes. When nameChanged is true, updateGroup has already set the
     * name, so getName() returns the text field's string. An unedited name is not checked at all.
     */
    private boolean validateUpdate(UpdateGroupDto dto) {
        if (dto.getId() == null) {
            return false;
        }

        if (this.nameChanged && dto.getName().length() <= 5) {
            return false;
        }

        return true;
    }

    /**
     * Navigation is reset here as well, so it also happens when the fragment is left without a
     * successful save or delete.
     */
    @Override
    public void onDestroy() {
        resetNavigation();
        super.onDestroy();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * The helper is created here too if needed, so a result can be handled even when neither click
     * handler has built one. A null result means there is nothing to upload, and nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.fileUploadHelper == null) {
            this.fileUploadHelper = new FileUploadHelper(this.getContext(), this);
        }
        SelectedLocalFile selectedLocalFile = this.fileUploadHelper.handleOnActivityResult(
                requestCode,
                resultCode,
                data);

        if (selectedLocalFile != null) {
            this.uploadGroupImage(selectedLocalFile);
        }
    }
}
