/*
 * Supplies a StatusRestService without going through the Retrofit provider at all. It passes a
 * LocalStorage and an Android Context to RestServiceModule.provideStatusRestService. This service
 * is therefore built from raw dependencies, not from the Retrofit instance the other services
 * share. get() resolves both providers on every call, and the static method refuses a null result.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.StatusRestService;

public final class RestServiceModule_ProvideStatusRestServiceFactory implements Factory<StatusRestService> {
  private final RestServiceModule module;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<Context> contextProvider;

  public RestServiceModule_ProvideStatusRestServiceFactory(RestServiceModule module,
      Provider<LocalStorage> localStorageProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StatusRestService get() {
    // Both dependencies are fetched fresh on every call, LocalStorage first, and this factory
    // caches nothing.
    return provideStatusRestService(module, localStorageProvider.get(), contextProvider.get());
  }

  public static RestServiceModule_ProvideStatusRestServiceFactory create(RestServiceModule module,
      Provider<LocalStorage> localStorageProvider, Provider<Context> contextProvider) {
    return new RestServiceModule_ProvideStatusRestServiceFactory(module, localStorageProvider, contextProvider);
  }

  public static StatusRestService provideStatusRestService(RestServiceModule instance,
      LocalStorage localStorage, Context context) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideStatusRestService(localStorage, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
