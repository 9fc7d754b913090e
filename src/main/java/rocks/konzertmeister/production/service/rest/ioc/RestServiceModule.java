/*
 * Tells Dagger how to build one Retrofit client and every REST service the app uses.
 * provideRetrofit reads the client version and base URL from string resources and passes them,
 * with LocalStorage and the Context, to RetrofitFactory. That Retrofit is the only input of most
 * providers below, each of which calls retrofit.create for one resource interface and hands the
 * result to the matching service. Because every method is @Singleton, the shared Retrofit and each
 * service are built once per component and then reused. StatusRestService is the exception: it
 * builds its own Retrofit against a separate base URL.
 */
package rocks.konzertmeister.production.service.rest.ioc;

import android.content.Context;

import com.google.gson.GsonBuilder;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.resource.AbsenceResource;
import rocks.konzertmeister.production.resource.ActionLogResource;
import rocks.konzertmeister.production.resource.AppFilterResource;
import rocks.konzertmeister.production.resource.AppointmentResource;
import rocks.konzertmeister.production.resource.AttendanceRealResource;
import rocks.konzertmeister.production.resource.AttendanceResource;
import rocks.konzertmeister.production.resource.ClientVersionCheckResource;
import rocks.konzertmeister.production.resource.ConfigResource;
import rocks.konzertmeister.production.resource.DashboardResource;
import rocks.konzertmeister.production.resource.FeedbackResource;
import rocks.konzertmeister.production.resource.ForwardResource;
import rocks.konzertmeister.production.resource.GroupResource;
import rocks.konzertmeister.production.resource.KmFileResource;
import rocks.konzertmeister.production.resource.KmRoleResource;
import rocks.konzertmeister.production.resource.KmUserResource;
import rocks.konzertmeister.production.resource.LoginResource;
import rocks.konzertmeister.production.resource.MessageResource;
import rocks.konzertmeister.production.resource.MusicPieceResource;
import rocks.konzertmeister.production.resource.NotificationResource;
import rocks.konzertmeister.production.resource.OrgPinnwallResource;
import rocks.konzertmeister.production.resource.OrgResource;
import rocks.konzertmeister.production.resource.PinnwallResource;
import rocks.konzertmeister.production.resource.RepresentationResource;
import rocks.konzertmeister.production.resource.RoomResource;
import rocks.konzertmeister.production.resource.SignupResource;
import rocks.konzertmeister.production.resource.StatusResource;
import rocks.konzertmeister.production.resource.SubstituteResource;
import rocks.konzertmeister.production.resource.TagResource;
import rocks.konzertmeister.production.resource.UploadResource;
import rocks.konzertmeister.production.security.LocalStorage;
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
import rocks.konzertmeister.production.service.rest.retrofit.RetrofitFactory;

/**
 * Dagger Module to provide KM RestService instances.
 */
@dagger.Module
public class RestServiceModule {

    /**
     * Scoped as a singleton so all services share one client configuration; changing
     * client_version or rest_base_url affects every service except StatusRestService.
     */
    @Provides @Singleton
    public Retrofit provideRetrofit(LocalStorage localStorage, Context context) {

        String clientVersion = context.getString(R.string.client_version);
        String baseUrl = context.getString(R.string.rest_base_url);
        // Everything the shared client does beyond the base URL is decided inside RetrofitFactory,
        // not in this module.
        return RetrofitFactory.getRetrofit(localStorage, context, clientVersion, baseUrl);
    }

    /**
     * Each provider like this one calls retrofit.create, which returns a Retrofit-built
     * implementation of the resource interface whose methods become HTTP calls against the shared
     * base URL; the service then only wraps that implementation.
     */
    @Provides
    @Singleton
    public KmUserRestService provideKmUserRestService(Retrofit retrofit) {
        return new KmUserRestService(retrofit.create(KmUserResource.class));
    }

    @Provides @Singleton
    public OrgRestService provideOrgRestService(Retrofit retrofit) {
        return new OrgRestService(retrofit.create(OrgResource.class));
    }

    @Provides @Singleton
    public AppointmentRestService provideAppointmentRestService(Retrofit retrofit) {
        return new AppointmentRestService(retrofit.create(AppointmentResource.class));
    }

    @Provides @Singleton
    public AttendanceRestService provideAttendanceRestService(Retrofit retrofit) {
        return new AttendanceRestService(retrofit.create(AttendanceResource.class));
    }

    @Provides @Singleton
    public GroupRestService provideGroupRestService(Retrofit retrofit) {
        return new GroupRestService(retrofit.create(GroupResource.class));
    }

    /**
     * The upload service gets the same shared Retrofit, so multipart uploads use the same client
     * setup as the other calls.
     */
    @Provides @Singleton
    public UploadRestService provideUploadRestService(Retrofit retrofit) {
        return new UploadRestService(retrofit.create(UploadResource.class));
    }

    /**
     * Login and signup are the only services in this module that are constructed with the Context
     * in addition to their resource.
     */
    @Provides @Singleton
    public LoginRestService provideLoginRestService(Retrofit retrofit, Context context) {
        return new LoginRestService(retrofit.create(LoginResource.class), context);
    }

    @Provides @Singleton
    public SignupRestService provideSignupRestService(Retrofit retrofit, Context context) {
        return new SignupRestService(retrofit.create(SignupResource.class), context);
    }

