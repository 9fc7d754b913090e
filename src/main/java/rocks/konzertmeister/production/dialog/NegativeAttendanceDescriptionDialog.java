/*
 * Asks the user for a written reason and returns it through the callback, or null on cancel. Save
 * starts disabled, and a text watcher enables it once the trimmed text reaches five characters.
 * Both buttons call back and then dismiss.
 */
package rocks.konzertmeister.production.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;

public class NegativeAttendanceDescriptionDialog extends DialogFragment {

    private EditText comment;

    private Chip btnSave;

    private Chip btnCancel;

    private DialogCallback dialogCallback;


    public static NegativeAttendanceDescriptionDialog newInstance(DialogCallback dialogCallback) {
        NegativeAttendanceDescriptionDialog singleton = new NegativeAttendanceDescriptionDialog();
        singleton.setDialogCallback(dialogCallback);

        return singleton;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_attendance_negative_description, container, false);
        getDialog().setTitle("Simple Dialog");
        comment = view.findViewById(R.id.attendance_negative_input_comment);
        btnSave = view.findViewById(R.id.attendance_negative_input_save_btn);
        // Save starts disabled because the field starts empty, and the watcher runs only when the
        // text changes.
        btnSave.setEnabled(false);
        btnCancel = view.findViewById(R.id.attendance_negative_input_cancel_btn);

        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Trimming means whitespace never counts. "  abc  " trims to 3 characters and
                // stays disabled, while "later" has 5 and enables save. Whitespace-only input
                // never enables it.
                if (text != null && text.trim().length() >= 5) {
                    btnSave.setEnabled(true);
                } else {
                    btnSave.setEnabled(false);
                }
            }
        });

        btnSave.setOnClickListener(v -> {
            // The reason is sent untrimmed, exactly as typed, including any surrounding spaces.
            dialogCallback.onDismissDialog(comment.getText().toString());
            dismiss();
        });


        btnCancel.setOnClickListener(v -> {
            // Null tells the caller the user cancelled rather than gave a reason.
            dialogCallback.onDismissDialog(null);
            dismiss();
        });


        return view;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the injected callback across configuration changes.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

}
