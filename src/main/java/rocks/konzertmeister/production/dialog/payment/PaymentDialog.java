/*
 * Shows alert dialogs telling the user that a plan limit blocks an action, with a message and
 * neutral button that depend on whether the logged-in user is the org's admin. An admin gets a
 * button that fetches a forward token and opens the subscription page in a browser. Anyone else
 * gets a button that sends a pro request to the admin through the REST service. Every show method
 * follows the same steps: resolve the top-level org, build the dialog on the `dialog_payment`
 * layout, show it, then fill in the message view and tint the buttons. These last steps must come
 * after `show()`, because the layout and buttons exist only then.
 */
package rocks.konzertmeister.production.dialog.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.model.forward.ForwardAccessTokenDto;
import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.payment.PaymentPlanDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.ForwardRestService;
import rocks.konzertmeister.production.service.rest.OrgRestService;
import rocks.konzertmeister.production.util.ForwardUrlHelper;

public class PaymentDialog {

    /**
     * Used for string lookups, toasts and error dialogs; the per-call `localContext` instead hosts
     * each dialog and launches the browser.
     */
    private Context context;
    /**
     * Supplies the logged-in user id for the admin check.
     */
    private LocalStorage localStorage;
    private OrgRestService orgRestService;
    private ForwardRestService forwardRestService;

    public PaymentDialog(Context context, LocalStorage localStorage, OrgRestService orgRestService, ForwardRestService forwardRestService) {
        this.context = context;
        this.localStorage = localStorage;
        this.orgRestService = orgRestService;
        this.forwardRestService = forwardRestService;
    }


    public void showCreateAppointmentNotAvailable(OrgDto org, Context localContext) {
        // An org without a parent is itself the top level, so its own name and id are used; for
        // example, an org with parentId 7 sends requests and subscription links to org 7.
        String parentOrgName = org.getParentId() == null ? org.getName() : org.getParentName();
        Long parentOrgId = org.getParentId() == null ? org.getId() : org.getParentId();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(localContext);

        dialogBuilder.setCancelable(true);
        // The visible text goes into the custom layout's message view after the dialog is shown,
        // not into the builder's message.
        dialogBuilder.setMessage("").setPositiveButton(context.getString(R.string.sw_ok), null).setView(R.layout.dialog_payment);

        String message = "";
        // The admin branch links to payment management, and the other branch asks the admin for
        // pro; both wire the neutral button, so the later tinting always finds one.
        if (loggedInIsAdminofOrg(org)) {
            message = context.getString(R.string.payment_create_appointment_not_available_admin, parentOrgName);
            dialogBuilder.setNeutralButton(context.getString(R.string.btn_goto_payment_management), (dialog, which) -> forwardToSubscription(parentOrgId, localContext));
        } else {
            message = context.getString(R.string.payment_create_appointment_not_available_nonadmin, parentOrgName);
            dialogBuilder.setNeutralButton(context.getString(R.string.btn_request_pro_from_admin), (dialog, which) -> requestProFromAdmin(parentOrgId));

        }

        // AlertDialog installs its content view and buttons only when created and shown, so
        // `findViewById` and `getButton` below would otherwise return null.
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // The message view comes from the `dialog_payment` layout set on the builder.
        TextView dialogMessage = dialog.findViewById(R.id.dialog_payment_message);
        dialogMessage.setText(message);

        // Tint the neutral and positive buttons
        Button faultbtn = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        faultbtn.setTextColor(ContextCompat.getColor(localContext, R.color.colorPrimaryLight));
        Button closebtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        closebtn.setTextColor(ContextCompat.getColor(localContext, R.color.colorPrimaryLight));
    }

