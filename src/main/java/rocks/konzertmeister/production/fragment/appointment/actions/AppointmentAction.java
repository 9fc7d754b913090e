/*
 * Base for appointment actions. It holds the context, the target appointment, the services and the
 * success callback that each concrete action needs, all supplied once through the constructor.
 * Subclasses implement execute to carry out one user action on the appointment, usually behind a
 * confirmation dialog.
 */
package rocks.konzertmeister.production.fragment.appointment.actions;

import android.content.Context;

import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

/**
 * Base class for all appointment actions.
 */
public abstract class AppointmentAction {

    /**
     * Notified by subclasses after their server call has succeeded.
     */
    protected ActionCallback callback;

    protected Context context;

    protected AppointmentDto appointment;

    protected AppointmentRestService appointmentRestService;

    protected LocalStorage localStorage;

    protected TrackingService trackingService;

    /**
     * Among the actions here, only RemindAppointmentAction uses it, to offer the pro upgrade when
     * its check fails.
     */
    protected PaymentDialog paymentDialog;


    /**
     * Stores each dependency as given without checks, so a null argument fails only when a
     * subclass uses it.
     */
    public AppointmentAction(Context context, AppointmentDto appointment, AppointmentRestService appointmentRestService, LocalStorage localStorage, TrackingService trackingService, PaymentDialog paymentDialog, ActionCallback callback) {
        this.context = context;

        this.appointment = appointment;

        this.appointmentRestService = appointmentRestService;

        this.callback = callback;

        this.localStorage = localStorage;

        this.trackingService = trackingService;

        this.paymentDialog = paymentDialog;
    }

    /**
     * Executes the action.
     */
    public abstract void execute();
}
