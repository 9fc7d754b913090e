package rocks.konzertmeister.production.fragment.absence;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import stub.backend.Backend;

/** A user's calls to the stand-in backend as the app sends them, for the tests of its rules. */
public final class Api {

    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private final Backend backend;
    private final String token;

    private Api(Backend backend, String token) {
        this.backend = backend;
        this.token = token;
    }

    /** Signs up by mail (password "secret123") and returns that user's calls. */
    public static Api signUp(Backend backend, String firstname, String mail) {
        return new Api(backend, send(backend, null, "POST", "v2/signup", Map.of("mail", mail, "password", "secret123",
                "firstname", firstname, "lastname", "Test", "touAccepted", true)).headers().firstValue("X-AUTH-TOKEN").get());
    }

    /** Logs in as a user that exists already. */
    public static Api logIn(Backend backend, String mail, String password) {
        return new Api(backend, send(backend, null, "POST", "v2/login", Map.of("mail", mail, "password", password))
                .headers().firstValue("X-AUTH-TOKEN").get());
    }

    /** The answer's JSON; fails unless the status is 200. */
    public JsonElement ok(String method, String path, Object body) {
        HttpResponse<String> response = send(backend, token, method, path, body);
        assertEquals(response.body(), 200, response.statusCode());
        return response.body().isEmpty() ? null : JsonParser.parseString(response.body());
    }

    /** The status and error code of a refused call, e.g. "400 MAIL_EXISTS" or "403 null". */
    public String refused(String method, String path, Object body) {
        HttpResponse<String> response = send(backend, token, method, path, body);
        JsonObject error = response.body().isEmpty() ? new JsonObject() : JsonParser.parseString(response.body()).getAsJsonObject();
        return response.statusCode() + " " + (error.has("code") ? error.get("code").getAsString() : null);
    }

    private static HttpResponse<String> send(Backend backend, String token, String method, String path, Object body) {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + backend.port() + "/" + path))
                .header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(new Gson().toJson(body)));
        if (token != null) request.header("Authorization", "Bearer " + token);
        try {
            return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
