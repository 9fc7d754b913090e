/*
 * Declares Retrofit endpoints for representations, covering org representations and subaccounts.
 * It lists them in several ways, creates, transfers and deletes them, changes a subaccount
 * password and pages a representation's appointments. The creates answer with an Observable of the
 * created RepresentationDto. The deletes, the transfer and the password change return Completable,
 * which signals only success or error.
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

import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentFilterInputDto;
import rocks.konzertmeister.production.model.representation.CreateRepresentationDto;
import rocks.konzertmeister.production.model.representation.CreateSubAccountDto;
import rocks.konzertmeister.production.model.representation.RepresentationDto;
import rocks.konzertmeister.production.model.representation.TransferSubaccountDto;
import rocks.konzertmeister.production.model.representation.UpdatePasswordDto;

public interface RepresentationResource {
    /**
     * The two deletes differ only in the path segment, org or subaccount, so an id has to go
     * through the method that matches its kind.
     */
    @DELETE("v3/representation/org/{representationId}")
    Completable deleteOrgRepresentation(@Path("representationId") Long representationId);

    @DELETE("v3/representation/subaccount/{representationId}")
    Completable deleteSubaccount(@Path("representationId") Long representationId);

    @GET("v3/representation/all")
    Observable<List<RepresentationDto>> getAll();

    /**
     * Both ids are boxed Long path values, and a null in either fails inside Retrofit before any
     * request is made.
     */
    @GET("v3/representation/parentsof/{childKmUserId}/parentorg/{parentOrgId}")
    Observable<List<RepresentationDto>> getParentsOfChildInOrg(@Path("childKmUserId") Long childKmUserId, @Path("parentOrgId") Long parentOrgId);
    @GET("v3/representation/subaccounts")
    Observable<List<RepresentationDto>> getSubAccounts();

    @GET("v3/representation/parents")
    Observable<List<RepresentationDto>> getAllParents();

    @POST("v3/representation/org")
    Observable<RepresentationDto> createOrgRepresentation(@Body CreateRepresentationDto createRepresentationDto);

    @POST("v3/representation/subaccount")
    Observable<RepresentationDto> createSubAccount(@Body CreateSubAccountDto createSubAccountDto);

    @POST("v3/representation/transfer")
    Completable transferSubaccount(@Body TransferSubaccountDto transferSubaccountDto);

    @POST("v3/representation/subaccount/updatepassword")
    Completable updatePassword(@Body UpdatePasswordDto updatePasswordDto);
    /**
     * This combines a page index in the path with a filter body. For example,
     * getRepresentationAppointments(3L, 0, filter) issues POST v3/representation/3/getpaged/0 with
     * the filter as body, which is why the read uses POST.
     */
    @POST("v3/representation/{id}/getpaged/{page}")
    Observable<List<AppointmentDto>> getRepresentationAppointments(@Path("id") Long representationId, @Path("page") Integer page, @Body AppointmentFilterInputDto appointmentFilterInputDto);
}
