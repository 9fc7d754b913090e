/*
 * Delegates room and room-booking management to a RoomResource and returns its RxJava streams.
 * Rooms and bookings each have create, read, update and delete calls. Listing is available per
 * org, per appointment or for the current user, and scheduled bookings can be read by page. An
 * availability check and per-room notification switches complete the set.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import rocks.konzertmeister.production.model.room.CheckRoomAvailabilityInputDto;
import rocks.konzertmeister.production.model.room.CreateRoomBookingInputDto;
import rocks.konzertmeister.production.model.room.CreateRoomInputDto;
import rocks.konzertmeister.production.model.room.RoomBookingDto;
import rocks.konzertmeister.production.model.room.RoomDto;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingPageResultDto;
import rocks.konzertmeister.production.model.room.UpdateRoomBookingInputDto;
import rocks.konzertmeister.production.model.room.UpdateRoomInputDto;
import rocks.konzertmeister.production.resource.RoomResource;

public class RoomRestService {

    private RoomResource roomResource;

    public RoomRestService(RoomResource roomResource) {
        this.roomResource = roomResource;
    }

    public Observable<RoomDto> createRoom(CreateRoomInputDto createRoomInputDto) {
        return roomResource.createRoom(createRoomInputDto);
    }

    /**
     * Accepts the full RoomWithAccessDto but sends only its id, so the room must have a non-null
     * id.
     */
    public Completable deleteRoom(RoomWithAccessDto room) {
        return roomResource.deleteRoom(room.getId());
    }

    public Observable<RoomDto> updateRoom(UpdateRoomInputDto updateRoomInputDto) {
        return roomResource.updateRoom(updateRoomInputDto);
    }

    /**
     * Creation and update of bookings emit the resulting RoomBookingDto; deletion only completes.
     */
    public Observable<RoomBookingDto> createRoomBooking(CreateRoomBookingInputDto createRoomBookingInputDto) {
        return roomResource.createRoomBooking(createRoomBookingInputDto);
    }

    public Observable<RoomBookingDto> getRoomBooking(Long bookingId){
        return roomResource.getRoomBooking(bookingId);
    }

    public Completable deleteRoomBooking(Long bookingId){
        return roomResource.deleteRoomBooking(bookingId);
    }

    public Observable<RoomBookingDto> updateRoomBooking(UpdateRoomBookingInputDto updateRoomBookingInputDto){
        return roomResource.updateRoomBooking(updateRoomBookingInputDto);
    }

    public Observable<List<RoomWithAccessDto>> getRoomsOfOrg(Long orgId){
        return roomResource.getRoomsOfOrg(orgId);
    }

    /**
     * Looks rooms up by appointment id rather than org id.
     */
    public Observable<List<RoomWithAccessDto>> getRoomsOfOrgForAppointment(Long appointmentId){
        return roomResource.getRoomsOfOrgForAppointment(appointmentId);
    }

    public Observable<RoomWithAccessDto> get(Long roomId) {
        return roomResource.getRoom(roomId);
    }

    /**
     * pageNr is a boxed Integer and is forwarded without a null check.
     */
    public Observable<ScheduledRoomBookingPageResultDto> getScheduledBookingsOfRooom(Long roomId, Integer pageNr) {
        return roomResource.getScheduledRoomBookings(roomId, pageNr);
    }

    public Observable<List<RoomWithAccessDto>> getMyRooms() {
        return roomResource.getMyRooms();
    }

    /**
     * Sends the input DTO and emits a list of ScheduledRoomBookingDto for it.
     */
    public Observable<List<ScheduledRoomBookingDto>> checkRoomAvailability(CheckRoomAvailabilityInputDto checkRoomAvailabilityInputDto) {
        return roomResource.checkRoomAvailability(checkRoomAvailabilityInputDto);
    }

    /**
     * Notification switches are per room and emit only completion.
     */
    public Completable disableRoomNotification(Long roomId) {
        return roomResource.disableRoomNotifications(roomId);
    }

    public Completable enableRoomNotification(Long roomId) {
        return roomResource.enableRoomNotifications(roomId);
    }
}
