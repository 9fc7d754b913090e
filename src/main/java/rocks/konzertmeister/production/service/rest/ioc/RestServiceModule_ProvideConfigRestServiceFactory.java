/*
 * Supplies a ConfigRestService to Dagger. get() obtains a Retrofit from retrofitProvider, passes
 * it to the module's provideConfigRestService, and returns the result once checkNotNull confirms
 * it is not null. Neither the constructor nor create() touches the provider, so the Retrofit is
 * only built when the service is actually requested.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.ConfigRestService;

public final class RestServiceModule_ProvideConfigRestServiceFactory implements Factory<ConfigRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideConfigRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigRestService get() {
    return provideConfigRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideConfigRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    // Equivalent to calling the constructor directly; it performs no validation of module or
    // retrofitProvider.
    return new RestServiceModule_ProvideConfigRestServiceFactory(module, retrofitProvider);
  }

  public static ConfigRestService provideConfigRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // A null result becomes a NullPointerException carrying this message rather than a null
    // injection.
    return Preconditions.checkNotNull(instance.provideConfigRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
