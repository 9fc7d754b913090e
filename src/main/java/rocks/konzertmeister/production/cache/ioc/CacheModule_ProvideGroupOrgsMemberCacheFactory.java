/*
 * Supplies GroupOrgsMemberCache instances to the dependency graph by routing Factory.get() to
 * CacheModule.provideGroupOrgsMemberCache. Each get() fetches a GroupRestService from the stored
 * provider, so how often that service is created depends on how its own binding is scoped.
 */
package rocks.konzertmeister.production.cache.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rocks.konzertmeister.production.cache.GroupOrgsMemberCache;
import rocks.konzertmeister.production.service.rest.GroupRestService;

public final class CacheModule_ProvideGroupOrgsMemberCacheFactory
        implements Factory<GroupOrgsMemberCache> {
    private final CacheModule module;

    private final Provider<GroupRestService> groupRestServiceProvider;

    public CacheModule_ProvideGroupOrgsMemberCacheFactory(
            CacheModule module, Provider<GroupRestService> groupRestServiceProvider) {
        this.module = module;
        this.groupRestServiceProvider = groupRestServiceProvider;
    }

    @Override
    public GroupOrgsMemberCache get() {
        // Builds a new cache on every call; nothing in this class stores the result.
        return provideGroupOrgsMemberCache(module, groupRestServiceProvider.get());
    }

    public static CacheModule_ProvideGroupOrgsMemberCacheFactory create(
            CacheModule module, Provider<GroupRestService> groupRestServiceProvider) {
        return new CacheModule_ProvideGroupOrgsMemberCacheFactory(module, groupRestServiceProvider);
    }

    public static GroupOrgsMemberCache provideGroupOrgsMemberCache(
            CacheModule instance, GroupRestService groupRestService) {
        // Null results are rejected here with a NullPointerException, so callers of get() never
        // receive null.
        return Preconditions.checkNotNull(
                instance.provideGroupOrgsMemberCache(groupRestService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
