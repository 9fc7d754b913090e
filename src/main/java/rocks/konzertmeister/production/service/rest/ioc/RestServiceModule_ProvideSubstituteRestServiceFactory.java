/*
 * Supplies a SubstituteRestService by passing a Retrofit instance from its provider to
 * RestServiceModule.provideSubstituteRestService. get() delegates to the static provider method,
 * which refuses a null result, and create() wires the module and provider.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.SubstituteRestService;

public final class RestServiceModule_ProvideSubstituteRestServiceFactory implements Factory<SubstituteRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideSubstituteRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubstituteRestService get() {
    // A Retrofit is resolved on each call, and no service instance is kept here.
    return provideSubstituteRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideSubstituteRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideSubstituteRestServiceFactory(module, retrofitProvider);
  }

  public static SubstituteRestService provideSubstituteRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // If the module yields null, checkNotNull throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideSubstituteRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
