/*
 * Supplies an AttendanceRestService to Dagger. get() takes a Retrofit from the injected provider,
 * passes it to the module's provideAttendanceRestService, and returns the result only after a null
 * check. The constructor only stores its arguments, so no Retrofit is requested until get() is
 * called, and a fresh request is made on every call.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.AttendanceRestService;

public final class RestServiceModule_ProvideAttendanceRestServiceFactory implements Factory<AttendanceRestService> {
  /**
   * The module instance whose provide method builds the service; every get() call goes through it.
   */
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideAttendanceRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttendanceRestService get() {
    return provideAttendanceRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideAttendanceRestServiceFactory create(
      RestServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideAttendanceRestServiceFactory(module, retrofitProvider);
  }

  public static AttendanceRestService provideAttendanceRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // a null is never injected.
    return Preconditions.checkNotNull(instance.provideAttendanceRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
