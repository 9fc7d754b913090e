/*
 * Declares the Retrofit endpoints for an appointment's pinnwall: paged reading, adding and
 * removing entries, and locking or unlocking it. Every call is an RxJava type that sends when
 * subscribed.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rocks.konzertmeister.production.model.appointment.pinnwall.CreatePinnwallDto;
import rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallDto;
import rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallListDto;

public interface PinnwallResource {
    /**
     * appointmentId is a boxed Long, and Retrofit rejects a null path value with an
     * IllegalArgumentException before sending. reverse becomes a query flag, so (5, 0, true)
     * issues GET v3/pinnwall/getpaged/5/0?reverse=true.
     */
    @GET("v3/pinnwall/getpaged/{appointmentId}/{page}")
    Observable<List<PinnwallDto>> getPinnwallEntries(@Path("appointmentId") final Long appointmentId, @Path("page") final int page, @Query("reverse") final boolean reverse);
    @POST("v1/pinnwall/remove")
    Completable deletePinnwallEntries(@Body PinnwallListDto pinnwallEntryList);
    @POST("v1/pinnwall/add")
    Completable sendPinnwallEntry(@Body CreatePinnwallDto pinnwallEntry);
    @PUT("v3/pinnwall/unlock/{appointmentId}")
    Completable unlockPinnwall(@Path("appointmentId") final Long appointmentId);
    @PUT("v3/pinnwall/lock/{appointmentId}")
    Completable lockPinnwall(@Path("appointmentId") final Long appointmentId);
}
