/*
 * Dagger component that combines the seven listed modules and fills the @Inject members of each
 * type passed to one of its inject methods. The @Singleton scope makes every @Singleton binding in
 * those modules a single instance for the life of one component instance.
 */
package rocks.konzertmeister.production.ioc;

import javax.inject.Singleton;

import dagger.Component;

import rocks.konzertmeister.production.activity.ChooseSignupLoginActivity;
import rocks.konzertmeister.production.activity.ForgetPasswordActivity;
import rocks.konzertmeister.production.activity.LoginActivity;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.activity.SignupActivity;
import rocks.konzertmeister.production.activity.SignupInvitationActivity;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.cache.ioc.CacheModule;
import rocks.konzertmeister.production.dialog.payment.ioc.PaymentModule;
import rocks.konzertmeister.production.event.EventModule;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailAttendanceRealTabFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailPinnwallTabFragment;
import rocks.konzertmeister.production.fragment.feedback.FeedbackFragment;
import rocks.konzertmeister.production.fragment.notification.NotificationFragment;
import rocks.konzertmeister.production.security.SecurityModule;
import rocks.konzertmeister.production.service.fcm.KmFirebaseMessagingService;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule;
import rocks.konzertmeister.production.service.tracking.ioc.TrackingModule;

@Singleton
@Component(modules = {ContextModule.class, RestServiceModule.class, SecurityModule.class, EventModule.class,
        TrackingModule.class, PaymentModule.class, CacheModule.class})
public interface KmApplicationComponent {

    void inject(ForgetPasswordActivity forgetPasswordActivity);

    void inject(LoginActivity loginActivity);

    void inject(MainActivity mainActivity);

    void inject(SignupActivity signupActivity);

    void inject(SignupInvitationActivity signupInvitationActivity);

    void inject(StartActivity startActivity);

    void inject(ChooseSignupLoginActivity chooseSignupLoginActivity);

    // Injection follows the static type, so a subclass passed here gets only the @Inject fields of
    // KmFragment and its supertypes, not its own fields.
    void inject(KmFragment kmFragment);

    // Its own overload fills every @Inject field declared on this type, including fields that a
    // supertype overload would not fill.
    void inject(AppointmentDetailPinnwallTabFragment calendarPinnwallAppFragment);

    void inject(AppointmentDetailAttendanceRealTabFragment appointmentDetailAttendanceRealTabFragment);

    void inject(FeedbackFragment feedbackFragment);

    void inject(NotificationFragment notificationFragment);

    // Android creates the messaging service itself, so the service must call this to receive its
    // fields.
    void inject(KmFirebaseMessagingService kmFirebaseMessagingService);
}
