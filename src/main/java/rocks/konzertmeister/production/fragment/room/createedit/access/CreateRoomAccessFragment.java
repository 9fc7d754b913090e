/*
 * Collects the settings for one room access entry and hands them back as a RoomAccessDto when the
 * approve menu item is pressed. Two spinners choose the access mode and whether a user or an org
 * gets access. A user is picked from the parent org's approved members or given by mail address,
 * and an org is found by typing at least three characters into a search view. The view model holds
 * the loaded lists, the chosen mode and the mail fields, and is kept when the view is rebuilt. The
 * list adapters hold the current selections, and the caller must set the fragment callback before
 * approval.
 */
package rocks.konzertmeister.production.fragment.room.createedit.access;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.adapter.KmUserSingleSelectionListItemAdapter;
import rocks.konzertmeister.production.adapter.OrgSingleSelectionListItemAdapter;
import rocks.konzertmeister.production.databinding.FragmentRoomaccessCreateBinding;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.fragment.FragmentCallback;
import rocks.konzertmeister.production.fragment.KmCancelApproveFragment;
import rocks.konzertmeister.production.fragment.room.createedit.access.viewmodel.CreateRoomAccessViewModel;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.room.RoomAccessDto;
import rocks.konzertmeister.production.model.room.RoomAccessMode;
import rocks.konzertmeister.production.model.room.RoomAccessType;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.util.BoolUtil;

/**
 * Fragment with options and selections for room access
 */
public class CreateRoomAccessFragment extends KmCancelApproveFragment {

    private FragmentRoomaccessCreateBinding binding;

    /**
     * Created on the first onCreateView and kept afterwards, so the loaded members and the mail
     * input outlive a rebuilt view.
     */
    CreateRoomAccessViewModel pageViewModel;

    /**
     * Holds the member picked from the list. It is replaced on each successful member load and
     * reset when a mail address is typed.
     */
    private KmUserSingleSelectionListItemAdapter kmUserSelectionListItemAdapter;

    /**
     * Holds the org picked from the search results. A new instance replaces it whenever results
     * arrive or the query drops below three characters, which discards any earlier selection.
     */
    private OrgSingleSelectionListItemAdapter orgSelectionListItemAdapter;

    private FragmentCallback fragmentCallback;

    /**
     * Created once and reused when the view is rebuilt, like the type adapter below.
     */
    private ArrayAdapter<String> roomAccessModeAdapter;

    private ArrayAdapter<String> roomAccessTypeAdapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {



        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.fragment_roomaccess_create, container, false);

        setupToolbar(null, null);

        // Needed so that onOptionsItemSelected receives the approve menu item.
        setHasOptionsMenu(true);

        initUI();

        // Only the first view creation builds the view model. Later ones reuse it together with
        // its cached member list and mail state.
        if(pageViewModel == null) {
            pageViewModel = new CreateRoomAccessViewModel();
            pageViewModel.setRoomRestService(roomRestService);
            pageViewModel.setOrgRestService(orgRestService);
            // Members are loaded for the parent org currently selected in local storage.
            pageViewModel.setSelectedParentOrgId(localStorage.getSelectedParentOrg().getId());
            pageViewModel.setContext(getContext());
        }

        // Starts the member request, or reuses the one already made; the observer then fills the
        // member list.
        loadRoomAccessCandidates();

        // Binding the model lets the layout read and write the mail fields.
        binding.setModel(pageViewModel);

