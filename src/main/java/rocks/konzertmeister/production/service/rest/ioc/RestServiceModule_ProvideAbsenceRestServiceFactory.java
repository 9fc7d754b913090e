/*
 * Dagger factory that produces AbsenceRestService by delegating to
 * RestServiceModule.provideAbsenceRestService with a Retrofit taken from the injected provider.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.AbsenceRestService;

public final class RestServiceModule_ProvideAbsenceRestServiceFactory implements Factory<AbsenceRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideAbsenceRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AbsenceRestService get() {
    // No caching happens in this factory; each get() fetches Retrofit from the provider again and
    // calls the module method again.
    return provideAbsenceRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideAbsenceRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideAbsenceRestServiceFactory(module, retrofitProvider);
  }

  public static AbsenceRestService provideAbsenceRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException with this message if the module returns null, so a null service
    // never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideAbsenceRestService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
