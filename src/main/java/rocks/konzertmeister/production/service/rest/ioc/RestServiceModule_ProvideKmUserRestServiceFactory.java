/*
 * Produces a KmUserRestService for Dagger. get() fetches a Retrofit from retrofitProvider at call
 * time, passes it to the module's provideKmUserRestService, and returns the result after
 * checkNotNull. Only the module and provider are stored, so creating the factory does not create a
 * Retrofit or the service.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.KmUserRestService;

public final class RestServiceModule_ProvideKmUserRestServiceFactory implements Factory<KmUserRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideKmUserRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KmUserRestService get() {
    // The Retrofit is requested anew on every call and goes straight into the static provide
    // method.
    return provideKmUserRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideKmUserRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideKmUserRestServiceFactory(module, retrofitProvider);
  }

  public static KmUserRestService provideKmUserRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // If the module returns null, checkNotNull throws NullPointerException with this message;
    // otherwise the value is returned as is.
    return Preconditions.checkNotNull(instance.provideKmUserRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
