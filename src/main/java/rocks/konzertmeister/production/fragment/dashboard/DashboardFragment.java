/*
 * Builds the start screen from one dashboard load, filling six lists: upcoming appointments,
 * appointments awaiting a reply, latest messages, latest polls, open polls and notifications. A
 * tap on an appointment, message or poll opens a detail bottom sheet, and a long press opens a
 * context menu whose choice runs an appointment or message action. Pull-to-refresh, sheet
 * dismissals and several actions set the shared reload flag and call loadDashboard again. The flag
 * makes the view model reload and makes the success branch clear every adapter before refilling
 * it. Adapters, click consumers and the view model live in fields that are created only while
 * still null, so they persist across view recreations and are subscribed once, while the binding
 * and layout managers are rebuilt each time.
 */
package rocks.konzertmeister.production.fragment.dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.adapter.DashboardAppointmentChildListItemAdpater;
import rocks.konzertmeister.production.adapter.DashboardOrgAppointmentsListItemAdpater;
import rocks.konzertmeister.production.adapter.MessageListItemAdpater;
import rocks.konzertmeister.production.adapter.RecyclerNotificationListItemAdapter;
import rocks.konzertmeister.production.databinding.FragmentDashboardBinding;
import rocks.konzertmeister.production.dialog.AppointmenMessageSelectionDialog;
import rocks.konzertmeister.production.dialog.AppointmentContextAction;
import rocks.konzertmeister.production.dialog.AppointmentContextMenuDialog;
import rocks.konzertmeister.production.dialog.MessageContextAction;
import rocks.konzertmeister.production.dialog.MessageContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.appointment.actions.CancelAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.DeleteAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.PrivateShareAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.PublishAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.ReactivateAppoinmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.RemindAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.ShareAppointmentAction;
import rocks.konzertmeister.production.fragment.appointment.actions.ShareAppointmentBarAction;
import rocks.konzertmeister.production.fragment.appointment.create.CreateOrEditAppointmentFragmentV2;
import rocks.konzertmeister.production.fragment.dashboard.viewmodel.DashboardViewModel;
import rocks.konzertmeister.production.fragment.message.actions.DeleteMessageForAllAction;
import rocks.konzertmeister.production.fragment.message.actions.DeleteMessageForMeAction;
import rocks.konzertmeister.production.fragment.message.actions.RemindMessagePollAction;
import rocks.konzertmeister.production.fragment.message.actions.ShareMessagePrivateLinkAction;
import rocks.konzertmeister.production.fragment.message.actions.ShareMessageTextAction;
import rocks.konzertmeister.production.fragment.message.create.CreateMessageFragment;
import rocks.konzertmeister.production.fragment.message.edit.EditMessageFragment;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.message.AppointmentMessageReceiversInputDto;
import rocks.konzertmeister.production.model.dashboard.DashboardConfigInputDto;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.notification.NotificationDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.CollectionUtil;

/**
 * Start screen which displays appointments and messages.
 */
public class DashboardFragment extends KmFragment {
    /**
     * Replaced on every onCreateView, so listeners that read this field at event time always reach
     * the views of the current inflation.
     */
    private FragmentDashboardBinding binding;
    /**
     * Three instances of the same adapter type back the latest messages, latest polls and open
     * polls lists; the two poll adapters pass true as the third constructor argument and the
     * message adapter passes false.
     */
    private MessageListItemAdpater messageListItemAdpater;
    private MessageListItemAdpater pollListItemAdapter;
    private MessageListItemAdpater openPollListItemAdapter;
    /**
     * Upcoming appointments use the org-grouped adapter, while appointments awaiting a reply use
     * the child adapter in a horizontal list.
     */
    private DashboardOrgAppointmentsListItemAdpater upcomingAppointmentAdapter;
    private DashboardAppointmentChildListItemAdpater deadlineAppointmentAdapter;
    private RecyclerNotificationListItemAdapter notificationListItemAdapter;

    /**
     * Created lazily in onCreateView and kept, so a recreated view reuses the same view model with
     * the same services.
     */
    private DashboardViewModel pageViewModel;
    /**
     * Each consumer doubles as a guard: initClickListeners subscribes it to its adapter subject
     * only while the field is still null, so recreating the view adds no second subscription to
     * the retained adapters.
     */
    private Consumer<AppointmentDto> openUpcomingAppointmentClickConsumer;
    private Consumer<AppointmentDto> openUpcomingAppointmentLongClickConsumer;
    private Consumer<AppointmentDto> openDeadlineAppointmentClickConsumer;
    private Consumer<AppointmentDto> openDeadlineAppointmentLongClickConsumer;
    private Consumer<MessageDto> openDeadlinePollClickConsumer;
    private Consumer<MessageDto> openDeadlinePollLongClickConsumer;
    private Consumer<MessageDto> openLatestPollClickConsumer;
    private Consumer<MessageDto> openLatestPollLongClickConsumer;
    private Consumer<MessageDto> openLatestMessageClickConsumer;
    private Consumer<MessageDto> openLatestMessageLongClickConsumer;
    private Consumer<NotificationDto> openNotificationClickConsumer;

