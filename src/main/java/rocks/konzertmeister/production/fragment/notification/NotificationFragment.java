/*
 * Lists the notifications returned by the notification service in a pull-to-refresh list and, when
 * one is tapped, opens the screen that fits its type. loadNotifications fills the notifications
 * field, which the adapter and the click handler share, after dropping entries whose type
 * NotificationType does not know. A tap first marks all notifications as read, then routes to an
 * appointment, message, organisation or room screen, or to an external subscription page. Marking
 * as read also happens when the fragment is destroyed. Selections reach the next screen through
 * localStorage before a fragment transaction replaces the content frame.
 */
package rocks.konzertmeister.production.fragment.notification;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.KmApplication;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.NotificationListItemAdapter;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.appointment.detail.AppointmentDetailsFragment;
import rocks.konzertmeister.production.fragment.message.details.MessageDetailFragment;
import rocks.konzertmeister.production.fragment.org.detail.ParentOrgDetailsFragment;
import rocks.konzertmeister.production.fragment.room.MyRoomListFragment;
import rocks.konzertmeister.production.fragment.room.booking.ScheduledRoomBookingListFragment;
import rocks.konzertmeister.production.listener.OnlyOnTopScrollListener;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.forward.ForwardAccessTokenDto;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.notification.NotificationDto;
import rocks.konzertmeister.production.model.notification.NotificationType;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.service.rest.NotificationRestService;
import rocks.konzertmeister.production.util.CollectionUtil;
import rocks.konzertmeister.production.util.ForwardUrlHelper;

public class NotificationFragment extends KmFragment {

    private ListView notificationList;

    @Inject
    NotificationRestService notificationRestService;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced on every load. The click handler indexes into it by list position, so it must be
     * the same list the adapter was built from.
     */
    private List<NotificationDto> notifications;

