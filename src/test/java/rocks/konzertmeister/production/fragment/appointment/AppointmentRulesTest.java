/*
 * Checks the backend's appointment rules over plain HTTP, against a backend that starts on a free
 * port before each test and stops after it. setUp signs up three users through the signup endpoint
 * and keeps each returned auth token. It then stores an organisation holding only lea and ben, so
 * eve is an outsider in every test. Each test seeds rows through Stored, sends requests through
 * call, and reads the status code, the body (through body) or the error code (through error).
 * Tests also change stored rows in place, such as deadlines, end times and flags, to reach
 * time-dependent branches without waiting.
 */
package rocks.konzertmeister.production.fragment.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import stub.backend.Backend;
import stub.backend.Stored;

/** The rules the appointment jobs rest on, as the stand-in backend enforces them. */
public class AppointmentRulesTest {

    /**
     * Writes offsets as +01:00 or Z with whole seconds; the tests use it for stored deadlines, end
     * times and filter start dates.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    private Backend backend;
    private String lea, ben, eve;
    private long org;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the backend pick any free port; call reads it back through backend.port(),
        // and each test gets fresh tables.
        backend = Backend.start(0);
        lea = signUp("lea@example.org");
        ben = signUp("ben@example.org");
        eve = signUp("eve@example.org");
        // The role array pairs with the id array by index: lea gets 2 and ben gets 1. In the tests
        // below lea may answer for others and publish, and ben may not.
        org = Stored.org(backend, "Brass Band", null, new long[]{id("lea"), id("ben")}, new int[]{2, 1});
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void answersFollowTheAppointmentsRules() throws Exception {
        JsonObject rules = new JsonObject();
        rules.addProperty("allowOptionMaybe", false);
        rules.addProperty("forceDescriptionOnNegativeReply", true);
        rules.addProperty("attendanceLimit", 1);
        // The three rules are meant to be hit in turn: no MAYBE answer, a description for a
        // negative answer, and at most one positive answer.
        long app = Stored.appointment(backend, org, "Concert", 2, rules);
        long bens = attendanceId(app, "ben"), leas = attendanceId(app, "lea");

        assertEquals("MAYBE_ATTENDANCE_NOT_ALLOWED", error(call(ben, "POST", "v3/att/update", answer(bens, "MAYBE", null))));
        assertEquals("NEGATIVE_ATTENDANCE_MISSING_DESCRIPTION", error(call(ben, "POST", "v3/att/update", answer(bens, "NEGATIVE", "ill"))));
        // lea's positive answer takes the one place that attendanceLimit 1 allows, so ben's
        // positive answer on the next line is refused; swapping the two lines would move the
        // refusal to lea.
        assertEquals(200, call(lea, "POST", "v3/att/update", answer(leas, "POSITIVE", null)).statusCode());
        assertEquals("ATTENDANCE_LIMIT_REACHED", error(call(ben, "POST", "v3/att/update", answer(bens, "POSITIVE", null))));
        // eve is not in the organisation, so she may neither answer ben's attendance nor read it.
        assertEquals(403, call(eve, "POST", "v3/att/update", answer(bens, "NEGATIVE", "on holiday")).statusCode());
        assertEquals(403, call(eve, "GET", "v3/att/" + bens, null).statusCode());

        // Moving statusDeadline an hour into the past closes answering for ben (400), while lea
        // may still answer for him; the saved attendance then names her in lastEditedBy.
        Stored.table(backend, "appointments").get(app).addProperty("statusDeadline", OffsetDateTime.now().minusHours(1).format(DATE));
        assertEquals(400, call(ben, "POST", "v3/att/update", answer(bens, "NEGATIVE", "on holiday")).statusCode());
        JsonObject byLeader = body(call(lea, "POST", "v3/att/update", answer(bens, "NEGATIVE", "on holiday")));
        assertEquals(false, byLeader.get("attending").getAsBoolean());
        assertEquals(id("lea"), byLeader.getAsJsonObject("lastEditedBy").get("id").getAsLong());
    }

    @Test
    public void onlyEditorsChangeAndOnlyInviteesSee() throws Exception {
        JsonObject draft = new JsonObject();
        draft.addProperty("published", false);
        long hidden = Stored.appointment(backend, org, "Draft", 1, draft);
        long app = Stored.appointment(backend, org, "Concert", 2, new JsonObject());

        // ben sees only the published appointment, lea also sees the unpublished draft, and eve,
        // who belongs to no organisation, sees neither.
        assertEquals(1, page(ben, "{}").size());
        assertEquals(2, page(lea, "{}").size());
        assertEquals(0, page(eve, "{}").size());
        assertEquals(403, call(eve, "GET", "v2/app/get/" + app, null).statusCode());
        assertEquals(403, call(ben, "PUT", "v1/app/delete/" + app, null).statusCode());
        assertEquals(403, call(ben, "PUT", "v4/app/" + hidden + "/publish?informUsers=false", null).statusCode());
        assertEquals(400, call(lea, "PUT", "v2/app/" + app + "/acceptrequest", null).statusCode());

        // With the pinnwall locked only lea may post. The pinnwall table then holds just her
        // entry, so the first key is that entry's id.
        Stored.table(backend, "appointments").get(app).addProperty("pinnwallLocked", true);
        assertEquals(403, call(ben, "POST", "v1/pinnwall/add", "{\"appId\":" + app + ",\"message\":\"hi\"}").statusCode());
        assertEquals(200, call(lea, "POST", "v1/pinnwall/add", "{\"appId\":" + app + ",\"message\":\"hi\"}").statusCode());
        long entry = Stored.table(backend, "pinnwall").keySet().iterator().next();
        assertEquals(403, call(ben, "POST", "v1/pinnwall/remove", "{\"pinnwallIds\":[" + entry + "]}").statusCode());
    }

    @Test
    public void aGroupsInviteesAreGroupedByTheirTags() throws Exception {
        // The group sits under org and also holds eve, who is outside the parent organisation.
        long group = Stored.org(backend, "Brass", org, new long[]{id("lea"), id("ben"), id("eve")}, new int[]{2, 1, 1});
        Stored.tag(backend, group, id("ben"), "Trumpet");
        Stored.tag(backend, group, id("eve"), "Trumpet", "Horn");
        JsonObject forGroup = new JsonObject();
        forGroup.addProperty("groupOrgId", group);
        long app = Stored.appointment(backend, group, "Sectional", 1, forGroup);

        // Tags: ben has Trumpet, eve has Trumpet and Horn, lea has none. The expected groups are
        // Horn (eve), Trumpet (ben and eve), and last a group named after the group organisation
        // for the untagged lea. The flat variant lists each of the three invitees once.
        JsonArray groups = JsonParser.parseString(call(ben, "GET", "v3/att/grouped/" + app, null).body()).getAsJsonArray();
        assertEquals(3, groups.size());
        assertEquals("Horn", groups.get(0).getAsJsonObject().getAsJsonObject("tag").get("tag").getAsString());
        assertEquals(1, groups.get(0).getAsJsonObject().getAsJsonArray("users").size());
        assertEquals(2, groups.get(1).getAsJsonObject().getAsJsonArray("users").size());
        assertEquals("Brass", groups.get(2).getAsJsonObject().getAsJsonObject("tag").get("tag").getAsString());
        assertEquals(3, body(call(ben, "GET", "v3/att/grouped/flat/" + app, null)).getAsJsonArray("users").size());
    }

    @Test
    public void listFiltersAndSavedFiltersBelongToTheirOwner() throws Exception {
        long soon = Stored.appointment(backend, org, "Soon", 1, new JsonObject());
        JsonObject outdoor = new JsonObject();
        outdoor.add("tags", JsonParser.parseString("[{\"tag\":\"Outdoor\"}]"));
        Stored.appointment(backend, org, "Later", 5, outdoor);
        // The tag row is stored apart from the Later appointment's own tags property; the filter
        // then names it by its id.
        long tag = Stored.insert(backend, "tags", "orgId", org, "context", "APPOINTMENT", "tag", "outdoor").get("id").getAsLong();
        Stored.appointment(backend, org, "Last week", -7, new JsonObject());
        // ben answers only Soon, which the UNANSWERED and saved POSITIVE filters below depend on.
        call(ben, "POST", "v3/att/update", answer(attendanceId(soon, "ben"), "POSITIVE", null));

        // Soon drops out of UNANSWERED because ben answered it, which makes Later the first row.
        assertEquals("Later", page(ben, "{\"answerStatusList\":[\"UNANSWERED\"]}").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Later", page(ben, "{\"tagIds\":[" + tag + "]}").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1, page(ben, "{\"tagIds\":[" + tag + "]}").size());
        // A FROM_DATE start eight days back also takes in the appointment dated seven days ago,
        // giving three rows.
        assertEquals(3, page(ben, "{\"dateMode\":\"FROM_DATE\",\"filterStart\":\"" + OffsetDateTime.now().minusDays(8).format(DATE) + "\"}").size());
        assertEquals("Later", page(ben, "{\"sortMode\":\"STARTDATE\",\"typIds\":[1],\"activationStatusList\":[\"ACTIVE\"]}").get(1).getAsJsonObject().get("name").getAsString());

        // The saved filter belongs to ben. Used through selectedAppFilterId it returns only Soon,
        // his one positive answer. For lea the same id gives 404 on both use and delete.
        JsonObject saved = body(call(ben, "POST", "v3/appfilter", "{\"name\":\"Mine\",\"filter\":{\"answerStatusList\":[\"POSITIVE\"]}}"));
        JsonArray viaSaved = page(ben, "{\"selectedAppFilterId\":" + saved.get("id") + "}");
        assertEquals(1, viaSaved.size());
        assertEquals("Soon", viaSaved.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(404, call(lea, "POST", "v3/app/getpaged/0", "{\"selectedAppFilterId\":" + saved.get("id") + "}").statusCode());
        assertEquals(404, call(lea, "DELETE", "v3/appfilter/" + saved.get("id"), null).statusCode());
        // A 50-character filter name is rejected with 400.
        assertEquals(400, call(ben, "POST", "v3/appfilter", "{\"name\":\"" + "x".repeat(50) + "\"}").statusCode());
    }

    @Test
    public void checkInOnlyForInviteesUntilTheEnd() throws Exception {
        long app = Stored.appointment(backend, org, "Concert", 2, new JsonObject());
        JsonObject row = Stored.table(backend, "appointments").get(app);
        // The check-in code is read straight from the stored row, as a scanned QR code would
        // supply it.
        String code = row.get("checkinId").getAsString();
        assertEquals(403, call(eve, "PUT", "v2/attreal/checkin/" + code, null).statusCode());
        assertEquals(200, call(ben, "PUT", "v2/attreal/checkin/" + code, null).statusCode());
        // Setting end one minute into the past turns the same check-in that just succeeded into
        // CHECKIN_QR_TOO_LATE.
        row.addProperty("end", OffsetDateTime.now().minusMinutes(1).format(DATE));
        assertEquals("CHECKIN_QR_TOO_LATE", error(call(ben, "PUT", "v2/attreal/checkin/" + code, null)));
        assertEquals(403, call(ben, "GET", "v2/attreal/grouped/" + app, null).statusCode());
    }

    /**
     * Always asks for page 0 and parses the reply as a JSON array of appointments.
     */
    private JsonArray page(String token, String filter) throws Exception {
        return JsonParser.parseString(call(token, "POST", "v3/app/getpaged/0", filter).body()).getAsJsonArray();
    }

