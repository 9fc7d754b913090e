package rocks.konzertmeister.production.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Calendar;

import org.junit.Test;

public class GsonCalenderAdapterTest {

    private final Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(Calendar.class, new GsonCalenderAdapter()).create();

    @Test
    public void readsServerDatesWithZuluOrColonOffset() {
        long instant = 1718445600000L; // 2024-06-15T10:00:00Z
        assertEquals(instant, gson.fromJson("\"2024-06-15T10:00:00Z\"", Calendar.class).getTimeInMillis());
        assertEquals(instant, gson.fromJson("\"2024-06-15T12:00:00+02:00\"", Calendar.class).getTimeInMillis());
        assertNull(gson.fromJson("\"\"", Calendar.class));
    }
}
