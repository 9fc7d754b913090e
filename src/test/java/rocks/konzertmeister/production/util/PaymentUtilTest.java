/*
 * Checks PaymentUtil's feature checks on organisations built from server JSON through Gson: a null
 * org or an org without a payment plan gets no feature, and a context of several orgs needs pro in
 * each of them.
 */
package rocks.konzertmeister.production.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.org.OrgDto;

public class PaymentUtilTest {

    /** As the app gets it: the server's JSON through Gson. */
    private static OrgDto org(String json) {
        return new Gson().fromJson(json, OrgDto.class);
    }

    private static OrgDto org(boolean pro) {
        // The pro flag varies while createAppointmentAvailable is always true, so each check can
        // be told apart.
        return org("{\"paymentPlan\": {\"proFeaturesAvailable\": " + pro + ", \"createAppointmentAvailable\": true}}");
    }

    @Test
    public void missingOrgOrPlanGetsNoFeature() {
        assertFalse(PaymentUtil.isProAvailable((OrgDto) null));
        // "{}" gives an org whose paymentPlan is null.
        assertFalse(PaymentUtil.isCreateAppointmentAvailable(org("{}")));
        // Creating appointments follows its own flag and does not need pro.
        assertTrue(PaymentUtil.isCreateAppointmentAvailable(org(false)));
    }

    @Test
    public void orgListContextNeedsProInEveryOrg() {
        // A single org without pro makes the whole context false.
        assertFalse(PaymentUtil.isProAvailable(new CreateOrEditAppointmentOrgContext(Arrays.asList(org(true), org(false)), null)));
        assertTrue(PaymentUtil.isProAvailable(new CreateOrEditAppointmentOrgContext(Arrays.asList(org(true), org(true)), null)));
        // An empty list gives true, because no org fails the check.
        assertTrue(PaymentUtil.isProAvailable(Collections.<OrgDto>emptyList()));
    }
}
