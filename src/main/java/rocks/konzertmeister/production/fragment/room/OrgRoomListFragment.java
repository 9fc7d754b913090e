/*
 * Lists the rooms of the organisation selected in local storage and, depending on the user's
 * permissions, allows creating, editing and deleting rooms. It loads the same way as the personal
 * room list: the adapter, view model and click consumers survive view recreation, and the reload
 * flag makes a successful load clear old rows first. Click handling is wired only after the cached
 * user permission context is read. With ORG_ROOM_MANAGE on the selected org, the create button and
 * tap-to-edit are enabled; the long-press menu is wired in both cases and receives the permission
 * context. Deleting a room or toggling its notifications reloads the list when the action
 * completes.
 */
package rocks.konzertmeister.production.fragment.room;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.functions.Consumer;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.RoomListItemAdpater;
import rocks.konzertmeister.production.cache.ReadCacheCallback;
import rocks.konzertmeister.production.databinding.FragmentRoomlistBinding;
import rocks.konzertmeister.production.dialog.RoomContextAction;
import rocks.konzertmeister.production.dialog.RoomContextMenuDialog;
import rocks.konzertmeister.production.dialog.error.ListViewErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.room.action.CopyRoomCalendarLinkAction;
import rocks.konzertmeister.production.fragment.room.action.DeleteRoomAction;
import rocks.konzertmeister.production.fragment.room.action.ToogleNotificationsEnabledForRoomAction;
import rocks.konzertmeister.production.fragment.room.createedit.CreateOrEditRoomFragment;
import rocks.konzertmeister.production.fragment.room.viewmodel.RoomListViewModel;
import rocks.konzertmeister.production.model.roles.KmPermission;
import rocks.konzertmeister.production.model.roles.UserPermissionContext;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;

public class OrgRoomListFragment extends KmFragment {

