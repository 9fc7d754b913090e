/*
 * Declares the Retrofit endpoints for rooms and room bookings, all under v4/room and all as RxJava
 * types that send when subscribed. Creating a room or a booking POSTs to a base path, while
 * updates POST the whole input DTO to a separate /update path instead of using PUT. Deletes and
 * the notification toggles return Completable. Reads and writes that yield data emit RoomDto,
 * RoomWithAccessDto, RoomBookingDto or paged and listed scheduled bookings.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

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

public interface RoomResource {

    /**
     * getMyRooms and getRoom share the v4/room prefix and differ by the id segment, and createRoom
     * POSTs to the same bare path.
     */
    @GET("v4/room")
    Observable<List<RoomWithAccessDto>> getMyRooms();

    @GET("v4/room/{id}")
    Observable<RoomWithAccessDto> getRoom(@Path("id") long id);

    @POST("v4/room")
    Observable<RoomDto> createRoom(@Body CreateRoomInputDto createRoomInputDto);

    @POST("v4/room/update")
    Observable<RoomDto> updateRoom(@Body UpdateRoomInputDto updateRoomInputDto);

    /**
     * deleteRoom takes a boxed Long while deleteRoomBooking takes a primitive long, and a null
     * roomId fails inside Retrofit before any request.
     */
    @DELETE("v4/room/{roomId}")
    Completable deleteRoom(@Path("roomId") Long roomId);

    @GET("v4/room/org/{orgId}")
    Observable<List<RoomWithAccessDto>> getRoomsOfOrg(@Path("orgId") long orgId);

    /**
     * This is a separate endpoint from getRoomsOfOrg, under an appointment segment, and both
     * return RoomWithAccessDto.
     */
    @GET("v4/room/org/appointment/{orgId}")
    Observable<List<RoomWithAccessDto>> getRoomsOfOrgForAppointment(@Path("orgId") long orgId);

    /**
     * The notification toggles send no body, and the only result is completion or error.
     */
    @PUT("v4/room/{id}/notifications/enable")
    Completable enableRoomNotifications(@Path("id") long id);

    @PUT("v4/room/{id}/notifications/disable")
    Completable disableRoomNotifications(@Path("id") long id);

    /**
     * The availability check sends its input as a body, so it is a POST that answers with a list
     * of ScheduledRoomBookingDto.
     */
    @POST("v4/room/checkavailability")
    Observable<List<ScheduledRoomBookingDto>> checkRoomAvailability(@Body CheckRoomAvailabilityInputDto checkRoomAvailabilityInputDto);

    @POST("v4/room/booking")
    Observable<RoomBookingDto> createRoomBooking(@Body CreateRoomBookingInputDto createRoomBookingInputDto);

    @POST("v4/room/booking/update")
    Observable<RoomBookingDto> updateRoomBooking(@Body UpdateRoomBookingInputDto updateRoomBookingInputDto);

    @DELETE("v4/room/booking/{bookingId}")
    Completable deleteRoomBooking(@Path("bookingId") long bookingId);

    @GET("v4/room/booking/{bookingId}")
    Observable<RoomBookingDto> getRoomBooking(@Path("bookingId") long bookingId);

    /**
     * Paging returns a page result object rather than a bare list, so getScheduledRoomBookings(4L,
     * 0) issues GET v4/room/4/bookings/paged/0.
     */
    @GET("v4/room/{roomId}/bookings/paged/{page}")
    Observable<ScheduledRoomBookingPageResultDto> getScheduledRoomBookings(@Path("roomId") Long roomId, @Path("page") Integer page);
}