    public void showCreateFileItemNotAvailable(OrgDto org, Context localContext) {
        // Same top-level org resolution as for appointments: the org itself if it has no parent,
        // otherwise its parent.
        String parentOrgName = org.getParentId() == null ? org.getName() : org.getParentName();
        Long parentOrgId = org.getParentId() == null ? org.getId() : org.getParentId();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(localContext);

        dialogBuilder.setCancelable(true);
        dialogBuilder.setMessage("").setPositiveButton(context.getString(R.string.sw_ok), null).setView(R.layout.dialog_payment);

        String message = "";
        if (loggedInIsAdminofOrg(org)) {
            // The admin text names the parent org whose plan needs upgrading.
            message = context.getString(R.string.payment_create_fileitem_not_available_admin, parentOrgName);
            dialogBuilder.setNeutralButton(context.getString(R.string.btn_goto_payment_management), (dialog, which) -> forwardToSubscription(parentOrgId, localContext));

        } else {
            message = context.getString(R.string.payment_create_fileitem_not_available_nonadmin, parentOrgName);
            dialogBuilder.setNeutralButton(context.getString(R.string.btn_request_pro_from_admin), (dialog, which) -> requestProFromAdmin(parentOrgId));
        }

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        TextView dialogMessage = dialog.findViewById(R.id.dialog_payment_message);
        dialogMessage.setText(message);


        // Tint the neutral and positive buttons
        Button faultbtn = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        faultbtn.setTextColor(ContextCompat.getColor(localContext, R.color.colorPrimaryLight));
        Button okbtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okbtn.setTextColor(ContextCompat.getColor(localContext, R.color.colorPrimaryLight));
    }

    public void showGroupTooBigForPlan(GroupDto group, Context localContext) {
        // Uses the group's parent fields directly, with no fallback to the group itself, so the
        // group is expected to have a parent.
        String parentOrgName = group.getParentName();
        Long parentOrgId = group.getParentId();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(localContext);

        dialogBuilder.setCancelable(true);
        dialogBuilder.setMessage("").setPositiveButton(context.getString(R.string.sw_ok), null).setView(R.layout.dialog_payment);

        String message = "";
        // The plan is read in both branches, so the group must carry one; the message shows plan
        // type, members included in the plan and the group's approved member count.
        PaymentPlanDto paymentPlan = group.getPaymentPlan();
        // A GroupDto is passed where an OrgDto is expected, which only compiles if GroupDto is an
        // OrgDto.
        if (loggedInIsAdminofOrg(group)) {
            message = context.getString(R.string.payment_group_too_big_for_plan_admin, group.getName(), paymentPlan.getType(), paymentPlan.getNumIncludedMembers(), group.getNumApprovedMembers());
            dialogBuilder.setNeutralButton(context.getString(R.string.btn_goto_payment_management), (dialog, which) -> forwardToSubscription(parentOrgId, localContext));

        } else {
            message = context.getString(R.string.payment_group_too_big_for_plan_nonadmin, group.getName(), paymentPlan.getType(), paymentPlan.getNumIncludedMembers(), group.getNumApprovedMembers());
            dialogBuilder.setNeutralButton(context.getString(R.string.btn_request_pro_from_admin), (dialog, which) -> requestProFromAdmin(parentOrgId));
        }

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        TextView dialogMessage = dialog.findViewById(R.id.dialog_payment_message);
        dialogMessage.setText(message);


        // Tint the neutral and positive buttons
        Button faultbtn = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        faultbtn.setTextColor(ContextCompat.getColor(localContext, R.color.colorPrimaryLight));
        Button okbtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okbtn.setTextColor(ContextCompat.getColor(localContext, R.color.colorPrimaryLight));
    }

    public void showProNotAvailable(OrgDto org, Context localContext) {
        // Resolves the top-level org the same way as the other org-based dialogs.
        String parentOrgName = org.getParentId() == null ? org.getName() : org.getParentName();
        Long parentOrgId = org.getParentId() == null ? org.getId() : org.getParentId();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(localContext);

        dialogBuilder.setCancelable(true);
        dialogBuilder.setMessage("").setPositiveButton(context.getString(R.string.sw_ok), null).setView(R.layout.dialog_payment);

        String message = "";
        if (loggedInIsAdminofOrg(org)) {
            // Only the parent org name is formatted in; no plan figures are shown here.
            message = context.getString(R.string.payment_pro_not_available_admin, parentOrgName);
            dialogBuilder.setNeutralButton(context.getString(R.string.btn_goto_payment_management), (dialog, which) -> forwardToSubscription(parentOrgId, localContext));

        } else {
            message = context.getString(R.string.payment_pro_not_available_nonadmin, parentOrgName);
            dialogBuilder.setNeutralButton(context.getString(R.string.btn_request_pro_from_admin), (dialog, which) -> requestProFromAdmin(parentOrgId));

        }

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        TextView dialogMessage = dialog.findViewById(R.id.dialog_payment_message);
        dialogMessage.setText(message);


        // Tint the neutral and positive buttons
        Button faultbtn = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        faultbtn.setTextColor(ContextCompat.getColor(localContext, R.color.colorPrimaryLight));
        Button okbtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okbtn.setTextColor(ContextCompat.getColor(localContext, R.color.colorPrimaryLight));
    }

