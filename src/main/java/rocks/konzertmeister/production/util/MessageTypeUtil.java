package rocks.konzertmeister.production.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.message.MessageType;

/**
 * Message type utility.
 */
public class MessageTypeUtil {
    /**
     * Get all message type names (without direct messages) for the respective spinner.
     *
     * @param context The context.
     * @return List of all selectable message types.
     */
    public static List<String> getAllValues(final Context context) {
        final List<String> types = new ArrayList<>();

        // Direct messages are left out wherever they appear in the enum. The remaining order
        // defines the spinner positions.
        for (MessageType type : MessageType.values()) {
            if (type != MessageType.DIRECT_MESSAGE) {
                // A type without a mapping resolves to resource id 0, and getString fails on it.
                types.add(context.getString(getMessageTypeStringValue(type)));
            }
        }

        return types;
    }

    /**
     * Gets the message type value from a spinner (without direct messages).
     *
     * @param position The position of the spinner.
     * @return The message type.
     */
    public static MessageType getValueFromPosition(int position) {
        // Add 1 to position because direct message is not selectable in spinner
        return MessageType.values()[position + 1];
    }

    /**
     * Get the message type string resource value.
     *
     * @param messageType The message type.
     * @return The message type resource value.
     */
    public static int getMessageTypeStringValue(final MessageType messageType) {
        // Switching on a null type throws a NullPointerException.
        switch (messageType) {
            case DIRECT_MESSAGE:
                return R.string.message_type_direct;
            case POLL_FREETEXT:
                return R.string.message_type_poll_freetext;
            case POLL_NUMERIC:
                return R.string.message_type_poll_numeric;
            case POLL_YES_NO:
                return R.string.message_type_poll_yesno;
            case POLL_SINGLE_CHOICE:
                return R.string.message_type_poll_singlechoice;
            case POLL_MULTIPLE_CHOICE:
                return R.string.message_type_poll_multiplechoice;
            // Any other type yields 0, which is not a valid resource id. Callers must check for it
            // before resolving a string.
            default:
                return 0;
        }
    }


}
