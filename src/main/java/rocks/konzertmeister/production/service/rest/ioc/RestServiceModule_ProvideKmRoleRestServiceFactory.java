/*
 * Provides a KmRoleRestService to Dagger. get() pulls a Retrofit from retrofitProvider and passes
 * it to the module's provideKmRoleRestService, then returns the result only if it is not null. The
 * constructor and create() merely store references, so nothing is built until get() is called.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.KmRoleRestService;

public final class RestServiceModule_ProvideKmRoleRestServiceFactory implements Factory<KmRoleRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideKmRoleRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KmRoleRestService get() {
    // Each call repeats both the provider lookup and the module call; this factory caches nothing.
    return provideKmRoleRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideKmRoleRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideKmRoleRestServiceFactory(module, retrofitProvider);
  }

  public static KmRoleRestService provideKmRoleRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // Static entry point that applies the same null check; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideKmRoleRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
