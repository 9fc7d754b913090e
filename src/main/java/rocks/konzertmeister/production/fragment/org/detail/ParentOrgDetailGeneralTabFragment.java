/*
 * Shows the general tab for one parent organisation: its name, leaders, member count, type, admin
 * and address, plus rows that open the absence, room, substitute, role, music piece, playlist and
 * birthday screens. onCreateView reads the org from local storage and fills the header either from
 * that stored copy or from a fresh server fetch. It then shows or hides rows by leadership and by
 * the cached permission context, and finally asks the server for a pending admin handover. The
 * handover result decides which dialog the handover row opens. Accepting, declining or cancelling
 * ends in reloadOrg once the server answers; reloadOrg refreshes the header, writes the org back
 * to local storage and checks the handover again.
 */
package rocks.konzertmeister.production.fragment.org.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cachapa.expandablelayout.ExpandableLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.cache.ReadCacheCallback;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.help.HelpDialogHelper;
import rocks.konzertmeister.production.event.EventType;
import rocks.konzertmeister.production.formatter.AddressFormatter;
import rocks.konzertmeister.production.fragment.KmFragment;
import rocks.konzertmeister.production.fragment.absence.OrgAbsenceListFragment;
import rocks.konzertmeister.production.fragment.musicpiece.OrgMusicPieceListFragment;
import rocks.konzertmeister.production.fragment.musicpiece.OrgPlaylistListFragment;
import rocks.konzertmeister.production.fragment.org.EditParentOrgFragment;
import rocks.konzertmeister.production.fragment.org.OrgListAndSearchFragment;
import rocks.konzertmeister.production.fragment.org.birthday.OrgBirthdayListFragment;
import rocks.konzertmeister.production.fragment.rolemgmt.OrgRoleListFragment;
import rocks.konzertmeister.production.fragment.room.OrgRoomListFragment;
import rocks.konzertmeister.production.fragment.substitute.OrgSubstituteListFragment;
import rocks.konzertmeister.production.model.org.AdminTransitionDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.roles.KmPermission;
import rocks.konzertmeister.production.model.roles.UserPermissionContext;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.OrgImageUtil;
import rocks.konzertmeister.production.util.OrgTypeUtil;
import rocks.konzertmeister.production.util.PaymentUtil;

/**
 * Uses localStorage, eventService, orgRestService, the caches, paymentDialog and trackingService
 * without declaring them, so they come from KmFragment. Every screen it opens replaces
 * content_frame through the parent fragment's manager.
 */
public class ParentOrgDetailGeneralTabFragment extends KmFragment {

    private CircleImageView icon;
    private TextView orgName;
    private TextView numMembers;
    private TextView leaders;
    private TextView orgType;
    private TextView adminName;
    private ImageView adminHelp;
    private TextView orgAddress;
    private Chip leaveParentOrg;

    private LinearLayout adminTransitionLayout;
    private TextView adminTransitionText;
    private ImageView adminTransitionHelp;
    /**
     * Set in handleActiveAdminTransition to true only when the pending handover names the
     * logged-in user as next admin; that case decides which dialog the handover row opens.
     */
    private boolean adminTransitionForLoggedInActive = false;

    private LinearLayout substitutesLayout;
    private TextView substitutesHeader;
    private EditText substitutes;
    private ImageView substitutesHelp;

    private LinearLayout rolesLayout;
    private TextView rolesHeader;
    private EditText roles;
    private ImageView rolesHelp;

    private LinearLayout musicPiecesLayout;
    private TextView musicPiecesHeader;
    private EditText musicPieces;

    private LinearLayout playlistLayout;
    private EditText playlists;

    private LinearLayout absencesLayout;
    private TextView absencesHeader;
    private EditText absences;
    private ImageView absencesHelp;

    private LinearLayout roomsLayout;
    private TextView roomsHeader;
    private EditText rooms;
    private ImageView roomsHelp;

