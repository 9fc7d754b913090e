/*
 * Fills the dependency fields of an AppointmentDetailAttendanceRealTabFragment through the Dagger
 * MembersInjector interface. The constructor or the static create factory stores 33 javax.inject
 * Providers. Nothing is resolved until injectMembers runs. That method calls get() on each
 * provider and hands the result to a setter: 32 values go through the static helpers of
 * KmFragment_MembersInjector, and the last goes through this class's own
 * injectAttendanceRealRestService. Because the injector keeps providers rather than resolved
 * objects, one injector can be reused for many fragment instances, and each call to injectMembers
 * asks every provider again.
 */
package rocks.konzertmeister.production.fragment.appointment.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import rocks.konzertmeister.production.cache.AppFilterCache;
import rocks.konzertmeister.production.cache.AppointmentTagsCache;
import rocks.konzertmeister.production.cache.GroupOrgsMemberCache;
import rocks.konzertmeister.production.cache.ParentOrgsMemberCache;
import rocks.konzertmeister.production.cache.UserPermissionContextCache;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.fragment.KmFragment_MembersInjector;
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
 * Holds one provider per injected dependency and applies them to a fragment on request. The class
 * is final and all of its fields are final, so after construction it is read-only and only passes
 * values through.
 */
public final class AppointmentDetailAttendanceRealTabFragment_MembersInjector implements MembersInjector<AppointmentDetailAttendanceRealTabFragment> {
  /**
   * Each field holds a Provider, not the dependency itself. get() is called only inside
   * injectMembers, so whether two injections share an object depends on how each provider is
   * bound, not on this class.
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

  private final Provider<ParentOrgsMemberCache> parentOrgsMemberCacheProvider;

  private final Provider<GroupOrgsMemberCache> groupOrgsMemberCacheProvider;

  private final Provider<AppointmentTagsCache> appointmentTagsCacheProvider;

  private final Provider<AppFilterCache> appFilterCacheProvider;

  private final Provider<AppFilterRestService> appFilterRestServiceProvider;

  private final Provider<RoomRestService> roomRestServiceProvider;

  private final Provider<MusicPieceRestService> musicPieceRestServiceProvider;

  private final Provider<OrgPinnwallRestService> orgPinnwallRestServiceProvider;

  /**
   * First of two providers of AttendanceRealRestService. Its value goes to the KmFragment-level
   * injection helper in injectMembers, not to this fragment's own field.
   */
  private final Provider<AttendanceRealRestService> attendanceRealRestServiceProvider;

  private final Provider<SubstituteRestService> substituteRestServiceProvider;

  private final Provider<KmRoleRestService> kmRoleRestServiceProvider;

  private final Provider<DashboardRestService> dashboardRestServiceProvider;

  private final Provider<UserPermissionContextCache> userPermissionContextCacheProvider;

  /**
   * Second provider of the same type. Its value is written by injectAttendanceRealRestService
   * below into the fragment's own attendanceRealRestService field. The two providers may be the
   * same object or different ones; this class does not compare them.
   */
  private final Provider<AttendanceRealRestService> attendanceRealRestServiceProvider2;

