/*
 * Shows delete and edit chips for a playlist and reports the tapped one as a PlaylistContextAction
 * through the callback, then dismisses. No permission check changes visibility here, so both chips
 * keep the visibility set in the layout. newInstance must supply the callback, because both click
 * listeners call it unconditionally.
 */
package rocks.konzertmeister.production.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.musicpiece.PlaylistDto;

public class PlaylistContextMenuDialog extends DialogFragment {

    private DialogCallback dialogCallback;
    private PlaylistDto playlist;
    private Context context;

    private Chip delete;
    private Chip edit;

    /**
     * The parameter is typed for PlaylistContextAction but is stored in a raw field, so that type
     * is only checked at this call.
     */
    public static PlaylistContextMenuDialog newInstance(DialogCallback<PlaylistContextAction> dialogCallback, PlaylistDto playlist, Context context) {
        PlaylistContextMenuDialog dialog = new PlaylistContextMenuDialog();
        dialog.setDialogCallback(dialogCallback);
        dialog.setContext(context);
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_playlist_context_menu, container, false);
        // getString resolves through the fragment's host rather than the stored context, which
        // works because the fragment is attached by onCreateView.
        getDialog().setTitle(getString(R.string.wg_playlist_actions));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        delete = v.findViewById(R.id.radioPlaylistContextActionDelete);
        edit = v.findViewById(R.id.radioPlaylistContextActionEdit);
        delete.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(PlaylistContextAction.DELETE);
            this.dismiss();
        });
        // Both listeners call back before dismissing, so the receiver handles the action while the
        // dialog is still shown.
        edit.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(PlaylistContextAction.EDIT);
            this.dismiss();
        });

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback field across configuration changes.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setPlaylist(PlaylistDto playlist) {
        this.playlist = playlist;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
