/*
 * Tests the absence endpoints over HTTP with no UI, through Api clients of two signed-up users.
 * Before each test a new Backend is started, and both users are put into two orgs with the same
 * roles. Absences are posted with days relative to now through day(), so results do not depend on
 * the run date. Refusals are compared as the "status code" strings built by Api.refused, and the
 * backend is stopped after each test.
 */
package rocks.konzertmeister.production.fragment.absence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.backend.Backend;
import stub.backend.Stored;

/** The rules of the absence endpoints: who sees, enters and deletes which absences, and the check. */
public class AbsenceRulesTest {

    /**
     * Replaced before each test, so no rows carry over between tests.
     */
    private Backend backend;
    private Api anna;
    private Api ben;
    /**
     * The two org ids. Both orgs hold the same members with the same roles, so they differ only in
     * which absences are tied to them.
     */
    private long choir;
    private long band;
    private long benId;

    @Before
    public void twoOrgsLedByAnnaWithBen() {
        // Api builds every URL from backend.port(), so the port picked at start is read back
        // rather than assumed.
        backend = Backend.start(0);
        anna = Api.signUp(backend, "Anna", "anna@example.org");
        ben = Api.signUp(backend, "Ben", "ben@example.org");
        long annaId = Stored.userId(backend, "anna@example.org");
        benId = Stored.userId(backend, "ben@example.org");
        // The leader comes first in the member array and Ben second, each with the role at the
        // same index.
        choir = Stored.org(backend, "Choir", null, new long[] {annaId, benId}, new int[] {2, 1});
        band = Stored.org(backend, "Band", null, new long[] {annaId, benId}, new int[] {2, 1});
    }

    @After
    public void stopBackend() {
        // Stops the server started in the @Before.
        backend.stop();
    }

    /**
     * ISO date-time with offset; XXX prints for example "+01:00", or "Z" for UTC.
     */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    /**
     * The current time of day moved fromToday days; negative values give past days, so day(-9) is
     * nine days ago.
     */
    static String day(int fromToday) {
        return OffsetDateTime.now().plusDays(fromToday).format(DATE);
    }

    /**
     * Builds the JSON body of an absence. "end" is left out when null, giving an open end, and a
     * null parentOrgId ties the absence to no org. The strategy defaults to INVITE, and tests
     * overwrite the key when they need another.
     */
    static Map<String, Object> absence(String description, int start, Integer end, Long parentOrgId) {
        Map<String, Object> in = new HashMap<>();
        in.put("description", description);
        in.put("start", day(start));
        if (end != null) in.put("end", day(end));
        in.put("parentOrgId", parentOrgId);
        in.put("inviteStrategy", "INVITE");
        return in;
    }

    /**
     * Keeps the server's order, so the assertions check the order as well as the content; a
     * non-array answer throws.
     */
    static List<String> descriptions(JsonElement absences) {
        List<String> out = new ArrayList<>();
        absences.getAsJsonArray().forEach(a -> out.add(a.getAsJsonObject().get("description").getAsString()));
        return out;
    }

    @Test
    public void listsShowUpcomingAbsencesOfTheOrgAndTheCheckFindsThoseInTheSpan() {
        // An absence from day 5 to day 9, tied to no org.
        ben.ok("POST", "v3/absence/me", absence("all", 5, 9, null));
        // Starts tomorrow with no end and is tied to the band only.
        ben.ok("POST", "v3/absence/me", absence("band only", 1, null, band));
        // Lies wholly in the past, so no upcoming list or check should return it.
        ben.ok("POST", "v3/absence/me", absence("over", -9, -5, null));

        // Sorted by start: "band only" begins on day 1 and "all" on day 5; the past one is gone.
        assertEquals(List.of("band only", "all"), descriptions(ben.ok("GET", "v3/absence/upcoming/me", null)));
        // The choir's list drops the absence tied to the band.
        assertEquals(List.of("all"), descriptions(anna.ok("GET", "v3/absence/upcoming/org/" + choir, null)));
        assertEquals(List.of("band only", "all"), descriptions(anna.ok("GET", "v3/absence/upcoming/org/" + band, null)));
        // Ben's role in the choir does not let him read its list, so the call gets 403 with no
        // error code.
        assertEquals("403 null", ben.refused("GET", "v3/absence/upcoming/org/" + choir, null));

        JsonArray users = new JsonArray();
        users.add(benId);
        // A mutable copy, because the checks below change the span and the org. It asks about Ben
        // from day 2 to day 3.
        Map<String, Object> check = new HashMap<>(Map.of("start", day(2), "end", day(3), "parentOrgId", band, "kmUserIds", users));
        // Days 2–3 fall inside "band only" (day 1, open end) but before "all" (days 5–9).
        assertEquals(List.of("band only"), descriptions(anna.ok("POST", "v3/absence/check", check)));
        check.put("parentOrgId", choir);
        // In the choir "band only" does not count, and "all" starts after day 3, so nothing is
        // found.
        assertEquals(List.of(), descriptions(anna.ok("POST", "v3/absence/check", check)));
        check.put("end", day(6));
        // Moving the end to day 6 makes the span overlap "all" on days 5–6.
        assertEquals(List.of("all"), descriptions(anna.ok("POST", "v3/absence/check", check)));
    }

