/*
 * Builds and holds the application's object graph. A Builder collects seven module objects and
 * requires only the ContextModule. The private constructor passes them to initialize, which
 * creates one Provider per dependency and hands each the providers it depends on. Every provider
 * except the Context one is wrapped in DoubleCheck, so its first get() creates the object and
 * later get() calls on the same component return that object. The inject overloads fill the fields
 * of activities, fragments and the messaging service through the matching MembersInjector helpers.
 * Providers capture other provider fields when created, so initialize must assign each provider
 * before any provider that takes it.
 */
package rocks.konzertmeister.production.ioc;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import rocks.konzertmeister.production.activity.ChooseSignupLoginActivity;
import rocks.konzertmeister.production.activity.ChooseSignupLoginActivity_MembersInjector;
import rocks.konzertmeister.production.activity.ForgetPasswordActivity;
import rocks.konzertmeister.production.activity.ForgetPasswordActivity_MembersInjector;
import rocks.konzertmeister.production.activity.LoginActivity;
import rocks.konzertmeister.production.activity.LoginActivity_MembersInjector;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.activity.MainActivity_MembersInjector;
import rocks.konzertmeister.production.activity.SignupActivity;
import rocks.konzertmeister.production.activity.SignupActivity_MembersInjector;
import rocks.konzertmeister.production.activity.SignupInvitationActivity;
import rocks.konzertmeister.production.activity.SignupInvitationActivity_MembersInjector;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.activity.StartActivity_MembersInjector;
import rocks.konzertmeister.production.cache.AppFilterCache;
import rocks.konzertmeister.production.cache.AppointmentTagsCache;
import rocks.konzertmeister.production.cache.GroupOrgsMemberCache;
import rocks.konzertmeister.production.cache.ParentOrgsMemberCache;
import rocks.konzertmeister.production.cache.UserPermissionContextCache;
import rocks.konzertmeister.production.cache.ioc.CacheModule;
import rocks.konzertmeister.production.cache.ioc.CacheModule_ProvideAppFilterCacheFactory;
import rocks.konzertmeister.production.cache.ioc.CacheModule_ProvideAppointmentTagsCacheFactory;
import rocks.konzertmeister.production.cache.ioc.CacheModule_ProvideGroupOrgsMemberCacheFactory;
import rocks.konzertmeister.production.cache.ioc.CacheModule_ProvideParentOrgsMemberCacheFactory;
import rocks.konzertmeister.production.cache.ioc.CacheModule_ProvideUserPermissionContextCacheFactory;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.dialog.payment.ioc.PaymentModule;
import rocks.konzertmeister.production.dialog.payment.ioc.PaymentModule_ProvidePaymentDialogFactory;
import rocks.konzertmeister.production.event.EventModule;
import rocks.konzertmeister.production.event.EventModule_ProvideEventServiceFactory;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.KmFragment_MembersInjector;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailAttendanceRealTabFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailAttendanceRealTabFragment_MembersInjector;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailPinnwallTabFragment;
import rocks.konzertmeister.production.fragment.feedback.FeedbackFragment;
import rocks.konzertmeister.production.fragment.feedback.FeedbackFragment_MembersInjector;
import rocks.konzertmeister.production.fragment.notification.NotificationFragment;
import rocks.konzertmeister.production.fragment.notification.NotificationFragment_MembersInjector;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.security.SecurityModule;
import rocks.konzertmeister.production.security.SecurityModule_ProvideLocalStorageFactory;
import rocks.konzertmeister.production.service.fcm.KmFirebaseMessagingService;
import rocks.konzertmeister.production.service.fcm.KmFirebaseMessagingService_MembersInjector;
import rocks.konzertmeister.production.service.fcm.PushRegistration;
import rocks.konzertmeister.production.service.rest.AbsenceRestService;
import rocks.konzertmeister.production.service.rest.ActionLogRestService;
import rocks.konzertmeister.production.service.rest.AppFilterRestService;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.rest.AttendanceRealRestService;
import rocks.konzertmeister.production.service.rest.AttendanceRestService;
import rocks.konzertmeister.production.service.rest.ClientVersionCheckRestService;
import rocks.konzertmeister.production.service.rest.ConfigRestService;
import rocks.konzertmeister.production.service.rest.DashboardRestService;
import rocks.konzertmeister.production.service.rest.FeedbackRestService;
import rocks.konzertmeister.production.service.rest.ForwardRestService;
import rocks.konzertmeister.production.service.rest.GroupRestService;
import rocks.konzertmeister.production.service.rest.KmFileRestService;
import rocks.konzertmeister.production.service.rest.KmRoleRestService;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.service.rest.LoginRestService;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.service.rest.MusicPieceRestService;
import rocks.konzertmeister.production.service.rest.NotificationRestService;
import rocks.konzertmeister.production.service.rest.OrgPinnwallRestService;
import rocks.konzertmeister.production.service.rest.OrgRestService;
import rocks.konzertmeister.production.service.rest.PinnwallRestService;
import rocks.konzertmeister.production.service.rest.RepresentationRestService;
import rocks.konzertmeister.production.service.rest.RoomRestService;
import rocks.konzertmeister.production.service.rest.SignupRestService;
import rocks.konzertmeister.production.service.rest.StatusRestService;
import rocks.konzertmeister.production.service.rest.SubstituteRestService;
import rocks.konzertmeister.production.service.rest.TagRestService;
import rocks.konzertmeister.production.service.rest.UploadRestService;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideAbsenceRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideActionLogRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideAppFilterRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideAppointmentRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideAttendanceRealRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideAttendanceRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideClientVersionCheckRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideConfigRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideDashboardRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideFeedbackRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideForwardRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideGroupRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideKmFileRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideKmRoleRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideKmUserRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideLoginRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideMessageRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideMusicPieceRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideNotificationRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideOrgPinnwallRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideOrgRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvidePinnwallRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideRepresentationRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideRetrofitFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideRoomRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideSignupRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideStatusRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideSubstituteRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideTagRestServiceFactory;
import rocks.konzertmeister.production.service.rest.ioc.RestServiceModule_ProvideUploadRestServiceFactory;
import rocks.konzertmeister.production.service.tracking.TrackingService;
import rocks.konzertmeister.production.service.tracking.ioc.TrackingModule;
import rocks.konzertmeister.production.service.tracking.ioc.TrackingModule_ProvideTrackingServiceFactory;

