/*
 * Supplies a Retrofit instance by passing a LocalStorage and an Android Context to
 * RestServiceModule.provideRetrofit. get() resolves both dependencies from their providers on
 * every call, LocalStorage first, and delegates to the static provideRetrofit, which refuses a
 * null result. create() wires the module and both providers.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.security.LocalStorage;

public final class RestServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RestServiceModule module;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<Context> contextProvider;

  public RestServiceModule_ProvideRetrofitFactory(RestServiceModule module,
      Provider<LocalStorage> localStorageProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    // Argument order matters: the module method takes LocalStorage before Context.
    return provideRetrofit(module, localStorageProvider.get(), contextProvider.get());
  }

  public static RestServiceModule_ProvideRetrofitFactory create(RestServiceModule module,
      Provider<LocalStorage> localStorageProvider, Provider<Context> contextProvider) {
    return new RestServiceModule_ProvideRetrofitFactory(module, localStorageProvider, contextProvider);
  }

  public static Retrofit provideRetrofit(RestServiceModule instance, LocalStorage localStorage,
      Context context) {
    // A null from the module makes checkNotNull throw a NullPointerException carrying this message
    // instead of returning null.
    return Preconditions.checkNotNull(instance.provideRetrofit(localStorage, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
