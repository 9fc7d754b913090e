/*
 * Answers feature-gate questions from payment plans. The feature checks for contexts, lists,
 * groups and orgs narrow down to the PaymentPlanDto checks at the end, which read one flag of the
 * plan. In those checks a null org or null plan counts as the feature being unavailable.
 */
package rocks.konzertmeister.production.util;

import java.util.List;

import rocks.konzertmeister.production.model.appointment.CreateOrEditAppointmentOrgContext;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.group.GroupWithMemberDetailsDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.payment.PaymentPlanDto;

/**
 * Util class to handle all check of plans and features.
 */
public class PaymentUtil {

    /**
     * An org-list context is allowed only when every org's plan offers pro features, and a group
     * context follows the group's own plan. Any other context is allowed.
     */
    public static boolean isProAvailable(CreateOrEditAppointmentOrgContext appointmentOrgContext) {
        if (appointmentOrgContext.isOrgListContext()) { //Org
            for (OrgDto org : appointmentOrgContext.getOrgs()) {
                if (!isProAvailable(org.getPaymentPlan())) {
                    return false;
                }
            }
            return true;
        } else if (appointmentOrgContext.isGroupContext()) { //Group
            return isProAvailable(appointmentOrgContext.getGroup().getPaymentPlan());
        } else {
            return true;
        }
    }

    /**
     * Returns false at the first org whose plan lacks pro features; an empty list returns true.
     */
    public static boolean isProAvailable(List<OrgDto> orgs) {
        for (OrgDto org : orgs) {
            if (!isProAvailable(org.getPaymentPlan())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every org must allow appointment creation, so a null org in the list makes the result false.
     * An empty list returns true.
     */
    public static boolean isCreateAppointmentAvailable(List<OrgDto> orgs) {
        for (OrgDto org : orgs) {
            if (!isCreateAppointmentAvailable(org)) {
                return false;
            }
        }
        return true;
    }

    public static int getNumIncludedMembers(OrgDto org) {
        return org.getPaymentPlan().getNumIncludedMembers();
    }

    /**
     * A group fits when its approved members do not exceed the plan's included count: 30 approved
     * with 30 included is true, while 31 is false.
     */
    public static boolean isGroupSizeOk(GroupDto group) {
        return group.getNumApprovedMembers() <= group.getPaymentPlan().getNumIncludedMembers();
    }

    /**
     * Groups with member details are judged by their parent org, so a null parent yields false.
     */
    public static boolean isProAvailable(GroupWithMemberDetailsDto group) {
        return isProAvailable(group.getParentOrg());
    }

    /**
     * Delegates to the pro check of the parent org.
     */
    public static boolean isCreateAppointmentAvailable(GroupWithMemberDetailsDto group) {
        return isProAvailable(group.getParentOrg());
    }

    public static boolean isProAvailable(OrgDto org) {
        if (org == null) {
            return false;
        }
        return isProAvailable(org.getPaymentPlan());
    }

    public static boolean isCreateAppointmentAvailable(OrgDto org) {
        if (org == null) {
            return false;
        }
        return isCreateAppointmentAvailable(org.getPaymentPlan());
    }

    public static boolean isCreateFileItemAvailable(OrgDto org) {
        if (org == null) {
            return false;
        }
        return isCreateFileItemAvailable(org.getPaymentPlan());
    }

    public static boolean isAddMemberAvailable(OrgDto org) {
        if (org == null) {
            return false;
        }
        return isAddMemberAvailable(org.getPaymentPlan());
    }

    /**
     * The plan-level checks are where null is absorbed; each one returns the plan's matching
     * availability flag.
     */
    public static boolean isProAvailable(PaymentPlanDto paymentPlan) {
        if (paymentPlan == null) {
            return false;
        }
        return paymentPlan.getProFeaturesAvailable();
    }

    public static boolean isCreateAppointmentAvailable(PaymentPlanDto paymentPlan) {
        if (paymentPlan == null) {
            return false;
        }
        return paymentPlan.getCreateAppointmentAvailable();
    }

    public static boolean isCreateFileItemAvailable(PaymentPlanDto paymentPlan) {
        if (paymentPlan == null) {
            return false;
        }
        return paymentPlan.getCreateFileItemAvailable();
    }

    public static boolean isAddMemberAvailable(PaymentPlanDto paymentPlan) {
        if (paymentPlan == null) {
            return false;
        }
        return paymentPlan.getAddingMembersAvailable();
    }
}