/**
 * Implements KmApplicationComponent, and instances come only from Builder.build() because the
 * constructor is private. The singletons belong to one component instance. Building two components
 * gives two Retrofit objects, two LocalStorage objects and so on, and objects injected from
 * different components do not share them.
 */
public final class DaggerKmApplicationComponent implements KmApplicationComponent {
  /**
   * Shared Retrofit for the rest services. Every rest service provider except the
   * StatusRestService one takes it as input, so within one component they all reuse the one object
   * it creates. Its factory also needs LocalStorage and Context, so the first get() here also
   * creates LocalStorage if nothing has done so yet.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Built from Retrofit plus Context. Only ForgetPasswordActivity and LoginActivity receive it.
   */
  private Provider<LoginRestService> provideLoginRestServiceProvider;

  /**
   * Built from Context and LocalStorage, with no Retrofit, so creating it does not create
   * Retrofit. It goes to the forget-password, login, main, signup and start activities and to
   * every KmFragment-based target.
   */
  private Provider<TrackingService> provideTrackingServiceProvider;

  /**
   * The most widely used service. Every target except ForgetPasswordActivity and
   * ChooseSignupLoginActivity receives it, and getPushRegistration also reads it. Each
   * PushRegistration therefore wraps this same object.
   */
  private Provider<KmUserRestService> provideKmUserRestServiceProvider;

  private Provider<ForwardRestService> provideForwardRestServiceProvider;

  private Provider<AppointmentRestService> provideAppointmentRestServiceProvider;

  /**
   * Besides direct injection, this provider feeds ParentOrgsMemberCache and PaymentDialog. Those
   * objects hold the same OrgRestService that MainActivity and the fragments receive.
   */
  private Provider<OrgRestService> provideOrgRestServiceProvider;

  private Provider<ConfigRestService> provideConfigRestServiceProvider;

  /**
   * One cache object per component, built on the OrgRestService provider. MainActivity and every
   * fragment target receive the same instance.
   */
  private Provider<ParentOrgsMemberCache> provideParentOrgsMemberCacheProvider;

  private Provider<GroupRestService> provideGroupRestServiceProvider;

  /**
   * Built on the GroupRestService provider. Like the other caches, MainActivity and every fragment
   * target share one instance.
   */
  private Provider<GroupOrgsMemberCache> provideGroupOrgsMemberCacheProvider;

  private Provider<MessageRestService> provideMessageRestServiceProvider;

  private Provider<RoomRestService> provideRoomRestServiceProvider;

  private Provider<NotificationRestService> provideNotificationRestServiceProvider;

  private Provider<AppFilterRestService> provideAppFilterRestServiceProvider;

  /**
   * Built on the AppFilterRestService provider. The fragments receive both this cache and the rest
   * service it wraps, while MainActivity receives only the cache.
   */
  private Provider<AppFilterCache> provideAppFilterCacheProvider;

  private Provider<TagRestService> provideTagRestServiceProvider;

  /**
   * Built on the TagRestService provider. It is shared by MainActivity and the fragment targets.
   */
  private Provider<AppointmentTagsCache> provideAppointmentTagsCacheProvider;

  private Provider<KmRoleRestService> provideKmRoleRestServiceProvider;

  /**
   * The only cache with two inputs: the KmRoleRestService provider and the LocalStorage provider.
   */
  private Provider<UserPermissionContextCache> provideUserPermissionContextCacheProvider;

  private Provider<SignupRestService> provideSignupRestServiceProvider;

  /**
   * Only StartActivity receives this service.
   */
  private Provider<ClientVersionCheckRestService> provideClientVersionCheckRestServiceProvider;

  /**
   * Built from LocalStorage and Context rather than Retrofit, unlike every other rest service
   * here. Only StartActivity receives it.
   */
  private Provider<StatusRestService> provideStatusRestServiceProvider;

  private Provider<AttendanceRestService> provideAttendanceRestServiceProvider;

  /**
   * Built from LocalStorage alone. Only KmFragment-based targets receive it.
   */
  private Provider<EventService> provideEventServiceProvider;

  private Provider<UploadRestService> provideUploadRestServiceProvider;

  private Provider<RepresentationRestService> provideRepresentationRestServiceProvider;

  private Provider<KmFileRestService> provideKmFileRestServiceProvider;

  private Provider<AbsenceRestService> provideAbsenceRestServiceProvider;

  private Provider<PinnwallRestService> providePinnwallRestServiceProvider;

  private Provider<ActionLogRestService> provideActionLogRestServiceProvider;

  /**
   * Built from four providers (Context, LocalStorage, OrgRestService, ForwardRestService). Because
   * it is wrapped in DoubleCheck, every fragment injected from one component receives the same
   * PaymentDialog object.
   */
  private Provider<PaymentDialog> providePaymentDialogProvider;

  /**
   * LocalStorage feeds Retrofit, TrackingService, UserPermissionContextCache, StatusRestService,
   * EventService and PaymentDialog. It is also injected into every target except MainActivity.
   */
  private Provider<LocalStorage> provideLocalStorageProvider;

  /**
   * The only provider not wrapped in DoubleCheck, so this component keeps no Context instance of
   * its own. It is declared late but assigned first in initialize, and no target has Context
   * injected directly.
   */
  private Provider<Context> provideContextProvider;

  private Provider<MusicPieceRestService> provideMusicPieceRestServiceProvider;

  private Provider<OrgPinnwallRestService> provideOrgPinnwallRestServiceProvider;

  private Provider<AttendanceRealRestService> provideAttendanceRealRestServiceProvider;

  private Provider<SubstituteRestService> provideSubstituteRestServiceProvider;

  private Provider<DashboardRestService> provideDashboardRestServiceProvider;

  /**
   * Only FeedbackFragment receives it.
   */
  private Provider<FeedbackRestService> provideFeedbackRestServiceProvider;

  /**
   * Reached only from Builder.build(). By then the ContextModule has been checked and the other
   * six modules defaulted, so none of these arguments is null.
   */
  private DaggerKmApplicationComponent(
      ContextModule contextModuleParam,
      RestServiceModule restServiceModuleParam,
      SecurityModule securityModuleParam,
      EventModule eventModuleParam,
      TrackingModule trackingModuleParam,
      PaymentModule paymentModuleParam,
      CacheModule cacheModuleParam) {
    // Creating the providers makes no service objects yet. Each DoubleCheck wrapper calls its
    // factory on the first get() and stores the result.
    initialize(
        contextModuleParam,
        restServiceModuleParam,
        securityModuleParam,
        eventModuleParam,
        trackingModuleParam,
        paymentModuleParam,
        cacheModuleParam);
  }

