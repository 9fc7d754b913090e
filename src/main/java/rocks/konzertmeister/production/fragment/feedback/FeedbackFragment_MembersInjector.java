/*
 * Supplies every dependency a FeedbackFragment expects, holding one Provider per dependency. The
 * constructor, reached through create, stores 33 providers. injectMembers later calls get() on
 * each one and writes the results into the fragment: the 32 dependencies declared for KmFragment
 * go through static setters on KmFragment_MembersInjector, and the fragment's own
 * feedbackRestService goes through injectFeedbackRestService. The injector keeps only its
 * providers and no per-fragment state, so one instance can fill many fragments.
 */
package rocks.konzertmeister.production.fragment.feedback;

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
import rocks.konzertmeister.production.service.rest.FeedbackRestService;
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
 * All fields are final and set once in the constructor, so nothing carries over from one
 * injectMembers call to the next.
 */
public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  /**
   * Each provider is stored as given, with no null check. A null provider fails with a
   * NullPointerException only when injectMembers calls get() on it.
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

  /**
   * The same service type that DashboardViewModel uses for the two message-setting updates; here
   * it only fills a base-class field.
   */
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

  private final Provider<AttendanceRealRestService> attendanceRealRestServiceProvider;

  private final Provider<SubstituteRestService> substituteRestServiceProvider;

  private final Provider<KmRoleRestService> kmRoleRestServiceProvider;

  /**
   * The same service type that DashboardViewModel calls getDashboard on; here it also fills only a
   * base-class field.
   */
  private final Provider<DashboardRestService> dashboardRestServiceProvider;

  private final Provider<UserPermissionContextCache> userPermissionContextCacheProvider;

  /**
   * The only provider for a field declared in FeedbackFragment itself; the 32 above serve the
   * fields reached through KmFragment_MembersInjector.
   */
  private final Provider<FeedbackRestService> feedbackRestServiceProvider;

  /**
   * Every parameter has a different Provider element type, so passing two arguments in swapped
   * positions is a compile error rather than a silent mix-up.
   */
  public FeedbackFragment_MembersInjector(Provider<LocalStorage> localStorageProvider,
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
      Provider<FeedbackRestService> feedbackRestServiceProvider) {
    // Only the providers are stored and no get() call happens here, so building the injector
    // creates none of the dependencies; they are produced at injection time.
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
    // After this last assignment all 33 fields are set and never change.
    this.feedbackRestServiceProvider = feedbackRestServiceProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on injectMembers. It
   * adds nothing beyond calling the constructor with the same arguments in the same order.
   */
  public static MembersInjector<FeedbackFragment> create(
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
      Provider<FeedbackRestService> feedbackRestServiceProvider) {
    // Builds a new injector on every call, so two create calls with the same providers give two
    // separate injectors that behave the same.
    return new FeedbackFragment_MembersInjector(localStorageProvider, kmUserRestServiceProvider, orgRestServiceProvider, appointmentRestServiceProvider, attendanceRestServiceProvider, groupRestServiceProvider, eventServiceProvider, uploadRestServiceProvider, forwardRestServiceProvider, tagRestServiceProvider, messageRestServiceProvider, representationRestServiceProvider, kmFileRestServiceProvider, absenceRestServiceProvider, pinnwallRestServiceProvider, actionLogRestServiceProvider, paymentDialogProvider, trackingServiceProvider, pushRegistrationProvider, parentOrgsMemberCacheProvider, groupOrgsMemberCacheProvider, appointmentTagsCacheProvider, appFilterCacheProvider, appFilterRestServiceProvider, roomRestServiceProvider, musicPieceRestServiceProvider, orgPinnwallRestServiceProvider, attendanceRealRestServiceProvider, substituteRestServiceProvider, kmRoleRestServiceProvider, dashboardRestServiceProvider, userPermissionContextCacheProvider, feedbackRestServiceProvider);
  }

  /**
   * Runs get() once per provider per call, which makes 33 calls for one fragment: 32 through
   * KmFragment_MembersInjector and 1 through injectFeedbackRestService. Whether two fragments
   * receive the same object depends only on what each provider returns from get(). Calling this
   * twice on one fragment overwrites every field with fresh get() results.
   */
  @Override
  public void injectMembers(FeedbackFragment instance) {
    // Base-class dependencies come first, passed with the fragment to static setters, so this
    // method needs no instance of KmFragment_MembersInjector.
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
    KmFragment_MembersInjector.injectAttendanceRealRestService(instance, attendanceRealRestServiceProvider.get());
    KmFragment_MembersInjector.injectSubstituteRestService(instance, substituteRestServiceProvider.get());
    KmFragment_MembersInjector.injectKmRoleRestService(instance, kmRoleRestServiceProvider.get());
    // Fetched for every fragment injected here, whether or not the feedback screen calls it.
    KmFragment_MembersInjector.injectDashboardRestService(instance, dashboardRestServiceProvider.get());
    KmFragment_MembersInjector.injectUserPermissionContextCache(instance, userPermissionContextCacheProvider.get());
    // The fragment's own field is set last, by this class's own static method.
    injectFeedbackRestService(instance, feedbackRestServiceProvider.get());
  }

  /**
   * Static and taking the fragment as a parameter, like the KmFragment_MembersInjector setters
   * above, so it can be called without an injector instance.
   */
  public static void injectFeedbackRestService(FeedbackFragment instance,
      FeedbackRestService feedbackRestService) {
    // Writes the package-private field directly, which works only because this class is in the
    // same package as FeedbackFragment; making that field private would stop this line from
    // compiling. A null service is stored as it is, and a null instance throws a
    // NullPointerException here.
    instance.feedbackRestService = feedbackRestService;
  }
}