        return binding.getRoot();
    }

    private void initUI() {

        initClickListeners();

        initAccessMode();

        initAccessType();

        binding.roomAccessUserMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Typing a mail address hides the member list and clears its selection, so a mail
                // and a list pick are not both active. Emptying the field shows the list again.
                if(charSequence.length() > 0) {

                    binding.fCreateRoomAccessMemberList.setVisibility(View.INVISIBLE);
                    binding.fListHeader.setVisibility(View.INVISIBLE);

                    // The adapter exists only once the member load has succeeded.
                    if(kmUserSelectionListItemAdapter != null) {
                        kmUserSelectionListItemAdapter.reset();
                        kmUserSelectionListItemAdapter.notifyDataSetChanged();
                    }


                } else {
                    binding.fListHeader.setVisibility(View.VISIBLE);
                    binding.fCreateRoomAccessMemberList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        Context context = getContext();
        binding.roomAccessOrgSearch.setQueryHint(getString(R.string.hint_search_orgs));

        // Closing the search discards the results and any picked org by installing an empty
        // adapter. Returning false leaves the rest of the close handling to SearchView.
        binding.roomAccessOrgSearch.setOnCloseListener(() -> {

            orgSelectionListItemAdapter.reset();
            orgSelectionListItemAdapter = new OrgSingleSelectionListItemAdapter(context, R.layout.fragment_org_singleselect_list_item, new ArrayList<>());
            binding.fRoomaccessOrgListSearchresult.setAdapter(orgSelectionListItemAdapter);
            orgSelectionListItemAdapter.notifyDataSetChanged();

            binding.roomAccessOrgSearch.clearFocus();

            return false;
        });

        binding.roomAccessOrgSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to SearchView, since results already
                // follow each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Searching starts at three characters. For example, "ab" empties the results,
                // while "abc" queries the server.
                if (s.length() >= 3) {
                    searchOrgs(s);
                    return true;

                }

                // Shorter queries clear the list and any selection by installing a fresh, empty
                // adapter.
                orgSelectionListItemAdapter = new OrgSingleSelectionListItemAdapter(context, R.layout.fragment_org_singleselect_list_item, new ArrayList<>());
                binding.fRoomaccessOrgListSearchresult.setAdapter(orgSelectionListItemAdapter);
                orgSelectionListItemAdapter.reset();
                orgSelectionListItemAdapter.notifyDataSetChanged();

                return true;
            }


        });
    }

    private void initClickListeners() {

        HelpDialogHelper.attachHelp(binding.accessModeHelp, getContext(), R.string.hlp_room_access_mode);
        HelpDialogHelper.attachHelp(binding.accessTypeHelp, getContext(), R.string.hlp_room_access_type);
        HelpDialogHelper.attachHelp(binding.userAccessMailHelp, getContext(), R.string.hlp_room_access_mail);
    }

    private void searchOrgs(String searchTerm) {

        Context context = getContext();

        // The view model returns the same live data for every search, so earlier observers are
        // removed first. Without this, each keystroke would add another handler and one result
        // would be applied several times.
        KmApiLiveData<List<OrgDto>> candidates = pageViewModel.loadOrgsBySearchTerm(searchTerm);

        candidates.removeObservers(this);
        candidates.observe(this, orgDtos -> {

            switch (orgDtos.getStatus()) {
                case LOADING:
                    break;
                case ERROR:
                    // On error the message is shown and the current results list stays as it was.
                    new ErrorDisplayHelper(context).handleError();
                    break;
                case SUCCESS:

                    List<OrgDto> list = orgDtos.getData();

                    // A null payload is treated as no matches.
                    if (list == null) {
                        list = new ArrayList<>();
                    }

                    // A new adapter is built for each result set, so a previous org selection is
                    // lost when new results arrive.
                    orgSelectionListItemAdapter = new OrgSingleSelectionListItemAdapter(context, R.layout.fragment_org_singleselect_list_item, list);

                    binding.fRoomaccessOrgListSearchresult.setAdapter(orgSelectionListItemAdapter);
                    orgSelectionListItemAdapter.notifyDataSetChanged();

                    break;
            }

        });
    }

    private void loadRoomAccessCandidates() {

        Context context = getContext();

        // The member request is sent only once per view model; later calls get the cached live
        // data back.
        KmApiLiveData<List<KmUserDto>> candidates = pageViewModel.loadMemberCandidates();

        candidates.observe(this, kmUserDtos -> {

            switch (kmUserDtos.getStatus()) {
                case LOADING:
                    break;
                case ERROR:
                    new ErrorDisplayHelper(context).handleError();
                    break;
                case SUCCESS:

                    List<KmUserDto> list = kmUserDtos.getData();

                    // A null payload becomes an empty member list.
                    if(list == null) {
                        list = new ArrayList<>();
                    }

                    kmUserSelectionListItemAdapter = new KmUserSingleSelectionListItemAdapter(getContext(), R.layout.fragment_kmuser_singleselect_list_item, list, localStorage.getLoggedInUser());

                    binding.fCreateRoomAccessMemberList.setAdapter(kmUserSelectionListItemAdapter);

                    break;
            }

        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_approve_approve:

                // Disabled at once to block a second submit. It is enabled again only when
                // validation fails.
                approveItem.setEnabled(false);
                RoomAccessDto roomAccessDto = new RoomAccessDto();

                roomAccessDto.setMail(pageViewModel.getMail().get());
                roomAccessDto.setMode(pageViewModel.getSelectedMode());

                // A member picked in the list becomes the target user first.
                if(kmUserSelectionListItemAdapter != null && kmUserSelectionListItemAdapter.getSelection() != null) {

                    roomAccessDto.setKmUserId(kmUserSelectionListItemAdapter.getSelection().getId());
                    roomAccessDto.setDisplayKmUserName(kmUserSelectionListItemAdapter.getSelection().getFullName());
                }

                // A non-empty mail overrides any list pick. It must be marked accepted, otherwise
                // a hint is shown and nothing is submitted. Once it is accepted, the user id and
                // name are cleared so only the mail remains.
                if(roomAccessDto.getMail() != null && roomAccessDto.getMail().length() > 0) {

                    if (BoolUtil.isFalse(pageViewModel.getMailAccepted().get())) {
                        Toast.makeText(getContext(), R.string.info_missing_input, Toast.LENGTH_LONG).show();
                        approveItem.setEnabled(true);
                        return false;
                    }

                    roomAccessDto.setKmUserId(null);
                    roomAccessDto.setDisplayKmUserName(null);
                }

                // The org is added only when the spinner shows the org access type and its
                // adapter holds a selection.
                if(RoomAccessType.values()[binding.accessTypeSpinner.getSelectedItemPosition()] == RoomAccessType.ORG &&
                        orgSelectionListItemAdapter != null &&
                        orgSelectionListItemAdapter.getSelection() != null) {

                    roomAccessDto.setOrgId(orgSelectionListItemAdapter.getSelection().getId());
                    roomAccessDto.setDisplayOrgName(orgSelectionListItemAdapter.getSelection().getName());
                }

                // The caller receives the DTO before this fragment is removed from the back stack.
                fragmentCallback.onCloseFragment(false, roomAccessDto);

                resetNavigation();
                getFragmentManager().popBackStack();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Navigation is reset here as well, so the reset runs whichever way the fragment is left.
        resetNavigation();
        super.onDestroy();
    }

    private void initAccessMode() {

        // The order of this list matters. Position i is mapped to RoomAccessMode.values()[i], so
        // these entries must follow the enum's declaration order.
        List<String> modes = new ArrayList<>();

        modes.add(getString(R.string.room_mode_read));
        modes.add(getString(R.string.room_mode_write));

        if(roomAccessModeAdapter == null) {
            roomAccessModeAdapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item,
                modes);
        }

        binding.accessModeSpinner.setAdapter(roomAccessModeAdapter);
        // Starts on the first entry, the read entry.
        binding.accessModeSpinner.setSelection(0);
        binding.accessModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                RoomAccessMode accessMode = RoomAccessMode.values()[i];
                pageViewModel.setSelectedMode(accessMode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                 // Do nothing
            }
        });
    }

    private void initAccessType() {

        // As with the modes, position i is read as RoomAccessType.values()[i], both here and on
        // approval, so these entries must follow the enum's declaration order.
        List<String> types = new ArrayList<>();

        types.add(getString(R.string.sw_user));
        types.add(getString(R.string.sw_org));

        if(roomAccessTypeAdapter == null) {
            roomAccessTypeAdapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item,
                types);
        }

        binding.accessTypeSpinner.setAdapter(roomAccessTypeAdapter);
        binding.accessTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                RoomAccessType accessType = RoomAccessType.values()[i];
                pageViewModel.setSelectedType(accessType);

                // Choosing org swaps the user section for the org section and opens the search
                // field straight away.
                if(accessType == RoomAccessType.ORG) {
                    binding.roomAccessOrgLayout.setVisibility(View.VISIBLE);
                    binding.roomAccessUserLayout.setVisibility(View.GONE);

                    binding.roomAccessOrgSearch.onActionViewExpanded();
                }

                // Choosing user shows the member list and mail field and hides the org search.
                if(accessType == RoomAccessType.USER) {
                    binding.roomAccessUserLayout.setVisibility(View.VISIBLE);
                    binding.roomAccessOrgLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing
            }
        });
    }

    /**
     * Must be called before approval, because onOptionsItemSelected calls the callback without a
     * null check.
     */
    public void setFragmentCallback(FragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }
}