  /**
   * Entry point for building a component. Set contextModule on the returned Builder before calling
   * build(); the other six modules are optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call constructs a new PushRegistration, so every injected object gets its own
   * instance. The KmUserRestService inside it is the component-wide one. The first call also
   * triggers creation of KmUserRestService, and through it Retrofit and LocalStorage, if nothing
   * has requested them yet.
   */
  private PushRegistration getPushRegistration() {
    return new PushRegistration(provideKmUserRestServiceProvider.get());
  }

  /**
   * Each factory's create() stores the provider objects it is given, so the order of assignments
   * matters. If Retrofit were assigned above LocalStorage, the Retrofit factory would capture a
   * null field and fail on its first get(). The same holds for each cache, which must come after
   * its rest service, and for PaymentDialog, which must come after its four inputs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ContextModule contextModuleParam,
      final RestServiceModule restServiceModuleParam,
      final SecurityModule securityModuleParam,
      final EventModule eventModuleParam,
      final TrackingModule trackingModuleParam,
      final PaymentModule paymentModuleParam,
      final CacheModule cacheModuleParam) {

    // Context comes first because LocalStorage, Retrofit, Login, Signup, Status, Tracking and
    // PaymentDialog all take it. Each get() on it goes back to the ContextModule factory.
    this.provideContextProvider = ContextModule_ProvideContextFactory.create(contextModuleParam);

    // LocalStorage needs only Context. It is assigned second so that Retrofit, Tracking, the
    // permission cache, Status, Event and PaymentDialog can capture it.
    this.provideLocalStorageProvider =
        DoubleCheck.provider(
            SecurityModule_ProvideLocalStorageFactory.create(
                securityModuleParam, provideContextProvider));

    // Traced example: the first get() of KmUserRestService calls this provider's get(), which
    // calls LocalStorage's get() and Context's get(). The resulting Retrofit is stored, so the
    // next service needing it, such as ForwardRestService, reuses it without building another.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideRetrofitFactory.create(
                restServiceModuleParam, provideLocalStorageProvider, provideContextProvider));

    // Unlike most rest services, this one also takes Context.
    this.provideLoginRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideLoginRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider, provideContextProvider));

    // Depends only on Context and LocalStorage. It could sit anywhere after those two without
    // changing behaviour.
    this.provideTrackingServiceProvider =
        DoubleCheck.provider(
            TrackingModule_ProvideTrackingServiceFactory.create(
                trackingModuleParam, provideContextProvider, provideLocalStorageProvider));

    // From here most services take only Retrofit. The exceptions are Signup, which adds Context,
    // and Status, which skips Retrofit.
    this.provideKmUserRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideKmUserRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    this.provideForwardRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideForwardRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    this.provideAppointmentRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideAppointmentRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    // Must stay above the ParentOrgsMemberCache and PaymentDialog assignments, which capture this
    // field.
    this.provideOrgRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideOrgRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    this.provideConfigRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideConfigRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    // Placed after the OrgRestService provider it wraps. Moving it above that assignment would
    // hand the cache factory a null provider.
    this.provideParentOrgsMemberCacheProvider =
        DoubleCheck.provider(
            CacheModule_ProvideParentOrgsMemberCacheFactory.create(
                cacheModuleParam, provideOrgRestServiceProvider));

    // Must stay above the GroupOrgsMemberCache assignment that captures it.
    this.provideGroupRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideGroupRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    // Placed after the GroupRestService provider it takes.
    this.provideGroupOrgsMemberCacheProvider =
        DoubleCheck.provider(
            CacheModule_ProvideGroupOrgsMemberCacheFactory.create(
                cacheModuleParam, provideGroupRestServiceProvider));

    this.provideMessageRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideMessageRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    this.provideRoomRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideRoomRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    this.provideNotificationRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideNotificationRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    // Must come before the AppFilterCache assignment below it.
    this.provideAppFilterRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideAppFilterRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    // Placed after the AppFilterRestService provider it takes.
    this.provideAppFilterCacheProvider =
        DoubleCheck.provider(
            CacheModule_ProvideAppFilterCacheFactory.create(
                cacheModuleParam, provideAppFilterRestServiceProvider));

    // Must come before the AppointmentTagsCache assignment that captures it.
    this.provideTagRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideTagRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    // Placed after the TagRestService provider it takes.
    this.provideAppointmentTagsCacheProvider =
        DoubleCheck.provider(
            CacheModule_ProvideAppointmentTagsCacheFactory.create(
                cacheModuleParam, provideTagRestServiceProvider));

    this.provideKmRoleRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideKmRoleRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    // Needs the KmRoleRestService provider assigned just above and the LocalStorage provider
    // assigned near the top.
    this.provideUserPermissionContextCacheProvider =
        DoubleCheck.provider(
            CacheModule_ProvideUserPermissionContextCacheFactory.create(
                cacheModuleParam, provideKmRoleRestServiceProvider, provideLocalStorageProvider));

    // Takes Context as well as Retrofit, like the login service.
    this.provideSignupRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideSignupRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider, provideContextProvider));

    this.provideClientVersionCheckRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideClientVersionCheckRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    // Takes LocalStorage and Context and no Retrofit, so calling get() on it never creates
    // Retrofit.
    this.provideStatusRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideStatusRestServiceFactory.create(
                restServiceModuleParam, provideLocalStorageProvider, provideContextProvider));

    this.provideAttendanceRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideAttendanceRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    // Depends only on LocalStorage, which is already assigned.
    this.provideEventServiceProvider =
        DoubleCheck.provider(
            EventModule_ProvideEventServiceFactory.create(
                eventModuleParam, provideLocalStorageProvider));

    this.provideUploadRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideUploadRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    this.provideRepresentationRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideRepresentationRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    this.provideKmFileRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideKmFileRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    this.provideAbsenceRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideAbsenceRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    this.providePinnwallRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvidePinnwallRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    this.provideActionLogRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideActionLogRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    // All four inputs (Context, LocalStorage, OrgRestService and ForwardRestService) are assigned
    // above this point, which this assignment requires.
    this.providePaymentDialogProvider =
        DoubleCheck.provider(
            PaymentModule_ProvidePaymentDialogFactory.create(
                paymentModuleParam,
                provideContextProvider,
                provideLocalStorageProvider,
                provideOrgRestServiceProvider,
                provideForwardRestServiceProvider));

    // The remaining services take only Retrofit, so their order among themselves does not matter.
    this.provideMusicPieceRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideMusicPieceRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    this.provideOrgPinnwallRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideOrgPinnwallRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    this.provideAttendanceRealRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideAttendanceRealRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    this.provideSubstituteRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideSubstituteRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    this.provideDashboardRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideDashboardRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));

    // Last assignment. Only FeedbackFragment receives this service.
    this.provideFeedbackRestServiceProvider =
        DoubleCheck.provider(
            RestServiceModule_ProvideFeedbackRestServiceFactory.create(
                restServiceModuleParam, provideRetrofitProvider));
  }

  /**
   * Each public inject overload forwards to a private helper and ignores the returned instance.
   * Java chooses the overload from the argument's static type, not its runtime class.
   */
  @Override
  public void inject(ForgetPasswordActivity forgetPasswordActivityParam) {
    injectForgetPasswordActivity(forgetPasswordActivityParam);
  }