    private FragmentRoomlistBinding binding;
    /**
     * Set before a refresh load and cleared after a successful one; the load callback uses it to
     * decide whether to clear the adapter first.
     */
    private boolean reload = false;
    private boolean firstInit = true;
    private RoomListViewModel pageViewModel;
    private RoomListItemAdpater adapter;
    private Consumer<RoomWithAccessDto> openClickConsumer;
    private Consumer<RoomWithAccessDto> openContextLongClickConsumer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_roomlist, viewGroup, false);
        setToolbarTitle(getString(R.string.fragment_title_org_rooms));
        initUI();
        if (this.pageViewModel == null) {
            this.pageViewModel = new RoomListViewModel(this.getContext(), this.roomRestService);
        }
        initPullRefresh();

        reload = eventService.shouldRefresh(EventType.RELOAD_ROOM_LIST);

        if (reload || firstInit) {
            loadRooms();
            firstInit = false;
        }

        return binding.getRoot();
    }

    private void loadRooms() {
        Activity activity = getActivity();
        // The org id is read from local storage on every load, so a selected parent org must be
        // stored before this fragment loads.
        pageViewModel.loadOrgRooms(reload, this.localStorage.getSelectedParentOrg().getId()).observe(this, (data) -> {
            switch (data.getStatus()) {
                case SUCCESS:
                    // The adapter is retained across view recreation, so only a reload clears it;
                    // a plain load appends to rows that may already be there.
                    if (reload) {
                        this.adapter.clear();
                    }
                    this.adapter.addRooms(data.getData());
                    this.adapter.notifyDataSetChanged();
                    binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    hideProgess(binding.progress);
                    this.binding.swiperefresh.setRefreshing(false);
                    // reload stays true after an error, so the next successful load still clears
                    // stale rows.
                    reload = false;
                    break;
                case ERROR:
                    new ListViewErrorDisplayHelper(this.binding.swiperefresh, activity, null, binding.progress).handleError(data.getError());
                    break;
                case LOADING:
                    showProgess(binding.progress);
                    break;
            }
        });
    }


    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.roomlist.setLayoutManager(linearLayoutManager);
        // The adapter is created once per fragment instance and keeps its rows and click subjects
        // when the view is rebuilt.
        if (adapter == null) {
            adapter = new RoomListItemAdpater(this.getContext(), false);
        }
        binding.noData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        binding.roomlist.setAdapter(adapter);
        binding.noData.setText(R.string.wg_no_absences);
        initClickListeners();
    }

    private void initClickListeners() {
        // All click wiring happens inside this cache callback, so until it runs neither taps nor
        // long presses do anything.
        this.userPermissionContextCache.getUserPermissionContext(new ReadCacheCallback<UserPermissionContext>() {
            @Override
            public void onSuccess(UserPermissionContext data) {
                // without room management permission, creating and editing rooms is disabled
                if (!data.hasPermissionOnOrg(KmPermission.ORG_ROOM_MANAGE.name(), localStorage.getSelectedParentOrg().getId())) {
                    // Without the permission the create button is hidden and the tap consumer is
                    // never subscribed, so tapping a row does nothing.
                    binding.fabRoomlistCreate.hide();
                } else {
                    binding.fabRoomlistCreate.show();
                    // The click listener is set on every call because each onCreateView inflates a
                    // new binding and a new button.
                    binding.fabRoomlistCreate.setOnClickListener(v -> {
                        openCreateRoom();
                    });
                    // The tap consumer is subscribed once; if an earlier callback lacked the
                    // permission, it is subscribed the first time a later callback grants it.
                    if (openClickConsumer == null) {
                        openClickConsumer = (RoomWithAccessDto room) -> {
                            openEditRoom(room);
                        };
                        adapter.getOnItemClickedSubject().subscribe(openClickConsumer);
                    }
                }

                // The long-press consumer is created whether or not the user holds the permission,
                // and it keeps using the permission context from the callback in which it was
                // created.
                if (openContextLongClickConsumer == null) {
                    openContextLongClickConsumer = (RoomWithAccessDto room) ->
                            RoomContextMenuDialog.newInstance(contextAction -> {
                                RoomContextAction action = (RoomContextAction)contextAction;
                                // Delete, edit, calendar-link and notification actions are routed
                                // to their handlers; any other action is ignored.
                                switch (action) {
                                    case DELETE:
                                        openDeleteRoom(room);
                                        break;
                                    case EDIT:
                                        openEditRoom(room);
                                        break;
                                    case COPY_CALENDAR_LINK:
                                        copyCalendarLink(room);
                                        break;
                                    case TOGGLE_NOTIFICATIONS_ENABLED:
                                        toggleNotificationsEnabled(room);
                                        break;
                                    default:
                                        break;
                                }
                            }, room, false, data, getContext()).show(getFragmentManager(), "msgContextMenu");
                    adapter.getOnItemLongClickedSubject().subscribe(openContextLongClickConsumer);
                }
            }

            // When the permission context cannot be read, no listeners are attached: the list
            // still shows, but taps and long presses do nothing.
            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }


    private void copyCalendarLink(RoomWithAccessDto roomWithAccessDto) {
        new CopyRoomCalendarLinkAction(this.getContext(),
                roomWithAccessDto,
                this.roomRestService,
                this.localStorage,
                this.trackingService,
                this.eventService,
                this.kmUserRestService).execute();
    }

    /**
     * Opens the room form with no room set, in the same content frame and on the back stack, so
     * Back returns to this list.
     */
    private void openCreateRoom() {
        CreateOrEditRoomFragment createRoomFragment = new CreateOrEditRoomFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, createRoomFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void initPullRefresh() {
        binding.swiperefresh.setOnRefreshListener(
                () -> {
                    // Setting reload first makes the successful result replace the list instead of
                    // appending to it.
                    reload = true;
                    loadRooms();
                }
        );
    }


    /**
     * The subscription is made before execute so the listener is in place when the delete
     * finishes; the list is then reloaded and cleared so the deleted room disappears.
     */
    private void openDeleteRoom(RoomWithAccessDto room) {
        DeleteRoomAction deleteRoomAction = new DeleteRoomAction(this.getContext(),
                room,
                this.roomRestService,
                this.localStorage,
                this.trackingService,
                this.eventService);
        deleteRoomAction.getCompletedSubject().subscribe(done -> {
            this.reload = true;
            loadRooms();
        });
        deleteRoomAction.execute();
    }

    private void openEditRoom(RoomWithAccessDto room) {
        CreateOrEditRoomFragment createRoomFragment = new CreateOrEditRoomFragment();
        // The room must be handed over before the transaction commits; this call is the only
        // difference from openCreateRoom.
        createRoomFragment.setRoomToEdit(room);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, createRoomFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void toggleNotificationsEnabled(RoomWithAccessDto roomWithAccessDto) {
        ToogleNotificationsEnabledForRoomAction toggleNotificationsAction = new ToogleNotificationsEnabledForRoomAction(this.getContext(),
                roomWithAccessDto,
                this.roomRestService,
                this.localStorage,
                this.trackingService,
                this.eventService);
        // As with delete, the completion triggers a clearing reload so the list shows the room's
        // changed notification state.
        toggleNotificationsAction.getCompletedSubject().subscribe(done -> {
            this.reload = true;
            loadRooms();
        });
        toggleNotificationsAction.execute();
    }
}