    @Provides @Singleton
    public PinnwallRestService providePinnwallRestService(Retrofit retrofit) {
        return new PinnwallRestService(retrofit.create(PinnwallResource.class));
    }

    @Provides @Singleton
    public FeedbackRestService provideFeedbackRestService(Retrofit retrofit) {
        return new FeedbackRestService(retrofit.create(FeedbackResource.class));
    }

    @Provides @Singleton
    public NotificationRestService provideNotificationRestService(Retrofit retrofit) {
        return new NotificationRestService(retrofit.create(NotificationResource.class));
    }

    @Provides @Singleton
    public ForwardRestService provideForwardRestService(Retrofit retrofit) {
        return new ForwardRestService(retrofit.create(ForwardResource.class));
    }

    @Provides @Singleton
    public ConfigRestService provideConfigRestService(Retrofit retrofit) {
        return new ConfigRestService(retrofit.create(ConfigResource.class));
    }

    @Provides @Singleton
    public ClientVersionCheckRestService provideClientVersionCheckRestService(Retrofit retrofit) {
        return new ClientVersionCheckRestService(retrofit.create(ClientVersionCheckResource.class));
    }

    /**
     * AttendanceRestService and AttendanceRealRestService are separate services with separate
     * resources, and each gets its own interface implementation from the same Retrofit.
     */
    @Provides @Singleton
    public AttendanceRealRestService provideAttendanceRealRestService(Retrofit retrofit) {
        return new AttendanceRealRestService(retrofit.create(AttendanceRealResource.class));
    }

    /**
     * TagResource mixes Call and Observable return types, so the Retrofit passed here must be able
     * to adapt both kinds.
     */
    @Provides @Singleton
    public TagRestService provideTagRestService(Retrofit retrofit) {
        return new TagRestService(retrofit.create(TagResource.class));
    }

    @Provides @Singleton
    public MessageRestService provideMessageRestService(Retrofit retrofit) {
        return new MessageRestService(retrofit.create(MessageResource.class));
    }

    @Provides @Singleton
    public RepresentationRestService provideRepresentationRestService(Retrofit retrofit) {
        return new RepresentationRestService(retrofit.create(RepresentationResource.class));
    }

    @Provides @Singleton
    public KmFileRestService provideKmFileRestService(Retrofit retrofit) {
        return new KmFileRestService(retrofit.create(KmFileResource.class));
    }

    @Provides @Singleton
    public AbsenceRestService provideAbsenceRestService(Retrofit retrofit) {
        return new AbsenceRestService(retrofit.create(AbsenceResource.class));
    }

    @Provides @Singleton
    public ActionLogRestService provideActionLogRestService(Retrofit retrofit) {
        return new ActionLogRestService(retrofit.create(ActionLogResource.class));
    }

    @Provides @Singleton
    public AppFilterRestService provideAppFilterRestService(Retrofit retrofit) {
        return new AppFilterRestService(retrofit.create(AppFilterResource.class));
    }

    @Provides @Singleton
    public RoomRestService provideRoomRestService(Retrofit retrofit) {
        return new RoomRestService(retrofit.create(RoomResource.class));
    }

    @Provides @Singleton
    public OrgPinnwallRestService provideOrgPinnwallRestService(Retrofit retrofit) {
        return new OrgPinnwallRestService(retrofit.create(OrgPinnwallResource.class));
    }

    @Provides @Singleton
    public MusicPieceRestService provideMusicPieceRestService(Retrofit retrofit) {
        return new MusicPieceRestService(retrofit.create(MusicPieceResource.class));
    }

    @Provides @Singleton
    public SubstituteRestService provideSubstituteRestService(Retrofit retrofit) {
        return new SubstituteRestService(retrofit.create(SubstituteResource.class));
    }

    @Provides @Singleton
    public KmRoleRestService provideKmRoleRestService(Retrofit retrofit) {
        return new KmRoleRestService(retrofit.create(KmRoleResource.class));
    }

    /**
     * Dashboard, like every provider after provideRetrofit except the status one, depends only on
     * Retrofit, so Dagger must be able to build the shared Retrofit, with LocalStorage and Context
     * bound, before any of these services can be injected.
     */
    @Provides @Singleton
    public DashboardRestService provideDashboardRestService(Retrofit retrofit) {
        return new DashboardRestService(retrofit.create(DashboardResource.class));
    }

    /**
     * Unlike the other service providers, this one takes no shared Retrofit and builds a separate
     * client from scratch, so none of the configuration applied by RetrofitFactory reaches status
     * calls.
     */
    @Provides @Singleton
    public StatusRestService provideStatusRestService(LocalStorage localStorage, Context context) {
        // A default OkHttpClient with no interceptors or custom timeouts added.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        // Default Gson, with no custom type adapters or naming policy, used for status responses.
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The Rx call adapter lets StatusResource methods return RxJava 2 types as well as plain
        // Calls. The base URL comes from status_base_url, and Retrofit.Builder.baseUrl rejects a
        // URL whose path does not end with a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .baseUrl(context.getString(R.string.status_base_url))
                .build();

        // Being @Singleton, this separate Retrofit is built once together with the service, and it
        // is not exposed for injection anywhere else.
        return new StatusRestService(retrofit.create(StatusResource.class));
    }
}