  @Override
  public void inject(LoginActivity loginActivityParam) {
    injectLoginActivity(loginActivityParam);
  }

  @Override
  public void inject(MainActivity mainActivityParam) {
    injectMainActivity(mainActivityParam);
  }

  @Override
  public void inject(SignupActivity signupActivityParam) {
    injectSignupActivity(signupActivityParam);
  }

  @Override
  public void inject(SignupInvitationActivity signupInvitationActivityParam) {
    injectSignupInvitationActivity(signupInvitationActivityParam);
  }

  @Override
  public void inject(StartActivity startActivityParam) {
    injectStartActivity(startActivityParam);
  }

  @Override
  public void inject(ChooseSignupLoginActivity chooseSignupLoginActivityParam) {
    injectChooseSignupLoginActivity(chooseSignupLoginActivityParam);
  }

  /**
   * A FeedbackFragment or NotificationFragment passed through a variable typed KmFragment lands
   * here. It receives only the KmFragment fields, not its own extra rest service.
   */
  @Override
  public void inject(KmFragment kmFragmentParam) {
    injectKmFragment(kmFragmentParam);
  }

  /**
   * This fragment type has no fields of its own beyond those set through
   * KmFragment_MembersInjector.
   */
  @Override
  public void inject(AppointmentDetailPinnwallTabFragment calendarPinnwallAppFragmentParam) {
    injectAppointmentDetailPinnwallTabFragment(calendarPinnwallAppFragmentParam);
  }

  @Override
  public void inject(AppointmentDetailAttendanceRealTabFragment appointmentDetailAttendanceRealTabFragmentParam) {
    injectAppointmentDetailAttendanceRealTabFragment(appointmentDetailAttendanceRealTabFragmentParam);
  }

  @Override
  public void inject(FeedbackFragment feedbackFragmentParam) {
    injectFeedbackFragment(feedbackFragmentParam);
  }

  @Override
  public void inject(NotificationFragment notificationFragmentParam) {
    injectNotificationFragment(notificationFragmentParam);
  }

  /**
   * Used for the messaging service, which receives only two fields.
   */
  @Override
  public void inject(KmFirebaseMessagingService kmFirebaseMessagingServiceParam) {
    injectKmFirebaseMessagingService(kmFirebaseMessagingServiceParam);
  }

  /**
   * Sets three fields. This activity gets neither KmUserRestService nor a PushRegistration.
   */
  private ForgetPasswordActivity injectForgetPasswordActivity(
      ForgetPasswordActivity instance) {
    ForgetPasswordActivity_MembersInjector.injectLoginRestService(
        instance, provideLoginRestServiceProvider.get());
    ForgetPasswordActivity_MembersInjector.injectTrackingService(
        instance, provideTrackingServiceProvider.get());
    ForgetPasswordActivity_MembersInjector.injectLocalStorage(
        instance, provideLocalStorageProvider.get());
    return instance;
  }

  /**
   * Each get() returns the component-wide instance. The PushRegistration is freshly built for this
   * activity.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectKmUserRestService(
        instance, provideKmUserRestServiceProvider.get());
    LoginActivity_MembersInjector.injectLoginRestService(
        instance, provideLoginRestServiceProvider.get());
    LoginActivity_MembersInjector.injectLocalStorage(
        instance, provideLocalStorageProvider.get());
    LoginActivity_MembersInjector.injectPushRegistration(
        instance, getPushRegistration());
    LoginActivity_MembersInjector.injectTrackingService(
        instance, provideTrackingServiceProvider.get());
    return instance;
  }

  /**
   * Sets 14 fields, the largest set among the activities. It includes the four caches, which are
   * the same objects the fragments receive. This activity gets no LocalStorage and no
   * PushRegistration.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectKmUserRestService(
        instance, provideKmUserRestServiceProvider.get());
    MainActivity_MembersInjector.injectForwardRestService(
        instance, provideForwardRestServiceProvider.get());
    MainActivity_MembersInjector.injectAppointmentRestService(
        instance, provideAppointmentRestServiceProvider.get());
    MainActivity_MembersInjector.injectOrgRestService(
        instance, provideOrgRestServiceProvider.get());
    MainActivity_MembersInjector.injectConfigRestService(
        instance, provideConfigRestServiceProvider.get());
    MainActivity_MembersInjector.injectTrackingService(
        instance, provideTrackingServiceProvider.get());
    MainActivity_MembersInjector.injectParentOrgsMemberCache(
        instance, provideParentOrgsMemberCacheProvider.get());
    MainActivity_MembersInjector.injectGroupOrgsMemberCache(
        instance, provideGroupOrgsMemberCacheProvider.get());
    MainActivity_MembersInjector.injectMessageRestService(
        instance, provideMessageRestServiceProvider.get());
    MainActivity_MembersInjector.injectRoomRestService(
        instance, provideRoomRestServiceProvider.get());
    MainActivity_MembersInjector.injectNotificationRestService(
        instance, provideNotificationRestServiceProvider.get());
    MainActivity_MembersInjector.injectAppFilterCache(
        instance, provideAppFilterCacheProvider.get());
    MainActivity_MembersInjector.injectAppointmentTagsCache(
        instance, provideAppointmentTagsCacheProvider.get());
    MainActivity_MembersInjector.injectUserPermissionContextCache(
        instance, provideUserPermissionContextCacheProvider.get());
    return instance;
  }

  /**
   * Same shape as the login helper, with SignupRestService in place of LoginRestService.
   */
  private SignupActivity injectSignupActivity(SignupActivity instance) {
    SignupActivity_MembersInjector.injectKmUserRestService(
        instance, provideKmUserRestServiceProvider.get());
    SignupActivity_MembersInjector.injectSignupRestService(
        instance, provideSignupRestServiceProvider.get());
    SignupActivity_MembersInjector.injectLocalStorage(
        instance, provideLocalStorageProvider.get());
    SignupActivity_MembersInjector.injectTrackingService(
        instance, provideTrackingServiceProvider.get());
    SignupActivity_MembersInjector.injectPushRegistration(
        instance, getPushRegistration());
    return instance;
  }

