/*
 * Reads a StatusDto from a StatusResource and returns it as an RxJava Observable to the
 * subscriber.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Observable;

import rocks.konzertmeister.production.model.status.StatusDto;
import rocks.konzertmeister.production.resource.StatusResource;

public class StatusRestService {

    private StatusResource statusResource;

    public StatusRestService(StatusResource statusResource) {
        this.statusResource = statusResource;
    }

    public Observable<StatusDto> getStatus() {
        return statusResource.getStatus();
    }
}
