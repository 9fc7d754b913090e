/*
 * Fills the fourteen @Inject fields of MainActivity for Dagger: several REST services, a
 * TrackingService and five caches. The constructor and create both keep one Provider per field,
 * and injectMembers asks each provider for a value and writes it into the activity through the
 * matching static inject method. Those static methods can also be called alone to set one field
 * without an injector instance. MainActivity's fields must therefore stay non-private, and this
 * class must stay in the same package.
 */
package rocks.konzertmeister.production.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rocks.konzertmeister.production.cache.AppFilterCache;
import rocks.konzertmeister.production.cache.AppointmentTagsCache;
import rocks.konzertmeister.production.cache.GroupOrgsMemberCache;
import rocks.konzertmeister.production.cache.ParentOrgsMemberCache;
import rocks.konzertmeister.production.cache.UserPermissionContextCache;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.rest.ConfigRestService;
import rocks.konzertmeister.production.service.rest.ForwardRestService;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.service.rest.NotificationRestService;
import rocks.konzertmeister.production.service.rest.OrgRestService;
import rocks.konzertmeister.production.service.rest.RoomRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each field holds a Provider rather than a value, so every injectMembers call fetches anew;
   * whether repeated injections share one object is decided by the component's bindings, not here.
   */
  private final Provider<KmUserRestService> kmUserRestServiceProvider;

  private final Provider<ForwardRestService> forwardRestServiceProvider;

  private final Provider<AppointmentRestService> appointmentRestServiceProvider;

  private final Provider<OrgRestService> orgRestServiceProvider;

  private final Provider<ConfigRestService> configRestServiceProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<ParentOrgsMemberCache> parentOrgsMemberCacheProvider;

  private final Provider<GroupOrgsMemberCache> groupOrgsMemberCacheProvider;

  private final Provider<MessageRestService> messageRestServiceProvider;

  private final Provider<RoomRestService> roomRestServiceProvider;

  private final Provider<NotificationRestService> notificationRestServiceProvider;

  private final Provider<AppFilterCache> appFilterCacheProvider;

  private final Provider<AppointmentTagsCache> appointmentTagsCacheProvider;

  private final Provider<UserPermissionContextCache> userPermissionContextCacheProvider;

  /**
   * Parameters are positional, but all fourteen provider types differ, so an argument passed in
   * the wrong slot is a compile error rather than a silently wrong field.
   */
  public MainActivity_MembersInjector(Provider<KmUserRestService> kmUserRestServiceProvider,
      Provider<ForwardRestService> forwardRestServiceProvider,
      Provider<AppointmentRestService> appointmentRestServiceProvider,
      Provider<OrgRestService> orgRestServiceProvider,
      Provider<ConfigRestService> configRestServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ParentOrgsMemberCache> parentOrgsMemberCacheProvider,
      Provider<GroupOrgsMemberCache> groupOrgsMemberCacheProvider,
      Provider<MessageRestService> messageRestServiceProvider,
      Provider<RoomRestService> roomRestServiceProvider,
      Provider<NotificationRestService> notificationRestServiceProvider,
      Provider<AppFilterCache> appFilterCacheProvider,
      Provider<AppointmentTagsCache> appointmentTagsCacheProvider,
      Provider<UserPermissionContextCache> userPermissionContextCacheProvider) {
    // Only the providers are stored; no get() happens until injectMembers, so building the
    // injector does not create any service or cache.
    this.kmUserRestServiceProvider = kmUserRestServiceProvider;
    this.forwardRestServiceProvider = forwardRestServiceProvider;
    this.appointmentRestServiceProvider = appointmentRestServiceProvider;
    this.orgRestServiceProvider = orgRestServiceProvider;
    this.configRestServiceProvider = configRestServiceProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.parentOrgsMemberCacheProvider = parentOrgsMemberCacheProvider;
    this.groupOrgsMemberCacheProvider = groupOrgsMemberCacheProvider;
    this.messageRestServiceProvider = messageRestServiceProvider;
    this.roomRestServiceProvider = roomRestServiceProvider;
    this.notificationRestServiceProvider = notificationRestServiceProvider;
    this.appFilterCacheProvider = appFilterCacheProvider;
    this.appointmentTagsCacheProvider = appointmentTagsCacheProvider;
    this.userPermissionContextCacheProvider = userPermissionContextCacheProvider;
  }

  /**
   * Static factory over the same fourteen providers in the same order as the constructor; it adds
   * no checks of its own, so a null provider is kept and only fails when injectMembers calls get()
   * on it.
   */
  public static MembersInjector<MainActivity> create(
      Provider<KmUserRestService> kmUserRestServiceProvider,
      Provider<ForwardRestService> forwardRestServiceProvider,
      Provider<AppointmentRestService> appointmentRestServiceProvider,
      Provider<OrgRestService> orgRestServiceProvider,
      Provider<ConfigRestService> configRestServiceProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<ParentOrgsMemberCache> parentOrgsMemberCacheProvider,
      Provider<GroupOrgsMemberCache> groupOrgsMemberCacheProvider,
      Provider<MessageRestService> messageRestServiceProvider,
      Provider<RoomRestService> roomRestServiceProvider,
      Provider<NotificationRestService> notificationRestServiceProvider,
      Provider<AppFilterCache> appFilterCacheProvider,
      Provider<AppointmentTagsCache> appointmentTagsCacheProvider,
      Provider<UserPermissionContextCache> userPermissionContextCacheProvider) {
    return new MainActivity_MembersInjector(kmUserRestServiceProvider, forwardRestServiceProvider, appointmentRestServiceProvider, orgRestServiceProvider, configRestServiceProvider, trackingServiceProvider, parentOrgsMemberCacheProvider, groupOrgsMemberCacheProvider, messageRestServiceProvider, roomRestServiceProvider, notificationRestServiceProvider, appFilterCacheProvider, appointmentTagsCacheProvider, userPermissionContextCacheProvider);
  }

  /**
   * Sets the fields in a fixed sequence from kmUserRestService to userPermissionContextCache; if
   * one provider's get() throws, every field after it remains null while the ones before it are
   * already assigned.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectKmUserRestService(instance, kmUserRestServiceProvider.get());
    injectForwardRestService(instance, forwardRestServiceProvider.get());
    injectAppointmentRestService(instance, appointmentRestServiceProvider.get());
    injectOrgRestService(instance, orgRestServiceProvider.get());
    injectConfigRestService(instance, configRestServiceProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    // The two org member caches come from two separate providers and land in two separate fields,
    // so each can be bound differently in the component.
    injectParentOrgsMemberCache(instance, parentOrgsMemberCacheProvider.get());
    injectGroupOrgsMemberCache(instance, groupOrgsMemberCacheProvider.get());
    injectMessageRestService(instance, messageRestServiceProvider.get());
    injectRoomRestService(instance, roomRestServiceProvider.get());
    injectNotificationRestService(instance, notificationRestServiceProvider.get());
    injectAppFilterCache(instance, appFilterCacheProvider.get());
    injectAppointmentTagsCache(instance, appointmentTagsCacheProvider.get());
    injectUserPermissionContextCache(instance, userPermissionContextCacheProvider.get());
  }

  /**
   * Each static inject method assigns one field as given, with no null check; renaming or retyping
   * a field in MainActivity means changing the matching method here as well.
   */
  public static void injectKmUserRestService(MainActivity instance,
      KmUserRestService kmUserRestService) {
    instance.kmUserRestService = kmUserRestService;
  }

  public static void injectForwardRestService(MainActivity instance,
      ForwardRestService forwardRestService) {
    instance.forwardRestService = forwardRestService;
  }

  public static void injectAppointmentRestService(MainActivity instance,
      AppointmentRestService appointmentRestService) {
    instance.appointmentRestService = appointmentRestService;
  }

  public static void injectOrgRestService(MainActivity instance, OrgRestService orgRestService) {
    instance.orgRestService = orgRestService;
  }

  public static void injectConfigRestService(MainActivity instance,
      ConfigRestService configRestService) {
    instance.configRestService = configRestService;
  }

  /**
   * Also usable on its own, for example to replace just the tracking service on an already
   * injected activity, since it needs no injector instance.
   */
  public static void injectTrackingService(MainActivity instance, TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectParentOrgsMemberCache(MainActivity instance,
      ParentOrgsMemberCache parentOrgsMemberCache) {
    instance.parentOrgsMemberCache = parentOrgsMemberCache;
  }

  public static void injectGroupOrgsMemberCache(MainActivity instance,
      GroupOrgsMemberCache groupOrgsMemberCache) {
    instance.groupOrgsMemberCache = groupOrgsMemberCache;
  }

  public static void injectMessageRestService(MainActivity instance,
      MessageRestService messageRestService) {
    instance.messageRestService = messageRestService;
  }

  public static void injectRoomRestService(MainActivity instance, RoomRestService roomRestService) {
    instance.roomRestService = roomRestService;
  }

  public static void injectNotificationRestService(MainActivity instance,
      NotificationRestService notificationRestService) {
    instance.notificationRestService = notificationRestService;
  }

  /**
   * The cache setters work the same way as the REST service setters: a plain assignment, so
   * calling one twice simply leaves the later value in place.
   */
  public static void injectAppFilterCache(MainActivity instance, AppFilterCache appFilterCache) {
    instance.appFilterCache = appFilterCache;
  }

  public static void injectAppointmentTagsCache(MainActivity instance,
      AppointmentTagsCache appointmentTagsCache) {
    instance.appointmentTagsCache = appointmentTagsCache;
  }

  public static void injectUserPermissionContextCache(MainActivity instance,
      UserPermissionContextCache userPermissionContextCache) {
    // This is the last field set by injectMembers, so once it holds a value every other provider's
    // get() has already returned.
    instance.userPermissionContextCache = userPermissionContextCache;
  }
}
