package rocks.konzertmeister.production.util;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import rocks.konzertmeister.production.model.error.ErrorDetails;

/**
 * JSON helper.
 */
public class JsonUtil {
    /**
     * One Gson instance is shared by every call.
     */
    private static Gson gson = new Gson();

    /**
     * Deserialize the error of a response body.
     *
     * @param body The response body.
     * @return The error details.
     */
    public static ErrorDetails deserilaizeError(ResponseBody body) {
        // OkHttp lets a response body be read only once, so this consumes it and it cannot be read
        // again afterwards.
        try {
            return gson.fromJson(body.string(), ErrorDetails.class);
        } catch (IOException e) {
            e.printStackTrace();

            // If the body cannot be read, an empty ErrorDetails is returned instead of throwing.
            return new ErrorDetails();
        }
    }
}
