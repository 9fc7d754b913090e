/*
 * Tests the backend's substitute rules directly through its HTTP API, without the app. Each test
 * starts its own stub backend and stops it afterwards. Users sign up through `Api`, organisations
 * and payments are seeded with `Stored`, and each refusal is checked as a status code plus an
 * error code.
 */
package rocks.konzertmeister.production.fragment.substitute;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import rocks.konzertmeister.production.fragment.absence.Api;
import stub.backend.Backend;
import stub.backend.Stored;

/** The rules of an organisation's substitutes: leaders of a paid organisation keep them. */
public class SubstituteRulesTest {

    private Backend backend;

    @Before
    public void startBackend() {
        // A new backend per test keeps users, organisations and substitutes from leaking between
        // tests.
        backend = Backend.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Copies into a `HashMap` because `Map.of` rejects null values and cannot be changed. The mail
     * and sub-organisation may be null, and the update request later adds an id.
     */
    private static Map<String, Object> substitute(long orgId, String firstname, String mail, Long subOrgId) {
        Map<String, Object> in = new HashMap<>(Map.of("parentOrgId", orgId, "firstname", firstname, "lastname", "Moser", "active", true));
        in.put("mail", mail);
        in.put("subOrgId", subOrgId);
        return in;
    }

    @Test
    public void leadersOfPaidOrgsKeepSubstitutesOfTheirOwn() {
        Api anna = Api.signUp(backend, "Anna", "anna@example.org");
        Api ben = Api.signUp(backend, "Ben", "ben@example.org");
        long annaId = Stored.userId(backend, "anna@example.org");
        // Anna and Ben are both members of the choir with different role values. The refusals
        // below show that Ben's role is not allowed to manage substitutes.
        long choir = Stored.org(backend, "Choir", null, new long[] {annaId, Stored.userId(backend, "ben@example.org")}, new int[] {2, 1});
        // The band's section is a child of another organisation that Anna leads, which the
        // sub-organisation check below relies on.
        long band = Stored.org(backend, "Band", null, new long[] {annaId}, new int[] {2});
        long bandSection = Stored.org(backend, "Brass", band, new long[0], new int[0]);

        // The choir is not paid yet, so creating a substitute is forbidden. After the payment the
        // same request succeeds.
        assertEquals("403 null", anna.refused("POST", "v4/substitute", substitute(choir, "Carla", "carla@example.org", null)));
        Stored.pay(backend, choir);
        long carla = anna.ok("POST", "v4/substitute", substitute(choir, "Carla", "carla@example.org", null)).getAsJsonObject().get("id").getAsLong();
        // Repeating Carla's request with her mail is a bad request, so a mail can be used for only
        // one substitute per organisation.
        assertEquals("400 null", anna.refused("POST", "v4/substitute", substitute(choir, "Carla", "carla@example.org", null)));
        assertEquals("400 null", anna.refused("POST", "v4/substitute", substitute(choir, "C", null, null)));
        // A sub-organisation that belongs to the band is refused for a substitute of the choir.
        assertEquals("400 null", anna.refused("POST", "v4/substitute", substitute(choir, "Dora", null, bandSection)));
        assertEquals("403 null", ben.refused("POST", "v4/substitute/org", Map.of("orgId", choir)));
        assertEquals("403 null", ben.refused("DELETE", "v4/substitute/" + carla, null));

        Map<String, Object> update = substitute(choir, "Carla", "ben@example.org", null);
        update.put("id", carla);
        // Changing Carla's mail to the mail of an existing user is refused with the MAIL_EXISTS
        // code.
        assertEquals("400 MAIL_EXISTS", anna.refused("POST", "v4/substitute/update", update));
        // "CAR" finds Carla, so the search term ignores case. "dora" finds nothing, because Dora
        // was never created.
        assertEquals(1, anna.ok("POST", "v4/substitute/org", Map.of("orgId", choir, "term", "CAR")).getAsJsonArray().size());
        assertEquals(0, anna.ok("POST", "v4/substitute/org", Map.of("orgId", choir, "term", "dora")).getAsJsonArray().size());
    }
}
