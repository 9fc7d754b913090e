/*
 * Fills the @Inject fields of LoginActivity for Dagger. The constructor keeps one Provider per
 * field, and injectMembers asks each provider for a value and writes it into the activity through
 * the matching static inject method. The static methods can also set a single field on their own,
 * without an injector instance.
 */
package rocks.konzertmeister.production.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.fcm.PushRegistration;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.service.rest.LoginRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call does a fresh get(); whether
   * that yields a shared instance depends on how the component binds the type.
   */
  private final Provider<KmUserRestService> kmUserRestServiceProvider;

  private final Provider<LoginRestService> loginRestServiceProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  public LoginActivity_MembersInjector(Provider<KmUserRestService> kmUserRestServiceProvider,
      Provider<LoginRestService> loginRestServiceProvider, Provider<LocalStorage> localStorageProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<TrackingService> trackingServiceProvider) {
    this.kmUserRestServiceProvider = kmUserRestServiceProvider;
    this.loginRestServiceProvider = loginRestServiceProvider;
    this.localStorageProvider = localStorageProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  /**
   * Static factory taking the same parameters in the same order as the constructor; all five
   * provider types differ, so an argument in the wrong slot fails to compile.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<KmUserRestService> kmUserRestServiceProvider,
      Provider<LoginRestService> loginRestServiceProvider, Provider<LocalStorage> localStorageProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<TrackingService> trackingServiceProvider) {
    return new LoginActivity_MembersInjector(kmUserRestServiceProvider, loginRestServiceProvider,
        localStorageProvider, pushRegistrationProvider, trackingServiceProvider);
  }

  /**
   * Fields are set one at a time in declaration order; if a provider's get() throws, the fields
   * after it stay null while those before it are already set.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    injectKmUserRestService(instance, kmUserRestServiceProvider.get());
    injectLoginRestService(instance, loginRestServiceProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectPushRegistration(instance, pushRegistrationProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
  }

  /**
   * Writes the field directly, which works only because LoginActivity leaves its injected fields
   * package-private and this class sits in the same package.
   */
  public static void injectKmUserRestService(LoginActivity instance,
      KmUserRestService kmUserRestService) {
    instance.kmUserRestService = kmUserRestService;
  }

  public static void injectLoginRestService(LoginActivity instance,
      LoginRestService loginRestService) {
    instance.loginRestService = loginRestService;
  }

  public static void injectLocalStorage(LoginActivity instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectPushRegistration(LoginActivity instance,
      PushRegistration pushRegistration) {
    instance.pushRegistration = pushRegistration;
  }

  public static void injectTrackingService(LoginActivity instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }
}
