/*
 * Supplies a ForwardRestService to Dagger. get() obtains a Retrofit from the stored provider,
 * passes it to the module's provideForwardRestService, and returns the result after checkNotNull.
 * Only the module reference and the provider are kept. No Retrofit is fetched before get() runs,
 * and each call fetches again.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.ForwardRestService;

public final class RestServiceModule_ProvideForwardRestServiceFactory implements Factory<ForwardRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideForwardRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ForwardRestService get() {
    // The Retrofit is resolved here, at call time, so failures in building it surface from get()
    // rather than from create().
    return provideForwardRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideForwardRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideForwardRestServiceFactory(module, retrofitProvider);
  }

  public static ForwardRestService provideForwardRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException with this message if the module yields null; otherwise returns
    // the module's object unchanged.
    return Preconditions.checkNotNull(instance.provideForwardRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