    private TextView noData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_notificationlist, container, false);
        setToolbarTitle(getString(R.string.fragemnt_title_notifications));

        ((KmApplication)getActivity().getApplication()).appComponent.inject(this);


        notificationList = view.findViewById(R.id.f_notificationlist_list);
        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        noData = view.findViewById(R.id.f_notificationlist_list_no_data);

        notificationList.setOnScrollListener(new OnlyOnTopScrollListener(notificationList, swipeRefreshLayout));

        // The refresh listener and the first load come after the injection call above, because
        // loadNotifications uses notificationRestService.
        swipeRefreshLayout.setOnRefreshListener(() -> loadNotifications());
        loadNotifications();

        // position maps straight into notifications, which matches the adapter's rows because both
        // are set from the same list in loadNotifications.
        notificationList.setOnItemClickListener((parent, itemView, position, id) -> openNotification(notifications.get(position)));

        return view;
    }

    /**
     * Fetches the notifications through an asynchronous callback, and every path stops the refresh
     * spinner. An error status and a transport failure both show the generic error handler and
     * leave the current list as it is.
     */
    private void loadNotifications() {
        notificationRestService.getNotifications(new Callback<List<NotificationDto>>() {
            @Override
            public void onResponse(Call<List<NotificationDto>> call, Response<List<NotificationDto>> response) {
                if (!response.isSuccessful()) {
                    swipeRefreshLayout.setRefreshing(false);
                    new ErrorDisplayHelper(getActivity()).handleError();
                    return;
                }
                notifications = response.body();

                // drop notifications of unknown types
                if (notifications != null) {
                    Iterator<NotificationDto> iterator = notifications.iterator();
                    while(iterator.hasNext()){
                        // Removing these entries keeps the switch in openNotification from
                        // receiving a null type for any listed item.
                        if(NotificationType.getById(iterator.next().getTypId()) == null) {
                            iterator.remove();
                        }
                    }
                }

                // When CollectionUtil.isEmpty reports no entries, the field is replaced by a new
                // empty list so the adapter and the click handler always get a list, and the
                // no-data text is shown.
                if (CollectionUtil.isEmpty(notifications)) {
                    notifications = new ArrayList<NotificationDto>();
                    noData.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.INVISIBLE);
                }
                // The response can arrive after the fragment has left its activity. In that case
                // no adapter is built, but the refresh spinner is still stopped.
                if (getActivity() != null) {
                    NotificationListItemAdapter adapter = new NotificationListItemAdapter(getActivity(),
                            R.layout.fragment_notification_list_item, notifications);
                    notificationList.setAdapter(adapter);
                }

                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<NotificationDto>> call, Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(getActivity());
                errorDisplayHelper.handleError();
            }
        });
    }

    /**
     * Appointment types open the appointment without the pin wall, and PINNWALL_ENTRY_NEW opens it
     * with the pin wall. Message and poll types open the message. Membership, role,
     * admin-transition and organisation pin wall types open the parent organisation. Payment types
     * open the subscription page in a browser. Room access and booking types open that room's
     * bookings, and ROOM_ACCESS_REMOVED opens the room list.
     */
    private void openNotification(NotificationDto notification){
        NotificationType notificationType = NotificationType.getById(notification.getTypId());

        // Sent for every tap, whatever the type and whether or not navigation then happens.
        markAsRead();

        switch (notificationType){
            case APPOINTMENT_NEW:
            case NEW_APPOINTMENT_FEED_FILE:
                openAppointmentDetails(notification.getAppointment(), false);
                break;
            case APPOINTMENT_EDIT:
            case APPOINTMENT_REMIND:
            case APPOINTMENT_CANCEL:
            case APPOINTMENT_REACTIVATE:
                openAppointmentDetails(notification.getAppointment(), false);
                break;
            case APPOINTMENT_ACCEPTED:
                openAppointmentDetails(notification.getAppointment(), false);
                break;

            case ATTENDANCE_NEGATIVE:
            case ATTENDANCE_UPDATED:
                openAppointmentDetails(notification.getAppointment(), false);
                break;

            case MESSAGE_NEW:
                openMessage(notification.getMessage());
                break;
            case MESSAGE_POLL_NEW:
                openMessage(notification.getMessage());
                break;
            case MESSAGE_POLL_EDIT:
                openMessage(notification.getMessage());
                break;
            case POLL_REMIND:
                openMessage(notification.getMessage());
                break;
            case MEMBER_ADD:
                openOrgDetails(notification.getParentOrg());
                break;
            case MEMBERSHIP_REQUEST_DELETED:
                openOrgDetails(notification.getParentOrg());
                break;
            case MEMBERSHIP_REQUEST_NEW:
                openOrgDetails(notification.getParentOrg());
                break;
            case MEMBERSHIP_REQUEST_ACCEPT:
                openOrgDetails(notification.getParentOrg());
                break;
            case ROLE_LEADER_ADD:
            case ROLE_CO_LEADER_ADD:
                openOrgDetails(notification.getParentOrg());
                break;
            case ROLE_SECRETARY_ADD:
                openOrgDetails(notification.getParentOrg());
                break;
            case ROLE_LEADER_REMOVE:
            case ROLE_CO_LEADER_REMOVE:
                openOrgDetails(notification.getParentOrg());
                break;
            case ROLE_SECRETARY_REMOVE:
                openOrgDetails(notification.getParentOrg());
                break;
            case PINNWALL_ENTRY_NEW:
                openAppointmentDetails(notification.getAppointment(), true);
                break;

            case PAYMENT_INVOICE_SENT:
                openOrgSubscription(notification.getParentOrg());
                break;
            case PAYMENT_PAST_DUE:
                openOrgSubscription(notification.getParentOrg());
                break;
            case PAYMENT_DOWNGRADE_TO_BASIC:
                openOrgSubscription(notification.getParentOrg());
                break;
            case PAYMENT_REMIND_AUTO_EXTEND:
                openOrgSubscription(notification.getParentOrg());
                break;
            case PAYMENT_REMIND_OPEN_INVIOCE_URGENT:
                openOrgSubscription(notification.getParentOrg());
                break;
            case PAYMENT_REMIND_OPEN_INVOICE:
                openOrgSubscription(notification.getParentOrg());
                break;
            case PAYMENT_REMIND_TRIAL_ENDS:
                openOrgSubscription(notification.getParentOrg());
                break;
            case NEW_ADMIN_TRANSITION:
                openOrgDetails(notification.getParentOrg());
                break;
            case ADMIN_TRANSITION_ACCEPTED:
                openOrgDetails(notification.getParentOrg());
                break;
            case ADMIN_TRANSITION_DECLINED:
                openOrgDetails(notification.getParentOrg());
                break;
            case ADMIN_TRANSITION_CANCELLED:
                openOrgDetails(notification.getParentOrg());
                break;

            case NEW_ORG_ROOM_ACCESS:
            case NEW_DIRECT_ROOM_ACCESS:
            case ROOM_BOOKING_NEW:
                openRoomInMyRooms(notification.getRoom());
                break;
            case ORG_PINNWALL_ENTRY_NEW:
                openOrgDetails(notification.getParentOrg());
                break;
            // Opens the room list without a selected room, so nothing is read from the
            // notification.
            case ROOM_ACCESS_REMOVED:
                openMyRooms();
                break;
            // Known types not listed above leave the screen unchanged, though markAsRead has
            // already run.
            default:
                break;

        }
    }

    /**
     * Marking as read on destroy also covers notifications that were only viewed, not tapped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        markAsRead();
    }

    /**
     * The service field is still null if onCreateView never ran, because injection happens there.
     * When any response arrives, success or HTTP error, the local notifications are flagged read;
     * a transport failure is ignored.
     */
    private void markAsRead() {
        if(notificationRestService != null) {
            notificationRestService.markNotificationsAsRead(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (!CollectionUtil.isEmpty(notifications)) {
                        for (NotificationDto notification : notifications) {
                            notification.setRead(true);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Returns without navigating when the notification carries no appointment. The appointment is
     * passed through localStorage rather than to the fragment itself. The transaction goes on the
     * back stack, so Back returns to this list.
     */
    private void openAppointmentDetails(AppointmentDto appointment, boolean showPinnwall){
        if(appointment == null){
            return;
        }

        AppointmentDetailsFragment appointmentDetailsFragment = new AppointmentDetailsFragment();
        localStorage.storeSelectedAppointment(appointment);
        appointmentDetailsFragment.setShowPinnwall(showPinnwall);

        this.getFragmentManager().beginTransaction().replace(R.id.content_frame, appointmentDetailsFragment).addToBackStack(null).commit();
    }

    /**
     * A null org does nothing. Otherwise the org is stored as the selected parent org before the
     * details fragment replaces the content frame.
     */
    private void openOrgDetails(OrgDto org){
        if(org == null){
            return;
        }

        ParentOrgDetailsFragment parentOrgDetailsFragment = new ParentOrgDetailsFragment();
        localStorage.storeSelectedParentOrg(org);

        this.getFragmentManager().beginTransaction().replace(R.id.content_frame, parentOrgDetailsFragment).addToBackStack(null).commit();
    }
    
    /**
     * A null message does nothing. Otherwise the message is stored as the selected one before the
     * detail fragment replaces this list on the back stack.
     */
    private void openMessage(MessageDto message){
        if(message == null){
            return;
        }

        MessageDetailFragment messageDetailsFragment = new MessageDetailFragment();
        localStorage.storeSelectedMessage(message);

        this.getFragmentManager().beginTransaction().replace(R.id.content_frame, messageDetailsFragment).addToBackStack(null).commit();
    }

    /**
     * Opens the scheduled bookings of the notification's room, which is stored first as the
     * selected room. A null room does nothing.
     */
    private void openRoomInMyRooms(RoomWithAccessDto room){
        if(room == null){
            return;
        }

        ScheduledRoomBookingListFragment scheduledRoomBookingListFragment = new ScheduledRoomBookingListFragment();
        localStorage.storeSelectedRoom(room);

        this.getFragmentManager().beginTransaction().replace(R.id.content_frame, scheduledRoomBookingListFragment).addToBackStack(null).commit();
    }

    private void openMyRooms(){
        MyRoomListFragment myRoomListFragment = new MyRoomListFragment();

        this.getFragmentManager().beginTransaction().replace(R.id.content_frame, myRoomListFragment).addToBackStack(null).commit();
    }

    /**
     * Asks forwardRestService for a forward token, then builds the subscription URL for the org id
     * with ForwardUrlHelper and opens it through an ACTION_VIEW intent, so the page shows outside
     * the app. A null org sends no request.
     */
    private void openOrgSubscription(OrgDto parentOrg){
        if(parentOrg == null){
            return;
        }

        forwardRestService.getForwardToken(new Callback<ForwardAccessTokenDto>() {
            @Override
            public void onResponse(Call<ForwardAccessTokenDto> call, Response<ForwardAccessTokenDto> response) {
                // A missing body is handled like an error status, because the URL cannot be built
                // without the token.
                if (!response.isSuccessful() || response.body() == null) {
                    new ErrorDisplayHelper(getActivity()).handleError();
                    return;
                }
                String forwardUrl = ForwardUrlHelper.getSubscriptionForward(response.body(), parentOrg.getId());

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(forwardUrl));
                getContext().startActivity(i);
            }

            @Override
            public void onFailure(Call<ForwardAccessTokenDto> call, Throwable t) {
                ErrorDisplayHelper errorDisplayHelper = new ErrorDisplayHelper(getActivity());
                errorDisplayHelper.handleError();
            }
        });
    }

}
