/*
 * Creates a new org playlist or edits the one handed in through setPlaylistToEdit, which must be
 * called before the view is built for edit mode. Tapping approve disables the button and sends the
 * form through one of two parallel paths, create or update. Each path checks the name, stamps the
 * selected parent org from local storage on the view model, and observes the request. An error
 * shows a message and re-enables approve. Success posts a playlist-list refresh event and leaves
 * the screen.
 */
package rocks.konzertmeister.production.fragment.musicpiece;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentPlaylistCreateBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.CreateOrEditOrgPlaylistViewModel;
import rocks.konzertmeister.production.model.musicpiece.PlaylistDto;

/**
 * The org Playlist fragment card.
 */
public class CreateOrEditOrgPlaylistFragment extends KmCancelApproveFragment {

    private FragmentPlaylistCreateBinding binding;
    CreateOrEditOrgPlaylistViewModel pageViewModel;
    /**
     * A non-null value selects the update path when approve is tapped and preloads the form when
     * the view model is created.
     */
    private PlaylistDto playlistToEdit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlist_create, container, false);
        setupToolbar(null, getString(R.string.sw_up_save));
        setHasOptionsMenu(true);

        initUI();
        // Captured before the null check replaces the model, so it records whether this call built
        // the model.
        final boolean modelCreated = pageViewModel == null;
        if (modelCreated) {
            pageViewModel = new CreateOrEditOrgPlaylistViewModel();
            pageViewModel.setMusicPieceRestService(musicPieceRestService);
            pageViewModel.setContext(getContext());
        }

        // A playlist handed in through setPlaylistToEdit switches the screen to edit mode. It is
        // applied only when the view model is created, so edits survive a rebuilt view.
        if (playlistToEdit != null && modelCreated) {
            pageViewModel.editPlaylist(playlistToEdit);
        }
        binding.setModel(pageViewModel);
        return binding.getRoot();
    }

    private void initUI() {
        initClickListeners();
    }

    private void initClickListeners() {

    }

    private void createPlaylist() {
        final Context context = getContext();
        // A null name or one shorter than three characters is rejected: "ab" fails, "abc" passes.
        if (pageViewModel.getName().get() == null || pageViewModel.getName().get().length() < 3) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            // onOptionsItemSelected disabled approve before calling here, so an early return must
            // turn it back on.
            this.approveItem.setEnabled(true);
            return;
        }
        // The parent org is read at submit time, not when the screen opened.
        pageViewModel.setSelectedParentOrgId(localStorage.getSelectedParentOrg().getId());
        // Observing with the fragment as owner ties the callback to its lifecycle.
        pageViewModel.createPlaylist().observe(this, data -> {
            switch (data.getStatus()) {
                case ERROR:
                    if (data.hasErrorBody()) {
                        new ErrorDisplayHelper(context).handleError(data.getErrorBody());
                    }else{
                        new ErrorDisplayHelper(context, getString(R.string.err_create_message_header), getString(R.string.err_create_message_message)).handleErrorWithThrowable(data.getError());
                    }
                    // After an error, approve is enabled again so the user can retry.
                    this.approveItem.setEnabled(true);
                    break;
                case SUCCESS:
                    // The refresh event lets the playlist list reload after this screen is popped.
                    eventService.addRefreshEvent(EventType.RELOAD_PLAYLIST_LIST);
                    resetNavigation();
                    getFragmentManager().popBackStack();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_approve_approve) {
            // Stays disabled while the request runs, so repeated taps cannot start a second create
            // or update.
            this.approveItem.setEnabled(false);
            if (this.playlistToEdit != null) {
                updatePlaylist();
            } else {
                createPlaylist();
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        // The approve item is consumed here; other items go to the base class.
        return true;
    }

    /**
     * Mirrors createPlaylist with the same name check and result handling, but calls
     * updatePlaylist on the view model.
     */
    private void updatePlaylist() {
        final Context context = getContext();
        if (pageViewModel.getName().get() == null || pageViewModel.getName().get().length() < 3) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            this.approveItem.setEnabled(true);
            return;
        }
        pageViewModel.setSelectedParentOrgId(localStorage.getSelectedParentOrg().getId());
        pageViewModel.updatePlaylist().observe(this, data -> {
            switch (data.getStatus()) {
                case ERROR:
                    if (data.hasErrorBody()) {
                        new ErrorDisplayHelper(context).handleError(data.getErrorBody());
                    }else{
                        new ErrorDisplayHelper(context, getString(R.string.err_create_message_header), getString(R.string.err_create_message_message)).handleErrorWithThrowable(data.getError());
                    }
                    this.approveItem.setEnabled(true);
                    break;
                case SUCCESS:
                    eventService.addRefreshEvent(EventType.RELOAD_PLAYLIST_LIST);
                    resetNavigation();
                    getFragmentManager().popBackStack();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Navigation is reset even when the screen is left without approving.
        resetNavigation();
        super.onDestroy();
    }

    public void setPlaylistToEdit(PlaylistDto playlistToEdit) {
        this.playlistToEdit = playlistToEdit;
    }
}
