/*
 * Dagger factory for ActionLogRestService that pairs the module instance with a Retrofit provider
 * and builds the service on demand through the module's provider method.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.ActionLogRestService;

public final class RestServiceModule_ProvideActionLogRestServiceFactory implements Factory<ActionLogRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideActionLogRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActionLogRestService get() {
    // The Retrofit provider is consulted anew on every get(); any reuse of the result depends on
    // the scoping around this factory.
    return provideActionLogRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideActionLogRestServiceFactory create(
      RestServiceModule module, Provider<Retrofit> retrofitProvider) {
    // Static shortcut for the constructor; it only stores the two references and calls neither of
    // them.
    return new RestServiceModule_ProvideActionLogRestServiceFactory(module, retrofitProvider);
  }

  public static ActionLogRestService provideActionLogRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideActionLogRestService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
