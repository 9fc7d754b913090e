/*
 * Shows a one-choice context menu for an organisation music piece and reports the choice through a
 * DialogCallback. newInstance stores the callback and context. onCreateView inflates the layout
 * and wires the delete chip. A tap sends OrgMusicPieceContextAction.DELETE to the callback, then
 * dismisses the dialog.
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

public class OrgMusicPieceContextMenuDialog extends DialogFragment {


    /**
     * Raw type, set by newInstance and read only inside the delete click listener, so it must be
     * set before the chip can be tapped.
     */
    private DialogCallback dialogCallback;
    private MusicPieceDto musicPiece;
    private Context context;

    private Chip delete;

    public static OrgMusicPieceContextMenuDialog newInstance(DialogCallback<OrgMusicPieceContextAction> dialogCallback, MusicPieceDto musicPiece, Context context) {
        OrgMusicPieceContextMenuDialog dialog = new OrgMusicPieceContextMenuDialog();
        dialog.setDialogCallback(dialogCallback);
        dialog.setContext(context);
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_org_musicpiece_context_menu, container, false);
        getDialog().setTitle(getString(R.string.wg_musicpiece_actions));
        // A transparent window background leaves only the inflated layout's own background visible
        // around the chip.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        delete = v.findViewById(R.id.radioOrgMusicPieceContextActionDelete);
        delete.setOnClickListener(view -> {
            // The callback runs before dismiss, so the receiver gets the action while this dialog
            // is still attached.
            dialogCallback.onDismissDialog(OrgMusicPieceContextAction.DELETE);
            this.dismiss();
        });

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the callback and context fields across configuration
        // changes, since nothing here writes them to the saved Bundle.
        setRetainInstance(true);
    }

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
