/*
 * Supplies a LoginRestService to Dagger. Unlike the single-dependency factories, the module's
 * provideLoginRestService needs both a Retrofit and an Android Context, each obtained from its own
 * provider when get() runs. The result is null-checked before return. The constructor and create()
 * only store the module and the two providers.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.LoginRestService;

public final class RestServiceModule_ProvideLoginRestServiceFactory implements Factory<LoginRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Second dependency, resolved lazily like the Retrofit and only on each get() call.
   */
  private final Provider<Context> contextProvider;

  public RestServiceModule_ProvideLoginRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginRestService get() {
    // Java evaluates arguments left to right, so retrofitProvider.get() runs before
    // contextProvider.get(); if the first throws, the Context is never requested.
    return provideLoginRestService(module, retrofitProvider.get(), contextProvider.get());
  }

  public static RestServiceModule_ProvideLoginRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider) {
    return new RestServiceModule_ProvideLoginRestServiceFactory(module, retrofitProvider, contextProvider);
  }

  public static LoginRestService provideLoginRestService(RestServiceModule instance,
      Retrofit retrofit, Context context) {
    // Both values go to the module in the order retrofit, context. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLoginRestService(retrofit, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
