/*
 * Shows the terms of use and makes the user choose among accepting, declining with logout, or
 * deleting the account, each reported as a TouOption to the callback. Accept stays disabled until
 * the checkbox is ticked. Deleting the account goes through a second confirmation dialog, and only
 * its positive answer reports DELETE_ACCOUNT and closes this dialog.
 */
package rocks.konzertmeister.production.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.tou.TouOption;

public class TermsOfUseDialog extends DialogFragment {

    private Chip acceptButton;
    private TextView description;
    private TextView declineAndLogout;
    private TextView deleteAccount;
    private DialogCallback dialogCallback;
    private AppCompatCheckBox touCheckbox;

    public static TermsOfUseDialog newInstance(DialogCallback dialogCallback) {
        TermsOfUseDialog frag = new TermsOfUseDialog();
        // Not cancelable, so the back key or a tap outside cannot close the dialog without one of
        // the three options being reported.
        frag.setCancelable(false);
        frag.setDialogCallback(dialogCallback);


        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_terms_of_use, container, false);

        getDialog().setTitle("Simple Dialog");
        description = rootView.findViewById(R.id.terms_of_use_description);
        // LinkMovementMethod makes links in the HTML description respond to taps.
        description.setMovementMethod(LinkMovementMethod.getInstance());
        acceptButton = rootView.findViewById(R.id.tou_btn_accept);
        // Starts disabled; the checkbox listener below is the only place that enables it.
        acceptButton.setEnabled(false);
        touCheckbox = rootView.findViewById(R.id.tou_checkbox_accept_tou);
        declineAndLogout = rootView.findViewById(R.id.tou_link_decline_and_logout);
        deleteAccount = rootView.findViewById(R.id.tou_link_delete_account);

        // The Html.fromHtml overload with a mode flag exists only from API 24, so older devices
        // use the single-argument form.
        if(android.os.Build.VERSION.SDK_INT < 24){
            description.setText(Html.fromHtml( getString(R.string.tou_description)));
        } else {
            description.setText(Html.fromHtml( getString(R.string.tou_description), Html.FROM_HTML_MODE_COMPACT));
        }

        // Unticking the box disables accept again, so acceptance needs the box to be ticked at the
        // moment of the tap.
        touCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            acceptButton.setEnabled(isChecked);
        });

        acceptButton.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(TouOption.ACCEPT);
            dismiss();
        });

        declineAndLogout.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(TouOption.DECLINE_LOGOUT);
            dismiss();
        });

        deleteAccount.setOnClickListener(v -> {
            // The "no" button has a null listener, so it only closes the confirmation and this
            // dialog stays open.
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.dialog_delete_account))
                    .setPositiveButton(getString(R.string.sw_yes), (dialog, id) -> {
                        dialogCallback.onDismissDialog(TouOption.DELETE_ACCOUNT);
                        dismiss();
                    })
                    .setNegativeButton(getString(R.string.sw_no), null)
                    .show();

        });

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback lives only in a field, so the instance is retained to keep it across
        // configuration changes.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

}
