/*
 * Dagger module that supplies one LocalStorage per component, built from the injected Context.
 */
package rocks.konzertmeister.production.security;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SecurityModule {

    @Provides
    @Singleton
    LocalStorage provideLocalStorage(Context context) {
        return new LocalStorage(context);
    }

}
