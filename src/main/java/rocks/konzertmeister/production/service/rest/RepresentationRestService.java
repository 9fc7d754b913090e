/*
 * Passes sub-account and representation operations through to a RepresentationResource. Every
 * method returns the resource's RxJava stream unchanged. Queries and creations emit DTOs, while
 * password updates, transfers and deletions return Completables that signal only success or
 * failure. There is no state beyond the injected resource.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.AppointmentFilterInputDto;
import rocks.konzertmeister.production.model.representation.CreateRepresentationDto;
import rocks.konzertmeister.production.model.representation.CreateSubAccountDto;
import rocks.konzertmeister.production.model.representation.RepresentationDto;
import rocks.konzertmeister.production.model.representation.TransferSubaccountDto;
import rocks.konzertmeister.production.model.representation.UpdatePasswordDto;
import rocks.konzertmeister.production.resource.RepresentationResource;

public class RepresentationRestService {

    private RepresentationResource representationResource;

    public RepresentationRestService(RepresentationResource representationResource) {
        this.representationResource = representationResource;
    }

    public Observable<List<RepresentationDto>> getSubAccounts() {
        return representationResource.getSubAccounts();
    }

    public Observable<List<RepresentationDto>> getAll() {
        return representationResource.getAll();
    }

    /**
     * Needs both the child id and the org id; the parents returned are scoped to that org.
     */
    public Observable<List<RepresentationDto>> getParentsOfChildInOrg(Long childId, Long orgId) {
        return representationResource.getParentsOfChildInOrg(childId, orgId);
    }

    /**
     * Emits the created RepresentationDto, which carries the new sub-account's data back to the
     * caller.
     */
    public Observable<RepresentationDto> createSubAccount(CreateSubAccountDto dto) {
        return representationResource.createSubAccount(dto);
    }

    public Observable<List<RepresentationDto>> getAllParents() {
        return representationResource.getAllParents();
    }

    public Observable<RepresentationDto> createOrgRepresentation(CreateRepresentationDto dto) {
        return representationResource.createOrgRepresentation(dto);
    }

    public Completable updatePassword(UpdatePasswordDto dto) {
        return representationResource.updatePassword(dto);
    }

    /**
     * The page index and filter object are forwarded unchanged. Paging and filter defaults are
     * left to the caller and the server.
     */
    public Observable<List<AppointmentDto>> getRepresentationAppointments(Long representationId, int page, AppointmentFilterInputDto appointmentFilterInputDto) {
        return representationResource.getRepresentationAppointments(representationId, page, appointmentFilterInputDto);
    }

    /**
     * Transfer and the two deletions below emit no value, only completion or an error.
     */
    public Completable transferSubaccount(TransferSubaccountDto dto) {
        return representationResource.transferSubaccount(dto);
    }

    public Completable deleteSubaccount(Long subAccountId) {
        return representationResource.deleteSubaccount(subAccountId);
    }

    public Completable deleteOrgRepresentation(Long representationId) {
        return representationResource.deleteOrgRepresentation(representationId);
    }
}
