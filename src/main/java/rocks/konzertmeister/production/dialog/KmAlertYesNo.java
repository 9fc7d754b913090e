/*
 * Shows a yes/no alert built from a string resource. Only yes reports back, calling the callback
 * with true, while no just closes the alert.
 */
package rocks.konzertmeister.production.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import rocks.konzertmeister.production.R;

public class KmAlertYesNo {

    /**
     * msg is a string resource id, resolved through the context.
     */
    public static void show(Context context, int msg, DialogCallback dialogCallback) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setMessage(context.getString(msg));

        builder1.setPositiveButton(
                context.getString(R.string.sw_yes),
                (dialog, id) -> dialogCallback.onDismissDialog(true));

        builder1.setNegativeButton(
                context.getString(R.string.sw_no),
                null);

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
}
