/*
 * Turns marker-delimited message text into styled text, with stars marking bold, underscores
 * italic and tildes strikethrough. The star pass builds a fresh builder, and the underscore and
 * tilde passes then add spans to that same builder in place. The markers themselves stay in the
 * text.
 */
package rocks.konzertmeister.production.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Messaging formatter for KonzertMeister messages.
 */
public class KmMessagingFormatter {

    /**
     * Formats a String with the KonzertMeister message format to a styled text.
     *
     * @param message The message as km formatted String.
     * @return The text with bold, italic and strikethrough spans applied.
     */
    public static SpannableStringBuilder format(String message) {
        // Initial wrapping
        return procesTilde(
                processUnderscore(processStars(new SpannableStringBuilder(message))));
    }

    /**
     * Rebuilds the text segment by segment, copying the plain text between matches and each
     * matched run with its stars. It then bolds from the opening star over the run's length plus
     * one: for "a *bc* d" the match starts at 2 and found is "bc", so offsets 2 to 5 ("*bc") are
     * bold.
     */
    private static SpannableStringBuilder processStars(SpannableStringBuilder wrappedSsb) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // The reluctant .*? pairs each star with the nearest following one, so a lone star stays
        // plain.
        Pattern pattern = Pattern.compile("\\*(.*?)\\*");
        Matcher matcher = pattern.matcher(wrappedSsb);

        int lastStart = 0;

        while (matcher.find()) {
            String found = matcher.group(1);
            int keywordStart = matcher.start();
            ssb.append(wrappedSsb.toString().substring(lastStart, keywordStart));
            ssb.append("*" + found + "*");
            lastStart = matcher.end();
            ssb.setSpan(new StyleSpan(Typeface.BOLD), keywordStart, keywordStart + found.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Copies the rest after the last match, or the whole text when nothing matched, since
        // lastStart is then still 0.
        if (lastStart < wrappedSsb.length()) {
            ssb.append(wrappedSsb.toString().substring(lastStart, wrappedSsb.length()));
        }

        return ssb;
    }

    private static SpannableStringBuilder processUnderscore(SpannableStringBuilder wrappedSsb) {
        Pattern pattern = Pattern.compile("\\_(.*?)\\_");
        Matcher matcher = pattern.matcher(wrappedSsb);

        while (matcher.find()) {
            String found = matcher.group(1);
            int keywordStart = matcher.start();
            wrappedSsb.setSpan(new StyleSpan(Typeface.ITALIC), keywordStart, keywordStart + found.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return wrappedSsb;
    }

    private static SpannableStringBuilder procesTilde(SpannableStringBuilder wrappedSsb) {
        Pattern pattern = Pattern.compile("\\~(.*?)\\~");
        Matcher matcher = pattern.matcher(wrappedSsb);

        while (matcher.find()) {
            String found = matcher.group(1);
            int keywordStart = matcher.start();
            // The span starts one past the opening tilde, so "~ab~" at offset 0 strikes offsets 1
            // to 3, which is just "ab".
            wrappedSsb.setSpan(new StrikethroughSpan(), keywordStart + 1, (keywordStart + found.length()) + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return wrappedSsb;
    }
}
