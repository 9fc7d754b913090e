/*
 * Adapts CacheModule.provideUserPermissionContextCache, the module's two-argument provider, to the
 * Factory interface. The constructor and create() only store the module and the two providers;
 * get() then resolves the KmRoleRestService and the LocalStorage and passes both to the static
 * helper, which calls the module method and rejects a null result.
 */
package rocks.konzertmeister.production.cache.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rocks.konzertmeister.production.cache.UserPermissionContextCache;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmRoleRestService;

public final class CacheModule_ProvideUserPermissionContextCacheFactory
        implements Factory<UserPermissionContextCache> {
    private final CacheModule module;

    private final Provider<KmRoleRestService> kmRoleRestServiceProvider;

    private final Provider<LocalStorage> localStorageProvider;

    public CacheModule_ProvideUserPermissionContextCacheFactory(
            CacheModule module,
            Provider<KmRoleRestService> kmRoleRestServiceProvider,
            Provider<LocalStorage> localStorageProvider) {
        this.module = module;
        this.kmRoleRestServiceProvider = kmRoleRestServiceProvider;
        this.localStorageProvider = localStorageProvider;
    }

    @Override
    public UserPermissionContextCache get() {
        // Java evaluates arguments left to right, so the role service provider is queried before
        // the local storage provider on each call.
        return provideUserPermissionContextCache(
                module, kmRoleRestServiceProvider.get(), localStorageProvider.get());
    }

    public static CacheModule_ProvideUserPermissionContextCacheFactory create(
            CacheModule module,
            Provider<KmRoleRestService> kmRoleRestServiceProvider,
            Provider<LocalStorage> localStorageProvider) {
        return new CacheModule_ProvideUserPermissionContextCacheFactory(
                module, kmRoleRestServiceProvider, localStorageProvider);
    }

    public static UserPermissionContextCache provideUserPermissionContextCache(
            CacheModule instance, KmRoleRestService kmRoleRestService, LocalStorage localStorage) {
        // Throws NullPointerException with this message if the module method returns null, instead
        // of letting null reach an injected field.
        return Preconditions.checkNotNull(
                instance.provideUserPermissionContextCache(kmRoleRestService, localStorage),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
