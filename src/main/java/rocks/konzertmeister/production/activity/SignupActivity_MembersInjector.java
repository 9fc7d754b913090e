/*
 * Fills the five injected service fields of a SignupActivity from Dagger providers. The
 * constructor or create stores one Provider per dependency. injectMembers then calls get() on each
 * provider and passes the value to the matching static inject method, which assigns it directly to
 * the activity's field. The static methods can also be called alone to set one field from a value
 * already at hand. The SignupActivity fields must be reachable from this package, because they are
 * written directly and not through setters.
 */
package rocks.konzertmeister.production.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.fcm.PushRegistration;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.service.rest.SignupRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public final class SignupActivity_MembersInjector implements MembersInjector<SignupActivity> {
  /**
   * Only providers are kept. Every injectMembers call asks each one again with get(), so whether
   * activities share an instance depends on how each provider is scoped.
   */
  private final Provider<KmUserRestService> kmUserRestServiceProvider;

  private final Provider<SignupRestService> signupRestServiceProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  public SignupActivity_MembersInjector(
      Provider<KmUserRestService> kmUserRestServiceProvider,
      Provider<SignupRestService> signupRestServiceProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<PushRegistration> pushRegistrationProvider) {
    this.kmUserRestServiceProvider = kmUserRestServiceProvider;
    this.signupRestServiceProvider = signupRestServiceProvider;
    this.localStorageProvider = localStorageProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
  }

  /**
   * Static factory that does the same as the constructor and returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SignupActivity> create(
      Provider<KmUserRestService> kmUserRestServiceProvider,
      Provider<SignupRestService> signupRestServiceProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<PushRegistration> pushRegistrationProvider) {
    return new SignupActivity_MembersInjector(
        kmUserRestServiceProvider,
        signupRestServiceProvider,
        localStorageProvider,
        trackingServiceProvider,
        pushRegistrationProvider);
  }

  @Override
  public void injectMembers(SignupActivity instance) {
    // Fields are assigned in this fixed order, from kmUserRestService to pushRegistration. Each
    // get() runs just before its assignment, so a provider that throws part-way leaves the later
    // fields unset.
    injectKmUserRestService(instance, kmUserRestServiceProvider.get());
    injectSignupRestService(instance, signupRestServiceProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectPushRegistration(instance, pushRegistrationProvider.get());
  }

  public static void injectKmUserRestService(
      SignupActivity instance, KmUserRestService kmUserRestService) {
    instance.kmUserRestService = kmUserRestService;
  }

  public static void injectSignupRestService(
      SignupActivity instance, SignupRestService signupRestService) {
    instance.signupRestService = signupRestService;
  }

  public static void injectLocalStorage(SignupActivity instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectTrackingService(
      SignupActivity instance, TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectPushRegistration(
      SignupActivity instance, PushRegistration pushRegistration) {
    instance.pushRegistration = pushRegistration;
  }
}
