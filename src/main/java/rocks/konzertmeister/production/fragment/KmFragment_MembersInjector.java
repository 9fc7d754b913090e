/*
 * Fills the dependency fields of an already created KmFragment under Dagger's MembersInjector
 * contract. The injector is built once, through the constructor or the static create factory, from
 * 32 javax.inject Providers that are passed in a fixed order and kept in final fields. Each
 * injectMembers call asks every provider for a value with get() and hands it to a matching public
 * static setter. That setter writes the value straight into a non-private field of the fragment.
 * Building the injector does no lookups; all fetching happens inside injectMembers, and the static
 * setters can also be called on their own to set a single field.
 */
package rocks.konzertmeister.production.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import rocks.konzertmeister.production.cache.AppFilterCache;
import rocks.konzertmeister.production.cache.AppointmentTagsCache;
import rocks.konzertmeister.production.cache.GroupOrgsMemberCache;
import rocks.konzertmeister.production.cache.ParentOrgsMemberCache;
import rocks.konzertmeister.production.cache.UserPermissionContextCache;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.fcm.PushRegistration;
import rocks.konzertmeister.production.service.rest.AbsenceRestService;
import rocks.konzertmeister.production.service.rest.ActionLogRestService;
import rocks.konzertmeister.production.service.rest.AppFilterRestService;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.rest.AttendanceRealRestService;
import rocks.konzertmeister.production.service.rest.AttendanceRestService;
import rocks.konzertmeister.production.service.rest.DashboardRestService;
import rocks.konzertmeister.production.service.rest.ForwardRestService;
import rocks.konzertmeister.production.service.rest.GroupRestService;
import rocks.konzertmeister.production.service.rest.KmFileRestService;
import rocks.konzertmeister.production.service.rest.KmRoleRestService;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.service.rest.MusicPieceRestService;
import rocks.konzertmeister.production.service.rest.OrgPinnwallRestService;
import rocks.konzertmeister.production.service.rest.OrgRestService;
import rocks.konzertmeister.production.service.rest.PinnwallRestService;
import rocks.konzertmeister.production.service.rest.RepresentationRestService;
import rocks.konzertmeister.production.service.rest.RoomRestService;
import rocks.konzertmeister.production.service.rest.SubstituteRestService;
import rocks.konzertmeister.production.service.rest.TagRestService;
import rocks.konzertmeister.production.service.rest.UploadRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

/**
 * Holds no per-fragment state, only providers, so one injector can serve any number of KmFragment
 * instances. Calling injectMembers twice on the same fragment just overwrites its fields with
 * freshly fetched values.
 */
public final class KmFragment_MembersInjector implements MembersInjector<KmFragment> {
  /**
   * Stores the provider rather than an instance, so the value is looked up at injection time.
   * Whether repeated get() calls return one shared object or a new one each time is decided by the
   * provider's binding, not by this class.
   */
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<KmUserRestService> kmUserRestServiceProvider;

  private final Provider<OrgRestService> orgRestServiceProvider;

  private final Provider<AppointmentRestService> appointmentRestServiceProvider;

  private final Provider<AttendanceRestService> attendanceRestServiceProvider;

  private final Provider<GroupRestService> groupRestServiceProvider;

  private final Provider<EventService> eventServiceProvider;

  private final Provider<UploadRestService> uploadRestServiceProvider;

  private final Provider<ForwardRestService> forwardRestServiceProvider;

  private final Provider<TagRestService> tagRestServiceProvider;

  private final Provider<MessageRestService> messageRestServiceProvider;

  private final Provider<RepresentationRestService> representationRestServiceProvider;

  private final Provider<KmFileRestService> kmFileRestServiceProvider;

  private final Provider<AbsenceRestService> absenceRestServiceProvider;

  private final Provider<PinnwallRestService> pinnwallRestServiceProvider;

  private final Provider<ActionLogRestService> actionLogRestServiceProvider;

  private final Provider<PaymentDialog> paymentDialogProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<PushRegistration> pushRegistrationProvider;

  /**
   * This provider and the three cache providers below it, plus the permission context cache
   * provider further down, are handled exactly like the services. Whether two fragments see the
   * same cache object depends only on what get() returns.
   */
  private final Provider<ParentOrgsMemberCache> parentOrgsMemberCacheProvider;

  private final Provider<GroupOrgsMemberCache> groupOrgsMemberCacheProvider;

  private final Provider<AppointmentTagsCache> appointmentTagsCacheProvider;

  private final Provider<AppFilterCache> appFilterCacheProvider;

