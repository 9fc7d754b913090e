/*
 * Sets the four injected service fields of a SignupInvitationActivity; unlike the sign-up
 * injector, there is no tracking service. The constructor or create stores one Provider per
 * dependency. injectMembers gets a value from each provider and passes it to the static inject
 * method that writes the activity's package-visible @Inject field directly. Each static setter can
 * also be used alone to assign one field.
 */
package rocks.konzertmeister.production.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.fcm.PushRegistration;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.service.rest.SignupRestService;

public final class SignupInvitationActivity_MembersInjector
    implements MembersInjector<SignupInvitationActivity> {
  /**
   * Only providers are kept. Each injectMembers call asks them again, so whether instances are
   * reused across activities depends on how the providers are scoped.
   */
  private final Provider<KmUserRestService> kmUserRestServiceProvider;

  private final Provider<SignupRestService> signupRestServiceProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  public SignupInvitationActivity_MembersInjector(
      Provider<KmUserRestService> kmUserRestServiceProvider,
      Provider<SignupRestService> signupRestServiceProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<PushRegistration> pushRegistrationProvider) {
    this.kmUserRestServiceProvider = kmUserRestServiceProvider;
    this.signupRestServiceProvider = signupRestServiceProvider;
    this.localStorageProvider = localStorageProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<SignupInvitationActivity> create(
      Provider<KmUserRestService> kmUserRestServiceProvider,
      Provider<SignupRestService> signupRestServiceProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<PushRegistration> pushRegistrationProvider) {
    return new SignupInvitationActivity_MembersInjector(
        kmUserRestServiceProvider,
        signupRestServiceProvider,
        localStorageProvider,
        pushRegistrationProvider);
  }

  @Override
  public void injectMembers(SignupInvitationActivity instance) {
    // Fields are assigned one after another. A provider that throws part-way leaves the later
    // fields, such as pushRegistration, null, and the activity's listeners rely on all four being
    // set.
    injectKmUserRestService(instance, kmUserRestServiceProvider.get());
    injectSignupRestService(instance, signupRestServiceProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectPushRegistration(instance, pushRegistrationProvider.get());
  }

  public static void injectKmUserRestService(
      SignupInvitationActivity instance, KmUserRestService kmUserRestService) {
    instance.kmUserRestService = kmUserRestService;
  }

  public static void injectSignupRestService(
      SignupInvitationActivity instance, SignupRestService signupRestService) {
    instance.signupRestService = signupRestService;
  }

  public static void injectLocalStorage(
      SignupInvitationActivity instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectPushRegistration(
      SignupInvitationActivity instance, PushRegistration pushRegistration) {
    instance.pushRegistration = pushRegistration;
  }
}
