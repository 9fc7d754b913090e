/*
 * Screen for creating a room or editing an existing one, covering its name, address and list of
 * access entries. Calling setRoomToEdit before the view is built switches it to edit mode and
 * presets the fields. Picking an address or adding an access entry replaces this screen with a
 * child fragment on the back stack. Their callbacks write into the view model or roomAccessList,
 * and onViewStateRestored redraws the address text and the list when this screen returns. The
 * approve menu item validates the input and then creates or updates the room through the view
 * model, staying disabled until a failure re-enables it; on success it asks for a room list reload
 * and pops back.
 */
package rocks.konzertmeister.production.fragment.room.createedit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.RoomAccessListItemAdapter;
import rocks.konzertmeister.production.databinding.FragmentRoomCreateBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.formatter.AddressFormatter;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.org.address.AddressInputFragment;
import rocks.konzertmeister.production.fragment.room.createedit.access.CreateRoomAccessFragment;
import rocks.konzertmeister.production.fragment.room.createedit.viewmodel.CreateOrEditRoomViewModel;
import rocks.konzertmeister.production.model.address.AddressDto;
import rocks.konzertmeister.production.model.room.RoomAccessDto;
import rocks.konzertmeister.production.model.room.RoomWithAccessDto;
import rocks.konzertmeister.production.util.CollectionUtil;

public class CreateOrEditRoomFragment extends KmCancelApproveFragment {

    private FragmentRoomCreateBinding binding;
    CreateOrEditRoomViewModel pageViewModel;

    private RoomWithAccessDto roomToEdit;

