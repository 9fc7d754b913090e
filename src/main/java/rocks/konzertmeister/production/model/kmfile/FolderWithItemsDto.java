package rocks.konzertmeister.production.model.kmfile;

import java.util.List;

/**
 * Response DTO for folder details including the folder info and its items.
 */
public class FolderWithItemsDto {
    private FileItemDto folder;
    /**
     * Entries of the folder above. The field is null until set and is kept as given.
     */
    private List<FileItemDto> fileItems;

    public FileItemDto getFolder() {
        return folder;
    }

    public void setFolder(FileItemDto folder) {
        this.folder = folder;
    }

    public List<FileItemDto> getFileItems() {
        return fileItems;
    }

    public void setFileItems(List<FileItemDto> fileItems) {
        this.fileItems = fileItems;
    }
}
