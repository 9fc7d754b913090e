/*
 * Wraps a SubstituteResource for listing, creating, updating and deleting substitutes. Every call
 * returns the resource's RxJava stream unchanged for the caller to subscribe to.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import rocks.konzertmeister.production.model.substitute.CreateOrUpdateSubstituteInputDto;
import rocks.konzertmeister.production.model.substitute.FilterOrgSubstitutesInputDto;
import rocks.konzertmeister.production.model.substitute.SubstituteDto;
import rocks.konzertmeister.production.resource.SubstituteResource;

public class SubstituteRestService {

    private SubstituteResource substituteResource;

    public SubstituteRestService(SubstituteResource substituteResource) {
        this.substituteResource = substituteResource;
    }

    /**
     * The filter DTO selects the substitutes; this method only passes it through.
     */
    public Observable<List<SubstituteDto>> getSubstitutesOfOrg(FilterOrgSubstitutesInputDto dto){
        return substituteResource.getSubstitutesOfOrg(dto);
    }

    /**
     * Create and update share CreateOrUpdateSubstituteInputDto; the method called, not the DTO,
     * decides which operation runs.
     */
    public Observable<SubstituteDto> createSubstitute(CreateOrUpdateSubstituteInputDto dto){
        return substituteResource.createSubstitute(dto);
    }

    public Observable<SubstituteDto> updateSubstitute(CreateOrUpdateSubstituteInputDto dto){
        return substituteResource.updateSubstitute(dto);
    }

    /**
     * Deletes by id and emits only completion or an error.
     */
    public Completable deleteSubstitute(Long substituteId){
        return substituteResource.deleteSubstitute(substituteId);
    }
}
