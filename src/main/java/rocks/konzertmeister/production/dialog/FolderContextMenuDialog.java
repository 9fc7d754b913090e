/*
 * Shows details and actions for one folder. The details are the name, the details and permission
 * text from StorageUtil, the creator, the creation time, up to three granted organisations and a
 * system-folder notice. onCreateView fills these views from the fileItem set by newInstance, then
 * decides which of the edit, delete and move chips appear from the edit flag, the system-folder
 * flag and the child count. Each visible chip sends its FileItemContextAction to the callback and
 * closes the dialog; the fragment is retained, so its fields outlast configuration changes.
 */
package rocks.konzertmeister.production.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.formatter.FileItemDateFormatter;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.StorageUtil;

/**
 * Context menu DialogFragment for a folder. Allowed actions depend on attributes of the given fileItem.
 */
public class FolderContextMenuDialog extends DialogFragment {
    private DialogCallback dialogCallback;
    private Context context;
    private FileItemDto fileItem;

    private Chip edit;
    private Chip delete;
    private Chip move;

    /**
     * The context, callback and folder item must all be set before the dialog is shown, because
     * onCreateView uses them directly.
     */
    public static FolderContextMenuDialog newInstance(DialogCallback<FileItemContextAction> dialogCallback, Context context, FileItemDto fileItem) {
        FolderContextMenuDialog f = new FolderContextMenuDialog();
        f.setDialogCallback(dialogCallback);
        f.setContext(context);
        f.setFileItem(fileItem);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_folder_context_menu, container, false);

        getDialog().setTitle(context.getString(R.string.wg_folder_actions));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView folderName = v.findViewById(R.id.folder_context_menu_name);
        TextView folderDetails = v.findViewById(R.id.folder_context_menu_details);
        TextView folderPermission = v.findViewById(R.id.folder_context_menu_permission);
        TextView folderCreatedBy = v.findViewById(R.id.folder_context_menu_creator);
        TextView folderCreatedAt = v.findViewById(R.id.folder_context_menu_created_at);
        TextView sysFolderInfo = v.findViewById(R.id.folder_context_menu_sysfolder);
        TextView grantedOrgsHeader = v.findViewById(R.id.folder_context_menu_granted_orgs_header);
        TextView grantedOrgs = v.findViewById(R.id.folder_context_menu_granted_orgs);

        folderName.setText(fileItem.getName());
        folderDetails.setText(StorageUtil.getFolderDetails(fileItem, context));
        folderPermission.setText(StorageUtil.getFolderPermission(fileItem, context));
        folderCreatedBy.setText(context.getString(R.string.wg_created_by, fileItem.getCreatorKmUserName()));
        folderCreatedAt.setText(context.getString(R.string.wg_created_at, FileItemDateFormatter.getCreatedAt(fileItem)));

        // Without granted organisations, both the header and the list are hidden rather than shown
        // empty.
        if(!CollectionUtil.isEmpty(fileItem.getGrantedOrgs())){
            int cnt = 0;
            String grantedOrgsConcatenated = "";
            // Names are joined with ", " and capped at three, and a longer list ends in ",..". For
            // example, A, B, C, D gives "A, B, C,..", while A, B, C gives "A, B, C" and A alone
            // gives "A".
            for (OrgDto org: fileItem.getGrantedOrgs()) {
                cnt++;
                grantedOrgsConcatenated += org.getName();

                // The separator is skipped after the last name, because cnt then equals the list
                // size.
                if(cnt == 3 && fileItem.getGrantedOrgs().size() > 3) {
                    grantedOrgsConcatenated += ",..";
                    break;
                }
                else if(cnt < fileItem.getGrantedOrgs().size())
                    grantedOrgsConcatenated += ", ";
            }
            grantedOrgs.setText(grantedOrgsConcatenated);
        }
        else {
            grantedOrgsHeader.setVisibility(View.GONE);
            grantedOrgs.setVisibility(View.GONE);
        }

        move = v.findViewById(R.id.radioFolderActionMove);
        // System folders show their notice. The move visibility set here is later replaced by the
        // edit-permission check.
        if (fileItem.isSystemFolder()) {
            sysFolderInfo.setVisibility(View.VISIBLE);

            hide(move);
        } else {
            sysFolderInfo.setVisibility(View.GONE);

            show(move);
        }

        edit = v.findViewById(R.id.radioFolderActionEdit);
        delete = v.findViewById(R.id.radioFolderActionDelete);
        Calendar c = new GregorianCalendar();
        c.setTime(new Date());


        // This decides the final state of edit and move: both show only for an editable,
        // non-system folder. For example, an editable system folder hides all three chips here.
        if (fileItem.getLiEditAllowed() && !fileItem.isSystemFolder()) {
            show(edit, delete, move);
        } else {
            hide(delete, edit, move);
        }

        // An editable system folder can still be deleted, but only while it is empty; a system
        // folder with one child keeps delete hidden.
        if (fileItem.getLiEditAllowed() && fileItem.isSystemFolder() && fileItem.getChildrenCount() == 0) {
            show(delete);
        }


        // Listeners are attached even to hidden chips, but a GONE chip cannot be tapped, so only
        // visible actions reach the callback.
        edit.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(FileItemContextAction.EDIT);
            dismiss();
        });

        delete.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(FileItemContextAction.DELETE);
            dismiss();
        });

        move.setOnClickListener(view -> {
            dialogCallback.onDismissDialog(FileItemContextAction.MOVE);
            dismiss();
        });



        return v;
    }

    /**
     * GONE removes the chip from the layout, so the remaining chips close up.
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
