/*
 * Pairs a file id with a target parent folder id. Both are boxed Longs that stay null until set,
 * and nothing here checks them.
 */
package rocks.konzertmeister.production.model.kmfile;

/**
 * DTO for moving a file to a different folder
 */
public class MoveFileDto {
    private Long kmFileId;
    private Long targetParentFolderId;

    public Long getKmFileId() {
        return kmFileId;
    }

    public void setKmFileId(Long kmFileId) {
        this.kmFileId = kmFileId;
    }

    public Long getTargetParentFolderId() {
        return targetParentFolderId;
    }

    public void setTargetParentFolderId(Long targetParentFolderId) {
        this.targetParentFolderId = targetParentFolderId;
    }
}
