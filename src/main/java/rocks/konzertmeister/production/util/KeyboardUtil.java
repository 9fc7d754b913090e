/*
 * Dismisses the soft keyboard of an activity through the system input method service, using the
 * window of the view that currently holds focus.
 */
package rocks.konzertmeister.production.util;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

/**
 * Utility class for handling keyboard interactions.
 */
public class KeyboardUtil {

    /**
     * Hide the soft keyboard.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);

        // With no focused view there is no window token to pass, so nothing is hidden.
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