    @Test
    public void onlyTheAbsentAndTheOrgsManagersEnterAndDeleteAbsences() {
        // An org with no members.
        long other = Stored.org(backend, "Other", null, new long[0], new int[0]);
        // Ben is not a member of that org, so he may not tie his absence to it.
        assertEquals("403 null", ben.refused("POST", "v3/absence/me", absence("x", 1, 2, other)));
        // Start on day 2 after end on day 1 is rejected.
        assertEquals("400 null", ben.refused("POST", "v3/absence/me", absence("x", 2, 1, null)));
        // A description of only a space is rejected.
        assertEquals("400 null", ben.refused("POST", "v3/absence/me", absence(" ", 1, 2, null)));

        Map<String, Object> forAnna = absence("x", 1, 2, choir);
        forAnna.put("kmUserId", Stored.userId(backend, "anna@example.org"));
        // Ben is not a manager of the choir, so he may not enter an absence for another member.
        assertEquals("403 null", ben.refused("POST", "v3/absence/org", forAnna));
        Map<String, Object> forStranger = absence("x", 1, 2, choir);
        forStranger.put("kmUserId", Stored.registeredUser(backend, "carl@example.org", "Carl"));
        // The user is registered but not in the choir, so the leader's call fails as a bad request
        // rather than as forbidden.
        assertEquals("400 null", anna.refused("POST", "v3/absence/org", forStranger));

        // Ben's own absence, tied to no org.
        long own = ben.ok("POST", "v3/absence/me", absence("own", 1, 2, null)).getAsJsonObject().get("id").getAsLong();
        Map<String, Object> forBen = absence("entered", 1, 2, choir);
        forBen.put("kmUserId", benId);
        // The leader enters an absence for Ben in the choir; the returned id is kept to delete it.
        long entered = anna.ok("POST", "v3/absence/org", forBen).getAsJsonObject().get("id").getAsLong();
        // The leader's choir role gives her no right over an absence Ben entered for himself
        // without an org.
        assertEquals("403 null", anna.refused("DELETE", "v3/absence/" + own, null));
        // The leader may delete the absence she entered.
        anna.ok("DELETE", "v3/absence/" + entered, null);
        // Ben may delete his own absence.
        ben.ok("DELETE", "v3/absence/" + own, null);
        // After both deletions Ben has no upcoming absences.
        assertEquals(List.of(), descriptions(ben.ok("GET", "v3/absence/upcoming/me", null)));
    }

    /** An appointment the form creates skips a member absent with NO_INVITE and answers for one absent with INVITE_AUTO_UNATTEND. */
    @Test
    public void theFormInvitesAsTheAbsencesSay() {
        // Days 5–9, no org, and the strategy is switched to NO_INVITE.
        Map<String, Object> away = absence("away", 5, 9, null);
        away.put("inviteStrategy", "NO_INVITE");
        ben.ok("POST", "v3/absence/me", away);
        // Days 1–3, band only, with INVITE_AUTO_UNATTEND.
        Map<String, Object> ill = absence("ill", 1, 3, band);
        ill.put("inviteStrategy", "INVITE_AUTO_UNATTEND");
        ben.ok("POST", "v3/absence/me", ill);

        // The batch call returns an array of created appointments, and the first is taken. The
        // choir appointment on day 6 falls in "away".
        JsonObject concert = anna.ok("POST", "v3/app/createbatch", appointment(choir, 6)).getAsJsonArray().get(0).getAsJsonObject();
        // The band appointment on day 2 falls in "ill".
        JsonObject gig = anna.ok("POST", "v3/app/createbatch", appointment(band, 2)).getAsJsonArray().get(0).getAsJsonObject();
        // No attendance row for Ben: NO_INVITE left him out.
        assertNull(answer(concert.get("id").getAsLong()));
        // Ben was invited but already answered not attending.
        assertFalse(answer(gig.get("id").getAsLong()).get("attending").getAsBoolean());
        // The automatic answer carries the absence's description.
        assertEquals("ill", answer(gig.get("id").getAsLong()).get("description").getAsString());
    }

    /**
     * An appointment that invites only Ben, lasting two hours from inDays days ahead.
     */
    private Map<String, Object> appointment(long orgId, int inDays) {
        JsonObject invited = new JsonObject();
        invited.addProperty("kmUserId", benId);
        return Map.of("name", "Meeting", "typId", 1, "orgIds", List.of(orgId), "startZoned", day(inDays),
                "endZoned", OffsetDateTime.now().plusDays(inDays).plusHours(2).format(DATE), "kmUsers", List.of(invited));
    }

    /**
     * Scans every attendance row for this appointment and Ben, and returns null when he was not
     * invited.
     */
    private JsonObject answer(long appointmentId) {
        return Stored.table(backend, "attendances").values().stream()
                .filter(a -> a.get("appointmentId").getAsLong() == appointmentId && a.get("kmUserId").getAsLong() == benId)
                .findFirst().orElse(null);
    }
}