    public void showAddMemberNotAvailable(OrgDto org, Context localContext) {
        String parentOrgName = org.getParentId() == null ? org.getName() : org.getParentName();
        Long parentOrgId = org.getParentId() == null ? org.getId() : org.getParentId();
        // The plan is read in both branches to fill the plan type, included member count and
        // current member count into the message.
        PaymentPlanDto paymentPlanDto = org.getPaymentPlan();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(localContext);

        dialogBuilder.setCancelable(true);
        dialogBuilder.setMessage("").setPositiveButton(context.getString(R.string.sw_ok), null).setView(R.layout.dialog_payment);

        String message = "";
        if (loggedInIsAdminofOrg(org)) {
            // This method formats the message through `localContext`, while the other methods use
            // `context`.
            message = localContext.getString(R.string.payment_add_members_not_available_admin, parentOrgName, paymentPlanDto.getType(), paymentPlanDto.getNumIncludedMembers(), paymentPlanDto.getNumCurrentMembers());
            dialogBuilder.setNeutralButton(context.getString(R.string.btn_goto_payment_management), (dialog, which) -> forwardToSubscription(parentOrgId, localContext));

        } else {
            message = localContext.getString(R.string.payment_add_members_not_available_nonadmin, parentOrgName, paymentPlanDto.getType(), paymentPlanDto.getNumIncludedMembers(), paymentPlanDto.getNumCurrentMembers());
            dialogBuilder.setNeutralButton(context.getString(R.string.btn_request_pro_from_admin), (dialog, which) -> requestProFromAdmin(parentOrgId));
        }

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        TextView dialogMessage = dialog.findViewById(R.id.dialog_payment_message);
        dialogMessage.setText(message);


        // Tint the neutral and positive buttons
        Button faultbtn = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        faultbtn.setTextColor(ContextCompat.getColor(localContext, R.color.colorPrimaryLight));
        Button okbtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okbtn.setTextColor(ContextCompat.getColor(localContext, R.color.colorPrimaryLight));
    }


