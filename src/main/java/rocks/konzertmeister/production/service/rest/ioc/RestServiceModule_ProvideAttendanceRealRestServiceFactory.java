/*
 * Dagger factory for AttendanceRealRestService. It holds the module and a Retrofit provider, and
 * on each get() it obtains a Retrofit and runs the module's provider method through a null check.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.AttendanceRealRestService;

public final class RestServiceModule_ProvideAttendanceRealRestServiceFactory implements Factory<AttendanceRealRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideAttendanceRealRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttendanceRealRestService get() {
    // Nothing is cached here: every get() asks the provider for Retrofit and builds through the
    // module again.
    return provideAttendanceRealRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideAttendanceRealRestServiceFactory create(
      RestServiceModule module, Provider<Retrofit> retrofitProvider) {
    // Static creation path equal to calling the constructor; it triggers no provider lookup.
    return new RestServiceModule_ProvideAttendanceRealRestServiceFactory(module, retrofitProvider);
  }

  public static AttendanceRealRestService provideAttendanceRealRestService(
      RestServiceModule instance, Retrofit retrofit) {
    // If the module returns null, this throws NullPointerException with the given message instead
    // of handing null to the caller.
    return Preconditions.checkNotNull(instance.provideAttendanceRealRestService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
