/*
 * Shows a cancelable alert whose text is the string resource passed as `helpMessage`, with a
 * single OK button that just closes it; the resource is resolved and the dialog rebuilt on each
 * `show` call.
 */
package rocks.konzertmeister.production.dialog.help;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import rocks.konzertmeister.production.R;

public class HelpDialog {

    private Context context;
    /**
     * A string resource id, not text; it is resolved through `context` in `show`.
     */
    private int helpMessage;

    public HelpDialog(Context context, int helpMessage) {
        this.context = context;
        this.helpMessage = helpMessage;
    }

    public void show() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(true);

        dialogBuilder.setMessage(context.getString(helpMessage))
                .setPositiveButton(context.getString(R.string.sw_ok), null)
                .show();
    }
}
