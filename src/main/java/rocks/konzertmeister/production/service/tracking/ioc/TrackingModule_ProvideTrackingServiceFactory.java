/*
 * Creates TrackingService instances for dependency injection by taking a Context and a
 * LocalStorage from their providers and passing them to TrackingModule.provideTrackingService.
 * get() resolves both providers and builds a new service on every call. This class keeps no
 * instance, so any reuse has to come from whatever wraps it. The static provideTrackingService
 * turns a null result from the module into a NullPointerException carrying the given message.
 */
package rocks.konzertmeister.production.service.tracking.ioc;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public final class TrackingModule_ProvideTrackingServiceFactory implements Factory<TrackingService> {
  private final TrackingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocalStorage> localStorageProvider;

  public TrackingModule_ProvideTrackingServiceFactory(TrackingModule module,
      Provider<Context> contextProvider, Provider<LocalStorage> localStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public TrackingService get() {
    // Both providers are asked for a value on each call, in the order context and then
    // localStorage.
    return provideTrackingService(module, contextProvider.get(), localStorageProvider.get());
  }

  public static TrackingModule_ProvideTrackingServiceFactory create(TrackingModule module,
      Provider<Context> contextProvider, Provider<LocalStorage> localStorageProvider) {
    return new TrackingModule_ProvideTrackingServiceFactory(module, contextProvider, localStorageProvider);
  }

  public static TrackingService provideTrackingService(TrackingModule instance, Context context,
      LocalStorage localStorage) {
    return Preconditions.checkNotNull(instance.provideTrackingService(context, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
