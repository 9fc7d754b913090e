/*
 * Lists files and folders, both server items and locally picked files, as rows with an icon, an
 * upload spinner and a selection tick. Server items arrive through addFileItems; local picks
 * through addLocalFileItems, which wraps each gallery URI in a bare FileItemDto whose name is read
 * from the content resolver at bind time. onBindViewHolder writes back into the DTOs (position,
 * display name, selected flag), so the list itself holds the selection state that getSelectedItems
 * reads. Taps and long taps are emitted on subjects; neither clear nor the add methods notify the
 * view.
 */
package rocks.konzertmeister.production.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.databinding.FragmentFileitemListItemBinding;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;
import rocks.konzertmeister.production.model.kmfile.SelectedLocalFile;
import rocks.konzertmeister.production.util.FileItemUtil;
import rocks.konzertmeister.production.util.IdExtractorUtil;

public class FileItemListItemAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<FileItemDto> fileItems;

    private PublishSubject<FileItemDto> onFileItemClickedSubject = PublishSubject.create();
    private PublishSubject<FileItemDto> onItemLongClickedSubject = PublishSubject.create();
    private PublishSubject<Boolean> loadMoreSubject = PublishSubject.create();

    /**
     * Ids that should show as selected, filled by preselect; in selection mode onBindViewHolder
     * reads it for every row, so preselect has to run before the first bind when selectionMode is
     * true.
     */
    private List<Long> preselect;

    private boolean selectionMode;

    Context context;

    public FileItemListItemAdpater(Context context, boolean selectionMode) {
        this.context = context;
        this.selectionMode = selectionMode;

        this.fileItems = new ArrayList<>();
    }

    /**
     * null yields an empty id list; otherwise the DTOs are reduced to their ids.
     */
    public void preselect(List<FileItemDto> preselect) {
        if (preselect == null)
            this.preselect = new ArrayList<>();
        else
            this.preselect = new IdExtractorUtil<FileItemDto>().extractIds(preselect);
    }


    public void clear() {
        this.fileItems.clear();
    }

    public void addFileItems(List<FileItemDto> list) {
        this.fileItems.addAll(list);
    }

    /**
     * Only the URI is set on each DTO; id and name stay unset until binding fills in the name.
     */
    public void addLocalFileItems(List<SelectedLocalFile> list) {

        for (SelectedLocalFile fi : list) {
            FileItemDto dto = new FileItemDto();
            dto.setLocalFile(fi.getGalleryUri());
            this.fileItems.add(dto);
        }

    }

    @Override
    public int getItemCount() {
        return fileItems != null ? fileItems.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentFileitemListItemBinding bind = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.fragment_fileitem_list_item,
                parent, false);
        return new FileItemListViewHolder(bind);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FileItemListViewHolder fileItemListViewHolder = (FileItemListViewHolder) holder;
        FileItemDto fileItem = this.fileItems.get(position);
        fileItemListViewHolder.binding.setModel(fileItem);

        // The DTO records the position it was last bound at.
        fileItem.setUiPosition(position);

        // The special folder name, matched case-insensitively, is replaced by a localized label;
        // the DTO itself is renamed, so later binds see the new name.
        if (fileItem.isFolder() && fileItem.getName().equalsIgnoreCase("_appointments"))
            fileItem.setName(context.getString(R.string.sw_appointment_folder_name));

        if (fileItem.isUploading()) {
            fileItemListViewHolder.binding.uploadProgress.setVisibility(View.VISIBLE);
        } else {
            fileItemListViewHolder.binding.uploadProgress.setVisibility(View.GONE);
        }

        if (selectionMode) {
            // Preselection only ever sets the flag; removing the id from preselect later does not
            // clear it.
            if (this.preselect.contains(fileItem.getId())) {
                fileItem.setSelected(true);
            }

            if (fileItem.isSelected()) {
                fileItemListViewHolder.binding.selection.setVisibility(View.VISIBLE);
            } else {
                fileItemListViewHolder.binding.selection.setVisibility(View.GONE);
            }

        } else {
            fileItemListViewHolder.binding.selection.setVisibility(View.GONE);
        }


        // For a local file the display name comes from the first row of a content resolver query.
        // Only a mime type starting with "image" shows the file itself as the icon; any other
        // type, or none, gets the generic file icon.
        if (fileItem.getLocalFile() != null) {
            String mimetype = context.getContentResolver().getType(fileItem.getLocalFile());
            Cursor returnCursor =
                    context.getContentResolver().query(fileItem.getLocalFile(), null, null, null, null);
            returnCursor.moveToFirst();
            fileItem.setName(returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            returnCursor.close();
            if (mimetype != null && mimetype.startsWith("image")) {
                fileItemListViewHolder.binding.fileitemicon.setImageURI(fileItem.getLocalFile());
            } else {
                fileItemListViewHolder.binding.fileitemicon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_file));
            }
        } else {
            // Server items get a thumbnail chosen by file type.
            FileItemUtil.loadThumbnailForType(this.context, fileItem, fileItemListViewHolder.binding.fileitemicon);
        }


        // The lambda captures this bind's DTO, so a recycled row always emits the item it
        // currently shows.
        holder.itemView.setOnClickListener(v -> onFileItemClickedSubject.onNext(fileItem));


        // Returning true consumes the long press so no click follows it.
        holder.itemView.setOnLongClickListener(v -> {
            onItemLongClickedSubject.onNext(fileItem);
            return true;
        });


    }

    /**
     * Rebinds each row whose upload progress is above zero, counting positions in list order.
     * Example: progress values null, 0, 40 notify only position 2.
     */
    public void updateProgressOfUploading() {
        int position = 0;
        for (FileItemDto fileItem : this.fileItems) {
            if (fileItem.getUploadProgress() != null && fileItem.getUploadProgress() > 0) {
                notifyItemChanged(position);
            }
            position++;
        }
    }

    public PublishSubject<FileItemDto> getOnFileItemClickedSubject() {
        return onFileItemClickedSubject;
    }

    public PublishSubject<Boolean> getLoadMoreSubject() {
        return loadMoreSubject;
    }

    public PublishSubject<FileItemDto> getOnItemLongClickedSubject() {
        return onItemLongClickedSubject;
    }

    static class FileItemListViewHolder extends RecyclerView.ViewHolder {

        private FragmentFileitemListItemBinding binding;

        FileItemListViewHolder(FragmentFileitemListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    /**
     * Gives the same count as getItemCount.
     */
    public int getFileItemCount() {
        return fileItems != null ? fileItems.size() : 0;
    }

    /**
     * Removes every matching id from the preselect list; the DTO's own selected flag is left as it
     * is, so getSelectedItems still returns the item if the flag was set.
     */
    public void removeSelection(FileItemDto fileItemDto) {
        if (this.preselect != null) {
            Iterator<Long> itr = this.preselect.iterator();
            while (itr.hasNext()) {
                if (Objects.equals(itr.next(), fileItemDto.getId()))
                    itr.remove();
            }
        }
    }

    /**
     * Reads each DTO's selected flag, so the result follows list order and includes preselected
     * items only once they have been bound.
     */
    public List<FileItemDto> getSelectedItems() {
        List<FileItemDto> selection = new ArrayList<>();
        for (FileItemDto fileItemDto : this.fileItems) {
            if (fileItemDto.isSelected())
                selection.add(fileItemDto);
        }
        return selection;
    }
}
