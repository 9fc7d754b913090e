/*
 * Tells the dependency graph how to build each of the five caches: every provider method takes the
 * REST service it needs, plus local storage for the permission cache, and wraps it in a new cache
 * object. Because each method is also marked @Singleton, a component that installs this module
 * calls it at most once and hands the same cache to every injection point in its scope.
 */
package rocks.konzertmeister.production.cache.ioc;

import dagger.Provides;

import javax.inject.Singleton;

import rocks.konzertmeister.production.cache.AppFilterCache;
import rocks.konzertmeister.production.cache.AppointmentTagsCache;
import rocks.konzertmeister.production.cache.GroupOrgsMemberCache;
import rocks.konzertmeister.production.cache.ParentOrgsMemberCache;
import rocks.konzertmeister.production.cache.UserPermissionContextCache;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.AppFilterRestService;
import rocks.konzertmeister.production.service.rest.GroupRestService;
import rocks.konzertmeister.production.service.rest.KmRoleRestService;
import rocks.konzertmeister.production.service.rest.OrgRestService;
import rocks.konzertmeister.production.service.rest.TagRestService;

@dagger.Module
public class CacheModule {

    @Provides
    @Singleton
    public ParentOrgsMemberCache provideParentOrgsMemberCache(OrgRestService orgRestService) {
        return new ParentOrgsMemberCache(orgRestService);
    }

    @Provides
    @Singleton
    public GroupOrgsMemberCache provideGroupOrgsMemberCache(GroupRestService groupRestService) {
        return new GroupOrgsMemberCache(groupRestService);
    }

    @Provides
    @Singleton
    public AppointmentTagsCache provideAppointmentTagsCache(TagRestService tagRestService) {
        return new AppointmentTagsCache(tagRestService);
    }

    @Provides
    @Singleton
    public AppFilterCache provideAppFilterCache(AppFilterRestService appFilterRestService) {
        return new AppFilterCache(appFilterRestService);
    }

    /**
     * The only provider here with two inputs, so the graph must be able to supply a LocalStorage
     * as well as the role service.
     */
    @Provides
    @Singleton
    public UserPermissionContextCache provideUserPermissionContextCache(KmRoleRestService kmRoleRestService,
                                                                        LocalStorage localStorage) {
        return new UserPermissionContextCache(kmRoleRestService, localStorage);
    }

}
