/*
 * Factory that resolves LocalStorage from its provider on each get() and passes it to
 * EventModule.provideEventService, with a null check on the result. It keeps no instance, so every
 * get() builds a new EventService.
 */
package rocks.konzertmeister.production.event;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rocks.konzertmeister.production.security.LocalStorage;

public final class EventModule_ProvideEventServiceFactory implements Factory<EventService> {
  private final EventModule module;

  private final Provider<LocalStorage> localStorageProvider;

  public EventModule_ProvideEventServiceFactory(
      EventModule module, Provider<LocalStorage> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public EventService get() {
    return provideEventService(module, localStorageProvider.get());
  }

  public static EventModule_ProvideEventServiceFactory create(
      EventModule module, Provider<LocalStorage> localStorageProvider) {
    return new EventModule_ProvideEventServiceFactory(module, localStorageProvider);
  }

  /**
   * Static entry point that calls the module method directly and throws with the given message if
   * it returns null.
   */
  public static EventService provideEventService(
      EventModule instance, LocalStorage localStorage) {
    return Preconditions.checkNotNull(
        instance.provideEventService(localStorage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