    /**
     * When true, the view model is asked to reload and the success branch clears all adapters
     * before adding new items; it is set by refresh paths and reset to false only after a
     * successful load.
     */
    private boolean reload = false;
    /**
     * Forces a load on the first view creation even when no reload event is pending.
     */
    private boolean firstInit = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        setToolbarTitle(getString(R.string.sw_dashboard));

        // Must run before loadDashboard, because the observer writes into the adapters and the
        // swipe refresh view that initUI prepares.
        initUI();

        if (this.pageViewModel == null) {
            this.pageViewModel = new DashboardViewModel(getContext(), dashboardRestService, messageRestService);
        }

        initPullRefresh();
        // The assignment sits on the left of the ||, so reload is overwritten by the event check
        // on every view creation, including the first. For example, when the view is recreated
        // with no pending event, reload becomes false and firstInit is already false, so nothing
        // loads and the retained adapters simply show their old items again.
        if ((reload = eventService.shouldRefresh(EventType.RELOAD_DASHBOARD)) || firstInit) {
            loadDashboard();
            firstInit = false;
        }

        return binding.getRoot();
    }

    /**
     * Load dashboard from server.
     */
    private void loadDashboard() {
        // Captured once per load so the error branch hands the same activity to the error helper.
        Activity activity = getActivity();
        // Every section is switched on; the success branch reads all six result lists.
        DashboardConfigInputDto dashboardConfigInputDto = new DashboardConfigInputDto();
        dashboardConfigInputDto.setShowLatestMessages(true);
        dashboardConfigInputDto.setShowNotifications(true);
        dashboardConfigInputDto.setShowMissingReplyAppointments(true);
        dashboardConfigInputDto.setShowUpcomingAppointments(true);
        dashboardConfigInputDto.setShowOpenPolls(true);
        dashboardConfigInputDto.setShowLatestPolls(true);

        // The reload value is read when this call is made, so callers set the flag first; the
        // observer is tied to the fragment's lifecycle and handles the LOADING, SUCCESS and ERROR
        // statuses.
        pageViewModel.loadDashboard(reload,
                dashboardConfigInputDto).observe(this, data -> {

            switch (data.getStatus()) {

                case SUCCESS: {
                    // The adapters only append, so a reload clears all six first; without this,
                    // refreshed items would be added after the old ones.
                    if (reload) {
                        upcomingAppointmentAdapter.clear();
                        deadlineAppointmentAdapter.clear();
                        messageListItemAdpater.clear();
                        pollListItemAdapter.clear();
                        openPollListItemAdapter.clear();
                        notificationListItemAdapter.clear();
                    }

                    // Upcoming appointments, latest messages and notifications are always added
                    // and their lists are never hidden here, unlike the reply, poll and open poll
                    // sections below.
                    upcomingAppointmentAdapter.addPlaylists(
                            data.getData().getUpcomingAppointments());
                    upcomingAppointmentAdapter.notifyDataSetChanged();


                    // With open-reply appointments the horizontal list is shown; otherwise the
                    // no-data placeholder replaces it.
                    if (CollectionUtil.isNotEmpty(data.getData().getOpenReplyAppointments())) {
                        deadlineAppointmentAdapter.addPlaylists(
                                data.getData().getOpenReplyAppointments());
                        deadlineAppointmentAdapter.notifyDataSetChanged();

                        binding.deadlineNoData.setVisibility(View.GONE);
                        binding.deadlineList.setVisibility(View.VISIBLE);
                    } else {
                        binding.deadlineNoData.setVisibility(View.VISIBLE);
                        binding.deadlineList.setVisibility(View.GONE);
                    }


                    messageListItemAdpater.addMessages(data.getData().getLatestMessages());
                    messageListItemAdpater.notifyDataSetChanged();

                    // Latest polls have no placeholder: an empty result just hides the list.
                    if (CollectionUtil.isNotEmpty(data.getData().getLatestPolls())) {
                        pollListItemAdapter.addMessages(data.getData().getLatestPolls());
                        pollListItemAdapter.notifyDataSetChanged();
                        binding.pollList.setVisibility(View.VISIBLE);
                    } else {
                        binding.pollList.setVisibility(View.GONE);
                    }
                    // Open polls swap between the list and their own no-data placeholder, like the
                    // reply section above.
                    if (CollectionUtil.isNotEmpty(data.getData().getOpenPolls())) {
                        openPollListItemAdapter.addMessages(data.getData().getOpenPolls());
                        openPollListItemAdapter.notifyDataSetChanged();
                        binding.openPollNoData.setVisibility(View.GONE);
                        binding.openPollList.setVisibility(View.VISIBLE);
                    } else {
                        binding.openPollList.setVisibility(View.GONE);
                        binding.openPollNoData.setVisibility(View.VISIBLE);
                    }

                    notificationListItemAdapter.addNotifications(
                            data.getData().getLatestNotifications());
                    notificationListItemAdapter.notifyDataSetChanged();

                    // Reverses the LOADING branch, which hid these headers, buttons and dividers.
                    handleVisibility(View.VISIBLE);

                    // Stops both the progress view and the pull-to-refresh spinner, since the load
                    // may have come from either path.
                    hideProgess(binding.progress);
                    binding.swiperefresh.setRefreshing(false);
                    // Reset only on success: after an error the flag stays true, so the next load
                    // still forces a reload and clears the adapters first.
                    this.reload = false;
                    break;
                }

                case ERROR: {
                    // The helper receives the swipe refresh and progress views, which the success
                    // branch would otherwise have stopped; the third argument is passed as null.
                    new ListViewErrorDisplayHelper(binding.swiperefresh, activity,
                            null, binding.progress).handleError(data.getError());
                    break;
                }

                case LOADING: {
                    // Hides only headers, dividers and two buttons; lists already filled stay
                    // visible while the load runs.
                    handleVisibility(View.INVISIBLE);
                    showProgess(binding.progress);
                    break;
                }
            }

        });
    }

    /**
     * Applies one visibility to the section headers, the five dividers and the open appointment
     * list and open poll list buttons; the open message list and open notification list buttons
     * and the lists themselves are not touched.
     */
    private void handleVisibility(int visibility) {
        binding.openPollHeader.setVisibility(visibility);
        binding.openAppointmentList.setVisibility(visibility);
        binding.deadlineHeader.setVisibility(visibility);
        binding.upcomingHeader.setVisibility(visibility);
        binding.notificationHeader.setVisibility(visibility);
        binding.messageHeader.setVisibility(visibility);
        binding.pollHeader.setVisibility(visibility);
        binding.openPollListBtn.setVisibility(visibility);
        binding.divider1.setVisibility(visibility);
        binding.divider2.setVisibility(visibility);
        binding.divider3.setVisibility(visibility);
        binding.divider4.setVisibility(visibility);
        binding.divider5.setVisibility(visibility);
    }

    /**
     * Init ui elements.
     */
    private void initUI() {
        // Layout managers are created anew on each call because each new binding holds new
        // RecyclerViews, and a layout manager can be attached to only one RecyclerView. Upcoming
        // appointments scroll vertically; reply appointments and notifications scroll
        // horizontally.
        LinearLayoutManager upcomingAppointmentmanager = new LinearLayoutManager(getContext());
        binding.upcomingAppointmentList.setLayoutManager(upcomingAppointmentmanager);

        LinearLayoutManager deadlineAppointmentmanager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.deadlineList.setLayoutManager(deadlineAppointmentmanager);

        // The message, poll and open poll lists lay items out in a single flexbox row with no
        // wrapping.
        FlexboxLayoutManager messageManager = new FlexboxLayoutManager(getContext());
        messageManager.setFlexDirection(FlexDirection.ROW);
        messageManager.setFlexWrap(FlexWrap.NOWRAP);
        binding.messageList.setLayoutManager(messageManager);

        FlexboxLayoutManager pollLayoutmanager = new FlexboxLayoutManager(getContext());
        pollLayoutmanager.setFlexDirection(FlexDirection.ROW);
        pollLayoutmanager.setFlexWrap(FlexWrap.NOWRAP);
        binding.pollList.setLayoutManager(pollLayoutmanager);

        FlexboxLayoutManager openPollManager = new FlexboxLayoutManager(getContext());
        openPollManager.setFlexDirection(FlexDirection.ROW);
        openPollManager.setFlexWrap(FlexWrap.NOWRAP);
        binding.openPollList.setLayoutManager(openPollManager);


        LinearLayoutManager notificationManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.notificationList.setLayoutManager(notificationManager);

        // Adapters are created only while null, so items from an earlier load stay in them and
        // appear at once in a recreated view.
        if (upcomingAppointmentAdapter == null) {
            upcomingAppointmentAdapter = new DashboardOrgAppointmentsListItemAdpater(getContext());
        }

        if (deadlineAppointmentAdapter == null) {
            deadlineAppointmentAdapter = new DashboardAppointmentChildListItemAdpater(getContext());
        }

        // Every message adapter has setLoadEarlierMessages(false) applied once, when it is
        // created.
        if (messageListItemAdpater == null) {
            messageListItemAdpater = new MessageListItemAdpater(getContext(), localStorage, false);
            messageListItemAdpater.setLoadEarlierMessages(false);
        }

        if (pollListItemAdapter == null) {
            pollListItemAdapter = new MessageListItemAdpater(getContext(), localStorage, true);
            pollListItemAdapter.setLoadEarlierMessages(false);
        }

        if (openPollListItemAdapter == null) {
            openPollListItemAdapter = new MessageListItemAdpater(getContext(), localStorage, true);
            openPollListItemAdapter.setLoadEarlierMessages(false);
        }

        if (notificationListItemAdapter == null) {
            notificationListItemAdapter = new RecyclerNotificationListItemAdapter(getContext());
        }

        // Retained adapters are attached again because the RecyclerViews in the new binding start
        // without any.
        binding.upcomingAppointmentList.setAdapter(upcomingAppointmentAdapter);
        binding.deadlineList.setAdapter(deadlineAppointmentAdapter);
        binding.messageList.setAdapter(messageListItemAdpater);
        binding.pollList.setAdapter(pollListItemAdapter);
        binding.openPollList.setAdapter(openPollListItemAdapter);
        binding.notificationList.setAdapter(notificationListItemAdapter);

        // Each list gets its own listener, so dragging any list, including the horizontal ones,
        // cannot also start pull-to-refresh.
        binding.upcomingAppointmentList.addOnScrollListener(getDisableSwipeRefreshOnScrollListener());
        binding.deadlineList.addOnScrollListener(getDisableSwipeRefreshOnScrollListener());
        binding.messageList.addOnScrollListener(getDisableSwipeRefreshOnScrollListener());
        binding.pollList.addOnScrollListener(getDisableSwipeRefreshOnScrollListener());
        binding.openPollList.addOnScrollListener(getDisableSwipeRefreshOnScrollListener());
        binding.notificationList.addOnScrollListener(getDisableSwipeRefreshOnScrollListener());

        // Runs last, because the subscriptions it makes need the adapters created above.
        initClickListeners();
    }

    /**
     * Disables the swipe refresh while a list is dragged or settling and enables it again when
     * scrolling stops. For example, a fling on the reply list goes DRAGGING (disabled), then
     * SETTLING (still disabled), then IDLE (enabled). The listener reads the binding field when a
     * state change arrives, so it always targets the current swipe refresh view.
     */
    private RecyclerView.OnScrollListener getDisableSwipeRefreshOnScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.swiperefresh.setEnabled(true);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    binding.swiperefresh.setEnabled(false);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    binding.swiperefresh.setEnabled(false);
                }
            }
        };
    }

    /**
     * Init button click listeners.
     */
    private void initClickListeners() {

        // Tapping an upcoming or reply appointment opens the appointment detail sheet, and a long
        // press opens the appointment context menu.
        if (this.openUpcomingAppointmentClickConsumer == null) {
            this.openUpcomingAppointmentClickConsumer = dto -> openAppointmentBottomSheet(dto);
            upcomingAppointmentAdapter.getOnItemClickedSubject().subscribe(this.openUpcomingAppointmentClickConsumer);
        }

        if (this.openUpcomingAppointmentLongClickConsumer == null) {
            this.openUpcomingAppointmentLongClickConsumer = appointmentContextConsumer();
            upcomingAppointmentAdapter.getOnItemLongClickedSubject().subscribe(openUpcomingAppointmentLongClickConsumer);
        }

        if (this.openDeadlineAppointmentClickConsumer == null) {
            this.openDeadlineAppointmentClickConsumer = dto -> openAppointmentBottomSheet(dto);
            deadlineAppointmentAdapter.getOnItemClickedSubject().subscribe(this.openDeadlineAppointmentClickConsumer);
        }

        if (this.openDeadlineAppointmentLongClickConsumer == null) {
            this.openDeadlineAppointmentLongClickConsumer = appointmentContextConsumer();
            deadlineAppointmentAdapter.getOnItemLongClickedSubject().subscribe(openDeadlineAppointmentLongClickConsumer);
        }


        // Open polls and latest polls both open the poll detail sheet on tap, latest messages open
        // the message sheet, and a long press on any of the three opens the message context menu.
        if (this.openDeadlinePollClickConsumer == null) {
            this.openDeadlinePollClickConsumer = dto -> openPollBottomSheet(dto);
            openPollListItemAdapter.getOnItemClickedSubject().subscribe(this.openDeadlinePollClickConsumer);
        }

        if (this.openDeadlinePollLongClickConsumer == null) {
            this.openDeadlinePollLongClickConsumer = messageContextConsumer();
            openPollListItemAdapter.getOnItemLongClickedSubject().subscribe(this.openDeadlinePollLongClickConsumer);
        }

        if (this.openLatestPollClickConsumer == null) {
            this.openLatestPollClickConsumer = dto -> openPollBottomSheet(dto);
            pollListItemAdapter.getOnItemClickedSubject().subscribe(this.openLatestPollClickConsumer);
        }

        if (this.openLatestPollLongClickConsumer == null) {
            this.openLatestPollLongClickConsumer = messageContextConsumer();
            pollListItemAdapter.getOnItemLongClickedSubject().subscribe(this.openLatestPollLongClickConsumer);
        }

        if (this.openLatestMessageClickConsumer == null) {
            this.openLatestMessageClickConsumer = dto -> openMessageBottomSheet(dto);
            messageListItemAdpater.getOnItemClickedSubject().subscribe(this.openLatestMessageClickConsumer);
        }
        if (this.openLatestMessageLongClickConsumer == null) {
            this.openLatestMessageLongClickConsumer = messageContextConsumer();
            messageListItemAdpater.getOnItemLongClickedSubject().subscribe(this.openLatestMessageLongClickConsumer);
        }
        // The notification subject gets a consumer whose body is empty.
        if (this.openNotificationClickConsumer == null) {
            this.openNotificationClickConsumer = dto -> {
            };
            notificationListItemAdapter.getOnItemClickedSubject().subscribe(this.openNotificationClickConsumer);
        }

        // Button listeners are set on every call, unlike the subscriptions above, because the
        // buttons belong to the freshly inflated binding.
        binding.openAppointmentList.setOnClickListener(v -> openAppointmentList());
        binding.openMessageList.setOnClickListener(v -> openMessageList());
        binding.openPollListBtn.setOnClickListener(v -> openPollList());
        binding.openNotificationList.setOnClickListener(v -> openNotificationList());
    }

    /**
     * Returns a consumer that, for the long-pressed appointment, shows a context menu dialog; the
     * chosen option comes back as an object, is cast to AppointmentContextAction and routed to the
     * matching open method with the same appointment. The message menu and the message receiver
     * dialog are shown under the same tag.
     */
    private Consumer<AppointmentDto> appointmentContextConsumer() {
        return appointmentDto -> AppointmentContextMenuDialog.newInstance(
                option -> {
                    // The option must be an AppointmentContextAction or the cast throws;
                    // SEND_MESSAGE and SEND_POLL reach the same method and differ only in its poll
                    // flag.
                    switch ((AppointmentContextAction) option) {
                        case DUPLICATE:
                            openDuplicateAppointment(appointmentDto);
                            break;
                        case SHARE:
                            openShareAppointment(appointmentDto);
                            break;
                        case CANCEL:
                            openCancelAppointment(appointmentDto);
                            break;
                        case REACTIVATE:
                            openReactivateAppointment(appointmentDto);
                            break;
                        case DELETE:
                            openDeleteAppointment(appointmentDto);
                            break;
                        case SHARE_BAR:
                            openShareAppointmentBar(appointmentDto);
                            break;
                        case REMIND:
                            openRemindAppointment(appointmentDto);
                            break;
                        case SHARE_PRIVATE_LINK:
                            openShareAppointmentPrivateLink(appointmentDto);
                            break;
                        case SEND_MESSAGE:
                            openSendMessage(appointmentDto, false);
                            break;
                        case SEND_POLL:
                            openSendMessage(appointmentDto, true);
                            break;
                        case EDIT_APPOINTMENT:
                            openEditAppointment(appointmentDto);
                            break;
                        case PUBLISH:
                            openPublishAppointment(appointmentDto);
                            break;
                    }
                },
                getContext(),
                appointmentDto
        ).show(getFragmentManager(), "appContextMenu");

    }

    /**
     * Same pattern as the appointment menu: the option is cast to MessageContextAction and
     * dispatched for the long-pressed message.
     */
    private Consumer<MessageDto> messageContextConsumer() {
        return message -> MessageContextMenuDialog.newInstance(
                option -> {
                    switch ((MessageContextAction) option) {

                        case EDIT: {
                            openEditMessage(message);
                            break;
                        }
                        case SHARE: {
                            openShareMessage(message);
                            break;
                        }
                        case DELETE_FOR_ALL: {
                            // Both delete options go to openDeleteMessage, which picks the action
                            // class from the boolean passed here.
                            openDeleteMessage(message, true);
                            break;
                        }
                        case SHARE_PRIVATE_LINK: {
                            openShareLinkMessage(message);
                            break;
                        }
                        case DELETE_FOR_ME: {
                            openDeleteMessage(message, false);
                            break;
                        }
                        case REMIND: {
                            openRemindMessage(message);
                            break;
                        }

                        // Each toggle option flips one flag on the message through the view model
                        // instead of running an action object.
                        case TOGGLE_SEND_ANSWER_NOTIFICATION: {
                            updateSendAnswerNotification(message);
                            break;
                        }
                        case TOGGLE_ANSWER_ENABLED:
                            updateAnswerEnabled(message);
                            break;
                    }
                },
                getContext(),
                message,
                false
        ).show(getFragmentManager(), "appContextMenu");
    }

    /**
     * Open bottom sheet to view the appointment details.
     */
    private void openAppointmentBottomSheet(AppointmentDto appointmentDto) {
        // The sheet receives its services and appointment through setters before show. Its dismiss
        // callback reloads the dashboard only when closed is false, and the response argument is
        // not used here.
        DashbaordAppointmentDetailBottomSheet dashboardAppointmentBottomSheet =
                new DashbaordAppointmentDetailBottomSheet();

        dashboardAppointmentBottomSheet.setLocalStorage(localStorage);
        dashboardAppointmentBottomSheet.setAttendanceRestService(attendanceRestService);
        dashboardAppointmentBottomSheet.setAppointmentRestService(appointmentRestService);
        dashboardAppointmentBottomSheet.setEventService(eventService);

        dashboardAppointmentBottomSheet.setAppointmentDto(appointmentDto);
        dashboardAppointmentBottomSheet.setDismissCallback((closed, response) -> {
            if (!closed) {
                reload = true;
                loadDashboard();
            }
        });

        dashboardAppointmentBottomSheet.show(getFragmentManager(),
                dashboardAppointmentBottomSheet.getTag());
    }


    /**
     * Unlike the appointment and poll sheets, the message sheet gets no event service, only local
     * storage and the message REST service.
     */
    private void openMessageBottomSheet(MessageDto messageDto) {
        DashboardMessageDetailBottomSheet dashboardMessageDetailBottomSheet =
                new DashboardMessageDetailBottomSheet();

        dashboardMessageDetailBottomSheet.setMessageDto(messageDto);
        dashboardMessageDetailBottomSheet.setLocalStorage(localStorage);
        dashboardMessageDetailBottomSheet.setMessageRestService(messageRestService);
        dashboardMessageDetailBottomSheet.setDismissCallback((closed, response) -> {
            if (!closed) {
                reload = true;
                loadDashboard();
            }
        });

        dashboardMessageDetailBottomSheet.show(getFragmentManager(),
                dashboardMessageDetailBottomSheet.getTag());
    }

    /**
     * Same setup and dismiss rule as the message sheet, plus the event service.
     */
    private void openPollBottomSheet(MessageDto messageDto) {
        DashboardPollDetailBottomSheet dashboardPollDetailBottomSheet =
                new DashboardPollDetailBottomSheet();

        dashboardPollDetailBottomSheet.setMessageDto(messageDto);
        dashboardPollDetailBottomSheet.setEventService(eventService);
        dashboardPollDetailBottomSheet.setLocalStorage(localStorage);
        dashboardPollDetailBottomSheet.setMessageRestService(messageRestService);
        dashboardPollDetailBottomSheet.setDismissCallback((closed, response) -> {
            if (!closed) {
                reload = true;
                loadDashboard();
            }
        });
        dashboardPollDetailBottomSheet.show(getFragmentManager(),
                dashboardPollDetailBottomSheet.getTag());
    }

    /**
     * Replaces the main content frame with an empty appointment form and adds the transaction to
     * the back stack so Back returns to the dashboard.
     */
    private void openCreateAppointment() {
        CreateOrEditAppointmentFragmentV2 createOrEditAppointmentFragmentV2 = new CreateOrEditAppointmentFragmentV2();
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, createOrEditAppointmentFragmentV2)
                .addToBackStack(null)
                .commit();
    }

    /**
     * These navigation methods cast the host activity to MainActivity, so the fragment must be
     * hosted by it or the cast throws.
     */
    private void openAppointmentList() {
        ((MainActivity) getActivity()).selectAppointmentList();
    }

    private void openPollList() {
        ((MainActivity) getActivity()).selectPollList();
    }

    private void openNotificationList() {
        ((MainActivity) getActivity()).selectNotificationList();
    }

    private void openMessageList() {
        ((MainActivity) getActivity()).selectMessageList();
    }

    /**
     * Init swipe refresh.
     */
    private void initPullRefresh() {
        // Setting reload before loading makes the view model reload and the success branch clear
        // the lists; the spinner is stopped only in the success branch or by the error helper.
        binding.swiperefresh
                .setOnRefreshListener(
                        () -> {
                            reload = true;
                            loadDashboard();
                        }
                );
    }

    /**
     * A duplicate opens a create form prefilled from the appointment rather than an edit form, so
     * the original appointment is left as it is.
     */
    private void openDuplicateAppointment(AppointmentDto appointmentDto) {
        CreateOrEditAppointmentFragmentV2 createOrEditAppointmentFragmentV2 = new CreateOrEditAppointmentFragmentV2();
        createOrEditAppointmentFragmentV2.setPrefillFromAppointment(appointmentDto);

        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, createOrEditAppointmentFragmentV2)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The appointment is both stored in local storage as the selected one and handed to the form
     * as the one to edit.
     */
    private void openEditAppointment(AppointmentDto appointmentDto) {
        localStorage.storeSelectedAppointment(appointmentDto);

        CreateOrEditAppointmentFragmentV2 createOrEditAppointmentFragmentV2 = new CreateOrEditAppointmentFragmentV2();
        createOrEditAppointmentFragmentV2.setAppointmentToEdit(appointmentDto);
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, createOrEditAppointmentFragmentV2)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Share, private link, share bar and remind actions pass null as the completion callback, so
     * they never reload the dashboard; publish, cancel, reactivate and delete pass a callback that
     * does.
     */
    private void openShareAppointment(AppointmentDto appointmentDto) {
        ShareAppointmentAction shareAppointmentAction =
                new ShareAppointmentAction(
                        getContext(),
                        appointmentDto,
                        appointmentRestService,
                        localStorage,
                        trackingService,
                        paymentDialog,
                        null
                );
        shareAppointmentAction.execute();
    }

    /**
     * After publishing, the callback sets reload and loads again so the lists show the changed
     * appointment.
     */
    private void openPublishAppointment(AppointmentDto appointmentDto) {
        PublishAppointmentAction action = new PublishAppointmentAction(
                getContext(),
                appointmentDto,
                appointmentRestService,
                localStorage,
                trackingService,
                paymentDialog,
                () -> {
                    reload = true;
                    loadDashboard();
                }
        );
        action.execute();
    }

    private void openShareAppointmentPrivateLink(AppointmentDto appointmentDto) {
        PrivateShareAppointmentAction privateShareAppointmentAction =
                new PrivateShareAppointmentAction(
                        getContext(),
                        appointmentDto,
                        appointmentRestService,
                        localStorage,
                        trackingService,
                        paymentDialog,
                        null
                );
        privateShareAppointmentAction.execute();
    }

    /**
     * Reads the org's payment plan through a chain of getters, so the appointment needs an org
     * with a payment plan. When pro features are reported unavailable, only the payment dialog is
     * shown; otherwise a receiver selection dialog opens. Its result, cast to
     * AppointmentMessageReceiversInputDto, preselects the appointment in a new message form, and
     * preselectPoll switches that form into poll mode.
     */
    private void openSendMessage(AppointmentDto appointmentDto, boolean preselectPoll) {
        if (BoolUtil.isFalse(appointmentDto.getOrg().getPaymentPlan().getProFeaturesAvailable())) {
            paymentDialog.showProNotAvailable(appointmentDto.getOrg(), getContext());
        } else {
            AppointmenMessageSelectionDialog.newInstance(
                    option -> {
                        AppointmentMessageReceiversInputDto selectedAppointment = (AppointmentMessageReceiversInputDto) option;

                        CreateMessageFragment createMessageFragment = new CreateMessageFragment();
                        createMessageFragment.preselectAppointment(selectedAppointment);
                        createMessageFragment.setPollMode(preselectPoll);

                        getFragmentManager().beginTransaction()
                                .replace(R.id.content_frame, createMessageFragment)
                                .addToBackStack(null)
                                .commit();
                    },
                    getContext(),
                    appointmentDto
            ).show(getFragmentManager(), "appContextMenu");
        }
    }

    private void openRemindAppointment(AppointmentDto appointmentDto) {
        RemindAppointmentAction action = new RemindAppointmentAction(
                getContext(),
                appointmentDto,
                appointmentRestService,
                localStorage,
                trackingService,
                paymentDialog,
                null
        );
        action.execute();
    }

    /**
     * Cancel, reactivate and delete each reload the dashboard through their callback, since the
     * affected appointment may change state or leave the lists.
     */
    private void openCancelAppointment(AppointmentDto appointment) {
        CancelAppointmentAction action = new CancelAppointmentAction(
                getContext(),
                appointment,
                appointmentRestService,
                localStorage,
                trackingService,
                paymentDialog,
                () -> {
                    reload = true;
                    loadDashboard();
                }
        );
        action.execute();
    }

    private void openReactivateAppointment(AppointmentDto appointment) {
        ReactivateAppoinmentAction action = new ReactivateAppoinmentAction(
                getContext(),
                appointment,
                appointmentRestService,
                localStorage,
                trackingService,
                paymentDialog,
                () -> {
                    reload = true;
                    loadDashboard();
                }
        );
        action.execute();
    }

    private void openDeleteAppointment(AppointmentDto appointment) {
        DeleteAppointmentAction action = new DeleteAppointmentAction(
                getContext(),
                appointment,
                appointmentRestService,
                localStorage,
                trackingService,
                paymentDialog,
                () -> {
                    reload = true;
                    loadDashboard();
                }
        );
        action.execute();
    }

    private void openShareAppointmentBar(AppointmentDto appointment) {
        ShareAppointmentBarAction shareAppointmentAction =
                new ShareAppointmentBarAction(
                        getContext(),
                        appointment,
                        appointmentRestService,
                        localStorage,
                        trackingService,
                        paymentDialog,
                        null
                );
        shareAppointmentAction.execute();
    }

    /**
     * Unlike the appointment edit, the message reaches the edit form only through local storage as
     * the selected message, not through a setter.
     */
    private void openEditMessage(MessageDto messageDto) {
        EditMessageFragment editMessageFragment = new EditMessageFragment();
        localStorage.storeSelectedMessage(messageDto);

        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, editMessageFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Text sharing, private link sharing and poll reminders get no completion hook here, so the
     * dashboard does not reload after them.
     */
    private void openShareMessage(MessageDto message) {
        ShareMessageTextAction shareMessageTextAction = new ShareMessageTextAction(
                getContext(),
                message,
                messageRestService,
                localStorage,
                trackingService,
                eventService
        );
        shareMessageTextAction.execute();
    }

    private void openShareLinkMessage(MessageDto message) {
        ShareMessagePrivateLinkAction shareMessagePrivateLinkAction = new ShareMessagePrivateLinkAction(
                getContext(),
                message,
                messageRestService,
                localStorage,
                trackingService,
                eventService
        );
        shareMessagePrivateLinkAction.execute();
    }

    private void openRemindMessage(MessageDto message) {
        RemindMessagePollAction remindMessagePollAction = new RemindMessagePollAction(
                getContext(),
                message,
                messageRestService,
                localStorage,
                trackingService,
                eventService,
                paymentDialog
        );
        remindMessagePollAction.execute();
    }

    /**
     * Either branch subscribes its reload hook to the action's completed subject before execute()
     * runs the action; forAll selects deletion for all receivers rather than only for the current
     * user.
     */
    private void openDeleteMessage(MessageDto message, boolean forAll) {
        if (forAll) {
            DeleteMessageForAllAction action = new DeleteMessageForAllAction(
                    getContext(),
                    message,
                    messageRestService,
                    localStorage,
                    trackingService,
                    eventService
            );
            action.getCompletedSubject().subscribe(completed -> {
                reload = true;
                loadDashboard();
            });
            action.execute();

        } else {
            DeleteMessageForMeAction action = new DeleteMessageForMeAction(
                    getContext(),
                    message,
                    messageRestService,
                    localStorage,
                    trackingService,
                    eventService
            );
            action.getCompletedSubject().subscribe(completed -> {
                reload = true;
                loadDashboard();
            });
            action.execute();
        }
    }

    /**
     * A null answer flag is treated like false, so null or false becomes true and true becomes
     * false; the null check comes first, so the second comparison never unboxes a null.
     */
    private void updateAnswerEnabled(MessageDto message) {
        boolean toggledAnswerEnabled;

        if (message.getAnswerEnabled() == null || message.getAnswerEnabled() == false) {
            toggledAnswerEnabled = true;
        } else {
            toggledAnswerEnabled = false;
        }

        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, where the toast and the view updates of loadDashboard must run.
        pageViewModel.toggleAnswerEnabled(message.getId(), toggledAnswerEnabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {
                                // On success a save toast is shown and the dashboard reloads so
                                // the message shows the flipped flag.
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.suc_save),
                                        Toast.LENGTH_SHORT).show();

                                reload = true;
                                loadDashboard();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure a generic error is shown and no reload happens, so
                                // the lists keep the old state.
                                new ErrorDisplayHelper(getActivity()).handleError();
                            }
                        }
                );
    }

    /**
     * Same toggle as updateAnswerEnabled, applied to the send answer notification flag read
     * through getLiSendAnswerNotification, with null treated as false.
     */
    private void updateSendAnswerNotification(MessageDto message) {
        boolean toggledSendAnswerNotification;

        if (message.getLiSendAnswerNotification() == null || message.getLiSendAnswerNotification() == false) {
            toggledSendAnswerNotification = true;
        } else {
            toggledSendAnswerNotification = false;
        }

        // Threading matches updateAnswerEnabled: the request runs on io and results arrive on the
        // main thread.
        pageViewModel.toggleSendAnswerNotification(message.getId(), toggledSendAnswerNotification)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {
                                Toast.makeText(getActivity(),
                                        getResources().getString(R.string.suc_save),
                                        Toast.LENGTH_SHORT).show();

                                // A successful save is the only result that reloads the dashboard;
                                // an error only shows the error dialog, as in updateAnswerEnabled().
                                reload = true;
                                loadDashboard();
                            }

                            @Override
                            public void onError(Throwable e) {
                                new ErrorDisplayHelper(getActivity()).handleError();
                            }
                        }
                );
    }
}
