/*
 * Shows a one-action menu for a selected file; its only chip, delete, is visible only when the
 * file's edit flag is set. newInstance fills the callback, context and file fields, and
 * onCreateView builds the view from them. Tapping delete passes DELETE to the callback before
 * closing the dialog. The instance is retained across configuration changes, so those fields stay
 * set.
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

/**
 * Context menu DialogFragment for a selected file. Allowed actions depend on attributes of the given fileItem.
 */
public class FileSelectionContextMenuDialog extends DialogFragment {
    private DialogCallback dialogCallback;
    private Context context;
    private FileItemDto fileItem;

    private Chip delete;

    /**
     * The callback, context and file must be set here before showing, because onCreateView reads
     * them without checks.
     */
    public static FileSelectionContextMenuDialog newInstance(DialogCallback dialogCallback, Context context, FileItemDto fileItem) {
        FileSelectionContextMenuDialog f = new FileSelectionContextMenuDialog();
        f.setDialogCallback(dialogCallback);
        f.setContext(context);
        f.setFileItem(fileItem);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_file_selection_context_menu, container, false);

        getDialog().setTitle(context.getString(R.string.wg_file_actions));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        delete = v.findViewById(R.id.radioFolderActionDelete);

        Calendar c = new GregorianCalendar();
        c.setTime(new Date());

        // The edit flag sets the chip's visibility in both directions, so the layout's default
        // never decides it.
        if (fileItem.getLiEditAllowed()) {
            show(delete);
        } else {
            hide(delete);
        }

        delete.setOnClickListener(view -> {
            // DELETE is the only value this dialog ever sends.
            dialogCallback.onDismissDialog(FileItemContextAction.DELETE);
            dismiss();
        });


        return v;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden chip leaves no gap.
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
        // Retaining the instance keeps the setter-filled fields after rotation, since they are not
        // saved to the Bundle.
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


}
