/*
 * Dagger members injector for ForgetPasswordActivity that writes its three package-private
 * injected fields. It holds one provider per field, supplied through the constructor or the create
 * factory; injectMembers asks each provider for a value and hands it to the matching static inject
 * method. Those static methods only assign a field, so they can also be called on their own with
 * values built elsewhere.
 */
package rocks.konzertmeister.production.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.LoginRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<LoginRestService> loginRestServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<LocalStorage> localStorageProvider;

  public ForgetPasswordActivity_MembersInjector(Provider<LoginRestService> loginRestServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<LocalStorage> localStorageProvider) {
    this.loginRestServiceProvider = loginRestServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.localStorageProvider = localStorageProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<LoginRestService> loginRestServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<LocalStorage> localStorageProvider) {
    return new ForgetPasswordActivity_MembersInjector(loginRestServiceProvider, trackingServiceProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    // Fields are set in a fixed order, service, tracking, then storage; if a provider throws, the
    // fields after it stay unset.
    injectLoginRestService(instance, loginRestServiceProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectLoginRestService(ForgetPasswordActivity instance,
      LoginRestService loginRestService) {
    instance.loginRestService = loginRestService;
  }

  public static void injectTrackingService(ForgetPasswordActivity instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectLocalStorage(ForgetPasswordActivity instance,
      LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }
}
