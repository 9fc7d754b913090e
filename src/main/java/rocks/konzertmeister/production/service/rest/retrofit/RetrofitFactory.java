/*
 * Builds the Retrofit client for the REST API and, as a side effect, installs a Picasso singleton
 * that loads images over an OkHttp client with the same setup. Both clients come from
 * getHttpClient, which chains three interceptors in order. The first stamps authentication and
 * client headers from LocalStorage. The second reads each response to clear the session on 401,
 * store rotated tokens and flag permission-context changes. The last is a logging interceptor.
 * LocalStorage is the state that the request and response paths share.
 */
package rocks.konzertmeister.production.service.rest.retrofit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.google.gson.GsonBuilder;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rocks.konzertmeister.production.activity.LoginActivity;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.serialization.GsonCalenderAdapter;

public class RetrofitFactory {

    public static Retrofit getRetrofit(LocalStorage localStorage, Context context, String clientVersion, String apiEndpoint) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        // A hierarchy adapter also applies to Calendar subclasses such as GregorianCalendar, so
        // every Calendar field goes through GsonCalenderAdapter.
        gsonBuilder.registerTypeHierarchyAdapter(Calendar.class, new GsonCalenderAdapter());

        // Picasso gets its own client built by the same method, so image requests carry the same
        // auth headers and 401 handling. Picasso.setSingletonInstance throws IllegalStateException
        // if a singleton already exists, so this must run once and before anything else obtains
        // the Picasso singleton.
        buildPicasso(context, getHttpClient(localStorage, context, clientVersion));

        // Retrofit requires a base URL that has a path to end with a slash, or the builder throws.
        // The RxJava 2 adapter lets service interfaces return RxJava types.
        return new Retrofit.Builder()
                .baseUrl(apiEndpoint)
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getHttpClient(localStorage, context, clientVersion)).build();
    }

    private static void buildPicasso(Context context, OkHttpClient httpClient) {
        Picasso picasso = new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(httpClient))
                .build();
        Picasso.setSingletonInstance(picasso);
    }

    private static OkHttpClient getHttpClient(LocalStorage localStorage, Context context, String clientVersion) {
        OkHttpClient.Builder builder =
                new OkHttpClient.Builder();

        // The first interceptor rewrites every outgoing request. header() replaces any existing
        // value rather than appending one. The refresh token is sent only when one is stored.
        builder.addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder()
                    .header("Authorization", "Bearer " + localStorage.getJwtToken());

            if (localStorage.getRefreshToken() != null) {
                request.header("KM-REFRESH-TOKEN", localStorage.getRefreshToken());
            }

            request.header("KM_CLIENT_TYPE", "ANDROID");
            request.header("KM_CLIENT_VERSION", clientVersion);

            return chain.proceed(request.build());
        });

        // The second interceptor runs after the first, so it sends the already stamped request and
        // then inspects the response before returning it unchanged to the caller.
        builder.addInterceptor(chain -> {
            Response initialResponse = chain.proceed(chain.request());

            // On 401 the stored session is wiped and the login screen is started.
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity. Header
            // processing still continues on this same response afterwards.
            if (initialResponse.code() == 401) {
                localStorage.removeJwtToken();
                localStorage.removeRefreshToken();
                localStorage.removeLoggedInUserId();

                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            String jwtToken = initialResponse.header("X-AUTH-TOKEN");
            String refreshToken = initialResponse.header("KM-REFRESH-TOKEN");
            String permissionContextKey = initialResponse.header("X-USER-PERMISSION-CONTEXT");

            String storedPermissionContextKey = localStorage.getPermissionContextKey();
            // The refetch flag is set when a key arrives and none is stored, or when both exist
            // and differ. For example, stored "a" and received "b" set the flag, while a missing
            // header leaves everything unchanged.
            if ((storedPermissionContextKey == null && permissionContextKey != null)
                    || (storedPermissionContextKey != null && permissionContextKey != null) && !storedPermissionContextKey.equals(permissionContextKey)) {
                localStorage.setRefetchUserPermissionContext();
            }

            // Tokens are overwritten only when the response carries a non-empty value, so
            // responses without these headers keep the stored session.
            if (jwtToken != null && jwtToken.length() > 0) {
                localStorage.storeJwtToken(jwtToken);
            }

            if (refreshToken != null && refreshToken.length() > 0) {
                localStorage.storeRefreshToken(refreshToken);
            }

            if (permissionContextKey != null && permissionContextKey.length() > 0) {
                localStorage.storePermissionContextKey(permissionContextKey);
            }

            return initialResponse;
        });

        // Read and connect waits are capped at 30 seconds each. Other timeouts keep OkHttp's
        // defaults.
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);

        // In debuggable builds BODY level logs full request and response bodies, so the redaction
        // below covers headers only. Other builds log nothing.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // keep auth tokens out of the log output
        logging.redactHeader("Authorization");
        logging.redactHeader("KM-REFRESH-TOKEN");
        logging.redactHeader("X-AUTH-TOKEN");
        // It is added last, so it sees requests after the first interceptor has added
        // Authorization and the refresh token, which is why those names are redacted along with
        // the response token header.
        builder.addInterceptor(logging);

        return builder.build();
    }
}
