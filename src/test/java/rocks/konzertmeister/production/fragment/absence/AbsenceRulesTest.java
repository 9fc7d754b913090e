package rocks.konzertmeister.production.fragment.absence;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.backend.AppointmentSeed;
import stub.backend.Backend;

/** The rules of the absence endpoints: who sees, enters and deletes which absences, and the check. */
public class AbsenceRulesTest {

    private Backend backend;
    private Api anna;
    private Api ben;
    private long choir;
    private long band;
    private long benId;

    @Before
    public void twoOrgsLedByAnnaWithBen() {
        backend = Backend.start(0);
        anna = Api.signUp(backend, "Anna", "anna@example.org");
        ben = Api.signUp(backend, "Ben", "ben@example.org");
        long annaId = AppointmentSeed.userId(backend, "anna@example.org");
        benId = AppointmentSeed.userId(backend, "ben@example.org");
        choir = AppointmentSeed.org(backend, "Choir", null, new long[] {annaId, benId}, new int[] {2, 1});
        band = AppointmentSeed.org(backend, "Band", null, new long[] {annaId, benId}, new int[] {2, 1});
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static String day(int fromToday) {
        return OffsetDateTime.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"));
    }

    static Map<String, Object> absence(String description, int start, Integer end, Long parentOrgId) {
        Map<String, Object> in = new HashMap<>();
        in.put("description", description);
        in.put("start", day(start));
        if (end != null) in.put("end", day(end));
        in.put("parentOrgId", parentOrgId);
        in.put("inviteStrategy", "INVITE");
        return in;
    }

    static List<String> descriptions(JsonElement absences) {
        List<String> out = new ArrayList<>();
        absences.getAsJsonArray().forEach(a -> out.add(a.getAsJsonObject().get("description").getAsString()));
        return out;
    }

    @Test
    public void listsShowUpcomingAbsencesOfTheOrgAndTheCheckFindsThoseInTheSpan() {
        ben.ok("POST", "v3/absence/me", absence("all", 5, 9, null));
        ben.ok("POST", "v3/absence/me", absence("band only", 1, null, band));
        ben.ok("POST", "v3/absence/me", absence("over", -9, -5, null));

        assertEquals(List.of("band only", "all"), descriptions(ben.ok("GET", "v3/absence/upcoming/me", null)));
        assertEquals(List.of("all"), descriptions(anna.ok("GET", "v3/absence/upcoming/org/" + choir, null)));
        assertEquals(List.of("band only", "all"), descriptions(anna.ok("GET", "v3/absence/upcoming/org/" + band, null)));
        assertEquals("403 null", ben.refused("GET", "v3/absence/upcoming/org/" + choir, null));

        JsonArray users = new JsonArray();
        users.add(benId);
        Map<String, Object> check = new HashMap<>(Map.of("start", day(2), "end", day(3), "parentOrgId", band, "kmUserIds", users));
        assertEquals(List.of("band only"), descriptions(anna.ok("POST", "v3/absence/check", check)));
        check.put("parentOrgId", choir);
        assertEquals(List.of(), descriptions(anna.ok("POST", "v3/absence/check", check)));
        check.put("end", day(6));
        assertEquals(List.of("all"), descriptions(anna.ok("POST", "v3/absence/check", check)));
    }

    @Test
    public void onlyTheAbsentAndTheOrgsManagersEnterAndDeleteAbsences() {
        long other = AppointmentSeed.org(backend, "Other", null, new long[0], new int[0]);
        assertEquals("403 null", ben.refused("POST", "v3/absence/me", absence("x", 1, 2, other)));
        assertEquals("400 null", ben.refused("POST", "v3/absence/me", absence("x", 2, 1, null)));
        assertEquals("400 null", ben.refused("POST", "v3/absence/me", absence(" ", 1, 2, null)));

        Map<String, Object> forAnna = absence("x", 1, 2, choir);
        forAnna.put("kmUserId", AppointmentSeed.userId(backend, "anna@example.org"));
        assertEquals("403 null", ben.refused("POST", "v3/absence/org", forAnna));
        Map<String, Object> forStranger = absence("x", 1, 2, choir);
        forStranger.put("kmUserId", AppointmentSeed.user(backend, "carl@example.org", "Carl"));
        assertEquals("400 null", anna.refused("POST", "v3/absence/org", forStranger));

        long own = ben.ok("POST", "v3/absence/me", absence("own", 1, 2, null)).getAsJsonObject().get("id").getAsLong();
        Map<String, Object> forBen = absence("entered", 1, 2, choir);
        forBen.put("kmUserId", benId);
        long entered = anna.ok("POST", "v3/absence/org", forBen).getAsJsonObject().get("id").getAsLong();
        assertEquals("403 null", anna.refused("DELETE", "v3/absence/" + own, null));
        anna.ok("DELETE", "v3/absence/" + entered, null);
        ben.ok("DELETE", "v3/absence/" + own, null);
        assertEquals(List.of(), descriptions(ben.ok("GET", "v3/absence/upcoming/me", null)));
    }
}
