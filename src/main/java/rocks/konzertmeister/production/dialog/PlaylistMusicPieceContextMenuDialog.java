/*
 * Shows a one-chip context menu for a music piece within a playlist and reports a tap through a
 * DialogCallback. newInstance stores the callback and context. onCreateView sets the title from a
 * string resource and wires the delete chip. The tap sends PlaylistMusicPieceContextAction.DELETE
 * and then dismisses the dialog.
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
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;

public class PlaylistMusicPieceContextMenuDialog extends DialogFragment {


    private DialogCallback dialogCallback;
    private MusicPieceDto musicPiece;
    private Context context;

    private Chip delete;

    public static PlaylistMusicPieceContextMenuDialog newInstance(DialogCallback dialogCallback, MusicPieceDto musicPiece, Context context) {
        PlaylistMusicPieceContextMenuDialog dialog = new PlaylistMusicPieceContextMenuDialog();
        dialog.setDialogCallback(dialogCallback);
        dialog.setContext(context);
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_playlist_musicpiece_context_menu, container, false);
        // getString goes through the attached fragment, so this works without the stored context.
        getDialog().setTitle(getString(R.string.wg_playlist_musicpiece_actions));
        // A transparent window background leaves only the layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        delete = v.findViewById(R.id.radioPlaylistMusicPieceContextActionDelete);
        delete.setOnClickListener(view -> {
            // DELETE is the only constant in PlaylistMusicPieceContextAction, so every report from
            // this dialog carries it.
            dialogCallback.onDismissDialog(PlaylistMusicPieceContextAction.DELETE);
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

    /**
     * Raw type; the callback must accept PlaylistMusicPieceContextAction values, since that is
     * what the click sends.
     */
    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setMusicPiece(MusicPieceDto musicPiece) {
        this.musicPiece = musicPiece;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
