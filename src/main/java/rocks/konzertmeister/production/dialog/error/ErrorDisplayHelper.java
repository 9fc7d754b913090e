/*
 * Turns failed requests into modal alert dialogs. Server error bodies become a title and text
 * picked by error code, and thrown exceptions become either a no-network notice or a general error
 * notice. handleError(ResponseBody) parses the body and maps its code through getHeaderForCode and
 * getMessageForCode, and falls back to the generic path when no code is present. handleError() and
 * handleErrorWithThrowable both lead into handleErrorInternal, which uses the header and message
 * given to the three-argument constructor, or the general strings when these are null. Each dialog
 * is non-cancelable with an OK button tinted in the primary light color, and it is skipped quietly
 * if its window is gone.
 */
package rocks.konzertmeister.production.dialog.error;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.ResponseBody;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.error.ErrorCode;
import rocks.konzertmeister.production.model.error.ErrorDetails;
import rocks.konzertmeister.production.util.JsonUtil;

public class ErrorDisplayHelper
{
    /**
     * Each public entry returns without showing anything when this is null.
     */
    private Context context;
    /**
     * Optional title and text for the generic dialog, used only by handleErrorInternal; neither
     * the coded dialog nor the no-network dialog reads them.
     */
    private String header;
    private String message;

    public ErrorDisplayHelper(Context context, String header, String message)
    {
        this.context = context;
        this.header = header;
        this.message = message;
    }

    /**
     * Leaves header and message null, so generic errors show the default title and text.
     */
    public ErrorDisplayHelper(Context context)
    {
        this.context = context;
    }

    /**
     * Shows a dialog for an error response body. Nothing is shown if context or body is null or
     * the body cannot be read into ErrorDetails. A body with no code goes to the generic dialog
     * without a support button, because handleError() passes a null throwable.
     */
    public void handleError(ResponseBody body)
    {
        if (context == null || body == null)
        {
            return;
        }

        ErrorDetails details = JsonUtil.deserilaizeError(body);
        if (details == null)
        {
            return;
        }

        // This check must stay before the lookups below, since a switch over a null enum throws a
        // NullPointerException.
        if (details.getCode() == null)
        {
            handleError();
            return;
        }

        AlertDialog.Builder builderSubmitFailed = new AlertDialog.Builder(context);
        // Title and text come from two separate switches; a code listed in neither gets "Unknown
        // Error" as both title and text.
        builderSubmitFailed.setTitle(getHeaderForCode(details.getCode()));
        builderSubmitFailed.setMessage(getMessageForCode(details.getCode()));
        // Non-cancelable, so the user has to press OK to close it.
        builderSubmitFailed.setCancelable(false);
        builderSubmitFailed.setNeutralButton("OK", null);
        try
        {
            // show() creates the window, so the button tint can only be set after it.
            // BadTokenException is thrown when the context's window token is no longer valid, for
            // example after the activity has finished.
            AlertDialog alertDialog = builderSubmitFailed.show();
            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
        }
        catch (WindowManager.BadTokenException e)
        {
            // window is no longer valid, nothing to show
        }
    }

    /**
     * Generic dialog without a throwable, so no support button is offered.
     */
    public void handleError()
    {
        handleErrorInternal(null);
    }

    /**
     * Generic dialog that adds a button to mail the throwable's stack trace to support, unless it
     * is an IOException.
     */
    public void handleErrorWithThrowable(Throwable e)
    {
        handleErrorInternal(e);
    }

