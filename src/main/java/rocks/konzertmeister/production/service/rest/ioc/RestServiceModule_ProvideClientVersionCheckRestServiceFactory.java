/*
 * Builds a ClientVersionCheckRestService for Dagger by handing the Retrofit from retrofitProvider
 * to the module's matching provide method. Construction and create() only capture the module and
 * provider. The Retrofit is fetched lazily inside get(), and the result passes through a non-null
 * check before it is returned.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.ClientVersionCheckRestService;

public final class RestServiceModule_ProvideClientVersionCheckRestServiceFactory implements Factory<ClientVersionCheckRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideClientVersionCheckRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClientVersionCheckRestService get() {
    // Each call asks the provider for a Retrofit again and calls the module again. Whether the
    // same object comes back depends on those two collaborators, not on this factory.
    return provideClientVersionCheckRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideClientVersionCheckRestServiceFactory create(
      RestServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideClientVersionCheckRestServiceFactory(module, retrofitProvider);
  }

  /**
   * Static so callers can build the service from a Retrofit they already hold, without creating a
   * factory; it applies the same null check as get().
   */
  public static ClientVersionCheckRestService provideClientVersionCheckRestService(
      RestServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideClientVersionCheckRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
