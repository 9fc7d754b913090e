/*
 * Fills the six injected fields of StartActivity. Each field has a Provider given at construction;
 * injectMembers asks every provider for an instance and hands it to the matching static setter,
 * which writes the field directly, so those fields must stay non-private and in this package. The
 * static setters can also be called one at a time to set a single field.
 */
package rocks.konzertmeister.production.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.fcm.PushRegistration;
import rocks.konzertmeister.production.service.rest.ClientVersionCheckRestService;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.service.rest.StatusRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

/**
 * Implements Dagger's MembersInjector for StartActivity; its provider fields are final, so an
 * instance never changes after construction.
 */
public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<KmUserRestService> kmUserRestServiceProvider;

  private final Provider<ClientVersionCheckRestService> clientVersionCheckRestServiceProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  private final Provider<StatusRestService> statusRestServiceProvider;

  /**
   * Stores the providers without calling them; no dependency instance is obtained until
   * injectMembers runs.
   */
  public StartActivity_MembersInjector(
      Provider<KmUserRestService> kmUserRestServiceProvider,
      Provider<ClientVersionCheckRestService> clientVersionCheckRestServiceProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<StatusRestService> statusRestServiceProvider) {
    this.kmUserRestServiceProvider = kmUserRestServiceProvider;
    this.clientVersionCheckRestServiceProvider = clientVersionCheckRestServiceProvider;
    this.localStorageProvider = localStorageProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.statusRestServiceProvider = statusRestServiceProvider;
  }

  /**
   * Static factory equal to calling the constructor with the same six providers in the same order.
   */
  public static MembersInjector<StartActivity> create(
      Provider<KmUserRestService> kmUserRestServiceProvider,
      Provider<ClientVersionCheckRestService> clientVersionCheckRestServiceProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<StatusRestService> statusRestServiceProvider) {
    return new StartActivity_MembersInjector(kmUserRestServiceProvider, clientVersionCheckRestServiceProvider, localStorageProvider, trackingServiceProvider, pushRegistrationProvider, statusRestServiceProvider);
  }

  /**
   * Calls get on each provider once per injection, so whether instances are shared depends on each
   * provider. Fields are set in declaration order, and no setter reads another field.
   */
  @Override
  public void injectMembers(StartActivity instance) {
    injectKmUserRestService(instance, kmUserRestServiceProvider.get());
    injectClientVersionCheckRestService(instance, clientVersionCheckRestServiceProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    injectPushRegistration(instance, pushRegistrationProvider.get());
    injectStatusRestService(instance, statusRestServiceProvider.get());
  }

  /**
   * Each setter assigns the given value as is, null included, with no check.
   */
  public static void injectKmUserRestService(StartActivity instance,
      KmUserRestService kmUserRestService) {
    instance.kmUserRestService = kmUserRestService;
  }

  public static void injectClientVersionCheckRestService(StartActivity instance,
      ClientVersionCheckRestService clientVersionCheckRestService) {
    instance.clientVersionCheckRestService = clientVersionCheckRestService;
  }

  public static void injectLocalStorage(StartActivity instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectTrackingService(StartActivity instance,
      TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectPushRegistration(StartActivity instance,
      PushRegistration pushRegistration) {
    instance.pushRegistration = pushRegistration;
  }

  public static void injectStatusRestService(StartActivity instance,
      StatusRestService statusRestService) {
    instance.statusRestService = statusRestService;
  }
}
