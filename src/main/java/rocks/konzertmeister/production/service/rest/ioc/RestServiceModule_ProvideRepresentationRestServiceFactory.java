/*
 * Supplies a RepresentationRestService by handing a Retrofit instance to RestServiceModule. get()
 * asks the Retrofit provider for an instance on every call and passes it through the static
 * provideRepresentationRestService. create() wires the factory to its module and provider.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.RepresentationRestService;

public final class RestServiceModule_ProvideRepresentationRestServiceFactory implements Factory<RepresentationRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideRepresentationRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RepresentationRestService get() {
    // Nothing is cached here, so each call resolves a Retrofit and asks the module again.
    return provideRepresentationRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideRepresentationRestServiceFactory create(
      RestServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideRepresentationRestServiceFactory(module, retrofitProvider);
  }

  public static RepresentationRestService provideRepresentationRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers never receive a null service.
    return Preconditions.checkNotNull(instance.provideRepresentationRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
