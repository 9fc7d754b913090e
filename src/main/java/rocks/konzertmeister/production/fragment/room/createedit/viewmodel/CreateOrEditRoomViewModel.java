/*
 * Holds the form state for creating or editing a room and sends it to the room REST service. The
 * bound observable fields collect name, description, capacity text and the public-site flag, while
 * the address, parent org and service are set from outside. editRoom pre-fills the fields and must
 * run before updateRoom, which reads the edited room's id. createRoom and updateRoom copy the
 * fields into an input object, run the request on the io scheduler and deliver the outcome on the
 * main thread. Both return the same result live data, so an observer of one also sees the results
 * of the other.
 */
package rocks.konzertmeister.production.fragment.room.createedit.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.address.AddressDto;
import rocks.konzertmeister.production.model.room.CreateRoomInputDto;
import rocks.konzertmeister.production.model.room.RoomAccessDto;
import rocks.konzertmeister.production.model.room.RoomDto;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.model.room.UpdateRoomInputDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.service.rest.RoomRestService;

public class CreateOrEditRoomViewModel extends BaseObservable {

    RoomRestService roomRestService;

    Context context;

    private RoomWithAccessDto roomToEdit;

    private KmApiLiveData<RoomDto> result = new KmApiLiveData<>();

    private ObservableField<String> name = new ObservableField<>();

    private ObservableField<String> description = new ObservableField<>();

    /**
     * Kept as text because it is bound to an input field; parseCapacity turns it into a number
     * only when a request is built.
     */
    private ObservableField<String> capacity = new ObservableField<>();

    /**
     * Starts as false, so a new room is not public unless the user turns it on.
     */
    private ObservableField<Boolean> publicsite = new ObservableField<>(false);

    private AddressDto selectedAddress;

    private Long selectedParentOrgId;

    /**
     * roomRestService must already be set. The returned live data is filled later, so callers
     * observe it rather than read it right away.
     */
    public KmApiLiveData<RoomDto> createRoom(List<RoomAccessDto> roomAccessList) {
        CreateRoomInputDto createRoomInputDto = new CreateRoomInputDto();
        createRoomInputDto.setName(name.get());
        createRoomInputDto.setDescription(description.get());
        // A null, empty or non-numeric capacity such as "" or "12a" is treated as missing.
        Integer parsedCapacity = parseCapacity();
        if (parsedCapacity != null) {
            createRoomInputDto.setCapacity(parsedCapacity);
        }
        createRoomInputDto.setAddress(selectedAddress);
        createRoomInputDto.setRoomAccess(roomAccessList);
        createRoomInputDto.setOwnerParentOrgId(selectedParentOrgId);
        createRoomInputDto.setPublicsite(this.publicsite.get());
        roomRestService.createRoom(createRoomInputDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<>(this.result));
        return this.result;
    }

    /**
     * Unlike createRoom, no owner org id is sent. The room is identified only by the id of the
     * room passed to editRoom, so calling this before editRoom throws a NullPointerException.
     */
    public KmApiLiveData<RoomDto> updateRoom(List<RoomAccessDto> roomAccessList) {
        UpdateRoomInputDto updateRoomInputDto = new UpdateRoomInputDto();
        updateRoomInputDto.setId(roomToEdit.getId());
        updateRoomInputDto.setName(name.get());
        updateRoomInputDto.setDescription(description.get());
        // Same parsing rule as in createRoom: null, empty or non-numeric text leaves the capacity
        // unset.
        Integer parsedCapacity = parseCapacity();
        if (parsedCapacity != null) {
            updateRoomInputDto.setCapacity(parsedCapacity);
        }
        updateRoomInputDto.setAddress(selectedAddress);
        updateRoomInputDto.setRoomAccess(roomAccessList);
        updateRoomInputDto.setPublicsite(this.publicsite.get());
        roomRestService.updateRoom(updateRoomInputDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<>(result));
        return result;
    }

    /**
     * Copies the room's values into the bound fields so the form shows them. The capacity number
     * becomes text, so 25 becomes "25"; when the room has none, the capacity field keeps whatever
     * it held before.
     */
    public void editRoom(RoomWithAccessDto roomToEdit) {
        this.roomToEdit = roomToEdit;
        this.name.set(this.roomToEdit.getName());
        this.description.set(this.roomToEdit.getDescription());

        if (this.roomToEdit.getCapacity() != null) {
            this.capacity.set(this.roomToEdit.getCapacity().toString());
        }
        this.publicsite.set(this.roomToEdit.isPublicsite());
    }

    /**
     * Trims before parsing, so " 12 " gives 12. Text outside the int range, such as "3000000000",
     * also throws NumberFormatException and gives null.
     */
    private Integer parseCapacity() {
        String text = capacity.get();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void setRoomRestService(RoomRestService roomRestService) {
        this.roomRestService = roomRestService;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public void setSelectedParentOrgId(Long selectedParentOrgId) {
        this.selectedParentOrgId = selectedParentOrgId;
    }

    @Bindable
    public ObservableField<String> getCapacity() {
        return this.capacity;
    }

    @Bindable
    public ObservableField<String> getDescription() {
        return this.description;
    }

    @Bindable
    public ObservableField<String> getName() {
        return this.name;
    }

    @Bindable
    public ObservableField<Boolean> getPublicsite() {
        return this.publicsite;
    }

    public void setSelectedAddress(AddressDto selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public AddressDto getSelectedAddress() {
        return this.selectedAddress;
    }

}
