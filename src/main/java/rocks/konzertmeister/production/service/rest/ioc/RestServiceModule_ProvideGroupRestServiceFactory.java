/*
 * Produces a GroupRestService for Dagger by giving the module's provideGroupRestService a Retrofit
 * taken from retrofitProvider. The module's result is null-checked before get() returns it.
 * Construction only stores references, so the Retrofit lookup and the module call both happen
 * inside every get() call.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.GroupRestService;

public final class RestServiceModule_ProvideGroupRestServiceFactory implements Factory<GroupRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideGroupRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupRestService get() {
    // One provider lookup and one module call per invocation, with no caching in this factory.
    return provideGroupRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideGroupRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideGroupRestServiceFactory(module, retrofitProvider);
  }

  public static GroupRestService provideGroupRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // checkNotNull turns a null from the module into a NullPointerException with this message, so
    // consumers never receive null.
    return Preconditions.checkNotNull(instance.provideGroupRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
