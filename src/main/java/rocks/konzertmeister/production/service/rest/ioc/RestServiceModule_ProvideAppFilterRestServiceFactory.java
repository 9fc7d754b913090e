/*
 * Dagger factory for AppFilterRestService: get() pulls a Retrofit from its provider and passes it,
 * with the stored module, to the static provide method, which calls the module and rejects null.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.AppFilterRestService;

public final class RestServiceModule_ProvideAppFilterRestServiceFactory implements Factory<AppFilterRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideAppFilterRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppFilterRestService get() {
    // Each call repeats the module method, because the factory keeps no reference to a previously
    // built service.
    return provideAppFilterRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideAppFilterRestServiceFactory create(
      RestServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideAppFilterRestServiceFactory(module, retrofitProvider);
  }

  public static AppFilterRestService provideAppFilterRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // Checks the module's return value, and a null service throws NullPointerException here rather
    // than failing later at use.
    return Preconditions.checkNotNull(instance.provideAppFilterRestService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
