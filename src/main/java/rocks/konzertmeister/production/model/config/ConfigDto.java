/*
 * Holds settings for place lookup, static map images, the attachment size limit and mapbox access.
 * Each is a plain field with a getter and setter and no default or check, so every field stays
 * null until set.
 */
package rocks.konzertmeister.production.model.config;

public class ConfigDto {
    private String placesApiKey;
    private String staticMapBaseUrl;
    private String staticMapKey;
    /**
     * Kept beside staticMapKey as a plain String; the getter returns it unmasked, like every other
     * value here.
     */
    private String staticMapSecret;
    /**
     * The unit is kilobytes, as a boxed Long that may be null; a file size measured in bytes must
     * be converted to kilobytes before it is compared with this limit.
     */
    private Long attachmentMaxFileSizeKiloBytes;
    private String mapboxToken;
    /**
     * Spelled mapBox here but mapbox in mapboxToken; each getter and setter follows its own
     * field's spelling, so code that reads both must use both spellings.
     */
    private String mapBoxStaticMapBaseUrl;

    public String getStaticMapKey() {
        return staticMapKey;
    }

    public void setStaticMapKey(String staticMapKey) {
        this.staticMapKey = staticMapKey;
    }

    public String getStaticMapSecret() {
        return staticMapSecret;
    }

    public void setStaticMapSecret(String staticMapSecret) {
        this.staticMapSecret = staticMapSecret;
    }

    public String getPlacesApiKey() {
        return placesApiKey;
    }

    public void setPlacesApiKey(String placesApiKey) {
        this.placesApiKey = placesApiKey;
    }

    public String getStaticMapBaseUrl() {
        return staticMapBaseUrl;
    }

    public void setStaticMapBaseUrl(String staticMapBaseUrl) {
        this.staticMapBaseUrl = staticMapBaseUrl;
    }

    public Long getAttachmentMaxFileSizeKiloBytes() {
        return attachmentMaxFileSizeKiloBytes;
    }

    public void setAttachmentMaxFileSizeKiloBytes(Long attachmentMaxFileSizeKiloBytes) {
        this.attachmentMaxFileSizeKiloBytes = attachmentMaxFileSizeKiloBytes;
    }

    public String getMapboxToken() {
        return mapboxToken;
    }

    public void setMapboxToken(String mapboxToken) {
        this.mapboxToken = mapboxToken;
    }

    public String getMapBoxStaticMapBaseUrl() {
        return mapBoxStaticMapBaseUrl;
    }

    public void setMapBoxStaticMapBaseUrl(String mapBoxStaticMapBaseUrl) {
        this.mapBoxStaticMapBaseUrl = mapBoxStaticMapBaseUrl;
    }
}
