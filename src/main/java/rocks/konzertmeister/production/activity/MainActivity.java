package rocks.konzertmeister.production.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.KmApplication;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.MenuItemAdapter;
import rocks.konzertmeister.production.cache.AppFilterCache;
import rocks.konzertmeister.production.cache.AppointmentTagsCache;
import rocks.konzertmeister.production.cache.GroupOrgsMemberCache;
import rocks.konzertmeister.production.cache.ParentOrgsMemberCache;
import rocks.konzertmeister.production.cache.UserPermissionContextCache;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.appointment.AppointmentListFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailsFragment;
import rocks.konzertmeister.production.fragment.dashboard.DashboardFragment;
import rocks.konzertmeister.production.fragment.feedback.FeedbackFragment;
import rocks.konzertmeister.production.fragment.kmuser.ProfileFragment;
import rocks.konzertmeister.production.fragment.message.MessageListFragment;
import rocks.konzertmeister.production.fragment.message.details.MessageDetailFragment;
import rocks.konzertmeister.production.fragment.notification.NotificationFragment;
import rocks.konzertmeister.production.fragment.org.OrgListAndSearchFragment;
import rocks.konzertmeister.production.fragment.org.detail.ParentOrgDetailsFragment;
import rocks.konzertmeister.production.fragment.org.detail.ParentOrgDetailsGuestFragment;
import rocks.konzertmeister.production.fragment.representation.appointment.RepresentationAppointmentListFragment;
import rocks.konzertmeister.production.fragment.room.MyRoomListFragment;
import rocks.konzertmeister.production.fragment.room.booking.ScheduledRoomBookingListFragment;
import rocks.konzertmeister.production.layout.KmViewPager;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.config.ConfigDto;
import rocks.konzertmeister.production.model.forward.ForwardAccessTokenDto;
import rocks.konzertmeister.production.model.menu.KmMenuItem;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.NumUnreadDto;
import rocks.konzertmeister.production.model.notification.NotificationPayload;
import rocks.konzertmeister.production.model.notification.NotificationType;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.mvvm.load.SimpleOnNextIgnoreErrorsObserver;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.fcm.PushRegistration;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.rest.ConfigRestService;
import rocks.konzertmeister.production.service.rest.ForwardRestService;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.service.rest.NotificationRestService;
import rocks.konzertmeister.production.service.rest.OrgRestService;
import rocks.konzertmeister.production.service.rest.RoomRestService;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.service.tracking.TrackingService;
import rocks.konzertmeister.production.util.AppLanguageUtil;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.ForwardUrlHelper;
import rocks.konzertmeister.production.util.OrgIconUtil;
import rocks.konzertmeister.production.util.StringUtil;

/**
 * Single host activity. A side drawer of KmMenuItem entries swaps fragments into
 * R.id.content_frame, and push extras on the intent open a specific appointment, message, org,
 * room or notification.
 */
public class MainActivity  extends AppCompatActivity {

    @Inject
    AppointmentRestService appointmentRestService;
    @Inject
    OrgRestService orgRestService;
    @Inject
    MessageRestService messageRestService;
    @Inject
    NotificationRestService notificationRestService;
    @Inject
    KmUserRestService kmUserRestService;
    @Inject
    ConfigRestService configRestService;
    @Inject
    ParentOrgsMemberCache parentOrgsMemberCache;
    @Inject
    GroupOrgsMemberCache groupOrgsMemberCache;
    @Inject
    ForwardRestService forwardRestService;
    @Inject
    AppFilterCache appFilterCache;
    @Inject
    AppointmentTagsCache appointmentTagsCache;
    @Inject
    UserPermissionContextCache userPermissionContextCache;
    @Inject
    RoomRestService roomRestService;
    @Inject
    TrackingService trackingService;
    private KmViewPager appointmentViewPager;

    private DrawerLayout menuLayout;
    private ListView menuListView;
    private LocalStorage localStorage;
    private List<KmMenuItem> menuItemsList;
    private LinkedHashMap<String, KmMenuItem> menuItemsMap;
    private KmToolbar toolbar;
    private MenuItemAdapter menuItemAdapter;