  /**
   * Like the signup helper but without TrackingService.
   */
  private SignupInvitationActivity injectSignupInvitationActivity(
      SignupInvitationActivity instance) {
    SignupInvitationActivity_MembersInjector.injectKmUserRestService(
        instance, provideKmUserRestServiceProvider.get());
    SignupInvitationActivity_MembersInjector.injectSignupRestService(
        instance, provideSignupRestServiceProvider.get());
    SignupInvitationActivity_MembersInjector.injectLocalStorage(
        instance, provideLocalStorageProvider.get());
    SignupInvitationActivity_MembersInjector.injectPushRegistration(
        instance, getPushRegistration());
    return instance;
  }

  /**
   * The only target that receives ClientVersionCheckRestService and StatusRestService.
   */
  private StartActivity injectStartActivity(StartActivity instance) {
    StartActivity_MembersInjector.injectKmUserRestService(
        instance, provideKmUserRestServiceProvider.get());
    StartActivity_MembersInjector.injectClientVersionCheckRestService(
        instance, provideClientVersionCheckRestServiceProvider.get());
    StartActivity_MembersInjector.injectLocalStorage(
        instance, provideLocalStorageProvider.get());
    StartActivity_MembersInjector.injectTrackingService(
        instance, provideTrackingServiceProvider.get());
    StartActivity_MembersInjector.injectPushRegistration(
        instance, getPushRegistration());
    StartActivity_MembersInjector.injectStatusRestService(
        instance, provideStatusRestServiceProvider.get());
    return instance;
  }

  /**
   * Sets only LocalStorage.
   */
  private ChooseSignupLoginActivity injectChooseSignupLoginActivity(
      ChooseSignupLoginActivity instance) {
    ChooseSignupLoginActivity_MembersInjector.injectLocalStorage(
        instance, provideLocalStorageProvider.get());
    return instance;
  }

  /**
   * Sets 32 fields through KmFragment_MembersInjector. All of them come from DoubleCheck providers
   * and are shared across targets, except PushRegistration, which is new on every call. The four
   * subclass helpers below repeat this list instead of calling this helper, so a field set only
   * here is not set for those subclasses.
   */
  private KmFragment injectKmFragment(KmFragment instance) {
    KmFragment_MembersInjector.injectLocalStorage(
        instance, provideLocalStorageProvider.get());
    KmFragment_MembersInjector.injectKmUserRestService(
        instance, provideKmUserRestServiceProvider.get());
    KmFragment_MembersInjector.injectOrgRestService(
        instance, provideOrgRestServiceProvider.get());
    KmFragment_MembersInjector.injectAppointmentRestService(
        instance, provideAppointmentRestServiceProvider.get());
    KmFragment_MembersInjector.injectAttendanceRestService(
        instance, provideAttendanceRestServiceProvider.get());
    KmFragment_MembersInjector.injectGroupRestService(
        instance, provideGroupRestServiceProvider.get());
    KmFragment_MembersInjector.injectEventService(instance, provideEventServiceProvider.get());
    KmFragment_MembersInjector.injectUploadRestService(
        instance, provideUploadRestServiceProvider.get());
    KmFragment_MembersInjector.injectForwardRestService(
        instance, provideForwardRestServiceProvider.get());
    KmFragment_MembersInjector.injectTagRestService(instance, provideTagRestServiceProvider.get());
    KmFragment_MembersInjector.injectMessageRestService(
        instance, provideMessageRestServiceProvider.get());
    KmFragment_MembersInjector.injectRepresentationRestService(
        instance, provideRepresentationRestServiceProvider.get());
    KmFragment_MembersInjector.injectKmFileRestService(
        instance, provideKmFileRestServiceProvider.get());
    KmFragment_MembersInjector.injectAbsenceRestService(
        instance, provideAbsenceRestServiceProvider.get());
    KmFragment_MembersInjector.injectPinnwallRestService(
        instance, providePinnwallRestServiceProvider.get());
    KmFragment_MembersInjector.injectActionLogRestService(
        instance, provideActionLogRestServiceProvider.get());
    // Shared singleton: every fragment injected from this component receives the same
    // PaymentDialog object.
    KmFragment_MembersInjector.injectPaymentDialog(instance, providePaymentDialogProvider.get());
    KmFragment_MembersInjector.injectTrackingService(
        instance, provideTrackingServiceProvider.get());
    // A new PushRegistration per fragment. They all wrap the same KmUserRestService.
    KmFragment_MembersInjector.injectPushRegistration(
        instance, getPushRegistration());
    KmFragment_MembersInjector.injectParentOrgsMemberCache(
        instance, provideParentOrgsMemberCacheProvider.get());
    KmFragment_MembersInjector.injectGroupOrgsMemberCache(
        instance, provideGroupOrgsMemberCacheProvider.get());
    KmFragment_MembersInjector.injectAppointmentTagsCache(
        instance, provideAppointmentTagsCacheProvider.get());
    KmFragment_MembersInjector.injectAppFilterCache(
        instance, provideAppFilterCacheProvider.get());
    KmFragment_MembersInjector.injectAppFilterRestService(
        instance, provideAppFilterRestServiceProvider.get());
    KmFragment_MembersInjector.injectRoomRestService(instance, provideRoomRestServiceProvider.get());
    KmFragment_MembersInjector.injectMusicPieceRestService(
        instance, provideMusicPieceRestServiceProvider.get());
    KmFragment_MembersInjector.injectOrgPinnwallRestService(
        instance, provideOrgPinnwallRestServiceProvider.get());
    KmFragment_MembersInjector.injectAttendanceRealRestService(
        instance, provideAttendanceRealRestServiceProvider.get());
    KmFragment_MembersInjector.injectSubstituteRestService(
        instance, provideSubstituteRestServiceProvider.get());
    KmFragment_MembersInjector.injectKmRoleRestService(
        instance, provideKmRoleRestServiceProvider.get());
    KmFragment_MembersInjector.injectDashboardRestService(
        instance, provideDashboardRestServiceProvider.get());
    KmFragment_MembersInjector.injectUserPermissionContextCache(
        instance, provideUserPermissionContextCacheProvider.get());
    return instance;
  }

