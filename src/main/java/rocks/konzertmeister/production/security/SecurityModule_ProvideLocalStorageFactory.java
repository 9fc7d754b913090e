/*
 * Dagger factory that builds LocalStorage through SecurityModule, fetching the Context from its
 * provider on each get call.
 */
package rocks.konzertmeister.production.security;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityModule_ProvideLocalStorageFactory implements Factory<LocalStorage> {
  private final SecurityModule module;

  private final Provider<Context> contextProvider;

  public SecurityModule_ProvideLocalStorageFactory(SecurityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorage get() {
    // Resolves the Context again on every call and passes it to the static helper below.
    return provideLocalStorage(module, contextProvider.get());
  }

  public static SecurityModule_ProvideLocalStorageFactory create(SecurityModule module,
      Provider<Context> contextProvider) {
    return new SecurityModule_ProvideLocalStorageFactory(module, contextProvider);
  }

  /**
   * Calls the module method and throws NullPointerException with the given message if it returns
   * null.
   */
  public static LocalStorage provideLocalStorage(SecurityModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideLocalStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
