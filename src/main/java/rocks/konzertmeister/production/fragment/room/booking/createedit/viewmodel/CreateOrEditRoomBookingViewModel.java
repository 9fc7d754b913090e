/*
 * Holds the form state for creating or editing one room booking and turns it into REST calls.
 * Setters record the chosen room, booking type, weekday, date range and times of day.
 * createRoomBooking and updateRoomBooking copy that state into an input object and post the
 * server's answer into the shared result live data. checkRoom sends the same selection as an
 * availability query and posts the returned scheduled bookings to scheduledRoomBookingsLiveData.
 * The REST service must be set before any request, and editBooking must run before
 * updateRoomBooking, which reads the edited booking's id.
 */
package rocks.konzertmeister.production.fragment.room.booking.createedit.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import rocks.konzertmeister.production.model.room.CheckRoomAvailabilityInputDto;
import rocks.konzertmeister.production.model.room.CreateRoomBookingInputDto;
import rocks.konzertmeister.production.model.room.RoomBookingDto;
import rocks.konzertmeister.production.model.room.RoomBookingType;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.model.room.ScheduledRoomBookingDto;
import rocks.konzertmeister.production.model.room.UpdateRoomBookingInputDto;
import rocks.konzertmeister.production.model.room.Weekday;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.RoomRestService;

public class CreateOrEditRoomBookingViewModel extends BaseObservable {

    Context context;
    RoomRestService roomRestService;
    /**
     * Create and update both post into this one live data and return it, so an observer of either
     * sees every later outcome of both.
     */
    private KmApiLiveData<RoomBookingDto> result = new KmApiLiveData<>();
    /**
     * Filled by loadBookingToEdit; the same instance is returned on every call.
     */
    private KmApiLiveData<RoomBookingDto> loadBooking = new KmApiLiveData<>();

    private ObservableField<String> name = new ObservableField<>();
    private ObservableField<Boolean> publicsite = new ObservableField<>();

    private RoomWithAccessDto selectedRoom;
    /**
     * Defaults to FIXED, so create, update and check take the fixed branch until a caller sets
     * another type.
     */
    private RoomBookingType selectedRoomBookingType = RoomBookingType.FIXED;
    private Weekday selectedWeekday;
    private Calendar selectedFixedStart;
    private Calendar selectedFixedEnd;
    private Calendar selectedStartTime;
    private Calendar selectedEndTime;

    private KmApiLiveData<List<ScheduledRoomBookingDto>> scheduledRoomBookingsLiveData = new KmApiLiveData<>();
    private RoomBookingDto bookingToEdit;
    /**
     * Set by checkRoom when a request starts; only setCheckActive clears it, and while it is true
     * checkRoom does nothing.
     */
    private boolean checkActive = false;


    /**
     * Renders times of day as 24-hour strings, e.g. a time of 7:05 pm becomes "19:05".
     */
    SimpleDateFormat format = new SimpleDateFormat("HH:mm");

    /**
     * Fetches on the io scheduler and delivers on the main thread; it does not set bookingToEdit,
     * so the caller passes the loaded booking to editBooking.
     */
    public KmApiLiveData<RoomBookingDto> loadBookingToEdit(Long id) {
        roomRestService.getRoomBooking(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<>(loadBooking));
        return loadBooking;
    }

    /**
     * selectedRoom must be set, since its id is read without a null check, and for any type other
     * than FIXED both times of day must be set too.
     */
    public KmApiLiveData<RoomBookingDto> createRoomBooking() {
        CreateRoomBookingInputDto input = new CreateRoomBookingInputDto();
        input.setName(name.get());
        input.setRoomId(selectedRoom.getId());
        input.setType(selectedRoomBookingType);
        if (selectedRoomBookingType == RoomBookingType.FIXED) {
            input.setStartDateTime(selectedFixedStart);
            input.setEndDateTime(selectedFixedEnd);
        } else {
            input.setWeekday(selectedWeekday);
            input.setStartDateTime(selectedFixedStart);
            input.setEndDateTime(selectedFixedEnd);
            input.setStartTime(format.format(selectedStartTime.getTime()));
            input.setEndTime(format.format(selectedEndTime.getTime()));
        }
        // An unset checkbox value counts as false, because Boolean.TRUE.equals(null) is false.
        input.setPublicsite(Boolean.TRUE.equals(publicsite.get()));

        roomRestService
                .createRoomBooking(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<>(result));
        return result;
    }

