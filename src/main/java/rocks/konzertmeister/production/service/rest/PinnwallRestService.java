/*
 * Forwards pin-board operations to a PinnwallResource as RxJava streams. Entries are posted,
 * listed page by page, and deleted in batches, and the board can be locked or unlocked per
 * appointment id. Callers subscribe to each stream themselves.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import rocks.konzertmeister.production.model.appointment.pinnwall.CreatePinnwallDto;
import rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallDto;
import rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallListDto;
import rocks.konzertmeister.production.resource.PinnwallResource;

public class PinnwallRestService {

    private PinnwallResource pinnwallResource;

    public PinnwallRestService(PinnwallResource pinnwallResource) {
        this.pinnwallResource = pinnwallResource;
    }

    public Completable sendPinnwallEntry(CreatePinnwallDto dto){
        return pinnwallResource.sendPinnwallEntry(dto);
    }

    /**
     * The third resource argument is always false here, so callers can only choose the appointment
     * and the page.
     */
    public Observable<List<PinnwallDto>> getPinnwallEntries(Long appointmentId, int page){
        return pinnwallResource.getPinnwallEntries(appointmentId, page, false);
    }

    /**
     * Deletion takes a PinnwallListDto, so several entries go in one request.
     */
    public Completable deletePinnwallEntries(PinnwallListDto listDto){
        return pinnwallResource.deletePinnwallEntries(listDto);
    }

    public Completable lockPinnwall(Long appointmentId){
        return pinnwallResource.lockPinnwall(appointmentId);
    }

    public Completable unlockPinnwall(Long appointmentId){
        return pinnwallResource.unlockPinnwall(appointmentId);
    }
}
