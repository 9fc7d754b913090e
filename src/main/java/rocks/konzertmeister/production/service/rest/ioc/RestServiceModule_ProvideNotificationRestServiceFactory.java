/*
 * Produces a NotificationRestService for Dagger. get() requests a Retrofit from retrofitProvider,
 * passes it to the module's provideNotificationRestService, and returns the module's value after
 * checkNotNull confirms it is not null. Construction only stores the module and the provider, so
 * no Retrofit exists because of this factory until get() runs.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.NotificationRestService;

public final class RestServiceModule_ProvideNotificationRestServiceFactory implements Factory<NotificationRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideNotificationRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationRestService get() {
    // Every call fetches the Retrofit again and calls the module again; any sharing of instances
    // is decided by the provider and the module.
    return provideNotificationRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideNotificationRestServiceFactory create(
      RestServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideNotificationRestServiceFactory(module, retrofitProvider);
  }

  public static NotificationRestService provideNotificationRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // A null result becomes a NullPointerException with this message, never an injected null.
    return Preconditions.checkNotNull(instance.provideNotificationRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
