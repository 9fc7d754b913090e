/*
 * Defines the user-account endpoints, mostly under v2/kmu, as Retrofit Call methods that run only
 * when executed or enqueued. They cover push registration, profile reads and updates, calendar
 * feed links, release-note tracking and locale changes.
 */
package rocks.konzertmeister.production.resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.IcalResultDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.model.user.UpdateKmUserDto;
import rocks.konzertmeister.production.model.user.UpdateKmUserLocaleDto;

public interface KmUserResource {

    /**
     * Retrofit URL-encodes String path values, so an externalId that contains a slash becomes %2F
     * instead of adding a segment, and a null value throws before sending.
     */
    @PUT("v2/kmu/registerpush/{externalId}")
    Call<Void> registerPush(@Path("externalId") String externalId);

    /**
     * This method and sendCalendardLink use the v1 prefix while the others here use v2, so any
     * prefix change must handle them separately.
     */
    @PUT("v1/kmu/unregisterpush/{externalId}")
    Call<Void> unregisterPush(@Path("externalId") String externalId);

    @PUT("v2/kmu/sendverification")
    Call<Void> sendVerification();

    @GET("v2/kmu/{kmUserId}")
    Call<KmUserDto> getKmUser(@Path("kmUserId") Long kmUserId);

    @GET("v2/kmu")
    Call<KmUserDto> getLoggedInUser();

    @DELETE("v2/kmu/{kmUserId}")
    Call<Void> deleteKmUser(@Path("kmUserId") Long kmUserId);

    @POST("v2/kmu/update")
    Call<KmUserDto> update(@Body UpdateKmUserDto updateKmUserDto);

    @GET("v2/kmu/getical")
    Call<IcalResultDto> getIcal();

    @GET("v2/kmu/getical/room/{roomId}")
    Call<IcalResultDto> getIcalForRoom(@Path("roomId") Long roomId);

    @PUT("v1/kmu/sendical")
    Call<Void> sendCalendardLink();

    @PUT("v2/kmu/testpush")
    Call<Void> testPush();

    @PUT("v2/kmu/resetprofilepic")
    Call<Void> resetProfilePic();

    @GET("v2/kmu/adminorgwithoutaddress")
    Call<List<OrgDto>> getAdminOrgsWhereNoAddressIsDefined();

    @GET("v2/kmu/invitationcode/{invitationCode}")
    Call<KmUserDto> getKmUserByInvitationCode(@Path("invitationCode") String invitationCode);

    /**
     * For a 204 response Retrofit gives a null Boolean rather than false, so unboxing the result
     * directly would throw.
     */
    @GET("v2/kmu/releasenotes/{version}")
    Call<Boolean> getReadReleaseNotes(@Path("version") String version);

    @PUT("v2/kmu/releasenotes/read/{version}")
    Call<Void> markReadReleaseNotes(@Path("version") String version);

    @POST("v2/kmu/update/locale")
    Call<KmUserDto> updateLocale(@Body UpdateKmUserLocaleDto locale);
}
