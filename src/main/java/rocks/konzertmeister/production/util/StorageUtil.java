/*
 * Sums and formats file sizes that are kept in kilobytes, for folder and selection summaries, and
 * turns a folder's numeric role into a localized label. The two detail methods pass a stored or
 * summed kilobyte count through getKiloInMegaAsString and then fill a formatted string resource.
 */
package rocks.konzertmeister.production.util;

import android.content.Context;

import java.text.DecimalFormat;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.kmfile.FileItemDto;

public class StorageUtil {

    /**
     * A null list gives 0. Otherwise each item's kilobyte size is added to a boxed running total.
     */
    public static Long getSizeOfFilesInKilo(List<FileItemDto> items) {
        Long sizeInKilo = 0L;
        if (items == null) {
            return sizeInKilo;
        }
        for(FileItemDto item : items) {
            sizeInKilo += item.getSizeKiloBytes();
        }

        return sizeInKilo;
    }

    /**
     * Divides by 1000, not 1024, and keeps at most two fraction digits. For example, 1536 kB
     * formats as "1.54". The default-locale DecimalFormat also groups thousands, so 1234567 kB
     * gives "1,234.57" in an English locale.
     */
    public static String getKiloInMegaAsString(Long kiloBytes) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        if (kiloBytes == null) {
            return "-";
        }
        return df.format((float)kiloBytes / 1000f);
    }

    public static String getFolderDetails(FileItemDto folder, Context ctx) {
        return ctx.getString(R.string.wg_folder_details, folder.getChildrenCount(), StorageUtil.getKiloInMegaAsString(folder.getSizeKiloBytes()));
    }

    public static String getSelectionDetails(List<FileItemDto> items, Context ctx) {
        if (items == null) {
            // A null list shows count 0 and size "0", not the "-" that a null size would produce.
            return ctx.getString(R.string.wg_selection_details, 0, "0");
        }
        return ctx.getString(R.string.wg_selection_details, items.size(), StorageUtil.getKiloInMegaAsString(StorageUtil.getSizeOfFilesInKilo(items)));
    }

    public static String getFolderPermission(FileItemDto folder, Context context) {
        // Role ids 3, 2 and 1 map to secretary, leader and member labels. Any other id falls
        // through to an empty string.
        switch(folder.getRoleId()) {
            case 3: return context.getString(R.string.folder_role_secretary);
            case 2: return context.getString(R.string.folder_role_leader);
            case 1: return context.getString(R.string.folder_role_member);
        }
        return "";
    }


}
