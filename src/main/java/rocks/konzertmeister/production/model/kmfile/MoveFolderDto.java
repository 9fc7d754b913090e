/*
 * Has the same two-field shape as the file move bean but is keyed by folder id. Both Longs start
 * null, and nothing here prevents the target from equalling the folder itself.
 */
package rocks.konzertmeister.production.model.kmfile;

/**
 * DTO for moving a folder to a different parent folder
 */
public class MoveFolderDto {
    private Long folderId;
    private Long targetParentFolderId;

    public Long getFolderId() {
        return folderId;
    }

    public void setFolderId(Long folderId) {
        this.folderId = folderId;
    }

    public Long getTargetParentFolderId() {
        return targetParentFolderId;
    }

    public void setTargetParentFolderId(Long targetParentFolderId) {
        this.targetParentFolderId = targetParentFolderId;
    }
}
