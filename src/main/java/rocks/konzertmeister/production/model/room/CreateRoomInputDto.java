/*
 * Write-only payload for a new room with name, description, capacity, address, access entries,
 * owner parent org id and public flag.
 */
package rocks.konzertmeister.production.model.room;

import java.util.List;

import rocks.konzertmeister.production.model.address.AddressDto;

public class CreateRoomInputDto {

    private String name;
    private String description;
    private Integer capacity;
    private AddressDto address;
    private List<RoomAccessDto> roomAccess;
    private Long ownerParentOrgId;
    /**
     * Boxed Boolean, so it can stay null when unset, unlike the primitive flag on the booking
     * input types.
     */
    private Boolean publicsite;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public void setAddress(AddressDto address) {
        this.address = address;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setRoomAccess(List<RoomAccessDto> roomAccess) {
        this.roomAccess = roomAccess;
    }

    public void setOwnerParentOrgId(Long ownerParentOrgId) {
        this.ownerParentOrgId = ownerParentOrgId;
    }

    public void setPublicsite(Boolean publicsite) {
        this.publicsite = publicsite;
    }
}
