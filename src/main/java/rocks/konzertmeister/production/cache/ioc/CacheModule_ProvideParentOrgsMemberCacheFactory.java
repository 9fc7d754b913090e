/*
 * Turns CacheModule.provideParentOrgsMemberCache into a Factory the dependency graph can call. The
 * static create() and the constructor only capture the module and an OrgRestService provider; the
 * cache is built later, when get() resolves that provider and passes the service through the
 * null-checking static helper.
 */
package rocks.konzertmeister.production.cache.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rocks.konzertmeister.production.cache.ParentOrgsMemberCache;
import rocks.konzertmeister.production.service.rest.OrgRestService;

public final class CacheModule_ProvideParentOrgsMemberCacheFactory
        implements Factory<ParentOrgsMemberCache> {
    private final CacheModule module;

    /**
     * Resolved lazily: the OrgRestService is requested only inside get().
     */
    private final Provider<OrgRestService> orgRestServiceProvider;

    public CacheModule_ProvideParentOrgsMemberCacheFactory(
            CacheModule module, Provider<OrgRestService> orgRestServiceProvider) {
        this.module = module;
        this.orgRestServiceProvider = orgRestServiceProvider;
    }

    @Override
    public ParentOrgsMemberCache get() {
        return provideParentOrgsMemberCache(module, orgRestServiceProvider.get());
    }

    public static CacheModule_ProvideParentOrgsMemberCacheFactory create(
            CacheModule module, Provider<OrgRestService> orgRestServiceProvider) {
        return new CacheModule_ProvideParentOrgsMemberCacheFactory(module, orgRestServiceProvider);
    }

    /**
     * Usable without a factory instance when the caller already holds the module and the service;
     * it still refuses a null result.
     */
    public static ParentOrgsMemberCache provideParentOrgsMemberCache(
            CacheModule instance, OrgRestService orgRestService) {
        return Preconditions.checkNotNull(
                instance.provideParentOrgsMemberCache(orgRestService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
