/*
 * Hands out a MessageRestService to Dagger. get() takes a Retrofit from retrofitProvider, passes
 * it to the module's provideMessageRestService, and returns the result after a non-null check. The
 * factory stores only the module and the provider, and it does all of its work inside get().
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.MessageRestService;

public final class RestServiceModule_ProvideMessageRestServiceFactory implements Factory<MessageRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideMessageRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessageRestService get() {
    // The provider is consulted on every call, so the Retrofit is never resolved while the factory
    // is being constructed.
    return provideMessageRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideMessageRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideMessageRestServiceFactory(module, retrofitProvider);
  }

  public static MessageRestService provideMessageRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // A null from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMessageRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
