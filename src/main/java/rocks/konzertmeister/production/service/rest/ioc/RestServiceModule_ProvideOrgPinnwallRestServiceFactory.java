/*
 * Supplies an OrgPinnwallRestService to Dagger. get() pulls a Retrofit from retrofitProvider at
 * call time and gives it to the module's provideOrgPinnwallRestService, returning the result only
 * when it is not null. The factory holds just the module and the provider, and it defers both
 * lookups until get() is called.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.OrgPinnwallRestService;

public final class RestServiceModule_ProvideOrgPinnwallRestServiceFactory implements Factory<OrgPinnwallRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideOrgPinnwallRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrgPinnwallRestService get() {
    // Resolving the Retrofit here keeps construction free of side effects; any failure to build it
    // surfaces from get().
    return provideOrgPinnwallRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideOrgPinnwallRestServiceFactory create(
      RestServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideOrgPinnwallRestServiceFactory(module, retrofitProvider);
  }

  public static OrgPinnwallRestService provideOrgPinnwallRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message if the module returned null, and
    // otherwise passes the value through.
    return Preconditions.checkNotNull(instance.provideOrgPinnwallRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
