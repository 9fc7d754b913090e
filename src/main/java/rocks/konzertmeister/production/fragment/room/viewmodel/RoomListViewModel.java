/*
 * Loads and caches the room list for a screen, either the rooms of one organisation or the current
 * user's own rooms. Each load method creates a fresh live data and starts a request only when
 * nothing is cached or force is true; otherwise it returns the cached instance. Both methods share
 * the one cache field, so without force the cached list is returned whichever method filled it and
 * whatever orgId is passed.
 */
package rocks.konzertmeister.production.fragment.room.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.RoomRestService;

public class RoomListViewModel extends BaseObservable {

    RoomRestService roomRestService;

    Context context;

    /**
     * Null until the first load and replaced, not refilled, on a forced reload, so observers must
     * subscribe to the returned instance again.
     */
    private KmApiLiveData<List<RoomWithAccessDto>> rooms;

    public RoomListViewModel(Context context,
                             RoomRestService roomRestService) {
        this.roomRestService = roomRestService;
        this.context = context;
    }

    public KmApiLiveData<List<RoomWithAccessDto>> loadOrgRooms(boolean force, Long orgId) {
        if (rooms == null || force) {
            rooms = new KmApiLiveData<>();
            this.requestOrgRooms(orgId);
        }
        return rooms;
    }

    public KmApiLiveData<List<RoomWithAccessDto>> loadMyRooms(boolean force) {
        if (rooms == null || force) {
            rooms = new KmApiLiveData<>();
            this.requestMyRooms();
        }
        return rooms;
    }

    /**
     * The observer writes into the rooms field as it is at this moment, which is why the load
     * methods assign it before calling here.
     */
    private void requestOrgRooms(Long orgId) {
        this.roomRestService.getRoomsOfOrg(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(rooms));
    }

    private void requestMyRooms() {
        this.roomRestService.getMyRooms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(rooms));
    }
}
