/*
 * Tests `GsonCalenderAdapter` through a Gson instance that registers it for `Calendar`. It checks
 * which date strings the adapter reads, that it rejects a string it cannot parse, and that reading
 * is correct on several threads at once.
 */
package rocks.konzertmeister.production.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class GsonCalenderAdapterTest {

    /**
     * A type hierarchy adapter also handles `Calendar` subclasses such as `GregorianCalendar`.
     */
    private final Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(Calendar.class, new GsonCalenderAdapter()).create();

    @Test
    public void readsServerDatesWithZuluOrColonOffset() {
        long instant = 1718445600000L; // 2024-06-15T10:00:00Z
        assertEquals(instant, gson.fromJson("\"2024-06-15T10:00:00Z\"", Calendar.class).getTimeInMillis());
        // Noon at +02:00 is the same instant as ten o'clock at Z, so both forms give equal
        // milliseconds.
        assertEquals(instant, gson.fromJson("\"2024-06-15T12:00:00+02:00\"", Calendar.class).getTimeInMillis());
        // An empty JSON string gives null instead of a date or an error.
        assertNull(gson.fromJson("\"\"", Calendar.class));
    }

    @Test
    public void aDateItCannotReadIsAnErrorNotTheCurrentTime() {
        // A date with fractional seconds raises `JsonParseException` instead of being read as some
        // other date.
        assertThrows(JsonParseException.class, () -> gson.fromJson("\"2024-06-15T10:00:00.500Z\"", Calendar.class));
    }

    /** Retrofit reads replies on several threads through its one adapter. */
    @Test
    public void threadsReadingAtOnceEachGetTheirOwnDate() throws InterruptedException {
        AtomicInteger wrong = new AtomicInteger();
        Thread[] readers = new Thread[4];
        for (int t = 0; t < readers.length; t++) {
            // Each thread gets its own date and hour. For t = 2 the string is
            // "2024-06-12T12:00:00+02:00".
            String date = "\"2024-06-1" + t + "T1" + t + ":00:00+02:00\"";
            // The expected value is read once on the test thread before any reader starts, so it
            // cannot be affected by the reading that follows.
            long expected = gson.fromJson(date, Calendar.class).getTimeInMillis();
            readers[t] = new Thread(() -> {
                for (int i = 0; i < 2000; i++) {
                    try {
                        if (gson.fromJson(date, Calendar.class).getTimeInMillis() != expected) wrong.incrementAndGet();
                    } catch (RuntimeException e) {
                        wrong.incrementAndGet();
                    }
                }
            });
            readers[t].start();
        }
        // Waits for all readers to finish, so the count checked next is final.
        for (Thread reader : readers) reader.join();
        assertEquals(0, wrong.get());
    }
}
