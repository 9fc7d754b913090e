/*
 * Write-only pair of a file id and its new name; no getters exist.
 */
package rocks.konzertmeister.production.model.kmfile;

public class UpdateFileDto {

    private Long fileId;
    private String name;

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