    /**
     * Shared path for both generic entries. An IOException goes straight to the temporary
     * no-network dialog, any other non-null throwable adds the support button, and null gives only
     * the OK button. For example, handleErrorWithThrowable(new IOException()) shows the no-network
     * text even when a custom header was given.
     */
    public void handleErrorInternal(Throwable t)
    {
        if (context == null)
        {
            return;
        }

        // instanceof is false for null, so a null throwable goes on to the generic dialog.
        if (t instanceof IOException)
        {
            handleNoNetworkTemp();
            return;
        }

        AlertDialog.Builder builderSubmitFailed = new AlertDialog.Builder(context);

        if (header == null)
        {
            builderSubmitFailed.setTitle(context.getString(R.string.err_general_header));
        }
        else
        {
            builderSubmitFailed.setTitle(header);
        }

        if (message == null)
        {
            builderSubmitFailed.setMessage(context.getString(R.string.err_general_body));
        }
        else
        {
            builderSubmitFailed.setMessage(message);
        }

        builderSubmitFailed.setCancelable(false);
        builderSubmitFailed.setNeutralButton("OK", null);
        // The listener below captures the throwable and only turns it into text if the user
        // presses the support button.
        if (t != null)
        {
            builderSubmitFailed.setPositiveButton(context.getString(R.string.err_send_support),
                    (dialog, which) ->
                    {
                        // printStackTrace into a StringWriter gives the full trace, causes
                        // included, as one string for the mail body.
                        final StringWriter sw = new StringWriter();
                        final PrintWriter pw = new PrintWriter(sw);
                        t.printStackTrace(pw);
                        final String stackTrace = sw.toString();

                        // ACTION_SEND with a plain-text type and EXTRA_EMAIL fills in a new mail,
                        // and the chooser lets the user pick which installed app sends it.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
                        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.err_send_support_subject));
                        intent.putExtra(Intent.EXTRA_TEXT, stackTrace);

                        // Starting an activity from a context that is not an activity needs
                        // FLAG_ACTIVITY_NEW_TASK, which is not set here, so this path expects the
                        // context to be an activity.
                        context.startActivity(Intent.createChooser(intent, "Send Email"));
                    });
        }

        try
        {
            AlertDialog alertDialog = builderSubmitFailed.show();
            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
        }
        catch (WindowManager.BadTokenException e)
        {
            // window is no longer valid, nothing to show
        }
    }

    /**
     * Shows the fixed no-network title and text with only an OK button, ignores the header and
     * message fields, and skips the dialog in the same way if the window is gone.
     */
    private void handleNoNetworkTemp()
    {
        String header = context.getResources().getString(R.string.err_no_network_header_temp);
        String body = context.getResources().getString(R.string.err_no_network_body_temp);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(header);
        builder.setMessage(body);
        builder.setCancelable(false);
        try
        {
            AlertDialog alertDialog = builder.setNeutralButton("OK", null).show();
            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
        }
        catch (WindowManager.BadTokenException e)
        {
            // window is no longer valid, nothing to show
        }
    }

    /**
     * Maps a server error code to a localized dialog title; the code must not be null. Several
     * codes share a title. For example, MAIL_INVALID_DOMAIN, MAIL_DOES_NOT_EXIST and
     * REPRESENTATION_FORGOT_PASSWORD_NOT_ALLOWED all get the unexisting-mail header, while
     * getMessageForCode gives each its own text.
     */
    private String getHeaderForCode(ErrorCode code)
    {
        switch (code)
        {
            case WRONG_CREDENTIALS:
                return context.getString(R.string.err_code_wrong_credentials_header);
            case NOT_REGISTERED:
            case SUBACCOUNT_NOT_EXISTING:
                return context.getString(R.string.err_code_not_registered_header);
            case MAIL_EXISTS:
            case SUBACCOUNT_MAIL_ALREADY_EXISTS:
                return context.getString(R.string.err_code_mail_exists_header);
            case INVALID_EXTENSION:
                return context.getString(R.string.err_code_invalid_extension_header);
            case MAIL_INVALID_DOMAIN:
            case MAIL_DOES_NOT_EXIST:
            case REPRESENTATION_FORGOT_PASSWORD_NOT_ALLOWED:
                return context.getString(R.string.err_code_unexisting_mail_header);
            case REMOVE_LEADER_ROLE_SUBORG_NOT_ALLOWED:
                return context.getString(R.string.err_code_remove_leader_role_suborg_not_allowed_header);
            case REMOVE_SECRETARY_ROLE_SUBORG_NOT_ALLOWED:
                return context.getString(R.string.err_code_remove_secretary_role_suborg_not_allowed_header);
            case REMOVE_CO_LEADER_ROLE_SUBORG_NOT_ALLOWED:
                return context.getString(R.string.err_code_remove_coleader_role_suborg_not_allowed_header);
            case INVITATION_USER_ALREADY_REGISTERED:
                return context.getString(R.string.err_code_invitation_user_already_registered_header);
            case INVITATION_INVALID_CODE:
                return context.getString(R.string.err_code_invitation_invalid_code_header);
            case MAX_LENGTH_APPOINTMENT_NAME:
                return context.getString(R.string.err_code_max_length_appointment_name_header);
            case MAX_LENGTH_APPOINTMENT_DESCRIPTION:
                return context.getString(R.string.err_code_max_length_appointment_desc_header);
            case MAX_LENGTH_ATTENDANCE_DESCRIPTION:
                return context.getString(R.string.err_code_max_length_attendance_desc_header);
            case MAX_LENGTH_PINNWALL_MESSAGE:
                return context.getString(R.string.err_code_max_length_pinnwall_header);
            case MAX_LENGTH_FEEDBACK:
                return context.getString(R.string.err_code_max_length_feedback_header);
            case MAX_LENGTH_ORG_NAME:
                return context.getString(R.string.err_code_max_length_org_name_header);
            case ADMIN_TRANSITION_ALREADY_ACTIVE:
                return context.getString(R.string.err_code_admin_transition_already_active_header);
            case ADMIN_TRANSITION_NEW_ADMIN_INACTIVE:
                return context.getString(R.string.err_code_admin_transition_new_admin_inactive_header);
            case DELETE_ACCOUNT_ASSIGNED_ADMIN:
                return context.getString(R.string.err_code_delete_account_assigned_admin_header);
            case REMOVE_LEADER_ROLE_FROM_ADMIN:
                return context.getString(R.string.err_code_remove_leader_from_admin_header);
            case REMOVE_LEADER_PARENT_FROM_YOURSELF:
                return context.getString(R.string.err_code_remove_leader_parent_from_yourself_header);
            case PAYMENT_MAX_MEMBERS_FOR_PLAN_REACHED:
                return context.getString(R.string.err_code_add_member_limit_header);
            case NEGATIVE_ATTENDANCE_MISSING_DESCRIPTION:
                return context.getString(R.string.err_code_negative_attendance_missing_description_header);
            case MAYBE_ATTENDANCE_NOT_ALLOWED:
                return context.getString(R.string.err_code_maybe_attendance_not_allowed_header);
            case REMOVE_APPOINTMENT_CREATOR_FROM_APPOINTMENT:
                return context.getString(R.string.err_code_remove_appointment_creator_from_appointment_header);
            case LEAVE_ORG_ASSIGNED_ADMIN:
                return context.getString(R.string.err_code_leave_org_assigned_admin_header);
            case MAIL_NOT_ALLOWED_AS_PASSWORD:
                return context.getString(R.string.err_code_mail_not_allowed_as_password_header);
            case ATTENDANCE_LIMIT_REACHED:
                return context.getString(R.string.err_code_attendance_limit_reached_header);
            case SUBACCOUNT_MAIL_TOO_LONG:
                return context.getString(R.string.err_code_input_too_long_header);
            case STORAGE_LIMIT_EXCEEDED:
                return context.getString(R.string.err_code_storage_limit_exceeded_header);
            case STORAGE_FOLDER_ALREADY_EXISTS:
                return context.getString(R.string.err_code_storage_folder_exists_header);
            case STORAGE_FILE_ALREADY_EXISTS:
                return context.getString(R.string.err_code_storage_file_exists_header);
            case FOLDER_INVALID_TARGET:
                return context.getString(R.string.err_code_folder_move_invalid_target_header);
            case CHECKIN_QR_TOO_LATE:
                return context.getString(R.string.err_code_self_checkin_too_late_header);
            case ROLE_NAME_ALREADY_EXISTS:
                return context.getString(R.string.err_code_role_name_already_exists_header);
            // Any code without a case gets this fixed English text instead of a localized
            // resource, so a new code needs a case in both switches.
            default:
                return "Unknown Error";
        }
    }

    /**
     * Maps a code to the dialog text. Its cases must be kept in step with getHeaderForCode, since
     * a code handled in only one switch shows a real title over "Unknown Error", or the reverse.
     */
    private String getMessageForCode(ErrorCode code)
    {
        switch (code)
        {
            case WRONG_CREDENTIALS:
                return context.getString(R.string.err_code_wrong_credentials_message);
            case NOT_REGISTERED:
            case SUBACCOUNT_NOT_EXISTING:
                return context.getString(R.string.err_code_not_registered_message);
            case MAIL_EXISTS:
            case SUBACCOUNT_MAIL_ALREADY_EXISTS:
                return context.getString(R.string.err_code_mail_exists_message);
            case MAIL_DOES_NOT_EXIST:
                return context.getString(R.string.err_code_unexisting_mail_message);
            case INVALID_EXTENSION:
                return context.getString(R.string.err_code_invalid_extension_message);
            case MAIL_INVALID_DOMAIN:
                return context.getString(R.string.err_code_invalid_mail_domain_message);
            // This case takes its text from an info string, not from an err_code message, while
            // its title is the shared unexisting-mail header.
            case REPRESENTATION_FORGOT_PASSWORD_NOT_ALLOWED:
                return context.getString(R.string.info_reset_password_subaccount);
            case REMOVE_LEADER_ROLE_SUBORG_NOT_ALLOWED:
                return context.getString(R.string.err_code_remove_leader_role_suborg_not_allowed_message);
            case REMOVE_SECRETARY_ROLE_SUBORG_NOT_ALLOWED:
                return context.getString(R.string.err_code_remove_secretary_role_suborg_not_allowed_message);
            case REMOVE_CO_LEADER_ROLE_SUBORG_NOT_ALLOWED:
                return context.getString(R.string.err_code_remove_coleader_role_suborg_not_allowed_message);
            case INVITATION_USER_ALREADY_REGISTERED:
                return context.getString(R.string.err_code_invitation_user_already_registered_message);
            case INVITATION_INVALID_CODE:
                return context.getString(R.string.err_code_invitation_invalid_code_message);
            case MAX_LENGTH_APPOINTMENT_NAME:
                return context.getString(R.string.err_code_max_length_appointment_name_message);
            case MAX_LENGTH_APPOINTMENT_DESCRIPTION:
                return context.getString(R.string.err_code_max_length_appointment_desc_message);
            case MAX_LENGTH_ATTENDANCE_DESCRIPTION:
                return context.getString(R.string.err_code_max_length_attendance_desc_message);
            case MAX_LENGTH_PINNWALL_MESSAGE:
                return context.getString(R.string.err_code_max_length_pinnwall_message);
            case MAX_LENGTH_FEEDBACK:
                return context.getString(R.string.err_code_max_length_feedback_message);
            case MAX_LENGTH_ORG_NAME:
                return context.getString(R.string.err_code_max_length_org_name_message);
            case ADMIN_TRANSITION_ALREADY_ACTIVE:
                return context.getString(R.string.err_code_admin_transition_already_active_message);
            case ADMIN_TRANSITION_NEW_ADMIN_INACTIVE:
                return context.getString(R.string.err_code_admin_transition_new_admin_inactive_message);
            case DELETE_ACCOUNT_ASSIGNED_ADMIN:
                return context.getString(R.string.err_code_delete_account_assigned_admin_message);
            case REMOVE_LEADER_ROLE_FROM_ADMIN:
                return context.getString(R.string.err_code_remove_leader_from_admin_message);
            case REMOVE_LEADER_PARENT_FROM_YOURSELF:
                return context.getString(R.string.err_code_remove_leader_parent_from_yourself_message);
            // The member-limit text comes from a _body resource, where the other codes use
            // _message.
            case PAYMENT_MAX_MEMBERS_FOR_PLAN_REACHED:
                return context.getString(R.string.err_code_add_member_limit_body);
            case NEGATIVE_ATTENDANCE_MISSING_DESCRIPTION:
                return context.getString(R.string.err_code_negative_attendance_missing_description_message);
            case MAYBE_ATTENDANCE_NOT_ALLOWED:
                return context.getString(R.string.err_code_maybe_attendance_not_allowed_message);
            case REMOVE_APPOINTMENT_CREATOR_FROM_APPOINTMENT:
                return context.getString(R.string.err_code_remove_appointment_creator_from_appointment_message);
            case LEAVE_ORG_ASSIGNED_ADMIN:
                return context.getString(R.string.err_code_leave_org_assigned_admin_message);
            case MAIL_NOT_ALLOWED_AS_PASSWORD:
                return context.getString(R.string.err_code_mail_not_allowed_as_password_message);
            case ATTENDANCE_LIMIT_REACHED:
                return context.getString(R.string.err_code_attendance_limit_reached_message);
            case SUBACCOUNT_MAIL_TOO_LONG:
                return context.getString(R.string.err_code_input_too_long_message);
            case STORAGE_LIMIT_EXCEEDED:
                return context.getString(R.string.err_code_storage_limit_exceeded_message);
            case STORAGE_FOLDER_ALREADY_EXISTS:
                return context.getString(R.string.err_code_storage_folder_exists_message);
            case STORAGE_FILE_ALREADY_EXISTS:
                return context.getString(R.string.err_code_storage_file_exists_message);
            case FOLDER_INVALID_TARGET:
                return context.getString(R.string.err_code_folder_move_invalid_target_message);
            case CHECKIN_QR_TOO_LATE:
                return context.getString(R.string.err_code_self_checkin_too_late_message);
            case ROLE_NAME_ALREADY_EXISTS:
                return context.getString(R.string.err_code_role_name_already_exists_message);
            default:
                return "Unknown Error";
        }
    }
}
