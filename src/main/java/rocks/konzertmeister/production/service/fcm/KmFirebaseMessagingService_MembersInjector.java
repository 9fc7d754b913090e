/*
 * Fills the two injected fields of KmFirebaseMessagingService from providers. injectMembers asks
 * each provider for a value and writes it straight into the field, which therefore must be visible
 * within the package.
 */
package rocks.konzertmeister.production.service.fcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmUserRestService;

public final class KmFirebaseMessagingService_MembersInjector implements MembersInjector<KmFirebaseMessagingService> {
  private final Provider<KmUserRestService> kmUserRestServiceProvider;

  private final Provider<LocalStorage> localStorageProvider;

  public KmFirebaseMessagingService_MembersInjector(
      Provider<KmUserRestService> kmUserRestServiceProvider,
      Provider<LocalStorage> localStorageProvider) {
    this.kmUserRestServiceProvider = kmUserRestServiceProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<KmFirebaseMessagingService> create(
      Provider<KmUserRestService> kmUserRestServiceProvider,
      Provider<LocalStorage> localStorageProvider) {
    return new KmFirebaseMessagingService_MembersInjector(kmUserRestServiceProvider, localStorageProvider);
  }

  @Override
  public void injectMembers(KmFirebaseMessagingService instance) {
    // Each call fetches a value from its provider; whether that value is shared depends on the
    // component's scoping.
    injectKmUserRestService(instance, kmUserRestServiceProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * Static setters that work without an injector instance; they need the same package to reach the
   * fields.
   */
  public static void injectKmUserRestService(KmFirebaseMessagingService instance,
      KmUserRestService kmUserRestService) {
    instance.kmUserRestService = kmUserRestService;
  }

  public static void injectLocalStorage(KmFirebaseMessagingService instance,
      LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }
}