  private final Provider<AppFilterRestService> appFilterRestServiceProvider;

  private final Provider<RoomRestService> roomRestServiceProvider;

  private final Provider<MusicPieceRestService> musicPieceRestServiceProvider;

  private final Provider<OrgPinnwallRestService> orgPinnwallRestServiceProvider;

  private final Provider<AttendanceRealRestService> attendanceRealRestServiceProvider;

  private final Provider<SubstituteRestService> substituteRestServiceProvider;

  private final Provider<KmRoleRestService> kmRoleRestServiceProvider;

  private final Provider<DashboardRestService> dashboardRestServiceProvider;

  /**
   * Last in the field list, the last constructor and create parameter, and the last provider
   * fetched in injectMembers; all four places must stay in the same order.
   */
  private final Provider<UserPermissionContextCache> userPermissionContextCacheProvider;

  /**
   * Takes the providers in the same order as create and as the injection sequence. Every parameter
   * has a distinct Provider type, so passing two in the wrong order fails to compile instead of
   * wiring the wrong service. No argument is checked for null, so a null provider only shows up as
   * a NullPointerException when injectMembers calls get() on it.
   */
  public KmFragment_MembersInjector(Provider<LocalStorage> localStorageProvider,
      Provider<KmUserRestService> kmUserRestServiceProvider,
      Provider<OrgRestService> orgRestServiceProvider,
      Provider<AppointmentRestService> appointmentRestServiceProvider,
      Provider<AttendanceRestService> attendanceRestServiceProvider,
      Provider<GroupRestService> groupRestServiceProvider,
      Provider<EventService> eventServiceProvider,
      Provider<UploadRestService> uploadRestServiceProvider,
      Provider<ForwardRestService> forwardRestServiceProvider,
      Provider<TagRestService> tagRestServiceProvider,
      Provider<MessageRestService> messageRestServiceProvider,
      Provider<RepresentationRestService> representationRestServiceProvider,
      Provider<KmFileRestService> kmFileRestServiceProvider,
      Provider<AbsenceRestService> absenceRestServiceProvider,
      Provider<PinnwallRestService> pinnwallRestServiceProvider,
      Provider<ActionLogRestService> actionLogRestServiceProvider,
      Provider<PaymentDialog> paymentDialogProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<ParentOrgsMemberCache> parentOrgsMemberCacheProvider,
      Provider<GroupOrgsMemberCache> groupOrgsMemberCacheProvider,
      Provider<AppointmentTagsCache> appointmentTagsCacheProvider,
      Provider<AppFilterCache> appFilterCacheProvider,
      Provider<AppFilterRestService> appFilterRestServiceProvider,
      Provider<RoomRestService> roomRestServiceProvider,
      Provider<MusicPieceRestService> musicPieceRestServiceProvider,
      Provider<OrgPinnwallRestService> orgPinnwallRestServiceProvider,
      Provider<AttendanceRealRestService> attendanceRealRestServiceProvider,
      Provider<SubstituteRestService> substituteRestServiceProvider,
      Provider<KmRoleRestService> kmRoleRestServiceProvider,
      Provider<DashboardRestService> dashboardRestServiceProvider,
      Provider<UserPermissionContextCache> userPermissionContextCacheProvider) {
    // Only assignments happen here and no get() is called, so building the injector never creates
    // or fetches any dependency.
    this.localStorageProvider = localStorageProvider;
    this.kmUserRestServiceProvider = kmUserRestServiceProvider;
    this.orgRestServiceProvider = orgRestServiceProvider;
    this.appointmentRestServiceProvider = appointmentRestServiceProvider;
    this.attendanceRestServiceProvider = attendanceRestServiceProvider;
    this.groupRestServiceProvider = groupRestServiceProvider;
    this.eventServiceProvider = eventServiceProvider;
    this.uploadRestServiceProvider = uploadRestServiceProvider;
    this.forwardRestServiceProvider = forwardRestServiceProvider;
    this.tagRestServiceProvider = tagRestServiceProvider;
    this.messageRestServiceProvider = messageRestServiceProvider;
    this.representationRestServiceProvider = representationRestServiceProvider;
    this.kmFileRestServiceProvider = kmFileRestServiceProvider;
    this.absenceRestServiceProvider = absenceRestServiceProvider;
    this.pinnwallRestServiceProvider = pinnwallRestServiceProvider;
    this.actionLogRestServiceProvider = actionLogRestServiceProvider;
    this.paymentDialogProvider = paymentDialogProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.pushRegistrationProvider = pushRegistrationProvider;
    this.parentOrgsMemberCacheProvider = parentOrgsMemberCacheProvider;
    this.groupOrgsMemberCacheProvider = groupOrgsMemberCacheProvider;
    this.appointmentTagsCacheProvider = appointmentTagsCacheProvider;
    this.appFilterCacheProvider = appFilterCacheProvider;
    this.appFilterRestServiceProvider = appFilterRestServiceProvider;
    this.roomRestServiceProvider = roomRestServiceProvider;
    this.musicPieceRestServiceProvider = musicPieceRestServiceProvider;
    this.orgPinnwallRestServiceProvider = orgPinnwallRestServiceProvider;
    this.attendanceRealRestServiceProvider = attendanceRealRestServiceProvider;
    this.substituteRestServiceProvider = substituteRestServiceProvider;
    this.kmRoleRestServiceProvider = kmRoleRestServiceProvider;
    this.dashboardRestServiceProvider = dashboardRestServiceProvider;
    // After this last assignment all 32 final fields are set, and they can't be reassigned later,
    // so the injector's wiring is fixed for its lifetime.
    this.userPermissionContextCacheProvider = userPermissionContextCacheProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor and returns the result typed as the
   * MembersInjector interface, so callers depend on the interface rather than on this class. Its
   * parameter list must stay identical in order and types to the constructor's.
   */
  public static MembersInjector<KmFragment> create(
      Provider<LocalStorage> localStorageProvider,
      Provider<KmUserRestService> kmUserRestServiceProvider,
      Provider<OrgRestService> orgRestServiceProvider,
      Provider<AppointmentRestService> appointmentRestServiceProvider,
      Provider<AttendanceRestService> attendanceRestServiceProvider,
      Provider<GroupRestService> groupRestServiceProvider,
      Provider<EventService> eventServiceProvider,
      Provider<UploadRestService> uploadRestServiceProvider,
      Provider<ForwardRestService> forwardRestServiceProvider,
      Provider<TagRestService> tagRestServiceProvider,
      Provider<MessageRestService> messageRestServiceProvider,
      Provider<RepresentationRestService> representationRestServiceProvider,
      Provider<KmFileRestService> kmFileRestServiceProvider,
      Provider<AbsenceRestService> absenceRestServiceProvider,
      Provider<PinnwallRestService> pinnwallRestServiceProvider,
      Provider<ActionLogRestService> actionLogRestServiceProvider,
      Provider<PaymentDialog> paymentDialogProvider,
      Provider<TrackingService> trackingServiceProvider,
      Provider<PushRegistration> pushRegistrationProvider,
      Provider<ParentOrgsMemberCache> parentOrgsMemberCacheProvider,
      Provider<GroupOrgsMemberCache> groupOrgsMemberCacheProvider,
      Provider<AppointmentTagsCache> appointmentTagsCacheProvider,
      Provider<AppFilterCache> appFilterCacheProvider,
      Provider<AppFilterRestService> appFilterRestServiceProvider,
      Provider<RoomRestService> roomRestServiceProvider,
      Provider<MusicPieceRestService> musicPieceRestServiceProvider,
      Provider<OrgPinnwallRestService> orgPinnwallRestServiceProvider,
      Provider<AttendanceRealRestService> attendanceRealRestServiceProvider,
      Provider<SubstituteRestService> substituteRestServiceProvider,
      Provider<KmRoleRestService> kmRoleRestServiceProvider,
      Provider<DashboardRestService> dashboardRestServiceProvider,
      Provider<UserPermissionContextCache> userPermissionContextCacheProvider) {
    // The arguments mirror the constructor signature one for one. Adding a dependency means
    // extending the fields, both parameter lists, this call and injectMembers together.
    return new KmFragment_MembersInjector(localStorageProvider, kmUserRestServiceProvider, orgRestServiceProvider, appointmentRestServiceProvider, attendanceRestServiceProvider, groupRestServiceProvider, eventServiceProvider, uploadRestServiceProvider, forwardRestServiceProvider, tagRestServiceProvider, messageRestServiceProvider, representationRestServiceProvider, kmFileRestServiceProvider, absenceRestServiceProvider, pinnwallRestServiceProvider, actionLogRestServiceProvider, paymentDialogProvider, trackingServiceProvider, pushRegistrationProvider, parentOrgsMemberCacheProvider, groupOrgsMemberCacheProvider, appointmentTagsCacheProvider, appFilterCacheProvider, appFilterRestServiceProvider, roomRestServiceProvider, musicPieceRestServiceProvider, orgPinnwallRestServiceProvider, attendanceRealRestServiceProvider, substituteRestServiceProvider, kmRoleRestServiceProvider, dashboardRestServiceProvider, userPermissionContextCacheProvider);
  }

  /**
   * Fetches and assigns all 32 dependencies in declaration order, with one provider get() per
   * field per call. If a provider throws partway through, the fields set before it keep their new
   * values and the rest keep whatever they held before. A null instance fails with a
   * NullPointerException in the first setter, after localStorageProvider.get() has already run,
   * because the argument is evaluated before the field write.
   */
  @Override
  public void injectMembers(KmFragment instance) {
    // Each line evaluates the provider first and then calls the static setter, so any lazy
    // creation inside a provider happens at this point, in the order written here. Reordering
    // these lines changes the order in which dependencies are created.
    injectLocalStorage(instance, localStorageProvider.get());
    injectKmUserRestService(instance, kmUserRestServiceProvider.get());
    injectOrgRestService(instance, orgRestServiceProvider.get());
    injectAppointmentRestService(instance, appointmentRestServiceProvider.get());
    injectAttendanceRestService(instance, attendanceRestServiceProvider.get());
    injectGroupRestService(instance, groupRestServiceProvider.get());
    // EventService comes from the event package rather than service.rest but is wired the same
    // way: fetched, then assigned.
    injectEventService(instance, eventServiceProvider.get());
    injectUploadRestService(instance, uploadRestServiceProvider.get());
    injectForwardRestService(instance, forwardRestServiceProvider.get());
    injectTagRestService(instance, tagRestServiceProvider.get());
    injectMessageRestService(instance, messageRestServiceProvider.get());
    injectRepresentationRestService(instance, representationRestServiceProvider.get());
    injectKmFileRestService(instance, kmFileRestServiceProvider.get());
    injectAbsenceRestService(instance, absenceRestServiceProvider.get());
    injectPinnwallRestService(instance, pinnwallRestServiceProvider.get());
    injectActionLogRestService(instance, actionLogRestServiceProvider.get());
    injectPaymentDialog(instance, paymentDialogProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
    // PushRegistration is fetched on every injection, so any work its provider does on get()
    // repeats for each fragment injected.
    injectPushRegistration(instance, pushRegistrationProvider.get());
    injectParentOrgsMemberCache(instance, parentOrgsMemberCacheProvider.get());
    injectGroupOrgsMemberCache(instance, groupOrgsMemberCacheProvider.get());
    injectAppointmentTagsCache(instance, appointmentTagsCacheProvider.get());
    // AppFilterCache and AppFilterRestService are two separate fields filled from two separate
    // providers, and neither is derived from the other here.
    injectAppFilterCache(instance, appFilterCacheProvider.get());
    injectAppFilterRestService(instance, appFilterRestServiceProvider.get());
    injectRoomRestService(instance, roomRestServiceProvider.get());
    injectMusicPieceRestService(instance, musicPieceRestServiceProvider.get());
    injectOrgPinnwallRestService(instance, orgPinnwallRestServiceProvider.get());
    injectAttendanceRealRestService(instance, attendanceRealRestServiceProvider.get());
    injectSubstituteRestService(instance, substituteRestServiceProvider.get());
    injectKmRoleRestService(instance, kmRoleRestServiceProvider.get());
    injectDashboardRestService(instance, dashboardRestServiceProvider.get());
    // Final step. Once it returns, every listed field has been written once by this call, even
    // with null if a provider returned null, because the setters don't check their argument.
    injectUserPermissionContextCache(instance, userPermissionContextCacheProvider.get());
  }

  /**
   * Plain field write with no null check and no side effect; it overwrites any previous value and
   * needs the fragment's field to be visible from this package. Like the other setters it is
   * public and static, so it can be used without an injector instance.
   */
  public static void injectLocalStorage(KmFragment instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectKmUserRestService(KmFragment instance,
      KmUserRestService kmUserRestService) {
    instance.kmUserRestService = kmUserRestService;
  }

  public static void injectOrgRestService(KmFragment instance, OrgRestService orgRestService) {
    instance.orgRestService = orgRestService;
  }

  public static void injectAppointmentRestService(KmFragment instance,
      AppointmentRestService appointmentRestService) {
    instance.appointmentRestService = appointmentRestService;
  }

  public static void injectAttendanceRestService(KmFragment instance,
      AttendanceRestService attendanceRestService) {
    instance.attendanceRestService = attendanceRestService;
  }

  public static void injectGroupRestService(KmFragment instance,
      GroupRestService groupRestService) {
    instance.groupRestService = groupRestService;
  }

  public static void injectEventService(KmFragment instance, EventService eventService) {
    instance.eventService = eventService;
  }

  public static void injectUploadRestService(KmFragment instance,
      UploadRestService uploadRestService) {
    instance.uploadRestService = uploadRestService;
  }

  public static void injectForwardRestService(KmFragment instance,
      ForwardRestService forwardRestService) {
    instance.forwardRestService = forwardRestService;
  }

  public static void injectTagRestService(KmFragment instance, TagRestService tagRestService) {
    instance.tagRestService = tagRestService;
  }

  public static void injectMessageRestService(KmFragment instance,
      MessageRestService messageRestService) {
    instance.messageRestService = messageRestService;
  }

  public static void injectRepresentationRestService(KmFragment instance,
      RepresentationRestService representationRestService) {
    instance.representationRestService = representationRestService;
  }

  public static void injectKmFileRestService(KmFragment instance,
      KmFileRestService kmFileRestService) {
    instance.kmFileRestService = kmFileRestService;
  }

  public static void injectAbsenceRestService(KmFragment instance,
      AbsenceRestService absenceRestService) {
    instance.absenceRestService = absenceRestService;
  }

  public static void injectPinnwallRestService(KmFragment instance,
      PinnwallRestService pinnwallRestService) {
    instance.pinnwallRestService = pinnwallRestService;
  }

  public static void injectActionLogRestService(KmFragment instance,
      ActionLogRestService actionLogRestService) {
    instance.actionLogRestService = actionLogRestService;
  }

  /**
   * Assigns the dialog object as given; this setter neither opens nor configures it.
   */
  public static void injectPaymentDialog(KmFragment instance, PaymentDialog paymentDialog) {
    instance.paymentDialog = paymentDialog;
  }

  public static void injectTrackingService(KmFragment instance, TrackingService trackingService) {
    instance.trackingService = trackingService;
  }

  public static void injectPushRegistration(KmFragment instance,
      PushRegistration pushRegistration) {
    instance.pushRegistration = pushRegistration;
  }

  public static void injectParentOrgsMemberCache(KmFragment instance,
      ParentOrgsMemberCache parentOrgsMemberCache) {
    instance.parentOrgsMemberCache = parentOrgsMemberCache;
  }

  public static void injectGroupOrgsMemberCache(KmFragment instance,
      GroupOrgsMemberCache groupOrgsMemberCache) {
    instance.groupOrgsMemberCache = groupOrgsMemberCache;
  }

  public static void injectAppointmentTagsCache(KmFragment instance,
      AppointmentTagsCache appointmentTagsCache) {
    instance.appointmentTagsCache = appointmentTagsCache;
  }

  public static void injectAppFilterCache(KmFragment instance, AppFilterCache appFilterCache) {
    instance.appFilterCache = appFilterCache;
  }

  public static void injectAppFilterRestService(KmFragment instance,
      AppFilterRestService appFilterRestService) {
    instance.appFilterRestService = appFilterRestService;
  }

  public static void injectRoomRestService(KmFragment instance, RoomRestService roomRestService) {
    instance.roomRestService = roomRestService;
  }

  public static void injectMusicPieceRestService(KmFragment instance,
      MusicPieceRestService musicPieceRestService) {
    instance.musicPieceRestService = musicPieceRestService;
  }

  public static void injectOrgPinnwallRestService(KmFragment instance,
      OrgPinnwallRestService orgPinnwallRestService) {
    instance.orgPinnwallRestService = orgPinnwallRestService;
  }

  public static void injectAttendanceRealRestService(KmFragment instance,
      AttendanceRealRestService attendanceRealRestService) {
    instance.attendanceRealRestService = attendanceRealRestService;
  }

  public static void injectSubstituteRestService(KmFragment instance,
      SubstituteRestService substituteRestService) {
    instance.substituteRestService = substituteRestService;
  }

  public static void injectKmRoleRestService(KmFragment instance,
      KmRoleRestService kmRoleRestService) {
    instance.kmRoleRestService = kmRoleRestService;
  }

  public static void injectDashboardRestService(KmFragment instance,
      DashboardRestService dashboardRestService) {
    instance.dashboardRestService = dashboardRestService;
  }

  /**
   * Sets the permission context cache by storing the passed reference itself; no copy is made
   * here, so the fragment shares whatever object the caller supplied.
   */
  public static void injectUserPermissionContextCache(KmFragment instance,
      UserPermissionContextCache userPermissionContextCache) {
    instance.userPermissionContextCache = userPermissionContextCache;
  }
}
