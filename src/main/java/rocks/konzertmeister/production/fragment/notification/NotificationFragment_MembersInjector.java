/*
 * Fills the injectable fields of a NotificationFragment from Dagger providers. The static create
 * method and the constructor take 33 providers and keep them in final fields. injectMembers then
 * calls get() on each provider and hands the value to a setter. The first 32 values go through the
 * static setters of KmFragment_MembersInjector, which fill the fields the fragment shares with
 * KmFragment. The last value, the notification REST service, is set by this class's own static
 * setter. Nothing is injected until injectMembers is called on an already built fragment.
 */
package rocks.konzertmeister.production.fragment.notification;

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
import rocks.konzertmeister.production.service.rest.NotificationRestService;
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
 * Holds no state except the 33 providers, which never change after construction. One injector can
 * therefore fill any number of fragments, and each call to injectMembers asks every provider for a
 * value again.
 */
public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {

    /**
     * The providers from here through kmRoleRestServiceProvider, together with the two below, feed
     * fields declared for KmFragment. Their order matches the order of the setter calls in
     * injectMembers.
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
    /**
     * Unlike its neighbours, this provider supplies a dialog object rather than a service or
     * cache. injectMembers still treats it the same way: it calls get() once per injection and
     * passes the result to the matching KmFragment setter.
     */
    private final Provider<PaymentDialog> paymentDialogProvider;
    private final Provider<TrackingService> trackingServiceProvider;
    private final Provider<PushRegistration> pushRegistrationProvider;
    /**
     * The four cache providers that start here feed cache fields through the KmFragment setters,
     * just like the REST service providers. Whether two fragments share a cache instance depends
     * only on what each provider returns from get(). This class does not decide that.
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
     * This is the last provider for a KmFragment field. It is set just before the fragment's own
     * notification service.
     */
    private final Provider<UserPermissionContextCache> userPermissionContextCacheProvider;
    /**
     * This is the only provider whose value goes to a field declared for NotificationFragment
     * itself. injectMembers passes it to injectNotificationRestService instead of a
     * KmFragment_MembersInjector setter.
     */
    private final Provider<NotificationRestService> notificationRestServiceProvider;

    /**
     * Stores each argument in the field of the same name and checks none of them. A null provider
     * goes unnoticed here and only fails, with a NullPointerException, when injectMembers calls
     * get() on it. Every Provider parameter has a distinct type argument, so the compiler rejects
     * a call that passes two providers in swapped positions.
     */
    public NotificationFragment_MembersInjector(Provider<LocalStorage> localStorageProvider, Provider<KmUserRestService> kmUserRestServiceProvider, Provider<OrgRestService> orgRestServiceProvider, Provider<AppointmentRestService> appointmentRestServiceProvider, Provider<AttendanceRestService> attendanceRestServiceProvider, Provider<GroupRestService> groupRestServiceProvider, Provider<EventService> eventServiceProvider, Provider<UploadRestService> uploadRestServiceProvider, Provider<ForwardRestService> forwardRestServiceProvider, Provider<TagRestService> tagRestServiceProvider, Provider<MessageRestService> messageRestServiceProvider, Provider<RepresentationRestService> representationRestServiceProvider, Provider<KmFileRestService> kmFileRestServiceProvider, Provider<AbsenceRestService> absenceRestServiceProvider, Provider<PinnwallRestService> pinnwallRestServiceProvider, Provider<ActionLogRestService> actionLogRestServiceProvider, Provider<PaymentDialog> paymentDialogProvider, Provider<TrackingService> trackingServiceProvider, Provider<PushRegistration> pushRegistrationProvider, Provider<ParentOrgsMemberCache> parentOrgsMemberCacheProvider, Provider<GroupOrgsMemberCache> groupOrgsMemberCacheProvider, Provider<AppointmentTagsCache> appointmentTagsCacheProvider, Provider<AppFilterCache> appFilterCacheProvider, Provider<AppFilterRestService> appFilterRestServiceProvider, Provider<RoomRestService> roomRestServiceProvider, Provider<MusicPieceRestService> musicPieceRestServiceProvider, Provider<OrgPinnwallRestService> orgPinnwallRestServiceProvider, Provider<AttendanceRealRestService> attendanceRealRestServiceProvider, Provider<SubstituteRestService> substituteRestServiceProvider, Provider<KmRoleRestService> kmRoleRestServiceProvider, Provider<DashboardRestService> dashboardRestServiceProvider, Provider<UserPermissionContextCache> userPermissionContextCacheProvider, Provider<NotificationRestService> notificationRestServiceProvider) {
        // The assignments run in the same order as the parameter list. This keeps the field,
        // parameter and setter sequences aligned, so a new dependency can be added at the same
        // position in all of them.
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
        this.notificationRestServiceProvider = notificationRestServiceProvider;
    }

    /**
     * A static factory that forwards its 33 providers unchanged, in the same positional order, to
     * the constructor. It returns a new injector on every call and caches nothing.
     */
    public static MembersInjector<NotificationFragment> create(Provider<LocalStorage> localStorageProvider, Provider<KmUserRestService> kmUserRestServiceProvider, Provider<OrgRestService> orgRestServiceProvider, Provider<AppointmentRestService> appointmentRestServiceProvider, Provider<AttendanceRestService> attendanceRestServiceProvider, Provider<GroupRestService> groupRestServiceProvider, Provider<EventService> eventServiceProvider, Provider<UploadRestService> uploadRestServiceProvider, Provider<ForwardRestService> forwardRestServiceProvider, Provider<TagRestService> tagRestServiceProvider, Provider<MessageRestService> messageRestServiceProvider, Provider<RepresentationRestService> representationRestServiceProvider, Provider<KmFileRestService> kmFileRestServiceProvider, Provider<AbsenceRestService> absenceRestServiceProvider, Provider<PinnwallRestService> pinnwallRestServiceProvider, Provider<ActionLogRestService> actionLogRestServiceProvider, Provider<PaymentDialog> paymentDialogProvider, Provider<TrackingService> trackingServiceProvider, Provider<PushRegistration> pushRegistrationProvider, Provider<ParentOrgsMemberCache> parentOrgsMemberCacheProvider, Provider<GroupOrgsMemberCache> groupOrgsMemberCacheProvider, Provider<AppointmentTagsCache> appointmentTagsCacheProvider, Provider<AppFilterCache> appFilterCacheProvider, Provider<AppFilterRestService> appFilterRestServiceProvider, Provider<RoomRestService> roomRestServiceProvider, Provider<MusicPieceRestService> musicPieceRestServiceProvider, Provider<OrgPinnwallRestService> orgPinnwallRestServiceProvider, Provider<AttendanceRealRestService> attendanceRealRestServiceProvider, Provider<SubstituteRestService> substituteRestServiceProvider, Provider<KmRoleRestService> kmRoleRestServiceProvider, Provider<DashboardRestService> dashboardRestServiceProvider, Provider<UserPermissionContextCache> userPermissionContextCacheProvider, Provider<NotificationRestService> notificationRestServiceProvider) {
        // The argument list must mirror the constructor exactly. If a dependency is added or
        // removed, both signatures and this call must change together or the class will not
        // compile.
        return new NotificationFragment_MembersInjector(localStorageProvider, kmUserRestServiceProvider, orgRestServiceProvider, appointmentRestServiceProvider, attendanceRestServiceProvider, groupRestServiceProvider, eventServiceProvider, uploadRestServiceProvider, forwardRestServiceProvider, tagRestServiceProvider, messageRestServiceProvider, representationRestServiceProvider, kmFileRestServiceProvider, absenceRestServiceProvider, pinnwallRestServiceProvider, actionLogRestServiceProvider, paymentDialogProvider, trackingServiceProvider, pushRegistrationProvider, parentOrgsMemberCacheProvider, groupOrgsMemberCacheProvider, appointmentTagsCacheProvider, appFilterCacheProvider, appFilterRestServiceProvider, roomRestServiceProvider, musicPieceRestServiceProvider, orgPinnwallRestServiceProvider, attendanceRealRestServiceProvider, substituteRestServiceProvider, kmRoleRestServiceProvider, dashboardRestServiceProvider, userPermissionContextCacheProvider, notificationRestServiceProvider);
    }

    /**
     * Runs one setter per provider in a fixed order: the 32 shared KmFragment fields first, then
     * the notification service. Each get() may return a fresh object or a shared one, depending on
     * how the provider is bound. If a get() throws, every field set before it keeps its new value
     * and the later fields stay unset, because the calls are not undone.
     */
    @Override
    public void injectMembers(NotificationFragment instance) {
        // The KmFragment_MembersInjector setters are static and take the target and the value
        // directly. This class can therefore reuse them for a NotificationFragment, which they
        // accept wherever a KmFragment is expected, without holding an injector for the base
        // class.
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
        // This value and every other value are fetched inside the injection call rather than at
        // construction. Each fragment injected by this object gets whatever the provider returns
        // at that moment.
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
        KmFragment_MembersInjector.injectDashboardRestService(instance, dashboardRestServiceProvider.get());
        // This is the last of the 32 shared fields. After this line, every field filled through
        // KmFragment_MembersInjector holds a value for this fragment.
        KmFragment_MembersInjector.injectUserPermissionContextCache(instance, userPermissionContextCacheProvider.get());
        injectNotificationRestService(instance, notificationRestServiceProvider.get());
    }

    /**
     * Takes a ready value rather than a provider, so it sets the field without calling get() on
     * anything. It is public and static, so it can be called with any NotificationRestService
     * instance, including null, which it stores without a check.
     */
    public static void injectNotificationRestService(NotificationFragment instance, NotificationRestService notificationRestService) {
        // Writes the field directly instead of through a method on the fragment. This works only
        // while notificationRestService stays accessible from this package, so making that field
        // private would break this line.
        instance.notificationRestService = notificationRestService;
    }
}
