/*
 * Supplies a KmFileRestService to Dagger. get() requests a Retrofit from retrofitProvider, hands
 * it to the module's provideKmFileRestService, and returns that value once it passes a non-null
 * check. The factory holds just the module and the provider, and it defers all work until get() is
 * called.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.KmFileRestService;

public final class RestServiceModule_ProvideKmFileRestServiceFactory implements Factory<KmFileRestService> {
  private final RestServiceModule module;

  /**
   * Kept as a provider rather than a Retrofit, so the Retrofit is resolved lazily on each get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideKmFileRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KmFileRestService get() {
    return provideKmFileRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideKmFileRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideKmFileRestServiceFactory(module, retrofitProvider);
  }

  public static KmFileRestService provideKmFileRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // A null from the module ends in a NullPointerException with this message instead of a null
    // service.
    return Preconditions.checkNotNull(instance.provideKmFileRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
