/*
 * Produces a PinnwallRestService for Dagger. get() obtains a Retrofit from retrofitProvider when
 * it is called, passes it to the module's providePinnwallRestService, and returns the result once
 * checkNotNull confirms it is not null. The constructor and create() only record the module and
 * the provider, so building the service waits for get().
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.PinnwallRestService;

public final class RestServiceModule_ProvidePinnwallRestServiceFactory implements Factory<PinnwallRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvidePinnwallRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PinnwallRestService get() {
    // A new Retrofit lookup and a new module call happen on each invocation; this factory stores
    // no result.
    return providePinnwallRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvidePinnwallRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvidePinnwallRestServiceFactory(module, retrofitProvider);
  }

  public static PinnwallRestService providePinnwallRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // handing null to the consumer.
    return Preconditions.checkNotNull(instance.providePinnwallRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
