/*
 * Wraps CacheModule.provideAppFilterCache in the Factory interface so the dependency graph can ask
 * for an AppFilterCache on demand. get() resolves the REST service through its provider and passes
 * it to the static helper, which calls the module method and checks the result.
 */
package rocks.konzertmeister.production.cache.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rocks.konzertmeister.production.cache.AppFilterCache;
import rocks.konzertmeister.production.service.rest.AppFilterRestService;

public final class CacheModule_ProvideAppFilterCacheFactory implements Factory<AppFilterCache> {
    private final CacheModule module;

    /**
     * Kept as a Provider so the service is resolved each time get() runs, not when this factory is
     * built.
     */
    private final Provider<AppFilterRestService> appFilterRestServiceProvider;

    public CacheModule_ProvideAppFilterCacheFactory(
            CacheModule module, Provider<AppFilterRestService> appFilterRestServiceProvider) {
        this.module = module;
        this.appFilterRestServiceProvider = appFilterRestServiceProvider;
    }

    @Override
    public AppFilterCache get() {
        return provideAppFilterCache(module, appFilterRestServiceProvider.get());
    }

    public static CacheModule_ProvideAppFilterCacheFactory create(
            CacheModule module, Provider<AppFilterRestService> appFilterRestServiceProvider) {
        return new CacheModule_ProvideAppFilterCacheFactory(module, appFilterRestServiceProvider);
    }

    public static AppFilterCache provideAppFilterCache(
            CacheModule instance, AppFilterRestService appFilterRestService) {
        // A null from the module method becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideAppFilterCache(appFilterRestService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
