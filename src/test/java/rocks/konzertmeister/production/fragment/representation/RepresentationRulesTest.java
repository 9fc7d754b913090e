/*
 * Checks the backend's rules for sub-accounts and for representatives directly over HTTP, with no
 * app screens. Each test gets a fresh backend with Anna and Ben signed up, and it is stopped
 * afterwards. Api.ok returns the JSON body of a successful call, and Api.refused returns the
 * status code and error code as one string, such as "400 null" when no error code is given; direct
 * writes through Stored set up orgs, appointments and users.
 */
package rocks.konzertmeister.production.fragment.representation;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rocks.konzertmeister.production.fragment.absence.Api;
import stub.backend.Backend;
import stub.backend.Stored;

/** The rules of sub-accounts and of representatives answering for the person they represent. */
public class RepresentationRulesTest {

    private Backend backend;
    private Api anna;
    private Api ben;

    @Before
    public void startBackend() {
        // A new backend is started for every test, so tables never carry over between tests.
        backend = Backend.start(0);
        anna = Api.signUp(backend, "Anna", "anna@example.org");
        ben = Api.signUp(backend, "Ben", "ben@example.org");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Builds the request body for a sub-account; only mailIdentifier varies between calls, while
     * first name and password stay the same.
     */
    private static Map<String, Object> subAccount(String mailIdentifier) {
        return Map.of("firstname", "Kim", "mailIdentifier", mailIdentifier, "password", "kidsecret1");
    }

    @Test
    public void subAccountsKeepTheirRules() {
        // Both "k.m" and "km" are refused with 400 and no error code, while "kim" is then
        // accepted.
        assertEquals("400 null", anna.refused("POST", "v3/representation/subaccount", subAccount("k.m")));
        assertEquals("400 null", anna.refused("POST", "v3/representation/subaccount", subAccount("km")));
        long id = anna.ok("POST", "v3/representation/subaccount", subAccount("kim")).getAsJsonObject().get("id").getAsLong();
        assertEquals("400 SUBACCOUNT_MAIL_ALREADY_EXISTS", anna.refused("POST", "v3/representation/subaccount", subAccount("kim")));

        // The sub-account logs in with its identifier joined to its parent's mail by a colon.
        Api kim = Api.logIn(backend, "kim:anna@example.org", "kidsecret1");
        // A sub-account may not create sub-accounts of its own, and is refused with 403.
        assertEquals("403 null", kim.refused("POST", "v3/representation/subaccount", subAccount("lea")));
        // Ben is not the parent, so both the password update and the delete answer 404
        // SUBACCOUNT_NOT_EXISTING rather than 403.
        assertEquals("404 SUBACCOUNT_NOT_EXISTING", ben.refused("POST", "v3/representation/subaccount/updatepassword", Map.of("representationId", id, "password", "x")));
        assertEquals("404 SUBACCOUNT_NOT_EXISTING", ben.refused("DELETE", "v3/representation/subaccount/" + id, null));
        long kimId = Stored.userId(backend, "kim:anna@example.org");
        // A transfer to a mail that is already registered fails with MAIL_EXISTS; a transfer by
        // someone other than the parent gets 404.
        assertEquals("400 MAIL_EXISTS", anna.refused("POST", "v3/representation/transfer", Map.of("childKmUserId", kimId, "mail", "ben@example.org")));
        assertEquals("404 SUBACCOUNT_NOT_EXISTING", ben.refused("POST", "v3/representation/transfer", Map.of("childKmUserId", kimId, "mail", "kim@example.org")));
    }

    /**
     * Returns the id of the attendance the backend created for that user and appointment; get()
     * throws NoSuchElementException if there is none.
     */
    private long answer(long appointmentId, long uid) {
        return Stored.table(backend, "attendances").values().stream()
                .filter(a -> a.get("appointmentId").getAsLong() == appointmentId && a.get("kmUserId").getAsLong() == uid)
                .findFirst().get().get("id").getAsLong();
    }

    /** A representative of a member acts in that organisation alone. */
    @Test
    public void onlyLeadersAssignAndOnlyWriteRepresentativesAnswer() {
        long annaId = Stored.userId(backend, "anna@example.org");
        long benId = Stored.userId(backend, "ben@example.org");
        long carlId = Stored.registeredUser(backend, "carl@example.org", "Carl");
        // The member and role arrays are read in pairs: Anna has role 2 in both orgs, Ben and Carl
        // have role 1, and Carl belongs to both orgs.
        long choir = Stored.org(backend, "Choir", null, new long[] {annaId, benId, carlId}, new int[] {2, 1, 1});
        long band = Stored.org(backend, "Band", null, new long[] {annaId, carlId}, new int[] {2, 1});
        long carlsAnswer = answer(Stored.appointment(backend, choir, "Concert", 3, new JsonObject()), carlId);
        long carlsGig = answer(Stored.appointment(backend, band, "Gig", 4, new JsonObject()), carlId);
        Map<String, Object> benForCarl = Map.of("childKmUserId", carlId, "parentKmUserId", benId, "mode", "READ", "parentOrgId", choir);
        // Ben is refused when he tries to assign himself, Anna succeeds, and the same assignment a
        // second time is refused with 400.
        assertEquals("403 null", ben.refused("POST", "v3/representation/org", benForCarl));
        long id = anna.ok("POST", "v3/representation/org", benForCarl).getAsJsonObject().get("id").getAsLong();
        assertEquals("400 null", anna.refused("POST", "v3/representation/org", benForCarl));

        Map<String, Object> yes = Map.of("attendanceId", carlsAnswer, "attendanceState", "POSITIVE");
        // With READ mode Ben can fetch Carl's attendance and a one-entry page of his appointments,
        // but updating Carl's answer gets 403.
        ben.ok("GET", "v3/att/" + carlsAnswer, null);
        assertEquals(1, ben.ok("POST", "v3/representation/" + id + "/getpaged/0", Map.of()).getAsJsonArray().size());
        assertEquals("403 null", ben.refused("POST", "v3/att/update", yes));
        anna.ok("DELETE", "v3/representation/org/" + id, null);
        // The representation is recreated as WRITE for the choir; Ben may now answer the choir
        // concert but not the band gig, and the deleted id answers 404.
        anna.ok("POST", "v3/representation/org", Map.of("childKmUserId", carlId, "parentKmUserId", benId, "mode", "WRITE", "parentOrgId", choir));
        ben.ok("POST", "v3/att/update", yes);
        assertEquals("403 null", ben.refused("POST", "v3/att/update", Map.of("attendanceId", carlsGig, "attendanceState", "POSITIVE")));
        assertEquals("404 null", anna.refused("POST", "v3/representation/" + id + "/getpaged/0", Map.of()));
    }
}
