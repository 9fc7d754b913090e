/*
 * Retrofit declaration of a single GET that returns the client version check result as a Call.
 */
package rocks.konzertmeister.production.resource;

import retrofit2.Call;
import retrofit2.http.GET;

import rocks.konzertmeister.production.model.clientversioncheck.ClientVersionCheckResultDto;

public interface ClientVersionCheckResource {

    @GET("v2/clientversioncheck")
    Call<ClientVersionCheckResultDto> checkClientVersion();
}
