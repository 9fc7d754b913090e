/*
 * Formats a file item's creation time as weekday, day, short month and HH:mm in the device locale.
 */
package rocks.konzertmeister.production.formatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import rocks.konzertmeister.production.model.kmfile.FileItemDto;

public class FileItemDateFormatter {

    public static String getCreatedAt(FileItemDto fileItemDto) {
        return new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault()).format(fileItemDto.getCreatedAt().getTime());
    }
}
