/*
 * Shows a context menu for one absence whose only action is deletion, and reports the choice
 * through a DialogCallback. newInstance stores the callback, absence, org-mode flag and context in
 * fields. onCreateView uses them to decide whether the delete chip or an explanatory message is
 * visible. Clicking delete sends AbsenceContextAction.DELETE to the callback and then dismisses
 * the dialog.
 */
package rocks.konzertmeister.production.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.absence.AbsenceDto;

public class AbsenceContextMenuDialog extends DialogFragment {

    private Chip delete;

    private AbsenceDto absence;
    private boolean orgMode;
    private TextView cannotDeleteMessage;

    private DialogCallback dialogCallback;

    private Context context;

    /**
     * Inputs are stored in fields rather than in fragment arguments, so they survive a
     * configuration change only because onCreate retains the instance.
     */
    public static AbsenceContextMenuDialog newInstance(DialogCallback dialogCallback, AbsenceDto absence, boolean orgMode, Context context) {
        AbsenceContextMenuDialog dialog = new AbsenceContextMenuDialog();
        dialog.setDialogCallback(dialogCallback);
        dialog.setContext(context);
        dialog.setAbsence(absence);
        dialog.setOrgMode(orgMode);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_absence_context_menu, container, false);
        getDialog().setTitle(context.getString(R.string.wg_absence_actions));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        delete = view.findViewById(R.id.radioRepresentationActionDelete);
        cannotDeleteMessage = view.findViewById(R.id.absence_cannot_delete_message);

        Calendar today = new GregorianCalendar();
        today.setTime(new Date());

        // In org mode, an absence without a parent org id cannot be deleted here: the chip is
        // hidden and the message is shown. Outside org mode, delete is always offered.
        if(orgMode && absence.getParentOrgId() == null) {
            hide(delete);
            cannotDeleteMessage.setVisibility(View.VISIBLE);
        } else {
            cannotDeleteMessage.setVisibility(View.GONE);
            show(delete);
        }

        // The listener is attached even when the chip is hidden. The callback runs before dismiss,
        // so the receiver gets the action while the dialog is still attached.
        delete.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AbsenceContextAction.DELETE);
            dismiss();
        });

        return view;
    }

    private void hide(Chip... chips) {
        for(Chip chip : chips) {
            chip.setVisibility(View.GONE);
        }
    }

    private void show(Chip... chips) {
        for(Chip chip : chips) {
            chip.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the fields set by newInstance, across activity
        // recreation.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setAbsence(AbsenceDto absence) {
        this.absence = absence;
    }

    public void setOrgMode(boolean orgMode) {
        this.orgMode = orgMode;
    }


    public void setContext(Context context) {
        this.context = context;
    }
}
