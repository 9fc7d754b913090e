/*
 * Supplies a TagRestService by passing a Retrofit instance from its provider to
 * RestServiceModule.provideTagRestService. get() delegates to the static provider method, and
 * create() wires the module and the Retrofit provider.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.TagRestService;

public final class RestServiceModule_ProvideTagRestServiceFactory implements Factory<TagRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideTagRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TagRestService get() {
    // Each call resolves a Retrofit and asks the module again, since this factory keeps no
    // instance.
    return provideTagRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideTagRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideTagRestServiceFactory(module, retrofitProvider);
  }

  public static TagRestService provideTagRestService(RestServiceModule instance, Retrofit retrofit) {
    // A null module result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTagRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
