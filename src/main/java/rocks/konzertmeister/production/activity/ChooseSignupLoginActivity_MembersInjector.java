/*
 * Dagger members injector that sets the package-private localStorage field of
 * ChooseSignupLoginActivity. injectMembers asks the provider for a value on each call and passes
 * it to the static injectLocalStorage, which only assigns the field and can also be called
 * directly with a ready value.
 */
package rocks.konzertmeister.production.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rocks.konzertmeister.production.security.LocalStorage;

public final class ChooseSignupLoginActivity_MembersInjector implements MembersInjector<ChooseSignupLoginActivity> {
  private final Provider<LocalStorage> localStorageProvider;

  public ChooseSignupLoginActivity_MembersInjector(Provider<LocalStorage> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<ChooseSignupLoginActivity> create(
      Provider<LocalStorage> localStorageProvider) {
    return new ChooseSignupLoginActivity_MembersInjector(localStorageProvider);
  }

  @Override
  public void injectMembers(ChooseSignupLoginActivity instance) {
    injectLocalStorage(instance, localStorageProvider.get());
  }

  public static void injectLocalStorage(
      ChooseSignupLoginActivity instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }
}