    /**
     * Requires editBooking to have been called first; unlike create, no room id is sent.
     */
    public KmApiLiveData<RoomBookingDto> updateRoomBooking() {

        UpdateRoomBookingInputDto input = new UpdateRoomBookingInputDto();
        input.setId(bookingToEdit.getId());
        input.setName(name.get());
        input.setType(selectedRoomBookingType);
        if (selectedRoomBookingType == RoomBookingType.FIXED) {
            input.setStartDateTime(selectedFixedStart);
            input.setEndDateTime(selectedFixedEnd);
        } else {
            input.setWeekday(selectedWeekday);
            input.setStartDateTime(selectedFixedStart);
            input.setEndDateTime(selectedFixedEnd);
            input.setStartTime(format.format(selectedStartTime.getTime()));
            input.setEndTime(format.format(selectedEndTime.getTime()));
        }
        input.setPublicsite(Boolean.TRUE.equals(publicsite.get()));

        roomRestService
                .updateRoomBooking(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<>(result));
        return result;
    }


    /**
     * Returns without a request while no room is chosen or an earlier check is still flagged
     * active.
     */
    public void checkRoom() {
        if (selectedRoom != null && !checkActive) {
            CheckRoomAvailabilityInputDto input = new CheckRoomAvailabilityInputDto();
            input.setRoomId(selectedRoom.getId());
            // When editing, the booking's own id goes along with the query.
            if (bookingToEdit != null) {
                input.setBookingId(bookingToEdit.getId());
            }
            if (selectedRoomBookingType == RoomBookingType.FIXED) {
                input.setStart(selectedFixedStart);
                input.setEnd(selectedFixedEnd);
            } else {
                // Returns without a request until both times of day are chosen.
                if (selectedStartTime == null || selectedEndTime == null) {
                    return;
                }
                input.setWeekday(selectedWeekday);
                input.setStart(selectedFixedStart);
                input.setEnd(selectedFixedEnd);
                input.setStartTime(format.format(selectedStartTime.getTime()));
                input.setEndTime(format.format(selectedEndTime.getTime()));
            }
            // The flag is raised just before subscribing, and nothing in this class lowers it, so
            // the caller must call setCheckActive(false) to allow the next check.
            checkActive = true;
            roomRestService
                    .checkRoomAvailability(input)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadListObserver<>(scheduledRoomBookingsLiveData));
        }
    }

    /**
     * Copies only the name into the form; type, dates, times and room must be set through their
     * setters.
     */
    public void editBooking(RoomBookingDto toEdit) {
        this.bookingToEdit = toEdit;
        name.set(toEdit.getName());
    }

    public void setRoomRestService(RoomRestService roomRestService) {
        this.roomRestService = roomRestService;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSelectedRoom(RoomWithAccessDto dto) {
        this.selectedRoom = dto;
    }

    public RoomWithAccessDto getSelectedRoom() {
        return selectedRoom;
    }

    public void setSelectedRoomBookingType(RoomBookingType roomBookingType) {
        this.selectedRoomBookingType = roomBookingType;
    }

    public void setSelectedWeekday(Weekday selectedWeekday) {
        this.selectedWeekday = selectedWeekday;
    }

    public void setSelectedFixedStart(Calendar selectedFixedStart) {
        this.selectedFixedStart = selectedFixedStart;
    }

    public void setSelectedFixedEnd(Calendar selectedFixedEnd) {
        this.selectedFixedEnd = selectedFixedEnd;
    }

    public void setSelectedStartTime(Calendar selectedStartTime) {
        this.selectedStartTime = selectedStartTime;
    }

    public void setSelectedEndTime(Calendar selectedEndTime) {
        this.selectedEndTime = selectedEndTime;
    }

    /**
     * Returned as an ObservableField so the layout can bind to it both ways; create and update
     * read its current value when they build their input.
     */
    @Bindable
    public ObservableField<String> getName() {
        return name;
    }

    @Bindable
    public ObservableField<Boolean> getPublicsite() {
        return publicsite;
    }

    public Calendar getSelectedFixedStart() {
        return selectedFixedStart;
    }

    public Calendar getSelectedFixedEnd() {
        return selectedFixedEnd;
    }

    public Calendar getSelectedStartTime() {
        return selectedStartTime;
    }

    public Calendar getSelectedEndTime() {
        return selectedEndTime;
    }

    public KmApiLiveData<List<ScheduledRoomBookingDto>> getScheduledRoomBookingsLiveData() {
        return scheduledRoomBookingsLiveData;
    }

    public RoomBookingType getSelectedRoomBookingType() {
        return selectedRoomBookingType;
    }

    public Weekday getSelectedWeekday() {
        return selectedWeekday;
    }

    /**
     * The only way to lower the flag that checkRoom raises.
     */
    public void setCheckActive(boolean checkActive) {
        this.checkActive = checkActive;
    }
}
