/*
 * Retrofit declaration of a single GET for the Android config, returned as a Call.
 */
package rocks.konzertmeister.production.resource;

import retrofit2.Call;
import retrofit2.http.GET;

import rocks.konzertmeister.production.model.config.ConfigDto;

public interface ConfigResource {
    
    @GET("v2/config/android")
    Call<ConfigDto> getConfig();
}