  /**
   * Repeats the KmFragment sequence and adds nothing of its own.
   */
  private AppointmentDetailPinnwallTabFragment injectAppointmentDetailPinnwallTabFragment(
      AppointmentDetailPinnwallTabFragment instance) {
    KmFragment_MembersInjector.injectLocalStorage(
        instance, provideLocalStorageProvider.get());
    KmFragment_MembersInjector.injectKmUserRestService(
        instance, provideKmUserRestServiceProvider.get());
    KmFragment_MembersInjector.injectOrgRestService(
        instance, provideOrgRestServiceProvider.get());
    KmFragment_MembersInjector.injectAppointmentRestService(
        instance, provideAppointmentRestServiceProvider.get());
    KmFragment_MembersInjector.injectAttendanceRestService(
        instance, provideAttendanceRestServiceProvider.get());
    KmFragment_MembersInjector.injectGroupRestService(
        instance, provideGroupRestServiceProvider.get());
    KmFragment_MembersInjector.injectEventService(instance, provideEventServiceProvider.get());
    KmFragment_MembersInjector.injectUploadRestService(
        instance, provideUploadRestServiceProvider.get());
    KmFragment_MembersInjector.injectForwardRestService(
        instance, provideForwardRestServiceProvider.get());
    KmFragment_MembersInjector.injectTagRestService(instance, provideTagRestServiceProvider.get());
    KmFragment_MembersInjector.injectMessageRestService(
        instance, provideMessageRestServiceProvider.get());
    KmFragment_MembersInjector.injectRepresentationRestService(
        instance, provideRepresentationRestServiceProvider.get());
    KmFragment_MembersInjector.injectKmFileRestService(
        instance, provideKmFileRestServiceProvider.get());
    KmFragment_MembersInjector.injectAbsenceRestService(
        instance, provideAbsenceRestServiceProvider.get());
    KmFragment_MembersInjector.injectPinnwallRestService(
        instance, providePinnwallRestServiceProvider.get());
    KmFragment_MembersInjector.injectActionLogRestService(
        instance, provideActionLogRestServiceProvider.get());
    KmFragment_MembersInjector.injectPaymentDialog(instance, providePaymentDialogProvider.get());
    KmFragment_MembersInjector.injectTrackingService(
        instance, provideTrackingServiceProvider.get());
    KmFragment_MembersInjector.injectPushRegistration(
        instance, getPushRegistration());
    KmFragment_MembersInjector.injectParentOrgsMemberCache(
        instance, provideParentOrgsMemberCacheProvider.get());
    KmFragment_MembersInjector.injectGroupOrgsMemberCache(
        instance, provideGroupOrgsMemberCacheProvider.get());
    KmFragment_MembersInjector.injectAppointmentTagsCache(
        instance, provideAppointmentTagsCacheProvider.get());
    KmFragment_MembersInjector.injectAppFilterCache(
        instance, provideAppFilterCacheProvider.get());
    KmFragment_MembersInjector.injectAppFilterRestService(
        instance, provideAppFilterRestServiceProvider.get());
    KmFragment_MembersInjector.injectRoomRestService(instance, provideRoomRestServiceProvider.get());
    KmFragment_MembersInjector.injectMusicPieceRestService(
        instance, provideMusicPieceRestServiceProvider.get());
    KmFragment_MembersInjector.injectOrgPinnwallRestService(
        instance, provideOrgPinnwallRestServiceProvider.get());
    KmFragment_MembersInjector.injectAttendanceRealRestService(
        instance, provideAttendanceRealRestServiceProvider.get());
    KmFragment_MembersInjector.injectSubstituteRestService(
        instance, provideSubstituteRestServiceProvider.get());
    KmFragment_MembersInjector.injectKmRoleRestService(
        instance, provideKmRoleRestServiceProvider.get());
    KmFragment_MembersInjector.injectDashboardRestService(
        instance, provideDashboardRestServiceProvider.get());
    KmFragment_MembersInjector.injectUserPermissionContextCache(
        instance, provideUserPermissionContextCacheProvider.get());
    return instance;
  }

  /**
   * Repeats the KmFragment sequence, then sets one subclass field at the end.
   */
  private AppointmentDetailAttendanceRealTabFragment injectAppointmentDetailAttendanceRealTabFragment(
      AppointmentDetailAttendanceRealTabFragment instance) {
    KmFragment_MembersInjector.injectLocalStorage(
        instance, provideLocalStorageProvider.get());
    KmFragment_MembersInjector.injectKmUserRestService(
        instance, provideKmUserRestServiceProvider.get());
    KmFragment_MembersInjector.injectOrgRestService(
        instance, provideOrgRestServiceProvider.get());
    KmFragment_MembersInjector.injectAppointmentRestService(
        instance, provideAppointmentRestServiceProvider.get());
    KmFragment_MembersInjector.injectAttendanceRestService(
        instance, provideAttendanceRestServiceProvider.get());
    KmFragment_MembersInjector.injectGroupRestService(
        instance, provideGroupRestServiceProvider.get());
    KmFragment_MembersInjector.injectEventService(instance, provideEventServiceProvider.get());
    KmFragment_MembersInjector.injectUploadRestService(
        instance, provideUploadRestServiceProvider.get());
    KmFragment_MembersInjector.injectForwardRestService(
        instance, provideForwardRestServiceProvider.get());
    KmFragment_MembersInjector.injectTagRestService(instance, provideTagRestServiceProvider.get());
    KmFragment_MembersInjector.injectMessageRestService(
        instance, provideMessageRestServiceProvider.get());
    KmFragment_MembersInjector.injectRepresentationRestService(
        instance, provideRepresentationRestServiceProvider.get());
    KmFragment_MembersInjector.injectKmFileRestService(
        instance, provideKmFileRestServiceProvider.get());
    KmFragment_MembersInjector.injectAbsenceRestService(
        instance, provideAbsenceRestServiceProvider.get());
    KmFragment_MembersInjector.injectPinnwallRestService(
        instance, providePinnwallRestServiceProvider.get());
    KmFragment_MembersInjector.injectActionLogRestService(
        instance, provideActionLogRestServiceProvider.get());
    KmFragment_MembersInjector.injectPaymentDialog(instance, providePaymentDialogProvider.get());
    KmFragment_MembersInjector.injectTrackingService(
        instance, provideTrackingServiceProvider.get());
    KmFragment_MembersInjector.injectPushRegistration(
        instance, getPushRegistration());
    KmFragment_MembersInjector.injectParentOrgsMemberCache(
        instance, provideParentOrgsMemberCacheProvider.get());
    KmFragment_MembersInjector.injectGroupOrgsMemberCache(
        instance, provideGroupOrgsMemberCacheProvider.get());
    KmFragment_MembersInjector.injectAppointmentTagsCache(
        instance, provideAppointmentTagsCacheProvider.get());
    KmFragment_MembersInjector.injectAppFilterCache(
        instance, provideAppFilterCacheProvider.get());
    KmFragment_MembersInjector.injectAppFilterRestService(
        instance, provideAppFilterRestServiceProvider.get());
    KmFragment_MembersInjector.injectRoomRestService(instance, provideRoomRestServiceProvider.get());
    KmFragment_MembersInjector.injectMusicPieceRestService(
        instance, provideMusicPieceRestServiceProvider.get());
    KmFragment_MembersInjector.injectOrgPinnwallRestService(
        instance, provideOrgPinnwallRestServiceProvider.get());
    KmFragment_MembersInjector.injectAttendanceRealRestService(
        instance, provideAttendanceRealRestServiceProvider.get());
    KmFragment_MembersInjector.injectSubstituteRestService(
        instance, provideSubstituteRestServiceProvider.get());
    KmFragment_MembersInjector.injectKmRoleRestService(
        instance, provideKmRoleRestServiceProvider.get());
    KmFragment_MembersInjector.injectDashboardRestService(
        instance, provideDashboardRestServiceProvider.get());
    KmFragment_MembersInjector.injectUserPermissionContextCache(
        instance, provideUserPermissionContextCacheProvider.get());
    // Sets the subclass's own field after the inherited ones. The provider is wrapped in
    // DoubleCheck, so this passes the same AttendanceRealRestService object already set through
    // KmFragment_MembersInjector above.
    AppointmentDetailAttendanceRealTabFragment_MembersInjector.injectAttendanceRealRestService(
        instance, provideAttendanceRealRestServiceProvider.get());
    return instance;
  }

