/*
 * Supplies a MusicPieceRestService to Dagger. The module's provideMusicPieceRestService receives a
 * Retrofit that get() fetches from retrofitProvider on each call, and the result must pass
 * checkNotNull before it is returned. create() and the constructor record references only, so the
 * service is built lazily.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.MusicPieceRestService;

public final class RestServiceModule_ProvideMusicPieceRestServiceFactory implements Factory<MusicPieceRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideMusicPieceRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MusicPieceRestService get() {
    // Both the provider lookup and the module call happen per invocation, because this factory
    // keeps no cached instance.
    return provideMusicPieceRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideMusicPieceRestServiceFactory create(
      RestServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideMusicPieceRestServiceFactory(module, retrofitProvider);
  }

  public static MusicPieceRestService provideMusicPieceRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // Static, so the service can be built from an existing Retrofit without a factory; it still
    // rejects null with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideMusicPieceRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
