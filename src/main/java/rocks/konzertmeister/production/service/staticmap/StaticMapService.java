/*
 * Loads a static map image of one coordinate into an ImageView. It uses Mapbox when the config
 * holds a Mapbox base URL and the Google static map service otherwise. getStaticMap picks the
 * branch, and each branch builds a request URL with a pin icon, size and zoom, decrypts its
 * credential through StringDecryptionUtil, and hands the URL to Picasso. The Google branch also
 * passes the path and query through signRequest first. Both branches read the ConfigDto given at
 * construction and only print their checked exceptions, leaving the view unchanged when a step
 * fails.
 */
package rocks.konzertmeister.production.service.staticmap;

import android.util.Base64;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import rocks.konzertmeister.production.model.config.ConfigDto;
import rocks.konzertmeister.production.util.StringDecryptionUtil;

/**
 * StaticMapService. GetStaticMap from Mapbox or Google maps
 *
 */
public class StaticMapService {
    /**
     * Source of every base URL, token, key and signing secret used below; it is read again on each
     * call rather than copied at construction.
     */
    private ConfigDto config;

    private final String ICON_MAPBOX = "https://assets.bandplanner.example/maps/map_pin_96.png";
    private final String ICON_GOOGLE = "https://assets.bandplanner.example/maps/map_pin_96.png";
    private final String ICON_LM_GOOGLE = "https://assets.bandplanner.example/maps/lm/map_pin_96.png";

    public StaticMapService(ConfigDto config) {
        this.config = config;
    }

    public void getStaticMap(ImageView imgView, BigDecimal latitude, BigDecimal longitude, int width, int height) {
        // A null and an empty Mapbox base URL both fall through to Google; the zoom levels 13 for
        // Mapbox and 15 for Google are fixed here.
        if (config.getMapBoxStaticMapBaseUrl() != null && !config.getMapBoxStaticMapBaseUrl().isEmpty()) {
            getStaticMapFromMapBox(imgView, latitude, longitude, 13, width, height);
        } else {
            getStaticMapFromGoogleMaps(imgView, latitude, longitude, 15, width, height);
        }
    }

    private void getStaticMapFromMapBox(ImageView imgView, BigDecimal latitude, BigDecimal longitude, int zoomLevel, int width, int height) {
        // Without a latitude no request is built and the view keeps whatever it showed before.
        if (latitude == null) {
            return;
        }
        try {
            // Longitude comes first here, unlike the Google branch; for lat 47.3, lon 8.5, zoom 13
            // and 300x200 the URL tail becomes
            // "(8.5,47.3)/8.5,47.3,13,0/300x200@2x?access_token=<decrypted token>", so the pair
            // serves as both marker position and map center.
            String lonLatxlatLon = longitude + "," + latitude;
            // The icon URL is percent-encoded because it sits inside a single path segment of the
            // marker spec.
            String url = new StringBuilder(config.getMapBoxStaticMapBaseUrl())
                    .append("/url-")
                    .append(URLEncoder.encode(ICON_MAPBOX, "UTF-8"))
                    .append("(")
                    .append(lonLatxlatLon)
                    .append(")")
                    .append("/")
                    .append(lonLatxlatLon)
                    .append(",")
                    .append(zoomLevel)
                    .append(",0/")
                    .append(width)
                    .append("x")
                    .append(height)
                    .append("@2x")
                    .append("?access_token=")
                    .append(StringDecryptionUtil.decrypt(config.getMapboxToken()))
                    .toString();
            // Picasso loads asynchronously, so this method returns before the image arrives.
            Picasso.get().load(url).into(imgView);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this catch only satisfies the checked
            // exception declared by URLEncoder.encode.
            e.printStackTrace();
        }
    }

    /**
     * Static Maps API
     * Scale: 2 ==> Double resolution
     */
    private void getStaticMapFromGoogleMaps(ImageView imgView, BigDecimal latitude, BigDecimal longitude, int zoomLevel, int width, int height) {
        // As in the Mapbox branch, a missing latitude leaves the view untouched.
        if (latitude == null) {
            return;
        }
        // Latitude comes first in center and marker; %7C is the percent-encoded pipe that
        // separates the marker's scale, icon and position. The key is part of the query and is
        // therefore covered by the signature.
        String url = new StringBuilder(config.getStaticMapBaseUrl())
                .append("?")
                .append("center=").append(latitude).append(",").append(longitude)
                .append("&")
                .append("size=").append(width).append("x").append(height)
                .append("&")
                .append("zoom=").append(zoomLevel)
                .append("&")
                .append("style=visibility:on")
                .append("&")
                .append("scale=2")
                .append("&")
                .append("markers=scale:2%7Cicon:").append(ICON_GOOGLE).append("%7C").append(latitude).append(",").append(longitude)
                .append("&")
                .append("key=").append(StringDecryptionUtil.decrypt(config.getStaticMapKey()))
                .toString();

        try {
            // Parsing splits the built string so that only the path and query are signed; scheme
            // and host are put back in front afterwards.
            URL request = new URL(url);
            String signature = signRequest(request.getPath(), request.getQuery());
            String requestSigned = request.getProtocol() + "://" + request.getHost() + signature;
            Picasso.get().load(requestSigned).into(imgView);
        } catch (NoSuchAlgorithmException e) {
            // Any of the four failures is printed and no image is loaded.
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs the string "path?query" with HMAC-SHA1, using as key the decrypted static map secret
     * after URL-safe Base64 decoding, and returns that same string with "&signature=" and the
     * URL-safe Base64 of the HMAC appended.
     */
    public final String signRequest(String mapPath, String query) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {

        String request = mapPath + "?" + query;

        // Retrieve the proper URL components to sign
        // Get a Mac instance and initialize with the signing key
        SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.decode(StringDecryptionUtil.decrypt(config.getStaticMapSecret()), Base64.URL_SAFE), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        // A new Mac is created and initialised on every call, so separate calls share no signing
        // state.
        mac.init(secretKeySpec);

        // Compute the HMAC on input data bytes
        byte[] rawHmac = mac.doFinal(request.getBytes());

        // Encode raw bytes as URL-safe Base64
        String signature = Base64.encodeToString(rawHmac, Base64.URL_SAFE);

        request += "&signature=" + signature.replace('+', '-').replace('/', '_');

        return request;
    }

}
