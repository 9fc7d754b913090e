/*
 * Lets the dependency graph obtain an AppointmentTagsCache through the Factory interface by
 * delegating to CacheModule.provideAppointmentTagsCache. The module instance is fixed at
 * construction, while the TagRestService is pulled from its provider on every get() call and
 * handed to the static helper.
 */
package rocks.konzertmeister.production.cache.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rocks.konzertmeister.production.cache.AppointmentTagsCache;
import rocks.konzertmeister.production.service.rest.TagRestService;

public final class CacheModule_ProvideAppointmentTagsCacheFactory
        implements Factory<AppointmentTagsCache> {
    private final CacheModule module;

    private final Provider<TagRestService> tagRestServiceProvider;

    public CacheModule_ProvideAppointmentTagsCacheFactory(
            CacheModule module, Provider<TagRestService> tagRestServiceProvider) {
        this.module = module;
        this.tagRestServiceProvider = tagRestServiceProvider;
    }

    @Override
    public AppointmentTagsCache get() {
        return provideAppointmentTagsCache(module, tagRestServiceProvider.get());
    }

    /**
     * Static counterpart of the constructor; both only store the module and provider and build
     * nothing yet.
     */
    public static CacheModule_ProvideAppointmentTagsCacheFactory create(
            CacheModule module, Provider<TagRestService> tagRestServiceProvider) {
        return new CacheModule_ProvideAppointmentTagsCacheFactory(module, tagRestServiceProvider);
    }

    public static AppointmentTagsCache provideAppointmentTagsCache(
            CacheModule instance, TagRestService tagRestService) {
        // Fails fast with a NullPointerException if the module method returns null.
        return Preconditions.checkNotNull(
                instance.provideAppointmentTagsCache(tagRestService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
