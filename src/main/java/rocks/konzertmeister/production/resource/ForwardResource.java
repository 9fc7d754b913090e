/*
 * Retrofit declaration of a single GET that returns a forward access token DTO as a Call.
 */
package rocks.konzertmeister.production.resource;

import retrofit2.Call;
import retrofit2.http.GET;

import rocks.konzertmeister.production.model.forward.ForwardAccessTokenDto;

public interface ForwardResource {

    @GET("v2/forward/token")
    Call<ForwardAccessTokenDto> getForwardToken();
}
