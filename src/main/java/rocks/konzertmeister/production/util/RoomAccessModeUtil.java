package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.room.RoomAccessMode;

/**
 * Access mode utility.
 */
public class RoomAccessModeUtil {

    /**
     * Get the room mode string value.
     *
     * @param accessMode The access mode.
     * @return The access mode resource value.
     */
    public static int getRoomModeStringValue(final RoomAccessMode accessMode) {
        // A null access mode throws a NullPointerException in the switch.
        switch (accessMode) {
            case READ:
                return R.string.room_mode_read;
            case WRITE:
                return R.string.room_mode_write;
            // Unmapped modes return 0, which is not a valid resource id.
            default:
                return 0;
        }
    }
}
