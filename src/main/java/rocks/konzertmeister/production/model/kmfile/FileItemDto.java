/*
 * Holds one file or folder entry: identity, naming, size, URLs, folder links and grant data, plus
 * mutable state such as a local Uri, upload progress, a completion flag, a selection flag and a UI
 * position. Derived answers come from a few methods. isUploading combines progress with the
 * completion flag, getNameAndExt joins name and extension, and isOpenable ORs four suffix tests on
 * the lowercased extension. Everything else is plain getters and setters with no validation.
 */
package rocks.konzertmeister.production.model.kmfile;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.net.URL;
import java.util.Calendar;
import java.util.List;

import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.model.org.OrgDto;

public class FileItemDto implements IdHolder {
    private Long id;
    private String name;
    private Long sizeKiloBytes;
    private Integer roleId;
    /**
     * Primitive, so it defaults to false; an entry counts as a file until setFolder(true) is
     * called.
     */
    private boolean folder;
    @Nullable
    private URL thumbnailURL;
    @Nullable
    private URL fileURL;
    /**
     * Must be non-null before isOpenable or any of the four type checks run, since each calls
     * toLowerCase on it. getNameAndExt is the only derived method that accepts null here.
     */
    private String extension;
    private String mimeType;
    private Long parentFolderId;
    private Long folderId;
    @Nullable
    private Uri localFile;
    @Nullable
    private Integer uploadProgress;
    private boolean uploadCompleted;
    private boolean selected;
    @Nullable
    private URL compressedURL;

    /**
     * Boxed, so it has three states. Callers must handle null as well as true and false, because
     * unboxing a null Boolean throws.
     */
    @Nullable
    private Boolean liEditAllowed;

    @Nullable
    private Long childrenCount;

    /**
     * Defaults to 0; nothing in this class derives it from other fields.
     */
    private int uiPosition;

    private String creatorKmUserName;
    private boolean systemFolder;
    private Calendar createdAt;

    // Fields for grant management
    private Boolean liCreateAllowed; // can the current user create a subfolder with grantedOrgs

    private Long parentOrgId;

    /**
     * Starts null, unlike the list fields initialised in other beans; the getter and setter pass
     * the same list reference through.
     */
    private List<OrgDto> grantedOrgs;

    /**
     * Progress 50 with uploadCompleted false gives true, while 0, 100 or null give false. Once
     * uploadCompleted is set, any percentage gives false, so the flag overrides a stale progress
     * value.
     */
    public boolean isUploading(){
        return uploadProgress!=null && uploadProgress>0 && uploadProgress<100 && !uploadCompleted;
    }

    /**
     * Concatenates without adding a separator, so the extension must already carry its dot. Name
     * "score" with extension ".pdf" gives "score.pdf", and with "pdf" gives "scorepdf"; a null
     * extension returns the bare name.
     */
    public String getNameAndExt() {
        return this.extension != null ? (name + extension) : name;
    }

    /**
     * True when any of the four type checks matches. Any other extension, such as ".docx", yields
     * false.
     */
    public boolean isOpenable() {
        return isDisplayableImage() || isPlayableVideo() || isPlayableAudio() || isPdf();
    }

    /**
     * Matches by suffix after lowercasing, so ".PNG" matches, and so does any longer extension
     * ending in these letters. "jpg" and "jpeg" are listed separately because neither ends with
     * the other.
     */
    public boolean isDisplayableImage() {
        return extension.toLowerCase().endsWith("png")
                || extension.toLowerCase().endsWith("jpg")
                || extension.toLowerCase().endsWith("jpeg")
                || extension.toLowerCase().endsWith("webp");
    }

    /**
     * Same lowercase-suffix rule, for example ".M4A" becomes ".m4a" and matches.
     */
    public boolean isPlayableAudio() {
        return extension.toLowerCase().endsWith("mp3")
                || extension.toLowerCase().endsWith("wav")
                || extension.toLowerCase().endsWith("m4a");
    }

    /**
     * An extension ending in "mpeg" counts as video here and never as audio, since the audio list
     * lacks it.
     */
    public boolean isPlayableVideo() {
        return extension.toLowerCase().endsWith("mp4")
                || extension.toLowerCase().endsWith("mpeg")
                || extension.toLowerCase().endsWith("webm");
    }

    /**
     * Single suffix test, so ".PDF" matches after lowercasing.
     */
    public boolean isPdf() {
        return extension.toLowerCase().endsWith("pdf");
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSizeKiloBytes() {
        return sizeKiloBytes;
    }

    public void setSizeKiloBytes(Long sizeKiloBytes) {
        this.sizeKiloBytes = sizeKiloBytes;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public URL getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(URL thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public URL getFileURL() {
        return fileURL;
    }

    public void setFileURL(URL fileURL) {
        this.fileURL = fileURL;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Long getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(Long parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public Long getFolderId() {
        return folderId;
    }

    public void setFolderId(Long folderId) {
        this.folderId = folderId;
    }

    @Nullable
    public Uri getLocalFile() {
        return localFile;
    }

    public void setLocalFile(@Nullable Uri localFile) {
        this.localFile = localFile;
    }

    @Nullable
    public Integer getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(@Nullable Integer uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public boolean isUploadCompleted() {
        return uploadCompleted;
    }

    public void setUploadCompleted(boolean uploadCompleted) {
        this.uploadCompleted = uploadCompleted;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Nullable
    public URL getCompressedURL() {
        return compressedURL;
    }

    public void setCompressedURL(@Nullable URL compressedURL) {
        this.compressedURL = compressedURL;
    }
    @Nullable
    public Boolean getLiEditAllowed() {
        return liEditAllowed;
    }

    public void setLiEditAllowed(@Nullable Boolean liEditAllowed) {
        this.liEditAllowed = liEditAllowed;
    }
    @Nullable
    public Long getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(@Nullable Long childrenCount) {
        this.childrenCount = childrenCount;
    }

    public int getUiPosition() {
        return uiPosition;
    }

    public void setUiPosition(int uiPosition) {
        this.uiPosition = uiPosition;
    }

    public String getCreatorKmUserName() {
        return creatorKmUserName;
    }

    public void setCreatorKmUserName(String creatorKmUserName) {
        this.creatorKmUserName = creatorKmUserName;
    }

    public boolean isSystemFolder() {
        return systemFolder;
    }

    public void setSystemFolder(boolean systemFolder) {
        this.systemFolder = systemFolder;
    }

    public Calendar getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Calendar createdAt) {
        this.createdAt = createdAt;
    }

    public Boolean getLiCreateAllowed() {
        return liCreateAllowed;
    }

    public void setLiCreateAllowed(Boolean liCreateAllowed) {
        this.liCreateAllowed = liCreateAllowed;
    }

    public Long getParentOrgId() {
        return parentOrgId;
    }

    public void setParentOrgId(Long parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public List<OrgDto> getGrantedOrgs() {
        return grantedOrgs;
    }

    public void setGrantedOrgs(List<OrgDto> grantedOrgs) {
        this.grantedOrgs = grantedOrgs;
    }
}