    private LinearLayout birhtdayLayout;
    private TextView birthdayHeader;
    private EditText birthday;

    /**
     * Holds the copy returned by the last successful reloadOrg; the header shows it, but
     * navigation, the pro checks and the dialogs keep reading selectedOrg.
     */
    private OrgDto org;
    /**
     * Holds the org read from local storage when the view is created. Every request id and every
     * pro check comes from here, and reloadOrg does not reassign it.
     */
    private OrgDto selectedOrg;
    /**
     * Holds the last handover body from the server. Both dialogs read its creator, and they can
     * only be opened through listeners set after this field is assigned.
     */
    private AdminTransitionDto activeAdminTransistion;

    private LinearLayout settingsCollapseHeaderLayout;
    private TextView settingsCollapseHeader;
    private ExpandableLayout settingsLayout;
    private ImageView settingsCollapseIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parentorg_details_tab_general, container, false);

        // Every step below dereferences this value. Its id drives the handover request, the leader
        // check and every navigation gate.
        selectedOrg = localStorage.getSelectedParentOrg();
        icon = view.findViewById(R.id.f_parentorg_details_tab_general_icon);
        orgName = view.findViewById(R.id.f_parentorg_details_tab_general_org_title);
        leaders = view.findViewById(R.id.f_parentorg_details_tab_general_org_leaders);
        numMembers = view.findViewById(R.id.f_parentorg_details_tab_general_org_num_members);
        orgType = view.findViewById(R.id.f_parentorg_details_tab_general_org_type);
        adminName = view.findViewById(R.id.f_parentorg_details_tab_general_org_admin);
        adminHelp = view.findViewById(R.id.f_parentorg_details_tab_general_org_admin_help);
        orgAddress = view.findViewById(R.id.f_parentorg_details_tab_general_org_address);

        adminTransitionLayout = view.findViewById(R.id.f_parentorg_details_tab_general_org_admin_trans_layout);
        adminTransitionText = view.findViewById(R.id.f_parentorg_details_tab_general_org_admin_trans);
        adminTransitionHelp = view.findViewById(R.id.f_parentorg_details_tab_general_org_admin_trans_help);

        absencesHelp = view.findViewById(R.id.parentorg_absences_help);
        settingsCollapseHeader = view.findViewById(R.id.section_collapse_header);
        settingsCollapseHeaderLayout = view.findViewById(R.id.section_collapse_layout);
        settingsLayout = view.findViewById(R.id.settings_expandable_layout);
        settingsCollapseIcon = view.findViewById(R.id.section_collapse_icon);

        absencesLayout = view.findViewById(R.id.parentorg_absences_layout);
        absencesHeader = view.findViewById(R.id.profile_absences_header);
        absences = view.findViewById(R.id.parentorg_absences);
        // These four calls make the text field display-only: no keyboard, no focus and no key
        // input. A tap therefore goes straight to the click listener, so the field acts as a
        // button; the same pattern repeats for each row below.
        absences.setInputType(InputType.TYPE_NULL);
        absences.setFocusable(false);
        absences.setKeyListener(null);
        absences.setOnClickListener(listener -> openAbsences());
        // The row's layout gets the same action, so a tap beside the field opens the same screen.
        absencesLayout.setOnClickListener(listener -> openAbsences());

        roomsLayout = view.findViewById(R.id.parentorg_rooms_layout);
        roomsHeader = view.findViewById(R.id.profile_rooms_header);
        rooms = view.findViewById(R.id.parentorg_rooms);
        rooms.setInputType(InputType.TYPE_NULL);
        rooms.setFocusable(false);
        rooms.setKeyListener(null);
        rooms.setOnClickListener(listener -> openRooms());
        roomsLayout.setOnClickListener(listener -> openRooms());

        substitutesLayout = view.findViewById(R.id.parentorg_substitute_layout);
        substitutesHeader = view.findViewById(R.id.profile_substitutes_header);
        substitutes = view.findViewById(R.id.parentorg_substitutes);
        substitutes.setInputType(InputType.TYPE_NULL);
        substitutes.setFocusable(false);
        substitutes.setKeyListener(null);
        substitutes.setOnClickListener(listener -> openOrgSubstituteList());
        substitutesLayout.setOnClickListener(listener -> openOrgSubstituteList());

        rolesLayout = view.findViewById(R.id.parentorg_role_layout);
        rolesHeader = view.findViewById(R.id.profile_roles_header);
        roles = view.findViewById(R.id.parentorg_roles);
        roles.setInputType(InputType.TYPE_NULL);
        roles.setFocusable(false);
        roles.setKeyListener(null);
        roles.setOnClickListener(listener -> openRoleManagement());
        rolesLayout.setOnClickListener(listener -> openRoleManagement());

        musicPiecesHeader = view.findViewById(R.id.profile_musicpieces_header);
        musicPiecesLayout = view.findViewById(R.id.parentorg_musicpiece_layout);
        musicPieces = view.findViewById(R.id.parentorg_musicpieces);
        musicPieces.setInputType(InputType.TYPE_NULL);
        musicPieces.setFocusable(false);
        musicPieces.setKeyListener(null);
        musicPieces.setOnClickListener(listener -> openOrgMusicPieceList());
        musicPiecesLayout.setOnClickListener(listener -> openOrgMusicPieceList());

        playlistLayout = view.findViewById(R.id.parentorg_playlist_layout);
        playlists = view.findViewById(R.id.parentorg_playlists);
        playlists.setInputType(InputType.TYPE_NULL);
        playlists.setFocusable(false);
        playlists.setKeyListener(null);
        playlists.setOnClickListener(listener -> openOrgPlaylistList());
        playlistLayout.setOnClickListener(listener -> openOrgPlaylistList());

        birhtdayLayout = view.findViewById(R.id.parentorg_birthdays_layout);
        birthdayHeader = view.findViewById(R.id.profile_birthdays_header);
        birthday = view.findViewById(R.id.parentorg_birthdays);
        birthday.setInputType(InputType.TYPE_NULL);
        birthday.setFocusable(false);
        birthday.setKeyListener(null);
        birthday.setOnClickListener(listener -> openBirthdayList());
        birhtdayLayout.setOnClickListener(listener -> openBirthdayList());

        leaveParentOrg = view.findViewById(R.id.btn_leave_membership);
        leaveParentOrg.setOnClickListener(event -> leaveParentOrg());

        HelpDialogHelper.attachHelp(adminHelp, getContext(), R.string.hlp_orgadmin);
        HelpDialogHelper.attachHelp(adminTransitionHelp, getContext(), R.string.hlp_admintransition);
        HelpDialogHelper.attachHelp(absencesHelp, getContext(), R.string.hlp_org_absences);

        // The address is only written when one exists; otherwise the view keeps what the layout
        // gives it.
        if (selectedOrg.getAddress() != null) {
            // setLines fixes the view height to the formatter's line count, so a multi-line
            // address gets exactly as many lines as it needs.
            orgAddress.setLines(AddressFormatter.getNumLines(selectedOrg.getAddress()));
            orgAddress.setText(AddressFormatter.getReadable(selectedOrg.getAddress(), getContext()));
        }

        // When the general details are flagged for refresh, the header is fetched from the server;
        // otherwise it is filled from the stored copy. Both paths set the same header fields.
        if (eventService.shouldRefresh(EventType.RELOAD_ORG_GENERAL_DETAILS)) {
            this.reloadOrg();
        } else {
            orgName.setText(selectedOrg.getName());
            leaders.setText(selectedOrg.getLeaderNames());
            // Joins the count and the translated word with a space; for example, 42 approved
            // members gives "42 " followed by the sw_members string.
            numMembers.setText(selectedOrg.getNumApprovedMembers() + " " + getString(R.string.sw_members));
            orgType.setText(OrgTypeUtil.getOrgTypeStringValue(selectedOrg.getTypId()));
            OrgImageUtil.handleImage(icon, selectedOrg);
            adminName.setText(selectedOrg.getAdminKmUserName());
        }

        FloatingActionButton fabEditOrgGeneral = view.findViewById(R.id.f_parentorg_details_tab_general_org_edit);
        // Leaders see the substitute and role rows and the edit button. Everyone else loses those
        // rows and gets the details section expanded instead.
        if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId())) {
            substitutesLayout.setVisibility(View.VISIBLE);
            substitutesHeader.setVisibility(View.VISIBLE);
            rolesLayout.setVisibility(View.VISIBLE);
            rolesHeader.setVisibility(View.VISIBLE);
            fabEditOrgGeneral.show();
            fabEditOrgGeneral.setOnClickListener(listener -> {
                // Editing also needs a verified mail address; an unverified leader gets the
                // not-verified error dialog instead of the edit screen.
                if (localStorage.getLoggedInUser().isMailVerified()) {
                    openEditOrgGeneral();
                } else {
                    new ErrorDisplayHelper(getActivity(), getString(R.string.err_account_not_verified_header),
                            getString(R.string.err_account_not_verified_message)).handleError();
                }

            });
        } else {
            settingsLayout.expand();
            rolesLayout.setVisibility(View.GONE);
            rolesHeader.setVisibility(View.GONE);
            substitutesLayout.setVisibility(View.GONE);
            substitutesHeader.setVisibility(View.GONE);
            fabEditOrgGeneral.hide();
        }

        // The music, birthday, absence and room rows depend on permissions rather than on
        // leadership, and the cache callback sets them later.
        initUIFromPermissions();

        settingsCollapseHeader.setText(R.string.sw_details);
        // After each toggle the arrow follows the new state: up when expanded, down when
        // collapsed.
        settingsCollapseHeaderLayout.setOnClickListener(listener -> {
            settingsLayout.toggle();
            if (settingsLayout.isExpanded()) {
                settingsCollapseIcon
                        .setImageDrawable(
                                ContextCompat.getDrawable(this.getContext(), R.drawable.ic_keyboard_arrow_up_black_24dp));
            } else {
                settingsCollapseIcon.setImageDrawable(
                        ContextCompat.getDrawable(this.getContext(), R.drawable.ic_keyboard_arrow_down_black_24dp));
            }
        });

        // The handover is checked last, once the header and rows exist, because its callback
        // recolours adminName and may expand settingsLayout.
        handleActiveAdminTransition();
        return view;
    }

    /**
     * Reads the permission context through the cache and shows or hides four groups of rows for
     * the parent org in local storage. Each group needs any one of its listed permissions; for
     * example, a user holding only MUSICPIECE_READ sees music pieces and playlists. On failure
     * only an error dialog appears, and the rows keep their current visibility.
     */
    private void initUIFromPermissions() {
        userPermissionContextCache
                .getUserPermissionContext(new ReadCacheCallback<UserPermissionContext>() {
                    @Override
                    public void onSuccess(UserPermissionContext result) {

                        if (result.hasOneOfPermissionsOnOrg(localStorage.getSelectedParentOrg().getId(),
                                KmPermission.MUSICPIECE_READ.name(),
                                KmPermission.MUSICPIECE_MANAGE.name())) {
                            // Playlists share the music piece permissions; there is no separate
                            // playlist check.
                            musicPiecesLayout.setVisibility(View.VISIBLE);
                            musicPiecesHeader.setVisibility(View.VISIBLE);
                            playlistLayout.setVisibility(View.VISIBLE);
                        } else {
                            musicPiecesHeader.setVisibility(View.GONE);
                            musicPiecesLayout.setVisibility(View.GONE);
                            playlistLayout.setVisibility(View.GONE);
                        }

                        if (result.hasOneOfPermissionsOnOrg(localStorage.getSelectedParentOrg().getId(),
                                KmPermission.ORG_BIRTHDAY_READ.name())) {
                            birhtdayLayout.setVisibility(View.VISIBLE);
                            birthdayHeader.setVisibility(View.VISIBLE);
                        } else {
                            birhtdayLayout.setVisibility(View.GONE);
                            birthdayHeader.setVisibility(View.GONE);
                        }

                        if (result.hasOneOfPermissionsOnOrg(localStorage.getSelectedParentOrg().getId(),
                                KmPermission.ORG_ABSENCE_READ.name(),
                                KmPermission.ORG_ABSENCE_MANAGE.name())) {
                            absencesLayout.setVisibility(View.VISIBLE);
                            absencesHeader.setVisibility(View.VISIBLE);
                        } else {
                            absencesLayout.setVisibility(View.GONE);
                            absencesHeader.setVisibility(View.GONE);
                        }

                        if (result.hasOneOfPermissionsOnOrg(localStorage.getSelectedParentOrg().getId(),
                                KmPermission.ORG_ROOM_READ.name(),
                                KmPermission.ORG_ROOM_MANAGE.name())) {
                            roomsLayout.setVisibility(View.VISIBLE);
                            roomsHeader.setVisibility(View.VISIBLE);
                        } else {
                            roomsLayout.setVisibility(View.GONE);
                            roomsHeader.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        new ErrorDisplayHelper(getContext()).handleError();
                    }
                });
    }

    private void openEditOrgGeneral() {
        EditParentOrgFragment editOrgGeneralFragment = new EditParentOrgFragment();
        // Because the fragment manager comes from the parent fragment, replacing content_frame
        // swaps the whole detail screen. The back stack entry lets Back return here.
        FragmentTransaction ft = getParentFragment().getFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, editOrgGeneralFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Asks the server for a pending admin handover of selectedOrg. A handover counts only when
     * both the next admin and the creator are present. In that case the admin name is tinted, and
     * the row is wired to the response dialog for the nominee or the cancel dialog for other
     * leaders. A non-success status, an empty body or a network failure hides the row; a body
     * missing either person leaves the row unchanged.
     */
    private void handleActiveAdminTransition() {
        orgRestService.getAdminTransition(selectedOrg.getId(), new Callback<AdminTransitionDto>() {
            @Override
            public void onResponse(Call<AdminTransitionDto> call,
                                   Response<AdminTransitionDto> response) {

                if (response.isSuccessful() && response.body() != null) {
                    activeAdminTransistion = response.body();
                    if (activeAdminTransistion.getNextAdmin() != null && activeAdminTransistion.getCreator() != null) {
                        // The tint marks a pending change of admin; reloadOrg resets it to the
                        // default colour before checking again.
                        adminName.setTextColor(getResources().getColor(R.color.attendanceMaybe));
                        // Compares ids: when the next admin's id equals the logged-in user's id,
                        // the row opens the accept/decline dialog.
                        adminTransitionForLoggedInActive = localStorage.getLoggedInUserId()
                                .equals(activeAdminTransistion.getNextAdmin().getId());
                        if (adminTransitionForLoggedInActive) {
                            adminTransitionLayout
                                    .setOnClickListener(
                                            (listerner) -> showAdminTransitionResponseForLoggedInDialogAndHandleActions());
                            adminTransitionText.setText(getString(R.string.info_active_admin_transition_response,
                                    activeAdminTransistion.getCreator().getFullName(localStorage.getLoggedInUser())));
                            adminTransitionLayout.setVisibility(View.VISIBLE);
                            // Opens the collapsible details section whenever the logged-in user
                            // has to answer a handover.
                            if (settingsLayout != null) {
                                settingsLayout.expand(true);
                            }

                        } else {
                            // A leader who is not the nominee may cancel the handover; any other
                            // user gets no change to the row.
                            if (localStorage.getLoggedInUser().isLLoggedInUserIsLeaderOfOrg(selectedOrg.getId())) {
                                adminTransitionLayout
                                        .setOnClickListener(
                                                (listerner) -> showAdminTransitionResponseForCancelDialogAndHandleActions());
                                adminTransitionText.setText(getString(R.string.info_active_admin_transition,
                                        activeAdminTransistion.getCreator()
                                                .getFullName(localStorage.getLoggedInUser()),
                                        activeAdminTransistion.getNextAdmin()
                                                .getFullName(localStorage.getLoggedInUser())));
                                adminTransitionLayout.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                } else {
                    adminTransitionLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<AdminTransitionDto> call, Throwable t) {
                adminTransitionLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Dialog for the nominated next admin. Accept sends the checkbox state and decline rejects.
     * Either response, whatever its status, triggers reloadOrg, which also fetches the handover
     * again. A failed request shows an error and leaves the screen unchanged.
     */
    private void showAdminTransitionResponseForLoggedInDialogAndHandleActions() {

        View adminTransitionDialogLayout = View.inflate(getContext(), R.layout.dialog_accept_admin_transition, null);
        CheckBox proCheckbox = (CheckBox) adminTransitionDialogLayout
                .findViewById(R.id.dialog_accept_admin_transition_cb);
        // The checkbox is shown only when PaymentUtil reports pro as available for the org. Its
        // checked state is sent with Accept whether or not it is visible.
        proCheckbox.setVisibility(PaymentUtil.isProAvailable(selectedOrg) ? View.VISIBLE : View.GONE);

        AlertDialog.Builder adminTransitionDialogBuilder = new AlertDialog.Builder(getContext());
        adminTransitionDialogBuilder.setView(adminTransitionDialogLayout);
        adminTransitionDialogBuilder
                .setMessage(
                        getString(R.string.dialog_active_admin_transition_reply, activeAdminTransistion
                                .getCreator().getFullName(localStorage.getLoggedInUser()), selectedOrg.getName()))
                .setPositiveButton(getString(R.string.sw_accept),
                        (dialog, which) -> orgRestService
                                .acceptAdminTransition(selectedOrg.getId(), proCheckbox.isChecked(),
                                        new Callback<Void>() {
                                            @Override
                                            public void onResponse(Call<Void> call, Response<Void> response) {
                                                reloadOrg();
                                            }

                                            @Override
                                            public void onFailure(Call<Void> call, Throwable t) {
                                                new ErrorDisplayHelper(getActivity()).handleError();
                                            }
                                        }))
                .setNegativeButton(getString(R.string.sw_decline),
                        (dialog, which) -> orgRestService.declineAdminTransition(selectedOrg.getId(),
                                new Callback<Void>() {
                                    @Override
                                    public void onResponse(Call<Void> call, Response<Void> response) {
                                        reloadOrg();
                                    }

                                    @Override
                                    public void onFailure(Call<Void> call, Throwable t) {
                                        new ErrorDisplayHelper(getActivity()).handleError();
                                    }
                                }))
                .setNeutralButton(getString(R.string.wg_show_terms_of_service), (dialog, which) -> {
                    // The terms button hands the URI to whatever app handles ACTION_VIEW; the
                    // dialog closes without any handover request.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://app.example/terms"));
                    startActivity(i);
                }).show();
    }

    /**
     * Dialog for leaders who are not the nominee. Cancel request calls the server and reloads on
     * any response; Close has no listener and only dismisses the dialog. Because the dialog is
     * cancelable, tapping outside it or pressing Back also dismisses it without a request.
     */
    private void showAdminTransitionResponseForCancelDialogAndHandleActions() {
        AlertDialog.Builder adminTransitionDialogBuilder = new AlertDialog.Builder(getContext());

        String message = getString(R.string.dialog_active_admin_transition_cancel,
                activeAdminTransistion.getCreator().getFullName(localStorage.getLoggedInUser()), selectedOrg.getName());
        adminTransitionDialogBuilder.setCancelable(true);
        adminTransitionDialogBuilder.setMessage(message)
                .setPositiveButton(getString(R.string.sw_cancel_request), (dialog, which) -> orgRestService
                        .cancelAdminTransition(selectedOrg.getId(), new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                reloadOrg();
                            }

                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                new ErrorDisplayHelper(getActivity()).handleError();
                            }
                        }))
                .setNegativeButton(getString(R.string.sw_close), null)
                .show();
    }

    /**
     * Resets the admin colour, fetches selectedOrg again, refreshes the header from the response
     * and then checks the handover. The handover check starts right after the fetch is issued
     * rather than from its callback, so the two answers may arrive in either order. The colour
     * reset runs first, so a finished handover no longer shows as pending.
     */
    @SuppressLint("SetTextI18n")
    private void reloadOrg() {
        // The context is captured at call time and is used for the colour lookup.
        final Context context = this.getContext();
        adminName.setTextColor(ContextCompat.getColor(context, R.color.defaultTextColor));
        orgRestService.get(selectedOrg.getId(), new Callback<OrgDto>() {

            @Override
            public void onResponse(Call<OrgDto> call, Response<OrgDto> response) {
                // A non-success status or an empty body shows a generic error, and the previous
                // header stays in place.
                if (!response.isSuccessful() || response.body() == null) {
                    new ErrorDisplayHelper(getActivity()).handleError();
                    return;
                }
                org = response.body();
                orgName.setText(org.getName());
                leaders.setText(org.getLeaderNames());
                numMembers.setText(org.getNumApprovedMembers() + " " + getString(R.string.sw_members));
                orgType.setText(OrgTypeUtil.getOrgTypeStringValue(org.getTypId()));
                adminName.setText(org.getAdminKmUserName());
                // Unlike onCreateView, this path writes the address without a null check.
                orgAddress.setLines(AddressFormatter.getNumLines(org.getAddress()));
                orgAddress.setText(AddressFormatter.getReadable(org.getAddress(), getContext()));
                OrgImageUtil.handleImage(icon, org);

                // Writing back to local storage means later reads of the selected parent org, such
                // as the permission check and leaveParentOrg, see the refreshed copy. The
                // selectedOrg field itself is not reassigned.
                localStorage.storeSelectedParentOrg(org);
            }

            @Override
            public void onFailure(Call<OrgDto> call, Throwable t) {
                // A network failure shows the general save error texts rather than the generic
                // error.
                new ErrorDisplayHelper(getActivity(), getString(R.string.err_general_save_header),
                        getString(R.string.err_general_save_body)).handleError();
            }
        });
        handleActiveAdminTransition();
    }

    /**
     * Absences open without a pro check; rooms, music pieces, playlists, substitutes and roles
     * each have one.
     */
    private void openAbsences() {
        OrgAbsenceListFragment orgAbsenceListFragment = new OrgAbsenceListFragment();
        FragmentTransaction ft = getParentFragment().getFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, orgAbsenceListFragment)
                .addToBackStack(null)
                .commit();
    }

    private void openRooms() {
        // When BoolUtil.isFalse reports the plan's pro flag as false, the payment dialog is shown
        // instead of the list. The music piece, playlist, substitute and role openers below use
        // the same gate.
        if (BoolUtil.isFalse(selectedOrg.getPaymentPlan().getProFeaturesAvailable())) {
            paymentDialog.showProNotAvailable(selectedOrg, getContext());
        } else {
            OrgRoomListFragment orgRoomListFragment = new OrgRoomListFragment();
            FragmentTransaction ft = getParentFragment().getFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, orgRoomListFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Birthdays also open without a pro check; the row is visible only with ORG_BIRTHDAY_READ.
     */
    private void openBirthdayList() {
        OrgBirthdayListFragment orgBirthdayListFragment = new OrgBirthdayListFragment();
        FragmentTransaction ft = getParentFragment().getFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, orgBirthdayListFragment)
                .addToBackStack(null)
                .commit();
    }

    private void openOrgMusicPieceList() {
        if (BoolUtil.isFalse(selectedOrg.getPaymentPlan().getProFeaturesAvailable())) {
            paymentDialog.showProNotAvailable(selectedOrg, getContext());
        } else {
            OrgMusicPieceListFragment orgMusicPieceListFragment = new OrgMusicPieceListFragment();
            FragmentTransaction ft = getParentFragment().getFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, orgMusicPieceListFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void openOrgPlaylistList() {
        if (BoolUtil.isFalse(selectedOrg.getPaymentPlan().getProFeaturesAvailable())) {
            paymentDialog.showProNotAvailable(selectedOrg, getContext());
        } else {
            OrgPlaylistListFragment orgPlaylistListFragment = new OrgPlaylistListFragment();
            FragmentTransaction ft = getParentFragment().getFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, orgPlaylistListFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void openOrgSubstituteList() {
        if (BoolUtil.isFalse(selectedOrg.getPaymentPlan().getProFeaturesAvailable())) {
            paymentDialog.showProNotAvailable(selectedOrg, getContext());
        } else {
            OrgSubstituteListFragment orgSubstitutesListFragment = new OrgSubstituteListFragment();
            FragmentTransaction ft = getParentFragment().getFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, orgSubstitutesListFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    private void openRoleManagement() {
        if (BoolUtil.isFalse(selectedOrg.getPaymentPlan().getProFeaturesAvailable())) {
            paymentDialog.showProNotAvailable(selectedOrg, getContext());
        } else {
            OrgRoleListFragment roleListFragment = new OrgRoleListFragment();
            FragmentTransaction ft = getParentFragment().getFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, roleListFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * The admin may not leave: when the stored admin id equals the logged-in user's id, only an
     * info dialog appears. Anyone else must confirm first. Only a successful response logs
     * tracking, invalidates the membership cache and leaves the screen; an error response passes
     * its body to the error helper.
     */
    private void leaveParentOrg() {
        if (localStorage.getSelectedParentOrg().getAdminKmUserId().equals(localStorage.getLoggedInUserId())) {
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.info_leave_parent_org_as_admin_not_allowed))
                    .setNeutralButton(getString(R.string.sw_ok), null).show();
        } else {
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.dialog_leave_parent_org))
                    .setPositiveButton(getString(R.string.sw_leave_association),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    orgRestService.leaveParentOrg(localStorage.getSelectedParentOrg().getId(),
                                            new Callback<Void>() {
                                                @Override
                                                public void onResponse(Call<Void> call, Response<Void> response) {
                                                    if (response.isSuccessful()) {
                                                        trackingService.log(TrackingEvent.LEAVE_PARENT_ORG);
                                                        // Invalidates the cache so the next read of
                                                        // parent-org memberships goes past the stored data,
                                                        // which still contains the org just left.
                                                        parentOrgsMemberCache.invalidate();
                                                        goToOrgListAndSearch();
                                                    } else {
                                                        new ErrorDisplayHelper(getActivity()).handleError(
                                                                response.errorBody());
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<Void> call, Throwable t) {
                                                    new ErrorDisplayHelper(getActivity()).handleError();
                                                }
                                            });
                                }
                            })
                    .setNegativeButton(getString(R.string.sw_no), null)
                    .show();
        }
    }

    /**
     * Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back stack entry. The
     * new list is then registered with MainActivity and shown without a back stack entry, so Back
     * cannot return to the org that was left. The cast assumes the host activity is a
     * MainActivity.
     */
    private void goToOrgListAndSearch() {
        getParentFragment().getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        OrgListAndSearchFragment orgSwitchFragment = new OrgListAndSearchFragment();
        ((MainActivity) getActivity()).setOrgFragment(orgSwitchFragment);
        getParentFragment().getFragmentManager().beginTransaction().replace(R.id.content_frame, orgSwitchFragment).commit();
    }

}
