/*
 * Forwards the current user's saved appointment-filter operations to AppFilterResource: listing
 * them, creating one from an input DTO, and deleting one.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import rocks.konzertmeister.production.model.appointment.AppFilterDto;
import rocks.konzertmeister.production.model.appointment.CreateAppFilterInputDto;
import rocks.konzertmeister.production.resource.AppFilterResource;

public class AppFilterRestService {

    private AppFilterResource appFilterResource;

    public AppFilterRestService(AppFilterResource appFilterResource) {
        this.appFilterResource = appFilterResource;
    }

    public Observable<List<AppFilterDto>> getMyFilters() {
        return appFilterResource.getMyFilters();
    }

    public Observable<AppFilterDto> create(CreateAppFilterInputDto createAppFilterInputDto) {
        return appFilterResource.create(createAppFilterInputDto);
    }

    /**
     * Takes the whole filter but sends only its id, so a null argument throws NullPointerException
     * before any request is made.
     */
    public Completable delete(AppFilterDto selectedFilter) {
        return appFilterResource.delete(selectedFilter.getId());
    }
}
