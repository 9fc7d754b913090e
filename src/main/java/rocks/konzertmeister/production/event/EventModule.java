/*
 * Dagger module supplying one shared EventService, built on the LocalStorage where refresh events
 * are kept.
 */
package rocks.konzertmeister.production.event;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import rocks.konzertmeister.production.security.LocalStorage;

@Module
public class EventModule {

    @Provides @Singleton
    EventService provideEventService(LocalStorage localStorage) {
        return new EventService(localStorage);
    }
}
