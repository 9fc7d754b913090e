/*
 * Makes a text or image view open a HelpDialog for the given string resource on every tap; the two
 * overloads differ only in the view type.
 */
package rocks.konzertmeister.production.dialog.help;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public class HelpDialogHelper {

    public static void attachHelp(TextView textView, Context context, int helpMessage) {
        textView.setOnClickListener(view -> new HelpDialog(context, helpMessage).show());
    }

    public static void attachHelp(ImageView imageView, Context context, int helpMessage) {
        imageView.setOnClickListener(view -> new HelpDialog(context, helpMessage).show());
    }
}
