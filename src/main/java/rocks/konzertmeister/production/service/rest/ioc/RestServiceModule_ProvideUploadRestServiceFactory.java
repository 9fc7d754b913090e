/*
 * Supplies an UploadRestService by passing a Retrofit instance from its provider to
 * RestServiceModule.provideUploadRestService. get() delegates to the static provider method, which
 * rejects null, and create() wires the module and provider.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.UploadRestService;

public final class RestServiceModule_ProvideUploadRestServiceFactory implements Factory<UploadRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideUploadRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UploadRestService get() {
    // A Retrofit is resolved on every call, and nothing is cached in this factory.
    return provideUploadRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideUploadRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideUploadRestServiceFactory(module, retrofitProvider);
  }

  public static UploadRestService provideUploadRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideUploadRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
