/*
 * Lets the user pick an AppointmentType from six chips and returns it through a DialogCallback.
 * Each chip gets its type's icon from AppointmentTypeUtil, and the chip matching the preselected
 * type, if any, is tinted with the light primary color. Rehearsal, concert, miscellaneous and
 * information always report their type and dismiss. The two request types do so only when
 * proAvailable is true. Otherwise their icon is swapped and a tap opens the PaymentDialog's
 * pro-not-available prompt instead, which leaves this dialog open and the callback uncalled.
 */
package rocks.konzertmeister.production.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.chip.Chip;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.model.appointment.AppointmentType;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.util.AppointmentTypeUtil;

public class AppointmentTypeSelectionDialog extends DialogFragment {

    private Chip rehearsal;
    private Chip performance;
    private Chip misc;
    private Chip rehearsalRequest;
    private Chip performanceRequest;
    private Chip information;

    /**
     * When false, the two request chips open the payment prompt instead of returning their type.
     */
    private boolean proAvailable;

    private DialogCallback dialogCallback;

    private Context context;

    private OrgDto orgContext;

    /**
     * The preselected type to highlight; null highlights nothing.
     */
    private AppointmentType selectedType;
    /**
     * Shown from the request chips when proAvailable is false, so it must be set in that case.
     */
    private PaymentDialog paymentDialog;

    /**
     * All inputs are held in fields rather than fragment arguments; onCreate retains the instance
     * so they outlive recreation.
     */
    public static AppointmentTypeSelectionDialog newInstance(DialogCallback dialogCallback, Context context, OrgDto orgContext, PaymentDialog paymentDialog, boolean proAvailable, AppointmentType selectedType) {
        AppointmentTypeSelectionDialog dialog = new AppointmentTypeSelectionDialog();
        dialog.setDialogCallback(dialogCallback);
        dialog.setContext(context);
        dialog.setProAvailable(proAvailable);
        dialog.setOrgContext(orgContext);
        dialog.setSelectedType(selectedType);
        dialog.setPaymentDialog(paymentDialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_appointment_type, container, false);
        getDialog().setTitle("Simple Dialog");

        rehearsal = view.findViewById(R.id.radioAppointmentTypeRehersal);
        performance = view.findViewById(R.id.radioAppointmentTypeConcert);
        misc = view.findViewById(R.id.radioAppointmentTypeMisc);
        rehearsalRequest = view.findViewById(R.id.radioAppointmentTypeRehearsalRequest);
        performanceRequest = view.findViewById(R.id.radioAppointmentTypePerformanceRequest);
        information = view.findViewById(R.id.radioAppointmentTypeInformation);

        // Icons are looked up by each type's integer id. The icons of the two request chips are
        // replaced below when pro is unavailable.
        rehearsal.setChipIcon(ContextCompat.getDrawable(context, AppointmentTypeUtil.getAppointmentTypeDrawable(AppointmentType.REHERSAL.getIdInt())));
        performance.setChipIcon(ContextCompat.getDrawable(context, AppointmentTypeUtil.getAppointmentTypeDrawable(AppointmentType.CONCERT.getIdInt())));
        misc.setChipIcon(ContextCompat.getDrawable(context, AppointmentTypeUtil.getAppointmentTypeDrawable(AppointmentType.MISC.getIdInt())));
        rehearsalRequest.setChipIcon(ContextCompat.getDrawable(context, AppointmentTypeUtil.getAppointmentTypeDrawable(AppointmentType.REHEARSAL_REQUEST.getIdInt())));
        performanceRequest.setChipIcon(ContextCompat.getDrawable(context, AppointmentTypeUtil.getAppointmentTypeDrawable(AppointmentType.CONCERT_REQUEST.getIdInt())));
        information.setChipIcon(ContextCompat.getDrawable(context, AppointmentTypeUtil.getAppointmentTypeDrawable(AppointmentType.INFORMATION.getIdInt())));

        // Only the chip matching selectedType is tinted; for example, CONCERT tints the
        // performance chip, and the other chips keep their layout color. A null type skips the
        // switch, which would otherwise throw.
        if(selectedType != null) {
            switch (selectedType) {
                case REHERSAL:
                    rehearsal.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryLight)));
                    break;
                case CONCERT:
                    performance.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryLight)));
                    break;
                case MISC:
                    misc.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryLight)));
                    break;
                case REHEARSAL_REQUEST:
                    rehearsalRequest.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryLight)));
                    break;
                case CONCERT_REQUEST:
                    performanceRequest.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryLight)));
                    break;
                case INFORMATION:
                    information.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimaryLight)));
                    break;
            }
        }

        // Free types always return immediately: the callback receives the type and the dialog
        // dismisses.
        rehearsal.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentType.REHERSAL);
            dismiss();
        });

        performance.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentType.CONCERT);
            dismiss();
        });

        misc.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentType.MISC);
            dismiss();
        });

        information.setOnClickListener(v -> {
            dialogCallback.onDismissDialog(AppointmentType.INFORMATION);
            dismiss();
        });


        // The two request types are the only ones gated by proAvailable.
        if(proAvailable) {
            rehearsalRequest.setOnClickListener(v -> {
                dialogCallback.onDismissDialog(AppointmentType.REHEARSAL_REQUEST);
                dismiss();
            });

            performanceRequest.setOnClickListener(v -> {
                dialogCallback.onDismissDialog(AppointmentType.CONCERT_REQUEST);
                dismiss();
            });
        } else {
            // The decagram icon replaces the type icon, setting the unavailable request chips
            // apart from the others.
            rehearsalRequest.setChipIcon(ContextCompat.getDrawable(context, R.drawable.ic_check_decagram));
            performanceRequest.setChipIcon(ContextCompat.getDrawable(context, R.drawable.ic_check_decagram));

            // A tap here neither calls the callback nor dismisses, so the user stays in this
            // dialog after the prompt. Here getContext() is the fragment's host context, not the
            // stored context field.
            rehearsalRequest.setOnClickListener(v -> {
                paymentDialog.showProNotAvailable(orgContext, getContext());
            });

            performanceRequest.setOnClickListener(v -> {
                paymentDialog.showProNotAvailable(orgContext, getContext());
            });
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps the fields from newInstance across activity recreation.
        setRetainInstance(true);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void setProAvailable(boolean proAvailable) {
        this.proAvailable = proAvailable;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOrgContext(OrgDto orgContext) {
        this.orgContext = orgContext;
    }

    public void setSelectedType(AppointmentType selectedType) {
        this.selectedType = selectedType;
    }

    public void setPaymentDialog(PaymentDialog paymentDialog) {
        this.paymentDialog = paymentDialog;
    }
}
