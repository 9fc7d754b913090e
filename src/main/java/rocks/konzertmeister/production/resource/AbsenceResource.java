/*
 * Retrofit declaration of the absence endpoints. Each method returns an RxJava Observable or
 * Completable, and Retrofit generates the implementation and resolves the relative paths against
 * its configured base URL. The list results fit LoadListObserver and the single ones fit
 * LoadSingleObserver.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.model.absence.CheckAbsencesInputDto;
import rocks.konzertmeister.production.model.absence.CreateOrgAbsenceDto;
import rocks.konzertmeister.production.model.absence.CreateRoomDto;

public interface AbsenceResource {

    @GET("v3/absence/upcoming/me")
    Observable<List<AbsenceDto>> getMyAbsences();

    /**
     * orgId is placed into the path segment; with a null Long, Retrofit fails when it builds the
     * request.
     */
    @GET("v3/absence/upcoming/org/{orgId}")
    Observable<List<AbsenceDto>> getOrgAbsences(@Path("orgId") Long orgId);

    /**
     * POST so that the check criteria go in the body; the reply is a list of absences.
     */
    @POST("v3/absence/check")
    Observable<List<AbsenceDto>> checkAbsences(@Body CheckAbsencesInputDto checkAbsencesInputDto);

    @POST("v3/absence/me")
    Observable<AbsenceDto> createPersonsalAbsence(@Body CreateRoomDto createRoomDto);

    @POST("v3/absence/org")
    Observable<AbsenceDto> createOrgAbsence(@Body CreateOrgAbsenceDto createOrgAbsenceDto);

    /**
     * A Completable signals only completion or an error; no response body is passed to the caller.
     */
    @DELETE("v3/absence/{absenceId}")
    Completable deleteAbsence(@Path("absenceId") Long absenceId);
}
