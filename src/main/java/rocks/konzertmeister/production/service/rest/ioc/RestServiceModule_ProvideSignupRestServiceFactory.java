/*
 * Supplies a SignupRestService from two inputs, a Retrofit instance and an Android Context, which
 * are passed to RestServiceModule.provideSignupRestService. It is the only factory here that hands
 * the signup service a Context alongside Retrofit. get() resolves both providers on every call and
 * routes the values through the static method, which rejects null. create() wires the module and
 * both providers.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.service.rest.SignupRestService;

public final class RestServiceModule_ProvideSignupRestServiceFactory implements Factory<SignupRestService> {
  private final RestServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Context> contextProvider;

  public RestServiceModule_ProvideSignupRestServiceFactory(RestServiceModule module,
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SignupRestService get() {
    // The Retrofit provider is resolved before the Context provider, matching the module method's
    // parameter order.
    return provideSignupRestService(module, retrofitProvider.get(), contextProvider.get());
  }

  public static RestServiceModule_ProvideSignupRestServiceFactory create(RestServiceModule module,
      Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider) {
    return new RestServiceModule_ProvideSignupRestServiceFactory(module, retrofitProvider, contextProvider);
  }

  public static SignupRestService provideSignupRestService(RestServiceModule instance,
      Retrofit retrofit, Context context) {
    // A null result from the module throws a NullPointerException with this message rather than
    // reaching callers.
    return Preconditions.checkNotNull(instance.provideSignupRestService(retrofit, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
