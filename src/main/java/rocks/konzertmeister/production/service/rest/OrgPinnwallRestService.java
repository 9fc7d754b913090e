package rocks.konzertmeister.production.service.rest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import rocks.konzertmeister.production.model.org.CreateOrgPinnwallDto;
import rocks.konzertmeister.production.model.org.OrgPinnwallDto;
import rocks.konzertmeister.production.model.org.UpdateOrgPinnwallDto;
import rocks.konzertmeister.production.resource.OrgPinnwallResource;

/**
 * Rest service to fetch data from the pinnwall api endpoints.
 */
public class OrgPinnwallRestService {

    private OrgPinnwallResource orgPinnwallResource;

    /**
     * Constructor with all dependencies which have to be injected.
     *
     * @param orgPinnwallResource pinnwall resource used for fetching data with retrofit from
     *                            the endpoints defined in this interface.
     */
    public OrgPinnwallRestService(final OrgPinnwallResource orgPinnwallResource) {
        this.orgPinnwallResource = orgPinnwallResource;
    }

    /**
     * Returns the created entry as the server sent it back.
     */
    public Observable<OrgPinnwallDto> sendPinnwallEntry(final CreateOrgPinnwallDto input) {
        return orgPinnwallResource.sendPinnwallEntry(input);
    }

    public Observable<OrgPinnwallDto> updatePinnwallEntry(final UpdateOrgPinnwallDto input) {
        return orgPinnwallResource.update(input);
    }

    public Observable<List<OrgPinnwallDto>> getPinnwallEntries(final Long organisationId, final int page) {
        // The third resource argument is always false from this method.
        return orgPinnwallResource.getPinnwallEntries(organisationId, page, false);
    }

    /**
     * Despite the plural name, a single entry id is passed.
     */
    public Completable deletePinnwallEntries(final Long id) {
        return orgPinnwallResource.deleteOrgPinnwall(id);
    }
}
