/*
 * Exposes the user endpoints in callback style instead of RxJava streams: each method asks the
 * resource for a fresh Retrofit Call and enqueues it, so the request runs asynchronously and its
 * outcome reaches the given callback's onResponse or onFailure. Because a new Call is obtained on
 * every invocation, any method can be called repeatedly, whereas a single Call may be enqueued
 * only once.
 */
package rocks.konzertmeister.production.service.rest;

import java.util.List;

import retrofit2.Callback;

import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.IcalResultDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.model.user.UpdateKmUserDto;
import rocks.konzertmeister.production.model.user.UpdateKmUserLocaleDto;
import rocks.konzertmeister.production.resource.KmUserResource;

/**
 * Rest service to fetch data from the user api endpoints.
 */
public class KmUserRestService {

    /**
     * Resource whose Call objects every method here enqueues; only the constructor assigns it.
     */
    private KmUserResource kmUserResource;

    /**
     * Constructor with all dependencies which have to be injected.
     *
     * @param kmUserResource user resource used for fetching data with retrofit from
     *                       the endpoints defined in this interface.
     */
    public KmUserRestService(final KmUserResource kmUserResource) {
        this.kmUserResource = kmUserResource;
    }

    public void getLoggedInUser(final Callback<KmUserDto> callback) {
        kmUserResource.getLoggedInUser().enqueue(callback);
    }

    public void getIcalLink(final Callback<IcalResultDto> callback) {
        kmUserResource.getIcal().enqueue(callback);
    }

    /**
     * Unlike getKmUser, the callback comes first and the room id second.
     */
    public void getIcalLinkForRoom(final Callback<IcalResultDto> callback, final Long roomId) {
        kmUserResource.getIcalForRoom(roomId).enqueue(callback);
    }

    public void getKmUser(final Long userId, final Callback<KmUserDto> callback) {
        kmUserResource.getKmUser(userId).enqueue(callback);
    }

    /**
     * The version string is sent as given; the Boolean result arrives through the callback.
     */
    public void getReadRelasenotes(final String version, final Callback<Boolean> callback) {
        kmUserResource.getReadReleaseNotes(version).enqueue(callback);
    }

    /**
     * Void callback: a successful response carries no body, so only the response status matters.
     */
    public void markReadRelasenotes(final String version, final Callback<Void> callback) {
        kmUserResource.markReadReleaseNotes(version).enqueue(callback);
    }

    public void getKmUserByInvitationCode(final String invitationCode, final Callback<KmUserDto> callback) {
        kmUserResource.getKmUserByInvitationCode(invitationCode).enqueue(callback);
    }

    public void getAdminOrgsWithoutAddress(final Callback<List<OrgDto>> callback) {
        kmUserResource.getAdminOrgsWhereNoAddressIsDefined().enqueue(callback);
    }

    public void update(final UpdateKmUserDto input, final Callback<KmUserDto> callback) {
        kmUserResource.update(input).enqueue(callback);
    }

    public void updateLocale(final UpdateKmUserLocaleDto input, final Callback<KmUserDto> callback) {
        kmUserResource.updateLocale(input).enqueue(callback);
    }

    public void sendVerification(final Callback<Void> callback) {
        kmUserResource.sendVerification().enqueue(callback);
    }

    public void sendCalendarLink(final Callback<Void> callback) {
        kmUserResource.sendCalendardLink().enqueue(callback);
    }

    /**
     * registerPush and unregisterPush take the same token argument and differ only in the resource
     * method they call.
     */
    public void registerPush(final String token, final Callback<Void> callback) {
        kmUserResource.registerPush(token).enqueue(callback);
    }

    public void unregisterPush(final String token, final Callback<Void> callback) {
        kmUserResource.unregisterPush(token).enqueue(callback);
    }

    /**
     * The target is the given user id, passed explicitly by the caller.
     */
    public void deleteKmUserAccount(final Long userId, final Callback<Void> callback) {
        kmUserResource.deleteKmUser(userId).enqueue(callback);
    }

    public void resetProfilePicture(final Callback<Void> callback) {
        kmUserResource.resetProfilePic().enqueue(callback);
    }

    public void testPush(final Callback<Void> callback) {
        kmUserResource.testPush().enqueue(callback);
    }

}