    private List<RoomAccessDto> roomAccessList;
    private RoomAccessListItemAdapter roomAccessListItemAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_room_create, container, false);
        // The title depends on roomToEdit, so setRoomToEdit must be called before the view is
        // created.
        if(roomToEdit == null) {
            setupToolbar(null, getString(R.string.wg_create_room));
        } else {
            setupToolbar(null, getString(R.string.sw_up_save));
        }
        setHasOptionsMenu(true);
        initUI();
        // The view model outlives view recreation, e.g. on returning from the address screen, so
        // the edit presets are applied only once and the entered input is kept.
        if (pageViewModel == null) {
            pageViewModel = new CreateOrEditRoomViewModel();
            pageViewModel.setRoomRestService(roomRestService);
            pageViewModel.setContext(getContext());
            if(roomToEdit != null) {
                pageViewModel.editRoom(roomToEdit);
                pageViewModel.setSelectedAddress(roomToEdit.getAddress());
                roomAccessList = roomToEdit.getRoomAccess();
                updateRoomAccessList();
                // Draws the address right away, because in edit mode it is already known.
                setAddressSelectionText();
            }
        }

        binding.setModel(pageViewModel);
        return binding.getRoot();
    }

    private void initUI() {
        initClickListeners();
    }

    private void initClickListeners() {
        // Both the surrounding layout and the field itself open the address picker.
        binding.fCreateRoomAddressLayout.setOnClickListener(view -> openAddressInput());
        binding.fCreateRoomAddress.setOnClickListener(view -> openAddressInput());
        binding.fabRoomaccessCreate.setOnClickListener(view -> openCreateAccess());
    }

    private void openCreateAccess() {
        CreateRoomAccessFragment createFragment = new CreateRoomAccessFragment();
        // A new entry is rejected if any existing entry has the same user id, mail or org id where
        // both sides are non-null; e.g. an entry with the same mail but a different user id counts
        // as a duplicate. An entry with all three null is never matched and is always added.
        createFragment.setFragmentCallback((cancelled, payload) -> {
            if (!cancelled) {
                if (payload != null) {
                    if(roomAccessList == null) {
                        // Created here if an entry arrives before the list has been set up.
                        roomAccessList = new ArrayList<>();
                    }
                    RoomAccessDto newAccess = (RoomAccessDto) payload;
                    boolean isNewAccess = true;
                    for(RoomAccessDto roomAccess: roomAccessList) {
                        if(roomAccess.getKmUserId() != null && newAccess.getKmUserId() != null && roomAccess.getKmUserId().equals(newAccess.getKmUserId())) {
                            isNewAccess = false;
                        }
                        if(roomAccess.getMail() != null && newAccess.getMail() != null && roomAccess.getMail().equals(newAccess.getMail())) {
                            isNewAccess = false;
                        }
                        if(roomAccess.getOrgId() != null && newAccess.getOrgId() != null && roomAccess.getOrgId().equals(newAccess.getOrgId())) {
                            isNewAccess = false;
                        }
                    }

                    if(isNewAccess) {
                        roomAccessList.add(newAccess);
                        // The adapter is not notified here; the list is redrawn by
                        // updateRoomAccessList when this screen's view state is restored.
                        binding.fRoomAccessNoData.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(getContext(), R.string.info_entry_already_exists, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Uses replace with addToBackStack, so going back returns here and rebuilds this view.
        getFragmentManager()
                .beginTransaction()
                .replace(rocks.konzertmeister.production.R.id.content_frame, createFragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other menu item is handled by the superclass.
        if (item.getItemId() != R.id.menu_approve_approve) {
            return super.onOptionsItemSelected(item);

        }
        // Disabled to stop a second submission; each failing path below enables it again.
        approveItem.setEnabled(false);

        if (roomToEdit != null) {
            updateRoom();
        } else {
            createRoom();
        }

        return true;
    }

    /**
     * Requires an address and a name of at least 3 characters, e.g. "ab" only shows the
     * missing-input toast. The context is captured before the request so that the error dialog can
     * use it later.
     */
    private void updateRoom() {
        Context context = getContext();
        if (pageViewModel.getSelectedAddress() == null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true);
            return;
        }

        if (pageViewModel.getName().get() != null && pageViewModel.getName().get().length() >= 3) {
            // The parent org comes from local storage at submit time, not from the room being
            // edited.
            pageViewModel.setSelectedParentOrgId(localStorage.getSelectedParentOrg().getId());
            pageViewModel.updateRoom(roomAccessList).observe(this, result -> {
                switch (result.getStatus()) {
                    case SUCCESS:
                        eventService.addRefreshEvent(EventType.RELOAD_ROOM_LIST);
                        resetNavigation();
                        getFragmentManager().popBackStack();
                        break;
                    case ERROR:
                        // Shows the server's error body if one exists; otherwise it shows the
                        // throwable with the generic create-error texts, which this update path
                        // uses too.
                        if (result.hasErrorBody()) {
                            new ErrorDisplayHelper(context).handleError(result.getErrorBody());
                        } else {
                            new ErrorDisplayHelper(context, getString(R.string.err_create_message_header), getString(R.string.err_create_message_message)).handleErrorWithThrowable(result.getError());
                        }
                        approveItem.setEnabled(true);
                        break;
                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true);
        }
    }

    /**
     * Runs the same checks and result handling as updateRoom but calls createRoom on the view
     * model, so a change to one usually belongs in both.
     */
    private void createRoom() {
        Context context = getContext();
        if (pageViewModel.getSelectedAddress() == null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true);
            return;
        }

        if (pageViewModel.getName().get() != null && pageViewModel.getName().get().length() >= 3) {
            pageViewModel.setSelectedParentOrgId(localStorage.getSelectedParentOrg().getId());
            pageViewModel.createRoom(roomAccessList).observe(this, result -> {
                switch (result.getStatus()) {
                    case SUCCESS:
                        eventService.addRefreshEvent(EventType.RELOAD_ROOM_LIST);
                        resetNavigation();
                        getFragmentManager().popBackStack();
                        break;
                    case ERROR:
                        if (result.hasErrorBody()) {
                            new ErrorDisplayHelper(context).handleError(result.getErrorBody());
                        } else {
                            new ErrorDisplayHelper(context, getString(R.string.err_create_message_header), getString(R.string.err_create_message_message)).handleErrorWithThrowable(result.getError());
                        }
                        approveItem.setEnabled(true);
                        break;
                }
            });
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
            approveItem.setEnabled(true);
        }
    }

    /**
     * Presets the room's stored address from roomToEdit, not an address picked earlier on this
     * screen.
     */
    private void openAddressInput() {
        AddressInputFragment addressInputFragment = new AddressInputFragment();

        if (roomToEdit != null) {
            addressInputFragment.presetAddress(roomToEdit.getAddress());
        }

        addressInputFragment.setFragmentCallback((cancelled, payload) -> {
            if (!cancelled) {
                if (payload != null) {
                    // Only the view model is updated here; the address text is redrawn by
                    // onViewStateRestored when this screen comes back.
                    pageViewModel.setSelectedAddress((AddressDto) payload);
                }
            }
        });
        getFragmentManager()
                .beginTransaction()
                .replace(rocks.konzertmeister.production.R.id.content_frame, addressInputFragment)
                .addToBackStack(null)
                .commit();
    }

    private void setAddressSelectionText() {
        if (pageViewModel.getSelectedAddress() != null) {
            // The line count comes from the formatter, so a multi-line address is shown in full.
            binding.fCreateRoomAddress.setLines(AddressFormatter.getNumLines(pageViewModel.getSelectedAddress()));
            binding.fCreateRoomAddress.setText(AddressFormatter.getReadable(pageViewModel.getSelectedAddress(), getContext()));
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        setAddressSelectionText();
        updateRoomAccessList();
    }

    /**
     * A null or empty list is replaced by a new ArrayList and the no-data label is shown. Each
     * call builds a new adapter and subscribes to that adapter's removal events.
     */
    private void updateRoomAccessList() {

        if(CollectionUtil.isEmpty(roomAccessList)) {
            roomAccessList = new ArrayList<>();
            binding.fRoomAccessNoData.setVisibility(View.VISIBLE);
        }

        roomAccessListItemAdapter = new RoomAccessListItemAdapter(getContext(), R.layout.fragment_roomaccess_list_item, roomAccessList, localStorage.getSelectedParentOrg());
        binding.fRoomaccessList.setAdapter(roomAccessListItemAdapter);
        roomAccessListItemAdapter.getItemRemovedSubject().subscribe(deletedRoomAccess -> {
            // Removal edits the same list that is sent on approve, and the label reappears when
            // the last entry goes.
            roomAccessList.remove(deletedRoomAccess);
            if(roomAccessList.size() == 0) {
               binding.fRoomAccessNoData.setVisibility(View.VISIBLE);
            }
            roomAccessListItemAdapter.notifyDataSetChanged();
        });
    }



    @Override
    public void onDestroy() {
        // Navigation is reset when the fragment is destroyed, not only after a successful save.
        resetNavigation();
        super.onDestroy();
    }

    /**
     * Must be called before the view is created for edit mode to take effect.
     */
    public void setRoomToEdit(RoomWithAccessDto roomToEdit) {
        this.roomToEdit = roomToEdit;
    }
}
