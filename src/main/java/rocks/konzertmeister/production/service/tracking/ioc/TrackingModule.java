/*
 * Supplies the dependency graph with a TrackingService built from the Context and LocalStorage the
 * graph already provides, scoped as @Singleton.
 */
package rocks.konzertmeister.production.service.tracking.ioc;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.tracking.TrackingService;

@Module
public class TrackingModule {

    @Provides
    @Singleton
    public TrackingService provideTrackingService(Context context, LocalStorage localStorage) {
        return new TrackingService(context, localStorage);
    }

}