    /**
     * Builds the body that v3/att/update takes.
     */
    private static String answer(long attendanceId, String state, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("attendanceId", attendanceId);
        o.addProperty("attendanceState", state);
        o.addProperty("description", description);
        return o.toString();
    }

    private long id(String name) {
        return Stored.userId(backend, name + "@example.org");
    }

    /**
     * Scans every attendance row for the pair of appointment and user. orElseThrow fails the test
     * if that user was not invited.
     */
    private long attendanceId(long appointmentId, String name) {
        return Stored.table(backend, "attendances").values().stream()
                .filter(a -> a.get("appointmentId").getAsLong() == appointmentId && a.get("kmUserId").getAsLong() == id(name))
                .findFirst().orElseThrow().get("id").getAsLong();
    }

    private String signUp(String mail) throws Exception {
        // The first name is the first three letters of the mail. The token comes from the
        // X-AUTH-TOKEN response header, and the test fails if the header is absent.
        return call(null, "POST", "v2/signup", "{\"mail\":\"" + mail + "\",\"password\":\"secret123\",\"firstname\":\"" + mail.substring(0, 3) + "\"}")
                .headers().firstValue("X-AUTH-TOKEN").orElseThrow();
    }

    /**
     * A null token sends no Authorization header and a null json sends an empty body; Content-Type
     * is always JSON, and each call builds a new HttpClient.
     */
    private HttpResponse<String> call(String token, String method, String path, String json) throws Exception {
        HttpRequest.Builder r = HttpRequest.newBuilder(URI.create("http://localhost:" + backend.port() + "/" + path))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
                .header("Content-Type", "application/json");
        if (token != null) r.header("Authorization", "Bearer " + token);
        return HttpClient.newHttpClient().send(r.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonObject body(HttpResponse<String> response) {
        // The response body is the assertion message, so a wrong status shows the server's reply.
        assertEquals(response.body(), 200, response.statusCode());
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    private static String error(HttpResponse<String> response) {
        // Only checks that the status is an error; the caller compares the "code" field of the
        // JSON body.
        assertTrue(response.statusCode() >= 400);
        return JsonParser.parseString(response.body()).getAsJsonObject().get("code").getAsString();
    }
}
