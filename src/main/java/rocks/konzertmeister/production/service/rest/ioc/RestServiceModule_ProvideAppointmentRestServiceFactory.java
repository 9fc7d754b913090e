/*
 * Dagger factory that creates AppointmentRestService from RestServiceModule. It stores the module
 * and a Retrofit provider and resolves the Retrofit only when get() is called.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.AppointmentRestService;

public final class RestServiceModule_ProvideAppointmentRestServiceFactory implements Factory<AppointmentRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideAppointmentRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppointmentRestService get() {
    // Resolving Retrofit inside get(), not in the constructor, defers building the shared client
    // until the service is actually requested.
    return provideAppointmentRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideAppointmentRestServiceFactory create(
      RestServiceModule module, Provider<Retrofit> retrofitProvider) {
    // Equivalent to the constructor; both arguments are kept as given.
    return new RestServiceModule_ProvideAppointmentRestServiceFactory(module, retrofitProvider);
  }

  public static AppointmentRestService provideAppointmentRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // Guards against a null service from the module by throwing NullPointerException with the
    // fixed message.
    return Preconditions.checkNotNull(instance.provideAppointmentRestService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
