/*
 * Hands each absence request to the injected AbsenceResource and returns its RxJava result
 * unchanged. Upcoming absences for the user or an organisation and absence checks come back as
 * Observable lists, personal or org creations as single-DTO Observables, and deletion as a
 * Completable.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.model.absence.CheckAbsencesInputDto;
import rocks.konzertmeister.production.model.absence.CreateOrgAbsenceDto;
import rocks.konzertmeister.production.model.absence.CreateRoomDto;
import rocks.konzertmeister.production.resource.AbsenceResource;

public class AbsenceRestService {

    private AbsenceResource absenceResource;

    public AbsenceRestService(AbsenceResource absenceResource) {
        this.absenceResource = absenceResource;
    }

    public Observable<List<AbsenceDto>> getMyUpcomingAbsences() {
        return absenceResource.getMyAbsences();
    }

    public Observable<List<AbsenceDto>> getOrgUpcomingAbsences(Long orgId) {
        return absenceResource.getOrgAbsences(orgId);
    }

    public Observable<List<AbsenceDto>> checkAbsences(CheckAbsencesInputDto input) {
        return absenceResource.checkAbsences(input);
    }

    /**
     * Personal creation takes a CreateRoomDto and forwards it unchanged to the resource's
     * personal-absence method.
     */
    public Observable<AbsenceDto> createPersonal(CreateRoomDto input) {
        return absenceResource.createPersonsalAbsence(input);
    }

    public Observable<AbsenceDto> createOrg(CreateOrgAbsenceDto input) {
        return absenceResource.createOrgAbsence(input);
    }

    /**
     * Only the absence's id is sent, so a null absence throws NullPointerException here, before
     * any request exists.
     */
    public Completable deleteAbsence(AbsenceDto absence) {
        return absenceResource.deleteAbsence(absence.getId());
    }
}
