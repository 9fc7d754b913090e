/*
 * Loads the scheduled bookings of a room one page at a time. loadScheduledRoomBookings starts at
 * page 0 with a fresh live data on the first call or on refresh. more advances the page and
 * requests into that same live data, so observers receive each page in turn. more raises the
 * loading flag, and only the caller lowers it again through setLoading.
 */
package rocks.konzertmeister.production.fragment.room.booking.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingPageResultDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadSingleObserver;
import rocks.konzertmeister.production.service.rest.RoomRestService;

public class ScheduledRoomBookingListViewModel extends BaseObservable {

    RoomRestService roomRestService;
    Context context;

    /**
     * Null until the first loadScheduledRoomBookings call, which more depends on.
     */
    private KmApiLiveData<ScheduledRoomBookingPageResultDto> roomBookings;

    private int page = 0;
    private boolean loading = false;

    public ScheduledRoomBookingListViewModel(Context context, RoomRestService roomRestService) {
        this.roomRestService = roomRestService;
        this.context = context;
    }

    public KmApiLiveData<ScheduledRoomBookingPageResultDto> loadScheduledRoomBookings(boolean refresh, RoomWithAccessDto room) {
        // Without refresh an existing live data is returned with no request, even when a different
        // room is passed.
        if (roomBookings == null || refresh) {
            this.page = 0;
            roomBookings = new KmApiLiveData<>();
            requestScheduledRoomsBookings(room);
        }
        return roomBookings;
    }

    /**
     * After an initial load of page 0, two calls request pages 1 and 2; the result lands in the
     * same live data as the first page.
     */
    public KmApiLiveData<ScheduledRoomBookingPageResultDto> more(RoomWithAccessDto room) {
        this.page++;
        this.loading = true;
        requestScheduledRoomsBookings(room);
        return roomBookings;
    }

    private void requestScheduledRoomsBookings(RoomWithAccessDto room) {
        roomRestService
                .getScheduledBookingsOfRooom(room.getId(), this.page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadSingleObserver<>(roomBookings));
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }


}
