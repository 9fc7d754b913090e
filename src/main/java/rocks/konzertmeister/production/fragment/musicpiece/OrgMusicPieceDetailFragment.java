/*
 * Shows the org music piece selected in local storage and lets its tags be edited and saved.
 * Optional fields are hidden when the piece has no value for them. The shopping link opens in an
 * external app. Tags are shown as chips and extended through a tag dialog. Approve sends the chips
 * as a string to the view model. Success posts an org music-piece list refresh and leaves the
 * screen, and an error re-enables approve.
 */
package rocks.konzertmeister.production.fragment.musicpiece;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.TagGroupAdapter;
import rocks.konzertmeister.production.adapter.helper.TagSuggestionMode;
import rocks.konzertmeister.production.databinding.FragmentMusicpieceDetailBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.tag.AssignTagsDialog;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.musicpiece.viewmodel.OrgMusicPieceDetailViewModel;
import rocks.konzertmeister.production.model.tag.TagDisplayMode;
import rocks.konzertmeister.production.util.MusicPieceDifficultyUtil;
import rocks.konzertmeister.production.util.StringUtil;
import rocks.konzertmeister.production.util.TagUtil;

/**
 * Shows the details of an org music piece and lets its tags be edited.
 */
public class OrgMusicPieceDetailFragment extends KmCancelApproveFragment {

    private FragmentMusicpieceDetailBinding binding;
    private TagGroupAdapter tagGroupAdapter;
    /**
     * Package-private and built only once, so a rebuilt view keeps the edited state.
     */
    OrgMusicPieceDetailViewModel pageViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_musicpiece_detail, container, false);
        setupToolbar(null, getString(R.string.sw_up_save));
        setHasOptionsMenu(true);

        // The piece and parent org are taken from local storage only when the model is first
        // created.
        if (this.pageViewModel == null) {
            this.pageViewModel = new OrgMusicPieceDetailViewModel();
            this.pageViewModel.setMusicPieceRestService(musicPieceRestService);
            this.pageViewModel.setContext(getContext());
            this.pageViewModel.setMusicPiece(localStorage.getSelectedOrgMusicPiece());
            this.pageViewModel.setSelectedParentOrgId(localStorage.getSelectedParentOrg().getId());
        }
        // Must follow model setup because initUI reads the music piece from the view model.
        initUI();
        binding.setModel(pageViewModel);
        return binding.getRoot();
    }

    private void initUI() {
        initClickListeners();

        // StringUtil.hasText decides visibility, so a field with no text hides its whole row.
        if (!StringUtil.hasText(this.pageViewModel.getMusicPiece().getArranger())) {
            binding.musicpieceArrangerLayout.setVisibility(View.GONE);
        } else {
            binding.musicpieceArrangerLayout.setVisibility(View.VISIBLE);
        }

        if (!StringUtil.hasText(this.pageViewModel.getMusicPiece().getPublisher())) {
            binding.musicpiecePublisherLayout.setVisibility(View.GONE);
        } else {
            binding.musicpiecePublisherLayout.setVisibility(View.VISIBLE);
        }

        if (!StringUtil.hasText(this.pageViewModel.getMusicPiece().getCollection())) {
            binding.musicpieceCollectionLayout.setVisibility(View.GONE);
        } else {
            binding.musicpieceCollectionLayout.setVisibility(View.VISIBLE);
        }

        if (!StringUtil.hasText(this.pageViewModel.getMusicPiece().getOrchestration())) {
            binding.musicpieceOrchestrationLayout.setVisibility(View.GONE);
        } else {
            binding.musicpieceOrchestrationLayout.setVisibility(View.VISIBLE);
        }

        // The difficulty label is filled only when a level is set. The level is mapped to a string
        // resource before display.
        if (this.pageViewModel.getMusicPiece().getDifficultyLevel() == null) {
            binding.musicpieceDifficultyLayout.setVisibility(View.GONE);
        } else {
            binding.musicpieceDifficultyText.setText(getString(MusicPieceDifficultyUtil.getMusicPieceDifficultyStringValue(this.pageViewModel.getMusicPiece().getDifficultyLevel())));
        }

        // The link row is hidden only when the URL is null.
        if (this.pageViewModel.getMusicPiece().getShoppingUrl() == null) {
            binding.musicpieceShoppingurl.setVisibility(View.GONE);
        }

        // The tag field takes no keyboard input and cannot gain focus. Tapping it opens the tag
        // dialog instead.
        binding.assignTagsInput.setInputType(InputType.TYPE_NULL);
        binding.assignTagsInput.setFocusable(false);
        binding.assignTagsInput.setKeyListener(null);

        // The piece's current tags become the starting chip strings.
        List<String> tagItems = TagUtil.getStringsFromItems(this.pageViewModel.getMusicPiece().getTags());

        tagGroupAdapter = TagGroupAdapter.fromTagStringItems(getContext(), binding.assignTagsChips, tagItems, true, TagDisplayMode.BIG);
        // A new dialog is built on each tap, with music-piece tag suggestions for the selected
        // parent org.
        binding.assignTagsInput.setOnClickListener(view -> new AssignTagsDialog(getContext(),
                tagRestService, localStorage, true, TagSuggestionMode.MUSIC_PIECE, localStorage.getSelectedParentOrg().getId(), data -> {
            // A null dialog result leaves the chips unchanged. Otherwise the returned tags are
            // added.
            if (data != null) {
                // The dialog result is untyped, so it is cast to a raw List before its tags are
                // added to the chips.
                List tags = (List) data;
                tagGroupAdapter.addAll(tags);
            }
        }).show());
    }

    private void initClickListeners() {
        binding.musicpieceShoppingurl.setOnClickListener(view -> {

            // The URL is read at tap time, from the piece the view model holds then.
            String url = pageViewModel.getMusicPiece().getShoppingUrl();
            try {
                // The link opens through ACTION_VIEW, so the system picks an app that can handle
                // it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // No app can open this link; the tap is ignored.
            }
        });
    }

    private void updateOrgMusicPiece() {
        final Context context = getContext();

        // The tag string is collected from the chips when approve is tapped, so tags added in the
        // dialog are included.
        pageViewModel.updateOrgMusicPiece(tagGroupAdapter.getTagsAsString()).observe(this, data -> {
            switch (data.getStatus()) {
                case ERROR:
                    if (data.hasErrorBody()) {
                        new ErrorDisplayHelper(context).handleError(data.getErrorBody());
                    }else{
                        new ErrorDisplayHelper(context, getString(R.string.err_create_message_header), getString(R.string.err_create_message_message)).handleErrorWithThrowable(data.getError());
                    }
                    // Re-enables approve, which onOptionsItemSelected disabled, so the save can be
                    // retried.
                    this.approveItem.setEnabled(true);
                    break;
                case SUCCESS:
                    // The refresh event lets the org music-piece list reload after this screen is
                    // popped.
                    eventService.addRefreshEvent(EventType.RELOAD_ORG_MUSICPIECES_LIST);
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
            // Disabled until the request fails, so repeated taps cannot send a second update.
            this.approveItem.setEnabled(false);
            updateOrgMusicPiece();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Navigation is reset even when the screen is left without saving.
        resetNavigation();
        super.onDestroy();
    }
}
