/*
 * Hands out a FeedbackRestService to Dagger. get() fetches a Retrofit from retrofitProvider, calls
 * the module's provideFeedbackRestService with it, and returns the value after a non-null check.
 * create() and the constructor only record the module and provider, so building the service is
 * deferred until the first get().
 */
package rocks.konzertmeister.production.service.rest.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.FeedbackRestService;

public final class RestServiceModule_ProvideFeedbackRestServiceFactory implements Factory<FeedbackRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RestServiceModule_ProvideFeedbackRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackRestService get() {
    // The provider is consulted afresh on every call instead of being cached in a field.
    return provideFeedbackRestService(module, retrofitProvider.get());
  }

  public static RestServiceModule_ProvideFeedbackRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestServiceModule_ProvideFeedbackRestServiceFactory(module, retrofitProvider);
  }

  public static FeedbackRestService provideFeedbackRestService(RestServiceModule instance,
      Retrofit retrofit) {
    // A module that returns null triggers a NullPointerException with this message here, before
    // the value is injected.
    return Preconditions.checkNotNull(instance.provideFeedbackRestService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
