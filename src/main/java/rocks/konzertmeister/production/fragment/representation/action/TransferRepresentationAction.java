/*
 * Shows a dialog with two email fields and, when the user saves, emits the first field's text on
 * transferSubject; it sends no request itself. Save is enabled only while both fields are
 * non-empty and hold identical text. A watcher on each field applies the same rule to both fields,
 * so an edit to either updates the button and the red mismatch message. A caller receives the
 * address only by subscribing to getTransferSubject before save is pressed, and cancelling emits
 * nothing.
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

public class TransferRepresentationAction extends RepresentationAction {

    /**
     * Emits one value per press of save, and as a PublishSubject it delivers only to subscribers
     * present at that moment.
     */
    protected PublishSubject<String> transferSubject = PublishSubject.create();

    public TransferRepresentationAction(Context context,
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
        lp.setMargins(DisplayUtil.dpToPix(15, context), 0, DisplayUtil.dpToPix(15, context), 0);


        final EditText input = new EditText(context);
        // Uses the email variation of text input; this code checks only that the two entries are
        // equal, not their format.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input.setLayoutParams(lp);
        input.setLines(1);
        input.setHint(R.string.hint_email);
        input.setTextSize(16L);

        final EditText input2 = new EditText(context);
        input2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input2.setLayoutParams(lp);
        input2.setLines(1);
        input2.setHint(R.string.hint_email_repeat);
        input2.setTextSize(16L);

        final TextView validationMessage = new TextView(context);
        validationMessage.setLayoutParams(lp);
        validationMessage.setTextSize(15L);
        validationMessage.setTextColor(ContextCompat.getColor(context, R.color.quantum_googred));
        // Starts hidden so the dialog opens without an error shown.
        validationMessage.setVisibility(View.GONE);

        alertLayout.addView(input);
        alertLayout.addView(input2);
        alertLayout.addView(validationMessage);

        builder.setView(alertLayout);

        AlertDialog dialog = builder.setMessage(context.getString(R.string.dialog_transfer_subaccount))
                .setPositiveButton(context.getString(R.string.sw_save),
                    (dialogInterface, i) -> transferSubject.onNext(input.getText().toString()))
                .setNegativeButton(context.getString(R.string.sw_cancel), null)
                .show();

        // Buttons exist only after show(), so they are fetched here. Save starts disabled because
        // both fields are empty.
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
                // The mismatch message appears only when both fields have text. For example, 'x@y'
                // against 'x@z' shows it, while an empty second field shows nothing new.
                if (input.getText().length() >= 1 && input2.getText().length() >= 1
                    && !input.getText().toString().equals(input2.getText().toString())) {
                    validationMessage.setVisibility(View.VISIBLE);
                    validationMessage.setText(context.getString(R.string.wg_mail_not_equal));
                }

                // The comparison uses String.equals, so it is exact and case-sensitive; 'X@y' and
                // 'x@y' keep save disabled. Matching non-empty text hides the message and enables
                // save.
                if (input.getText().length() >= 1 && input2.getText().length() >= 1
                    && input.getText().toString().equals(input2.getText().toString())) {
                    validationMessage.setVisibility(View.GONE);
                    btn.setEnabled(true);
                }
                else {
                    btn.setEnabled(false);
                }
            }
        });

        // Mirrors the first watcher, so the state is recomputed from both fields whichever one
        // changed. The two bodies have to be kept in step.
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
                                              if (input.getText().length() >= 1 && input2.getText().length() >= 1
                                                  && !input.getText().toString().equals(input2.getText().toString())) {
                                                  validationMessage.setVisibility(View.VISIBLE);
                                                  validationMessage.setText(context.getString(R.string.wg_mail_not_equal));
                                              }

                                              if (input.getText().length() >= 1 && input2.getText().length() >= 1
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
     * The stream carrying the confirmed email address; it is the only way the entered value leaves
     * this action.
     */
    public PublishSubject<String> getTransferSubject() {
        return transferSubject;
    }
}
