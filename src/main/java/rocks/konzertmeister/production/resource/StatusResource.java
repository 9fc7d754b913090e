/*
 * Declares a Retrofit status check that sends GET to the relative path check, emitted as an
 * Observable of StatusDto.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Observable;

import retrofit2.http.GET;

import rocks.konzertmeister.production.model.status.StatusDto;

public interface StatusResource {
    @GET("check")
    Observable<StatusDto> getStatus();
}
