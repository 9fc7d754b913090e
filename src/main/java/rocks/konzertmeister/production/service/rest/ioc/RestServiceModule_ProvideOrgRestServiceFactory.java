/*
 * Provides an OrgRestService to Dagger. get() fetches a Retrofit from retrofitProvider, calls the
 * module's provideOrgRestService with it, and returns the value after a non-null check. Only the
 * module and the provider are stored, so creating the factory triggers no Retrofit lookup and no
 * module call.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.OrgRestService;

public final class RestServiceModule_ProvideOrgRestServiceFactory implements Factory<OrgRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideOrgRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrgRestService get() {
    // Repeats the provider lookup and the module call on every invocation, without caching.
    return provideOrgRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideOrgRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideOrgRestServiceFactory(module, retrofitProvider);
  }

  public static OrgRestService provideOrgRestService(RestServiceModule instance, Retrofit retrofit) {
    // Throws NullPointerException with this message when the module yields null; otherwise it
    // returns the module's object unchanged.
    return Preconditions.checkNotNull(instance.provideOrgRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