  /**
   * Repeats the KmFragment sequence, then adds FeedbackRestService.
   */
  private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
    KmFragment_MembersInjector.injectLocalStorage(
        instance, provideLocalStorageProvider.get());
    KmFragment_MembersInjector.injectKmUserRestService(
        instance, provideKmUserRestServiceProvider.get());
    KmFragment_MembersInjector.injectOrgRestService(
        instance, provideOrgRestServiceProvider.get());
    KmFragment_MembersInjector.injectAppointmentRestService(
        instance, provideAppointmentRestServiceProvider.get());
    KmFragment_MembersInjector.injectAttendanceRestService(
        instance, provideAttendanceRestServiceProvider.get());
    KmFragment_MembersInjector.injectGroupRestService(
        instance, provideGroupRestServiceProvider.get());
    KmFragment_MembersInjector.injectEventService(instance, provideEventServiceProvider.get());
    KmFragment_MembersInjector.injectUploadRestService(
        instance, provideUploadRestServiceProvider.get());
    KmFragment_MembersInjector.injectForwardRestService(
        instance, provideForwardRestServiceProvider.get());
    KmFragment_MembersInjector.injectTagRestService(instance, provideTagRestServiceProvider.get());
    KmFragment_MembersInjector.injectMessageRestService(
        instance, provideMessageRestServiceProvider.get());
    KmFragment_MembersInjector.injectRepresentationRestService(
        instance, provideRepresentationRestServiceProvider.get());
    KmFragment_MembersInjector.injectKmFileRestService(
        instance, provideKmFileRestServiceProvider.get());
    KmFragment_MembersInjector.injectAbsenceRestService(
        instance, provideAbsenceRestServiceProvider.get());
    KmFragment_MembersInjector.injectPinnwallRestService(
        instance, providePinnwallRestServiceProvider.get());
    KmFragment_MembersInjector.injectActionLogRestService(
        instance, provideActionLogRestServiceProvider.get());
    KmFragment_MembersInjector.injectPaymentDialog(instance, providePaymentDialogProvider.get());
    KmFragment_MembersInjector.injectTrackingService(
        instance, provideTrackingServiceProvider.get());
    KmFragment_MembersInjector.injectPushRegistration(
        instance, getPushRegistration());
    KmFragment_MembersInjector.injectParentOrgsMemberCache(
        instance, provideParentOrgsMemberCacheProvider.get());
    KmFragment_MembersInjector.injectGroupOrgsMemberCache(
        instance, provideGroupOrgsMemberCacheProvider.get());
    KmFragment_MembersInjector.injectAppointmentTagsCache(
        instance, provideAppointmentTagsCacheProvider.get());
    KmFragment_MembersInjector.injectAppFilterCache(
        instance, provideAppFilterCacheProvider.get());
    KmFragment_MembersInjector.injectAppFilterRestService(
        instance, provideAppFilterRestServiceProvider.get());
    KmFragment_MembersInjector.injectRoomRestService(instance, provideRoomRestServiceProvider.get());
    KmFragment_MembersInjector.injectMusicPieceRestService(
        instance, provideMusicPieceRestServiceProvider.get());
    KmFragment_MembersInjector.injectOrgPinnwallRestService(
        instance, provideOrgPinnwallRestServiceProvider.get());
    KmFragment_MembersInjector.injectAttendanceRealRestService(
        instance, provideAttendanceRealRestServiceProvider.get());
    KmFragment_MembersInjector.injectSubstituteRestService(
        instance, provideSubstituteRestServiceProvider.get());
    KmFragment_MembersInjector.injectKmRoleRestService(
        instance, provideKmRoleRestServiceProvider.get());
    KmFragment_MembersInjector.injectDashboardRestService(
        instance, provideDashboardRestServiceProvider.get());
    KmFragment_MembersInjector.injectUserPermissionContextCache(
        instance, provideUserPermissionContextCacheProvider.get());
    // The only place FeedbackRestService is injected. A FeedbackFragment sent through
    // inject(KmFragment) never reaches this line.
    FeedbackFragment_MembersInjector.injectFeedbackRestService(
        instance, provideFeedbackRestServiceProvider.get());
    return instance;
  }

  /**
   * Repeats the KmFragment sequence, then adds NotificationRestService a second way.
   */
  private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
    KmFragment_MembersInjector.injectLocalStorage(
        instance, provideLocalStorageProvider.get());
    KmFragment_MembersInjector.injectKmUserRestService(
        instance, provideKmUserRestServiceProvider.get());
    KmFragment_MembersInjector.injectOrgRestService(
        instance, provideOrgRestServiceProvider.get());
    KmFragment_MembersInjector.injectAppointmentRestService(
        instance, provideAppointmentRestServiceProvider.get());
    KmFragment_MembersInjector.injectAttendanceRestService(
        instance, provideAttendanceRestServiceProvider.get());
    KmFragment_MembersInjector.injectGroupRestService(
        instance, provideGroupRestServiceProvider.get());
    KmFragment_MembersInjector.injectEventService(instance, provideEventServiceProvider.get());
    KmFragment_MembersInjector.injectUploadRestService(
        instance, provideUploadRestServiceProvider.get());
    KmFragment_MembersInjector.injectForwardRestService(
        instance, provideForwardRestServiceProvider.get());
    KmFragment_MembersInjector.injectTagRestService(instance, provideTagRestServiceProvider.get());
    KmFragment_MembersInjector.injectMessageRestService(
        instance, provideMessageRestServiceProvider.get());
    KmFragment_MembersInjector.injectRepresentationRestService(
        instance, provideRepresentationRestServiceProvider.get());
    KmFragment_MembersInjector.injectKmFileRestService(
        instance, provideKmFileRestServiceProvider.get());
    KmFragment_MembersInjector.injectAbsenceRestService(
        instance, provideAbsenceRestServiceProvider.get());
    KmFragment_MembersInjector.injectPinnwallRestService(
        instance, providePinnwallRestServiceProvider.get());
    KmFragment_MembersInjector.injectActionLogRestService(
        instance, provideActionLogRestServiceProvider.get());
    KmFragment_MembersInjector.injectPaymentDialog(instance, providePaymentDialogProvider.get());
    KmFragment_MembersInjector.injectTrackingService(
        instance, provideTrackingServiceProvider.get());
    KmFragment_MembersInjector.injectPushRegistration(
        instance, getPushRegistration());
    KmFragment_MembersInjector.injectParentOrgsMemberCache(
        instance, provideParentOrgsMemberCacheProvider.get());
    KmFragment_MembersInjector.injectGroupOrgsMemberCache(
        instance, provideGroupOrgsMemberCacheProvider.get());
    KmFragment_MembersInjector.injectAppointmentTagsCache(
        instance, provideAppointmentTagsCacheProvider.get());
    KmFragment_MembersInjector.injectAppFilterCache(
        instance, provideAppFilterCacheProvider.get());
    KmFragment_MembersInjector.injectAppFilterRestService(
        instance, provideAppFilterRestServiceProvider.get());
    KmFragment_MembersInjector.injectRoomRestService(instance, provideRoomRestServiceProvider.get());
    KmFragment_MembersInjector.injectMusicPieceRestService(
        instance, provideMusicPieceRestServiceProvider.get());
    KmFragment_MembersInjector.injectOrgPinnwallRestService(
        instance, provideOrgPinnwallRestServiceProvider.get());
    KmFragment_MembersInjector.injectAttendanceRealRestService(
        instance, provideAttendanceRealRestServiceProvider.get());
    KmFragment_MembersInjector.injectSubstituteRestService(
        instance, provideSubstituteRestServiceProvider.get());
    KmFragment_MembersInjector.injectKmRoleRestService(
        instance, provideKmRoleRestServiceProvider.get());
    KmFragment_MembersInjector.injectDashboardRestService(
        instance, provideDashboardRestServiceProvider.get());
    KmFragment_MembersInjector.injectUserPermissionContextCache(
        instance, provideUserPermissionContextCacheProvider.get());
    // Uses the same NotificationRestService instance that MainActivity receives.
    NotificationFragment_MembersInjector.injectNotificationRestService(
        instance, provideNotificationRestServiceProvider.get());
    return instance;
  }

  /**
   * Sets only KmUserRestService and LocalStorage.
   */
  private KmFirebaseMessagingService injectKmFirebaseMessagingService(
      KmFirebaseMessagingService instance) {
    KmFirebaseMessagingService_MembersInjector.injectKmUserRestService(
        instance, provideKmUserRestServiceProvider.get());
    KmFirebaseMessagingService_MembersInjector.injectLocalStorage(
        instance, provideLocalStorageProvider.get());
    return instance;
  }

  /**
   * Collects modules for one component. Fields stay null until a setter runs, and build() replaces
   * any null optional module with a default instance.
   */
  public static final class Builder {
    private ContextModule contextModule;

    private RestServiceModule restServiceModule;

    private SecurityModule securityModule;

    private EventModule eventModule;

    private TrackingModule trackingModule;

    private PaymentModule paymentModule;

    private CacheModule cacheModule;

    /**
     * Instances come only from DaggerKmApplicationComponent.builder().
     */
    private Builder() {}

    /**
     * The one required module. checkNotNull rejects a null argument immediately, and calling the
     * setter again replaces the earlier module.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Optional. If it is never set, build() creates a RestServiceModule with the no-argument
     * constructor.
     */
    public Builder restServiceModule(RestServiceModule restServiceModule) {
      this.restServiceModule = Preconditions.checkNotNull(restServiceModule);
      return this;
    }

    /**
     * Optional like the remaining setters. Each rejects null at once and lets the last call win.
     */
    public Builder securityModule(SecurityModule securityModule) {
      this.securityModule = Preconditions.checkNotNull(securityModule);
      return this;
    }

    public Builder eventModule(EventModule eventModule) {
      this.eventModule = Preconditions.checkNotNull(eventModule);
      return this;
    }

    public Builder trackingModule(TrackingModule trackingModule) {
      this.trackingModule = Preconditions.checkNotNull(trackingModule);
      return this;
    }

    public Builder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    /**
     * Checks the required ContextModule, fills in the six optional modules and constructs the
     * component. The defaults are stored in the builder's own fields. A second build() on the same
     * Builder therefore reuses those module objects but still gets a new component with its own
     * singletons.
     */
    public KmApplicationComponent build() {
      // Throws when contextModule was never set, before any defaults are created.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      // A module passed in earlier is kept. A new one is created only when the field is still
      // null.
      if (restServiceModule == null) {
        this.restServiceModule = new RestServiceModule();
      }
      if (securityModule == null) {
        this.securityModule = new SecurityModule();
      }
      if (eventModule == null) {
        this.eventModule = new EventModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      // Every argument is non-null here, matching what the constructor and initialize rely on.
      return new DaggerKmApplicationComponent(
          contextModule,
          restServiceModule,
          securityModule,
          eventModule,
          trackingModule,
          paymentModule,
          cacheModule);
    }
  }
}
