/*
 * Produces a DashboardRestService for Dagger. The module's provideDashboardRestService receives a
 * Retrofit that get() pulls from retrofitProvider at call time, and its return value is
 * null-checked before it reaches the caller. The factory keeps no other state, so each get()
 * repeats the provider lookup and the module call.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.DashboardRestService;

public final class RestServiceModule_ProvideDashboardRestServiceFactory implements Factory<DashboardRestService> {
  private final RestServiceModule module;

  /**
   * Read only inside get(), so the Retrofit is not created merely by constructing this factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideDashboardRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DashboardRestService get() {
    return provideDashboardRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideDashboardRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideDashboardRestServiceFactory(module, retrofitProvider);
  }

  public static DashboardRestService provideDashboardRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // checkNotNull returns the service unchanged, or throws NullPointerException with this message
    // if the module produced null.
    return Preconditions.checkNotNull(instance.provideDashboardRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
