/*
 * Builds PushRegistration objects for dependency injection. get pulls a KmUserRestService from the
 * provider on each call and passes it to the constructor, so each call yields a new
 * PushRegistration.
 */
package rocks.konzertmeister.production.service.fcm;

import dagger.internal.Factory;

import javax.inject.Provider;

import rocks.konzertmeister.production.service.rest.KmUserRestService;

public final class PushRegistration_Factory implements Factory<PushRegistration> {
  private final Provider<KmUserRestService> kmUserRestServiceProvider;

  public PushRegistration_Factory(Provider<KmUserRestService> kmUserRestServiceProvider) {
    this.kmUserRestServiceProvider = kmUserRestServiceProvider;
  }

  @Override
  public PushRegistration get() {
    return newInstance(kmUserRestServiceProvider.get());
  }

  public static PushRegistration_Factory create(
      Provider<KmUserRestService> kmUserRestServiceProvider) {
    return new PushRegistration_Factory(kmUserRestServiceProvider);
  }

  /**
   * Creates an instance directly from a ready service, without a provider.
   */
  public static PushRegistration newInstance(KmUserRestService kmUserRestService) {
    return new PushRegistration(kmUserRestService);
  }
}
