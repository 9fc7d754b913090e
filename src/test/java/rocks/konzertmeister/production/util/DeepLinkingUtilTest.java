/*
 * Robolectric test that passes URIs to DeepLinkingUtil.extractIntentFromUri and checks which
 * string extra each path puts into the returned Intent, or that no Intent comes back.
 */
package rocks.konzertmeister.production.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first path segment of a link names the screen MainActivity opens; other links go on to the start checks. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkingUtilTest {

    private static Intent open(String path) {
        Context app = RuntimeEnvironment.getApplication();
        // Only the path changes from case to case; the id in the last segment is expected back
        // unchanged as a string extra.
        return new DeepLinkingUtil().extractIntentFromUri(Uri.parse("https://app.example/" + path), app);
    }

    @Test
    public void eachPathFillsItsExtra() {
        assertEquals("7", open("appointment/checkin/7").getStringExtra("appointmentCheckinId"));
        // A checkin link also starts with "appointment", yet it must fill only
        // appointmentCheckinId and not appointmentId.
        assertNull(open("appointment/checkin/7").getStringExtra("appointmentId"));
        assertEquals("8", open("appointment/8").getStringExtra("appointmentId"));
        // Poll and message links fill the same messageId extra.
        assertEquals("9", open("poll/9").getStringExtra("messageId"));
        assertEquals("10", open("message/10").getStringExtra("messageId"));
        assertEquals("11", open("organisation/11").getStringExtra("orgId"));
        // A first segment with no screen gives null rather than an Intent.
        assertNull(open("help/12"));
    }
}
