package rocks.konzertmeister.production.util;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.representation.RepresentationMode;

/**
 * Representation mode utility.
 */
public class RepresentationModeUtil {

    /**
     * Get the representation mode string value.
     * @param representationMode The representation mode.
     * @return The representation mode resource value.
     */
    public static int getRepresentationModeStringValue(final RepresentationMode representationMode) {
        // A null mode throws a NullPointerException in the switch.
        switch (representationMode) {
            case READ:
                return R.string.representation_mode_read;
            case WRITE:
                return R.string.representation_mode_write;
            // Unmapped modes return 0, which is not a valid resource id.
            default:
                return 0;
        }
    }
}
