/*
 * Supplies a RoomRestService by passing a Retrofit instance from its provider to
 * RestServiceModule.provideRoomRestService. get() delegates to the static provider method, and
 * create() wires the module and the Retrofit provider.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.RoomRestService;

public final class RestServiceModule_ProvideRoomRestServiceFactory implements Factory<RoomRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideRoomRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RoomRestService get() {
    // Each call fetches a Retrofit and asks the module again, because this factory keeps no
    // instance of its own.
    return provideRoomRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideRoomRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideRoomRestServiceFactory(module, retrofitProvider);
  }

  public static RoomRestService provideRoomRestService(RestServiceModule instance, Retrofit retrofit) {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRoomRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
