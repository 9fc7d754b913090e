/*
 * Shows a chip-based menu of actions for a single file and reports the tapped action to the
 * caller. newInstance stores the callback, context, file and move flag in fields. onCreateView
 * inflates the layout, shows or hides the open and move chips based on those fields, and wires
 * each chip to send its FileItemContextAction through the callback and then close the dialog.
 * setRetainInstance keeps the same instance across configuration changes, so the setter-filled
 * fields survive without a Bundle.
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

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.util.BoolUtil;

/**
 * Context menu DialogFragment for a file. Allowed actions depend on attributes of the given fileItem.
 */
public class FileContextMenuDialog extends DialogFragment {
    /**
     * Receives the chosen action; newInstance only accepts a callback typed for
     * FileItemContextAction.
     */
    private DialogCallback dialogCallback;
    private Context context;
    private FileItemDto fileItem;
    private boolean showMove;

    private Chip download;
    private Chip share;
    private Chip open;
    private Chip move;


    /**
     * The fields must be set before the fragment is shown, because onCreateView reads context,
     * fileItem and showMove directly.
     */
    public static FileContextMenuDialog newInstance(DialogCallback<FileItemContextAction> dialogCallback, Context context, FileItemDto fileItem,
            boolean showMove) {
        FileContextMenuDialog f = new FileContextMenuDialog();
        f.setDialogCallback(dialogCallback);
        f.setContext(context);
        f.setFileItem(fileItem);
        f.setShowMove(showMove);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_file_context_menu, container, false);

        getDialog().setTitle(context.getString(R.string.wg_file_actions));
        // A transparent window background lets the inflated layout supply the dialog's visible
        // background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        download = v.findViewById(R.id.radioFolderActionDownload);
        share = v.findViewById(R.id.radioFolderActionShare);
        open = v.findViewById(R.id.radioFolderActionOpen);
        move = v.findViewById(R.id.radioFolderActionMove);

        // Open is offered only for items that report themselves as openable. Download and share
        // are not changed here and keep the layout's visibility.
        if(!fileItem.isOpenable()) hide(open);
        if(!showMove) hide(move);

        // This check runs after the showMove check, so it decides the final visibility of the move
        // chip. Move is shown only when showMove is true and edit permission is given.
        if (showMove && BoolUtil.isTrue(fileItem.getLiEditAllowed())) {
            show(move);
        } else {
            hide(move);
        }
        Calendar c = new GregorianCalendar();
        c.setTime(new Date());

        download.setOnClickListener(view -> {
            // The caller gets the action before the dialog closes; every chip follows this same
            // callback-then-dismiss order.
            dialogCallback.onDismissDialog(FileItemContextAction.DOWNLOAD);
            dismiss();
        });

        share.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(FileItemContextAction.SHARE);
            dismiss();
        });

        open.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(FileItemContextAction.OPEN);
            dismiss();
        });


        move.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(FileItemContextAction.MOVE);
            dismiss();
        });

        return v;
    }

    /**
     * Sets each given chip to GONE, so it takes no space in the layout.
     */
    private void hide(Chip... chips) {
        for (Chip c :
                chips) {
            c.setVisibility(View.GONE);
        }
    }

    private void show(Chip... chips) {
        for (Chip c :
                chips) {
            c.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes. Otherwise a recreated
        // fragment would have null fields, since nothing is saved to a Bundle.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFileItem(FileItemDto fileItem) {
        this.fileItem = fileItem;
    }

    public void setShowMove(boolean showMove) { this.showMove = showMove; }


}