    /**
     * Each screen is created on its first selection and reused afterwards. setOrgFragment can swap
     * the org screen.
     */
    private Fragment appointmentListFragment;
    private Fragment messagesListFragment;
    private Fragment pollListFragment;
    private Fragment dashboardFragment;
    private Fragment orgFragment;
    private Fragment profileFragment;
    private Fragment notificationFragment;
    private Fragment serviceNotificationFragment;
    private Fragment representationAppointmentListFragment;
    private Fragment feedbackFragment;
    private Fragment myRoomListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((KmApplication) getApplication()).appComponent.inject(this);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.GRAY);
        }


        menuLayout = findViewById(R.id.drawer_layout);
        menuListView = findViewById(R.id.left_drawer);
        localStorage = new LocalStorage(getBaseContext());
        toolbar = new KmToolbar(this);

        // This runs before setupMenu, which reads its labels through getString.
        AppLanguageUtil.updateLanguageFromAppSettings(localStorage, getBaseContext());
        setupMenu(savedInstanceState, true);
        loadConfig();
        loadBadgeCounts();
    }

    private void loadConfig() {
        configRestService.get(new Callback<ConfigDto>() {
            @Override
            public void onResponse(Call<ConfigDto> call, Response<ConfigDto> response) {
                // Config is stored only on success; a failed request leaves the stored config
                // untouched.
                if (response.isSuccessful()) {
                    localStorage.storeConfig(response.body());
                }
            }

            @Override
            public void onFailure(Call<ConfigDto> call, Throwable t) {
                call.toString();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push extras are read on every resume; handleNavigateFromPush blanks each one it handles.
        handleNavigateFromPush();
        toolbar.reinit();
    }

    /**
     * Opens the screen named by the push extras on the current intent. Load errors show the push
     * deeplink dialog, except for orgs, which use the generic error.
     */
    private void handleNavigateFromPush() {
        String notificationTypeId = getIntent().getStringExtra(NotificationPayload.NOTIFICATION_TYP.getId());
        String appointmentId = getIntent().getStringExtra(NotificationPayload.APPOINTMENT.getId());
        String checkinAppointmentId = getIntent().getStringExtra(NotificationPayload.APPOINTMENT_CHECKIN.getId());
        String orgId = getIntent().getStringExtra(NotificationPayload.ORG.getId());
        String notificationId = getIntent().getStringExtra(NotificationPayload.NOTIFICATION.getId());
        String messageId = getIntent().getStringExtra(NotificationPayload.MESSAGE.getId());
        String roomId = getIntent().getStringExtra(NotificationPayload.ROOM.getId());
        // The appointment extra is checked on its own. The chain starting with the check-in extra
        // handles at most one of check-in, message, org, room and notification, in that order. An
        // intent carrying an appointment and one of those opens two screens.
        if (StringUtil.hasText(appointmentId)) {
            // Each extra is overwritten before its request starts, because onResume runs this
            // method again each time the activity comes back to the foreground with the same
            // intent.
            getIntent().putExtra(NotificationPayload.APPOINTMENT.getId(), "");
            final Activity activity = this;
            // The id extra must be a decimal number, since Long.valueOf throws
            // NumberFormatException otherwise. The type id below is parsed the same way with
            // Integer.valueOf.
            appointmentRestService.getAppointment(Long.valueOf(appointmentId), new Callback<AppointmentDto>() {
                @Override
                public void onResponse(Call<AppointmentDto> call, Response<AppointmentDto> response) {
                    if (response.isSuccessful()) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        AppointmentDetailsFragment appointmentFragment = new AppointmentDetailsFragment();
                        // Pinnwall is shown only when the push type is a new pinnwall entry. A
                        // missing type opens the plain details.
                        if (notificationTypeId != null && Integer.valueOf(notificationTypeId).equals(NotificationType.PINNWALL_ENTRY_NEW.getId())) {
                            appointmentFragment.setShowPinnwall(true);
                        }
                        localStorage.storeSelectedAppointment(response.body());
                        menuListView.setItemChecked(menuItemsMap.get("appointments").getPosition(), true);
                        // The response arrives asynchronously and may come after the activity
                        // state is saved. commitAllowingStateLoss avoids the IllegalStateException
                        // that commit() throws in that case. The back stack entry lets back return
                        // to the previous screen.
                        fragmentManager.beginTransaction().replace(R.id.content_frame, appointmentFragment).addToBackStack(null).commitAllowingStateLoss();
                    } else {
                        String errorTitle = activity.getString(R.string.sw_error_loading);
                        String errorMessage = activity.getString(R.string.info_load_from_push_deeplink);
                        new ErrorDisplayHelper(activity, errorTitle, errorMessage).handleError();
                    }
                }

                @Override
                public void onFailure(Call<AppointmentDto> call, Throwable t) {
                    String errorTitle = activity.getString(R.string.sw_error_loading);
                    String errorMessage = activity.getString(R.string.info_load_from_push_deeplink);
                    new ErrorDisplayHelper(activity, errorTitle, errorMessage).handleError();
                }
            });
        }
        if (StringUtil.hasText(checkinAppointmentId)) {
            getIntent().putExtra(NotificationPayload.APPOINTMENT_CHECKIN.getId(), "");
            final Activity activity = this;
            appointmentRestService.getAppointmentForCheckin(checkinAppointmentId, new Callback<AppointmentDto>() {
                @Override
                public void onResponse(Call<AppointmentDto> call, Response<AppointmentDto> response) {
                    if (response.isSuccessful()) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        AppointmentDetailsFragment appointmentFragment = new AppointmentDetailsFragment();
                        appointmentFragment.setCheckinAppointmentId(checkinAppointmentId);
                        localStorage.storeSelectedAppointment(response.body());
                        menuListView.setItemChecked(menuItemsMap.get("appointments").getPosition(), true);
                        fragmentManager.beginTransaction().replace(R.id.content_frame, appointmentFragment).addToBackStack(null).commitAllowingStateLoss();
                    } else {
                        String errorTitle = activity.getString(R.string.sw_error_loading);
                        String errorMessage = activity.getString(R.string.info_load_from_push_deeplink);
                        new ErrorDisplayHelper(activity, errorTitle, errorMessage).handleError();
                    }
                }

                @Override
                public void onFailure(Call<AppointmentDto> call, Throwable t) {
                    String errorTitle = activity.getString(R.string.sw_error_loading);
                    String errorMessage = activity.getString(R.string.info_load_from_push_deeplink);
                    new ErrorDisplayHelper(activity, errorTitle, errorMessage).handleError();
                }
            });
        } else if (StringUtil.hasText(messageId)) {
            getIntent().putExtra(NotificationPayload.MESSAGE.getId(), "");
            loadBadgeCounts();
            final Activity activity = this;

            messageRestService.getMessage(Long.valueOf(messageId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MessageDto>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(MessageDto detail) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            MessageDetailFragment messageFragment = new MessageDetailFragment();
                            localStorage.storeSelectedMessage(detail);
                            menuListView.setItemChecked(menuItemsMap.get("messages").getPosition(), true);
                            fragmentManager.beginTransaction().replace(R.id.content_frame, messageFragment).addToBackStack(null).commitAllowingStateLoss();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            String errorTitle = activity.getString(R.string.sw_error_loading);
                            String errorMessage = activity.getString(R.string.info_load_from_push_deeplink);
                            new ErrorDisplayHelper(activity, errorTitle, errorMessage).handleError();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else if (StringUtil.hasText(orgId)) {
            getIntent().putExtra(NotificationPayload.ORG.getId(), "");
            // Cached parent org membership is dropped before the org is fetched.
            parentOrgsMemberCache.invalidate();
            final Activity activity = this;
            orgRestService.get(Long.valueOf(orgId), new Callback<OrgDto>() {
                @Override
                public void onResponse(Call<OrgDto> call, Response<OrgDto> response) {
                    // Only parent orgs, with no parent id, are opened. A child org or an
                    // unsuccessful response does nothing and shows no error. The body is read only
                    // after isSuccessful passes.
                    if (response.isSuccessful() && response.body().getParentId() == null) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // No role id means the guest view; otherwise the member view is opened.
                        if (response.body().getLiRoleId() == null) {
                            ParentOrgDetailsGuestFragment orgFragment = new ParentOrgDetailsGuestFragment();
                            localStorage.storeSelectedParentOrg(response.body());
                            fragmentManager.beginTransaction().replace(R.id.content_frame, orgFragment).addToBackStack(null).commitAllowingStateLoss();
                        } else {
                            ParentOrgDetailsFragment orgFragment = new ParentOrgDetailsFragment();
                            localStorage.storeSelectedParentOrg(response.body());
                            fragmentManager.beginTransaction().replace(R.id.content_frame, orgFragment).addToBackStack(null).commitAllowingStateLoss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrgDto> call, Throwable t) {
                    new ErrorDisplayHelper(activity).handleError();
                }
            });
        } else if (StringUtil.hasText(roomId)) {
            getIntent().putExtra(NotificationPayload.ROOM.getId(), "");
            final Activity activity = this;
            roomRestService.get(Long.valueOf(roomId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<RoomWithAccessDto>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(RoomWithAccessDto room) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            ScheduledRoomBookingListFragment roomBookingListFragment = new ScheduledRoomBookingListFragment();
                            localStorage.storeSelectedRoom(room);
                            fragmentManager.beginTransaction().replace(R.id.content_frame, roomBookingListFragment).addToBackStack(null).commitAllowingStateLoss();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            String errorTitle = activity.getString(R.string.sw_error_loading);
                            String errorMessage = activity.getString(R.string.info_load_from_push_deeplink);
                            new ErrorDisplayHelper(activity, errorTitle, errorMessage).handleError();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else if (StringUtil.hasText(notificationId)) {
            getIntent().putExtra(NotificationPayload.NOTIFICATION.getId(), "");
            loadBadgeCounts();
            FragmentManager fragmentManager = getSupportFragmentManager();
            NotificationFragment notificationFragment = new NotificationFragment();
            fragmentManager.beginTransaction().replace(R.id.content_frame, notificationFragment).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    private void setupMenu(Bundle savedInstanceState, boolean selectDefault) {
        // The menu is built only when none exists yet. reloadMenu clears the map and list first to
        // force a rebuild for the current user.
        if (menuItemsMap == null || menuItemsMap.isEmpty()) {
            // Worked example: without the dashboard entry, appointments is 1, messages 2 and polls
            // 3. With preview features on, dashboard takes 1 and those become 2, 3 and 4. The
            // forward and representations entries shift everything after them in the same way.
            int currentPosition = 0;
            menuItemsMap = new LinkedHashMap<>();
            menuItemsList = new ArrayList<>();

            // the header occupies list position 0
            menuItemsMap.put("header", new KmMenuItem(
                    "header",
                    0,
                    null,
                    0, false, (int position) -> {
                // The header row opens the same profile fragment instance as the profile entry.
                if (profileFragment == null) {
                    profileFragment = new ProfileFragment();
                }
                openFragment(position, profileFragment);
            }));

            // The dashboard entry exists only with preview features enabled. When present it takes
            // position 1 and pushes every later entry down by one.
            if (BoolUtil.isTrue(localStorage.getPreviewFeaturesEnabled())) {
                menuItemsMap.put("dashboard", new KmMenuItem(
                        "dashboard",
                        R.drawable.dashboard,
                        getString(R.string.sw_dashboard) + " (" + getString(R.string.sw_preview) + ")",
                        ++currentPosition, false, (int position) -> {
                    if (dashboardFragment == null) {
                        dashboardFragment = new DashboardFragment();
                    }
                    openFragment(position, dashboardFragment);
                }));
            }

            menuItemsMap.put("appointments", new KmMenuItem(
                    "appointments",
                    R.drawable.ic_date_range_black_24dp,
                    getString(R.string.menu_appointments),
                    ++currentPosition, false, (int position) -> {
                if (appointmentListFragment == null) {
                    appointmentListFragment = new AppointmentListFragment();
                }
                openFragment(position, appointmentListFragment);
            }));
            menuItemsMap.put("messages", new KmMenuItem(
                    "messages",
                    R.drawable.ic_message_text,
                    getString(R.string.menu_messages),
                    ++currentPosition, false, (int position) -> {
                if (messagesListFragment == null) {
                    messagesListFragment = new MessageListFragment();
                }
                openFragment(position, messagesListFragment);
            }));
            menuItemsMap.put("polls", new KmMenuItem(
                    "polls",
                    R.drawable.ic_message_question,
                    getString(R.string.menu_polls),
                    ++currentPosition, false, (int position) -> {
                if (pollListFragment == null) {
                    pollListFragment = new MessageListFragment(true);
                }
                openFragment(position, pollListFragment);
            }));


            // The attendance forwards appear only for a leader or co-leader of some org whose mail
            // is verified.
            if (localStorage.getLoggedInUser() != null
                    && localStorage.getLoggedInUser().isLoggedInUserLeaderOrCoLeaderOfAnyOrg()
                    && localStorage.getLoggedInUser().isMailVerified()) {
                menuItemsMap.put("forward_matrix", new KmMenuItem(
                        "forward_matrix",
                        R.drawable.ic_table,
                        getString(R.string.menu_attendancetable),
                        ++currentPosition, true, (int position) -> forwardToMatrix()));
                menuItemsMap.put("forward_statistics", new KmMenuItem(
                        "forward_statistics",
                        R.drawable.ic_chart_bar,
                        getString(R.string.menu_attendance_statistics),
                        ++currentPosition, true, (int position) -> forwardToStatistics()));
            }

            menuItemsMap.put("notifications", new KmMenuItem(
                    "notifications",
                    R.drawable.ic_bell_outline,
                    getString(R.string.menu_notifications),
                    ++currentPosition, false, (int position) -> {
                if (notificationFragment == null) {
                    notificationFragment = new NotificationFragment();
                }
                openFragment(position, notificationFragment);
            }));

            menuItemsMap.put("assoications", new KmMenuItem(
                    "assoications",
                    OrgIconUtil.getDrawable(),
                    getString(R.string.menu_org),
                    ++currentPosition, false, (int position) -> {
                if (orgFragment == null) {
                    orgFragment = new OrgListAndSearchFragment();
                }
                openFragment(position, orgFragment);
            }));

            menuItemsMap.put("profile", new KmMenuItem(
                    "profile",
                    R.drawable.ic_account,
                    getString(R.string.sw_profile),
                    ++currentPosition, false, (int position) -> {
                if (profileFragment == null) {
                    profileFragment = new ProfileFragment();
                }
                openFragment(position, profileFragment);
            }));

            if (localStorage.getLoggedInUser() != null && BoolUtil.isTrue(localStorage.getLoggedInUser().getRepresentationParent())) {
                menuItemsMap.put("representations", new KmMenuItem(
                        "representations",
                        R.drawable.ic_account_multiple_check,
                        getString(R.string.menu_represenation_appointmentlist),
                        ++currentPosition, false, (int position) -> {
                    if (representationAppointmentListFragment == null) {
                        representationAppointmentListFragment = new RepresentationAppointmentListFragment();
                    }
                    openFragment(position, representationAppointmentListFragment);
                }));
            }

            menuItemsMap.put("rooms", new KmMenuItem(
                    "rooms",
                    R.drawable.baseline_meeting_room_24,
                    getString(R.string.wg_my_rooms),
                    ++currentPosition, false, (int position) -> {
                if (myRoomListFragment == null) {
                    myRoomListFragment = new MyRoomListFragment();
                }
                openFragment(position, myRoomListFragment);
            }));

            menuItemsMap.put("about", new KmMenuItem(
                    "about",
                    R.drawable.ic_details_black_24dp,
                    getString(R.string.menu_about),
                    ++currentPosition, false, (int position) -> {
                // Below API 23 the about entry does nothing, and the drawer stays open.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (feedbackFragment == null) {
                        feedbackFragment = new FeedbackFragment();
                    }
                    openFragment(position, feedbackFragment);
                }
            }));

            menuItemsMap.put("rate", new KmMenuItem(
                    "rate",
                    R.drawable.ic_star_black_24dp,
                    getString(R.string.wg_rate_app),
                    ++currentPosition, false, (int position) -> rateApp()));

            menuItemsMap.put("recommend", new KmMenuItem(
                    "recommend",
                    R.drawable.ic_share_black_24dp,
                    getString(R.string.sw_recommend),
                    ++currentPosition, false, (int position) -> shareApp()));

            menuItemsMap.put("help", new KmMenuItem(
                    "help",
                    R.drawable.ic_help,
                    getString(R.string.sw_help),
                    ++currentPosition, false, (int position) -> openHelp()));


            menuItemsMap.put("logout", new KmMenuItem(
                    "logout",
                    R.drawable.ic_exit_to_app_black_24dp,
                    getString(R.string.sw_logout),
                    ++currentPosition, false, (int position) -> logout()));

            // menuItemsList is built from the map's values in insertion order, so each item's list
            // index equals the position it was given above. selectItem and the click listener
            // index this list by position, so every put must use a new key. Putting an existing
            // key again keeps its old slot while currentPosition still moves on, and every later
            // item's position would then be one higher than its index.
            menuItemsList = new ArrayList<KmMenuItem>(menuItemsMap.values());

            menuItemAdapter = new MenuItemAdapter(this,
                    R.layout.menu_item,
                    menuItemsList.toArray(new KmMenuItem[0]));
            menuListView.setAdapter(menuItemAdapter);
            menuListView.setOnItemClickListener(new DrawerItemClickListener());

            menuLayout = findViewById(R.id.drawer_layout);
            // A default screen is chosen only on a fresh start. After a restore the fragment
            // manager has already rebuilt the content, and reloadMenu passes false to keep the
            // current screen.
            if (savedInstanceState == null && selectDefault) {
                // Precondition: a logged-in user must be stored when the menu is first built with
                // selectDefault, because its result is used directly. If the dashboard is wanted
                // but its entry is absent, nothing is selected.
                if (BoolUtil.isTrue(localStorage.getLoggedInUser().getShowDashboardOnStart())
                        && BoolUtil.isTrue(localStorage.getPreviewFeaturesEnabled())) {
                    if (menuItemsMap.containsKey("dashboard")) {
                        selectItem(menuItemsMap.get("dashboard").getPosition());
                    }
                } else {
                    selectItem(menuItemsMap.get("appointments").getPosition());
                }
            }
        }
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
            // Tapping an entry clears its badge locally. The next loadBadgeCounts sets it again
            // from the server.
            menuItemsList.get(position).setBadgeCount(null);
            // The adapter holds an array copy of the list, but its entries are the same objects.
            // Invalidating is therefore enough to redraw changed badges.
            menuItemAdapter.notifyDataSetInvalidated();
        }
    }

    /**
     * Sends three independent requests; each updates only its own entry, so they may finish in any
     * order. An error leaves that badge as it was, since only onNext touches it. This is called
     * from onCreate, onPostResume and the message and notification push branches.
     */
    public void loadBadgeCounts() {
        messageRestService.getUnreadMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleOnNextIgnoreErrorsObserver<NumUnreadDto>() {
                    @Override
                    public void onNext(NumUnreadDto numUnreadDto) {
                        // setupMenu always puts the messages, polls and notifications keys, and
                        // reloadMenu clears and rebuilds in one main-thread step. So get does not
                        // return null here.
                        menuItemsMap.get("messages").setBadgeCount(numUnreadDto.getNumUnread());
                        menuItemAdapter.notifyDataSetInvalidated();
                    }
                });
        messageRestService.getUnreadPollsCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleOnNextIgnoreErrorsObserver<NumUnreadDto>() {
                    @Override
                    public void onNext(NumUnreadDto numUnreadDto) {
                        menuItemsMap.get("polls").setBadgeCount(numUnreadDto.getNumUnread());
                        menuItemAdapter.notifyDataSetInvalidated();
                    }
                });
        notificationRestService.getNumUnreadNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleOnNextIgnoreErrorsObserver<NumUnreadDto>() {
                    @Override
                    public void onNext(NumUnreadDto numUnreadDto) {
                        menuItemsMap.get("notifications").setBadgeCount(numUnreadDto.getNumUnread());
                        menuItemAdapter.notifyDataSetInvalidated();
                    }
                });
    }

    /**
     * Drawer navigation replaces the content without a back stack entry, unlike push navigation.
     * It uses commit(), so it must run before state is saved. A null fragment is only logged, and
     * the drawer stays open.
     */
    private void openFragment(int position, Fragment fragment) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
            menuListView.setItemChecked(position, true);
            menuLayout.closeDrawer(menuListView);
        } else {
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    /**
     * position is an index into menuItemsList, which equals the position given to the item in
     * setupMenu. Position 0 is the header.
     */
    public void selectItem(int position) {
        menuItemsList.get(position).onClick();
    }

    /**
     * These look up the current position by key, so they keep working when optional entries shift
     * the list.
     */
    public void selectAppointmentList() {
        menuItemsList.get(menuItemsMap.get("appointments").getPosition()).onClick();
    }

    public void selectPollList() {
        menuItemsList.get(menuItemsMap.get("polls").getPosition()).onClick();
    }

    public void selectNotificationList() {
        menuItemsList.get(menuItemsMap.get("notifications").getPosition()).onClick();
    }

    public void selectMessageList() {
        menuItemsList.get(menuItemsMap.get("messages").getPosition()).onClick();
    }

    /**
     * Cached org, filter, tag and permission data is dropped before the credentials are removed.
     * The next user therefore starts without the previous user's cached state.
     */
    public void logout() {
        localStorage.removeAppointmentFilter();
        parentOrgsMemberCache.invalidate();
        groupOrgsMemberCache.invalidate();
        appFilterCache.invalidate();
        appointmentTagsCache.invalidate();
        userPermissionContextCache.invalidate();
        unregisterFromPushNotificationsAndRemoveToken();
        forwardToLoginWithClearedBackstack();
    }

    /**
     * Push is unregistered before the stored user and tokens are removed.
     */
    private void unregisterFromPushNotificationsAndRemoveToken() {
        PushRegistration.unregisterPush();
        localStorage.removeLoggedInUser();
        localStorage.removeJwtToken();
        localStorage.removeRefreshToken();
        localStorage.removeLoggedInUserId();
    }

    private void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // keep the store page out of our back stack so that back returns to the app
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName())));
        }
    }

    private void openHelp() {
        Uri uri = Uri.parse("https://help.example");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }

    private void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "ExampleApp");
        String shareBody = "\n" + getString(R.string.wg_recommendation) + "\n\n";
        shareBody = shareBody + "https://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.wg_choose_target_app)));

        // This is logged once the chooser is shown, whether or not the user completes a share.
        trackingService.log(TrackingEvent.APP_RECOMMENDED);
    }

    /**
     * finish() ends this activity once the login screen has been started.
     */
    private void forwardToLoginWithClearedBackstack() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void forwardToMatrix() {
        final Activity activity = this;
        // Each tap fetches a fresh forward token and opens the resulting URL outside the app.
        forwardRestService.getForwardToken(new Callback<ForwardAccessTokenDto>() {
            @Override
            public void onResponse(Call<ForwardAccessTokenDto> call, Response<ForwardAccessTokenDto> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    new ErrorDisplayHelper(activity).handleError();
                    return;
                }
                String url = ForwardUrlHelper.getMatrixForward(response.body());
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setData(Uri.parse(url));
                startActivity(myIntent);
            }

            @Override
            public void onFailure(Call<ForwardAccessTokenDto> call, Throwable t) {
                new ErrorDisplayHelper(activity).handleError();
            }
        });
    }

    private void forwardToStatistics() {
        final Activity activity = this;
        forwardRestService.getForwardToken(new Callback<ForwardAccessTokenDto>() {
            @Override
            public void onResponse(Call<ForwardAccessTokenDto> call, Response<ForwardAccessTokenDto> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    new ErrorDisplayHelper(activity).handleError();
                    return;
                }
                String url = ForwardUrlHelper.getStatisticsForward(response.body());
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setData(Uri.parse(url));
                startActivity(myIntent);
            }

            @Override
            public void onFailure(Call<ForwardAccessTokenDto> call, Throwable t) {
                new ErrorDisplayHelper(activity).handleError();
            }
        });
    }

    public void setOrgFragment(Fragment fragment) {
        orgFragment = fragment;
    }

    public void disableBackButton() {
        toolbar.disableBackButton();
    }

    public void enableBackButton() {
        toolbar.enableBackButton();
    }

    public void toggleDrawer() {
        toolbar.toggleDrawer();
    }

    /**
     * The user is fetched again because the menu entries depend on its roles, mail verification
     * and representation flag. On failure or an empty body the existing menu stays.
     */
    public void reloadMenu() {
        kmUserRestService.getLoggedInUser(new Callback<KmUserDto>() {
            @Override
            public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
                KmUserDto dto = response.body();
                if (dto != null) {
                    localStorage.storeLoggedInUser(dto);
                    // Both collections are emptied so that setupMenu's emptiness check passes. It
                    // then rebuilds without selecting a default screen.
                    menuItemsMap.clear();
                    menuItemsList.clear();
                    setupMenu(null, false);
                }
            }

            @Override
            public void onFailure(Call<KmUserDto> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // An IllegalStateException from the superclass is swallowed, so saving state does not
        // crash the activity.
        try {
            super.onSaveInstanceState(outState);
        } catch (IllegalStateException e) {
        }
    }

    @Override
    protected void onPostResume() {
        // This runs on every return to the foreground, after onResume, so badges reflect items
        // read elsewhere.
        super.onPostResume();
        loadBadgeCounts();
    }

    public KmViewPager getAppointmentViewPager() {
        return appointmentViewPager;
    }

    public void setAppointmentViewPager(KmViewPager appointmentViewPager) {
        this.appointmentViewPager = appointmentViewPager;
    }
}