    public void showCreateAppointmentMemberLimit(OrgDto org, Context localContext) {
        String parentOrgName = org.getParentId() == null ? org.getName() : org.getParentName();
        Long parentOrgId = org.getParentId() == null ? org.getId() : org.getParentId();
        // The plan supplies the member count that the message reports as the limit.
        PaymentPlanDto paymentPlanDto = org.getPaymentPlan();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(localContext);

        dialogBuilder.setCancelable(true);
        dialogBuilder.setMessage("").setPositiveButton(context.getString(R.string.sw_ok), null).setView(R.layout.dialog_payment);

        String message = "";
        if (loggedInIsAdminofOrg(org)) {
            message = context.getString(R.string.payment_create_appointment_member_limit_admin, paymentPlanDto.getNumIncludedMembers(), parentOrgName);
            // An anonymous listener with the same effect as the lambdas used in the other methods.
            dialogBuilder.setNeutralButton(context.getString(R.string.btn_goto_payment_management), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    forwardToSubscription(parentOrgId, localContext);
                }
            });

        } else {
            message = context.getString(R.string.payment_create_appointment_member_limit_nonadmin, paymentPlanDto.getNumIncludedMembers(), parentOrgName);
            dialogBuilder.setNeutralButton(context.getString(R.string.btn_request_pro_from_admin), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestProFromAdmin(parentOrgId);
                }
            });

        }

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        TextView dialogMessage = dialog.findViewById(R.id.dialog_payment_message);
        dialogMessage.setText(message);


        // Tint the neutral and positive buttons
        Button faultbtn = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        faultbtn.setTextColor(ContextCompat.getColor(localContext, R.color.colorPrimaryLight));
        Button okbtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okbtn.setTextColor(ContextCompat.getColor(localContext, R.color.colorPrimaryLight));
    }


    public void showCreateMessageMemberLimit(OrgDto org, Context localContext) {
        String parentOrgName = org.getParentId() == null ? org.getName() : org.getParentName();
        Long parentOrgId = org.getParentId() == null ? org.getId() : org.getParentId();
        // As in the appointment limit dialog, the plan's included member count comes first in the
        // message and the parent org name second.
        PaymentPlanDto paymentPlanDto = org.getPaymentPlan();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(localContext);

        dialogBuilder.setCancelable(true);
        dialogBuilder.setMessage("").setPositiveButton(context.getString(R.string.sw_ok), null).setView(R.layout.dialog_payment);

        String message = "";
        if (loggedInIsAdminofOrg(org)) {
            message = context.getString(R.string.payment_create_message_member_limit_admin, paymentPlanDto.getNumIncludedMembers(), parentOrgName);
            dialogBuilder.setNeutralButton(context.getString(R.string.btn_goto_payment_management), (dialog, which) -> forwardToSubscription(parentOrgId, localContext));

        } else {
            message = context.getString(R.string.payment_create_message_member_limit_nonadmin, paymentPlanDto.getNumIncludedMembers(), parentOrgName);
            dialogBuilder.setNeutralButton(context.getString(R.string.btn_request_pro_from_admin), (dialog, which) -> requestProFromAdmin(parentOrgId));

        }

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        TextView dialogMessage = dialog.findViewById(R.id.dialog_payment_message);
        dialogMessage.setText(message);


        // Tint the neutral and positive buttons
        Button faultbtn = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        faultbtn.setTextColor(ContextCompat.getColor(localContext, R.color.colorPrimaryLight));
        Button okbtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okbtn.setTextColor(ContextCompat.getColor(localContext, R.color.colorPrimaryLight));
    }

    /**
     * `equals` is called on the logged-in id, so that id must be non-null; a null admin id on the
     * org makes the result false and selects the non-admin branch.
     */
    private boolean loggedInIsAdminofOrg(OrgDto org) {
        return localStorage.getLoggedInUserId().equals(org.getAdminKmUserId());
    }

    /**
     * The request always targets the top-level org id resolved by the caller.
     */
    private void requestProFromAdmin(Long parentOrgId) {
        orgRestService.requestProFromAdmin(parentOrgId, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // `onResponse` does not check `isSuccessful`, so this confirmation toast appears
                // for any HTTP response; only `onFailure` shows the error dialog.
                Toast.makeText(context, context.getResources().getString(R.string.info_request_pro_from_admin), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                new ErrorDisplayHelper(context).handleError();
            }
        });
    }

    /**
     * Fetches a forward access token, builds the subscription URL for the top-level org from it,
     * and opens that URL with an ACTION_VIEW intent.
     */
    private void forwardToSubscription(Long parentOrgId, Context localContext) {
        forwardRestService.getForwardToken(new Callback<ForwardAccessTokenDto>() {
            @Override
            public void onResponse(Call<ForwardAccessTokenDto> call, Response<ForwardAccessTokenDto> response) {
                // Without a successful response and a token body no URL can be built, so the error
                // dialog is shown and no browser is started.
                if (!response.isSuccessful() || response.body() == null) {
                    new ErrorDisplayHelper(context).handleError();
                    return;
                }
                ForwardAccessTokenDto forwardToken = response.body();
                String url = ForwardUrlHelper.getSubscriptionForward(forwardToken, parentOrgId);

                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                // Started from `localContext`, the same context that hosts the dialog, not from
                // the stored `context`.
                localContext.startActivity(browserIntent);

            }

            @Override
            public void onFailure(Call<ForwardAccessTokenDto> call, Throwable t) {
                new ErrorDisplayHelper(context).handleError();
            }
        });
    }


}
