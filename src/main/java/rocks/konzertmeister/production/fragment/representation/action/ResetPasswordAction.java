/*
 * Shows a dialog with two masked password fields and, when the user saves, emits the first field's
 * text on passwordSubject without calling any service itself. Save stays disabled until both
 * fields hold at least PASSWORD_LENGTH characters and match. A text watcher on each field re-runs
 * the same checks against both fields, so editing either one updates the red validation message
 * and the button. A caller gets the new password only by subscribing to getPasswordSubject before
 * save is pressed.
 */
package rocks.konzertmeister.production.fragment.representation.action;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import io.reactivex.subjects.PublishSubject;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.model.representation.RepresentationDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.RepresentationRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;
import rocks.konzertmeister.production.util.DisplayUtil;

public class ResetPasswordAction extends RepresentationAction {

    /**
     * Minimum length in characters; with 8, a 7-character entry keeps save disabled.
     */
    private static final int PASSWORD_LENGTH = 8;
    /**
     * Emits once per press of save, and as a PublishSubject it passes the value only to current
     * subscribers.
     */
    protected PublishSubject<String> passwordSubject = PublishSubject.create();

    public ResetPasswordAction(Context context,
                               RepresentationDto representationDto,
                               RepresentationRestService representationRestService,
                               LocalStorage localStorage,
                               TrackingService trackingService,
                               EventService eventService) {
        super(context, representationDto, representationRestService, localStorage, trackingService, eventService);
    }

    @Override
    public void execute() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LinearLayout alertLayout = new LinearLayout(context);
        alertLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // 15 dp side margins, converted to pixels for the current screen. The same params object
        // is shared by both fields and the message.
        lp.setMargins(DisplayUtil.dpToPix(15, context), 0, DisplayUtil.dpToPix(15, context), 0);


        final EditText input = new EditText(context);
        // The password variation masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setLayoutParams(lp);
        input.setLines(1);
        input.setHint(R.string.hint_password);
        input.setTextSize(16L);

        final EditText input2 = new EditText(context);
        input2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input2.setLayoutParams(lp);
        input2.setLines(1);
        input2.setHint(R.string.hint_repeat_password);
        input2.setTextSize(16L);

        final TextView validationMessage = new TextView(context);
        validationMessage.setLayoutParams(lp);
        validationMessage.setTextSize(15L);
        validationMessage.setTextColor(ContextCompat.getColor(context, R.color.quantum_googred));
        // Hidden until a check fails, so the dialog opens without a message.
        validationMessage.setVisibility(View.GONE);

        alertLayout.addView(input);
        alertLayout.addView(input2);
        alertLayout.addView(validationMessage);

        builder.setView(alertLayout);

        AlertDialog dialog = builder.setMessage(context.getString(R.string.dialog_change_password))
                .setPositiveButton(context.getString(R.string.sw_save),
                        (dialogInterface, i) -> passwordSubject.onNext(input.getText().toString()))
                .setNegativeButton(context.getString(R.string.sw_cancel), null)
                .show();


        // getButton is called after show() because an AlertDialog creates its buttons only when
        // shown. Save starts disabled to match the two empty fields.
        Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn.setEnabled(false);
        btn.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryLight));

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //unused
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //unused
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Too short is reported only when both fields are non-empty and both below the
                // limit. For example, 'abc' and 'abcdefgh' fail this test because the second has 8
                // characters, so they fall to the mismatch branch and show the not-equal message.
                if (input.getText().length() > 0 && input2.getText().length() > 0
                    && input.getText().length() < PASSWORD_LENGTH && input2.getText().length() < PASSWORD_LENGTH) {
                    validationMessage.setVisibility(View.VISIBLE);
                    validationMessage.setText(context.getString(R.string.wg_password_too_short));
                } else if (input.getText().length() > 0 && input2.getText().length() > 0
                    && !input.getText().toString().equals(input2.getText().toString())) {
                    validationMessage.setVisibility(View.VISIBLE);
                    validationMessage.setText(context.getString(R.string.wg_password_not_equal));
                }

                // Enabling requires both fields to have at least 8 characters and equal text,
                // checked independently of which message was set above. Any other state, including
                // one empty field, disables save.
                if (input.getText().length() >= PASSWORD_LENGTH && input2.getText().length() >= PASSWORD_LENGTH
                    && input.getText().toString().equals(input2.getText().toString())) {
                    validationMessage.setVisibility(View.GONE);
                    btn.setEnabled(true);
                }
                else {
                    btn.setEnabled(false);
                }
            }
        });

        // Runs the same checks as the first watcher, so the result does not depend on which field
        // was edited last. A change to one body has to be copied to the other.
        input2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //unused
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //unused
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (input.getText().length() > 0 && input2.getText().length() > 0
                        && input.getText().length() < PASSWORD_LENGTH && input2.getText().length() < PASSWORD_LENGTH) {
                    validationMessage.setVisibility(View.VISIBLE);
                    validationMessage.setText(context.getString(R.string.wg_password_too_short));
                } else if (input.getText().length() > 0 && input2.getText().length() > 0
                    && !input.getText().toString().equals(input2.getText().toString())) {
                    validationMessage.setVisibility(View.VISIBLE);
                    validationMessage.setText(context.getString(R.string.wg_password_not_equal));
                }

                if (input.getText().length() >= PASSWORD_LENGTH && input2.getText().length() >= PASSWORD_LENGTH
                    && input.getText().toString().equals(input2.getText().toString())) {
                    validationMessage.setVisibility(View.GONE);
                    btn.setEnabled(true);
                }
                else {
                    btn.setEnabled(false);
                }
            }
            }
        );

    }

    /**
     * Exposes the stream that carries the entered password. Cancelling the dialog emits nothing on
     * it.
     */
    public PublishSubject<String> getPasswordSubject() {
        return passwordSubject;
    }
}
