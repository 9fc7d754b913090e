/*
 * Shows one music piece of the selected playlist and saves it through the approve menu item. The
 * view model is built once from the piece and playlist id in localStorage and bound to the layout,
 * and optional fields are hidden when empty. Approve disables the item and starts the update. On
 * success it posts a RELOAD_PLAYLIST_MUSICPIECE_LIST refresh event, resets navigation and pops the
 * back stack. On error it shows the failure and re-enables the item.
 */
package rocks.konzertmeister.production.fragment.musicpiece;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentPlaylistMusicpieceDetailBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.PlaylistOrgMusicPieceDetailViewModel;
import rocks.konzertmeister.production.util.MusicPieceDifficultyUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class PlaylistOrgMusicPieceDetailFragment extends KmCancelApproveFragment {

    /**
     * Built only when null, so a recreated view keeps the same model rather than reloading the
     * piece from localStorage.
     */
    PlaylistOrgMusicPieceDetailViewModel pageViewModel;
    private FragmentPlaylistMusicpieceDetailBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_playlist_musicpiece_detail, container, false);
        // Sets up the approve toolbar action labelled with the sw_up_save string;
        // setHasOptionsMenu makes onOptionsItemSelected receive its clicks.
        setupToolbar(null, getString(R.string.sw_up_save));
        setHasOptionsMenu(true);

        if (pageViewModel == null) {
            this.pageViewModel = new PlaylistOrgMusicPieceDetailViewModel();
            this.pageViewModel.setMusicPieceRestService(musicPieceRestService);
            this.pageViewModel.setContext(getContext());
            this.pageViewModel.setMusicPiece(this.localStorage.getSelectedPlaylistOrgMusicPiece());
            this.pageViewModel.setSelectedPlaylistId(this.localStorage.getSelectedPlaylist().getId());
        }

        initUI();

        // Binds the view model after initUI so the layout's expressions read the piece being
        // edited.
        binding.setModel(pageViewModel);
        return binding.getRoot();
    }

    private void initUI() {

        initClickListeners();

        if (!StringUtil.hasText(pageViewModel.getMusicPiece().getArranger())) {
            binding.musicpieceArrangerLayout.setVisibility(View.GONE);
        } else {
            binding.musicpieceArrangerLayout.setVisibility(View.VISIBLE);
        }

        if (!StringUtil.hasText(pageViewModel.getMusicPiece().getPublisher())) {
            binding.musicpiecePublisherLayout.setVisibility(View.GONE);
        } else {
            binding.musicpiecePublisherLayout.setVisibility(View.VISIBLE);
        }

        if (!StringUtil.hasText(pageViewModel.getMusicPiece().getOrchestration())) {
            binding.musicpieceOrchestrationLayout.setVisibility(View.GONE);
        } else {
            binding.musicpieceOrchestrationLayout.setVisibility(View.VISIBLE);
        }

        // A null difficulty hides its section; otherwise the util maps the level to a string
        // resource id for getString.
        if (pageViewModel.getMusicPiece().getDifficultyLevel() == null) {
            binding.musicpieceDifficultyLayout.setVisibility(View.GONE);
        } else {
            binding.musicpieceDifficultyText.setText(getString(MusicPieceDifficultyUtil.getMusicPieceDifficultyStringValue(pageViewModel.getMusicPiece().getDifficultyLevel())));
        }

        // Only a null URL hides the shopping link; an empty string leaves it visible.
        if (pageViewModel.getMusicPiece().getShoppingUrl() == null) {
            binding.musicpieceShoppingurl.setVisibility(View.GONE);
        }
    }

    private void initClickListeners() {
        binding.musicpieceShoppingurl.setOnClickListener(view -> {
            String url = pageViewModel.getMusicPiece().getShoppingUrl();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this link.
            }
        });
    }

    private void updateOrgMusicPiece() {
        Context mContext = getContext();
        // No LOADING case is handled, so nothing changes on screen while the update runs.
        pageViewModel.updatePlaylistOrgMusicPiece().observe(this, data -> {
            switch (data.getStatus()) {
                case ERROR:
                    // An error body from the server is shown when present; otherwise a generic
                    // header and message are shown along with the throwable.
                    if (data.hasErrorBody()) {
                        new ErrorDisplayHelper(mContext).handleError(data.getErrorBody());
                    } else {
                        new ErrorDisplayHelper(mContext, getString(R.string.err_create_message_header),
                                getString(R.string.err_create_message_message)).handleErrorWithThrowable(data.getError());
                    }
                    // Re-enabled so the user can retry after a failure.
                    approveItem.setEnabled(true);
                    break;
                case SUCCESS:
                    // Posted before popping so PlaylistDetailFragment finds the event in its
                    // onCreateView and reloads with a cleared list.
                    this.eventService.addRefreshEvent(EventType.RELOAD_PLAYLIST_MUSICPIECE_LIST);
                    resetNavigation();
                    getFragmentManager().popBackStack();
                    break;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_approve_approve:
                // Disabled until the update reports a result, which blocks a second save while one
                // is running.
                approveItem.setEnabled(false);
                updateOrgMusicPiece();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        // Navigation is reset here too, so leaving by back or cancel restores it and not only a
        // successful save.
        this.resetNavigation();
        super.onDestroy();
    }
}
