package rocks.konzertmeister.production.util;

import android.widget.EditText;

public class StringUtil {

    /**
     * True when the text is not null and holds at least one non-whitespace character, so null,
     * "" and "  " give false.
     */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * Same check on the text currently typed into the field.
     */
    public static boolean hasText(EditText editText) {
        return editText != null && editText.getText() != null && hasText(editText.getText().toString());
    }
}