  /**
   * Takes the 33 providers in the same order as create and as the fields. Nothing is checked here,
   * so a null provider is accepted and only fails later, with a NullPointerException, when
   * injectMembers calls get() on it.
   */
  public AppointmentDetailAttendanceRealTabFragment_MembersInjector(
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
      Provider<UserPermissionContextCache> userPermissionContextCacheProvider,
      Provider<AttendanceRealRestService> attendanceRealRestServiceProvider2) {
    // Plain field assignments with no validation or copying. The injector keeps references to the
    // caller's provider objects for its whole life.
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
    this.userPermissionContextCacheProvider = userPermissionContextCacheProvider;
    this.attendanceRealRestServiceProvider2 = attendanceRealRestServiceProvider2;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface. Callers can
   * then depend on the interface rather than on this concrete class. It does nothing beyond
   * calling the constructor.
   */
  public static MembersInjector<AppointmentDetailAttendanceRealTabFragment> create(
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
      Provider<UserPermissionContextCache> userPermissionContextCacheProvider,
      Provider<AttendanceRealRestService> attendanceRealRestServiceProvider2) {
    // Arguments are passed by position. Both AttendanceRealRestService providers have the same
    // type, 28th and 33rd in the list, so swapping them would still compile but would route each
    // value to the other field.
    return new AppointmentDetailAttendanceRealTabFragment_MembersInjector(localStorageProvider, kmUserRestServiceProvider, orgRestServiceProvider, appointmentRestServiceProvider, attendanceRestServiceProvider, groupRestServiceProvider, eventServiceProvider, uploadRestServiceProvider, forwardRestServiceProvider, tagRestServiceProvider, messageRestServiceProvider, representationRestServiceProvider, kmFileRestServiceProvider, absenceRestServiceProvider, pinnwallRestServiceProvider, actionLogRestServiceProvider, paymentDialogProvider, trackingServiceProvider, pushRegistrationProvider, parentOrgsMemberCacheProvider, groupOrgsMemberCacheProvider, appointmentTagsCacheProvider, appFilterCacheProvider, appFilterRestServiceProvider, roomRestServiceProvider, musicPieceRestServiceProvider, orgPinnwallRestServiceProvider, attendanceRealRestServiceProvider, substituteRestServiceProvider, kmRoleRestServiceProvider, dashboardRestServiceProvider, userPermissionContextCacheProvider, attendanceRealRestServiceProvider2);
  }

  /**
   * Injection order is fixed. All base-fragment members are set first, in declaration order, and
   * the fragment's own field last. If any provider's get() throws, the fields set before it keep
   * their new values and the later ones stay untouched, so the fragment is left partly injected.
   */
  @Override
  public void injectMembers(AppointmentDetailAttendanceRealTabFragment instance) {
    // Base-class dependencies go through static helpers of KmFragment_MembersInjector. The writes
    // to the base fragment's fields are therefore defined in one place and shared with the
    // injectors of other fragments of that base type.
    KmFragment_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    KmFragment_MembersInjector.injectKmUserRestService(instance, kmUserRestServiceProvider.get());
    KmFragment_MembersInjector.injectOrgRestService(instance, orgRestServiceProvider.get());
    KmFragment_MembersInjector.injectAppointmentRestService(instance, appointmentRestServiceProvider.get());
    KmFragment_MembersInjector.injectAttendanceRestService(instance, attendanceRestServiceProvider.get());
    KmFragment_MembersInjector.injectGroupRestService(instance, groupRestServiceProvider.get());
    KmFragment_MembersInjector.injectEventService(instance, eventServiceProvider.get());
    KmFragment_MembersInjector.injectUploadRestService(instance, uploadRestServiceProvider.get());
    KmFragment_MembersInjector.injectForwardRestService(instance, forwardRestServiceProvider.get());
    KmFragment_MembersInjector.injectTagRestService(instance, tagRestServiceProvider.get());
    KmFragment_MembersInjector.injectMessageRestService(instance, messageRestServiceProvider.get());
    KmFragment_MembersInjector.injectRepresentationRestService(instance, representationRestServiceProvider.get());
    KmFragment_MembersInjector.injectKmFileRestService(instance, kmFileRestServiceProvider.get());
    KmFragment_MembersInjector.injectAbsenceRestService(instance, absenceRestServiceProvider.get());
    KmFragment_MembersInjector.injectPinnwallRestService(instance, pinnwallRestServiceProvider.get());
    KmFragment_MembersInjector.injectActionLogRestService(instance, actionLogRestServiceProvider.get());
    // The PaymentDialog is also taken from a provider at injection time. Each injected fragment
    // receives whatever instance that provider yields at the moment of the call.
    KmFragment_MembersInjector.injectPaymentDialog(instance, paymentDialogProvider.get());
    KmFragment_MembersInjector.injectTrackingService(instance, trackingServiceProvider.get());
    KmFragment_MembersInjector.injectPushRegistration(instance, pushRegistrationProvider.get());
    KmFragment_MembersInjector.injectParentOrgsMemberCache(instance, parentOrgsMemberCacheProvider.get());
    KmFragment_MembersInjector.injectGroupOrgsMemberCache(instance, groupOrgsMemberCacheProvider.get());
    KmFragment_MembersInjector.injectAppointmentTagsCache(instance, appointmentTagsCacheProvider.get());
    KmFragment_MembersInjector.injectAppFilterCache(instance, appFilterCacheProvider.get());
    KmFragment_MembersInjector.injectAppFilterRestService(instance, appFilterRestServiceProvider.get());
    KmFragment_MembersInjector.injectRoomRestService(instance, roomRestServiceProvider.get());
    KmFragment_MembersInjector.injectMusicPieceRestService(instance, musicPieceRestServiceProvider.get());
    KmFragment_MembersInjector.injectOrgPinnwallRestService(instance, orgPinnwallRestServiceProvider.get());
    // The first AttendanceRealRestService provider feeds the base-class helper. This is separate
    // from the assignment made at the end of this method.
    KmFragment_MembersInjector.injectAttendanceRealRestService(instance, attendanceRealRestServiceProvider.get());
    KmFragment_MembersInjector.injectSubstituteRestService(instance, substituteRestServiceProvider.get());
    KmFragment_MembersInjector.injectKmRoleRestService(instance, kmRoleRestServiceProvider.get());
    KmFragment_MembersInjector.injectDashboardRestService(instance, dashboardRestServiceProvider.get());
    // Last of the 32 base-class injections. Everything from here down concerns only
    // AppointmentDetailAttendanceRealTabFragment itself.
    KmFragment_MembersInjector.injectUserPermissionContextCache(instance, userPermissionContextCacheProvider.get());
    // Calls this class's own static helper with the second provider. Since it runs after the line
    // above, the fragment's own attendanceRealRestService is always the last field written during
    // injection.
    injectAttendanceRealRestService(instance, attendanceRealRestServiceProvider2.get());
  }

  /**
   * Public static setter, so it can be called without an injector instance, for example by code
   * that injects this fragment's field directly. It assigns the field from outside the fragment
   * class, so by Java access rules the field cannot be private and must be visible within this
   * package.
   */
  public static void injectAttendanceRealRestService(
      AppointmentDetailAttendanceRealTabFragment instance,
      AttendanceRealRestService attendanceRealRestService) {
    // Direct field write with no null check. Passing null leaves the field null, and calling this
    // again simply overwrites the earlier value.
    instance.attendanceRealRestService = attendanceRealRestService;
  }
}
