/*
 * Maps Android layout resource ids and view tags to the ViewDataBinding classes that wrap those
 * layouts, and maps bindable-property ids to their names. getDataBinder first turns a resource id
 * into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag
 * names exactly that layout, and only then constructs the matching binding class with the given
 * component and view. getLayoutId runs the other way, from a tag string to a resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a property id into its name through
 * InnerBrLookup. All three tables are filled by static initializers and are only read afterwards
 * in this class, and collectDependencies returns one further mapper from the data-binding base
 * adapters library.
 */
package rocks.konzertmeister.production;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rocks.konzertmeister.production.databinding.CompBindingAttendanceButtonsBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentAbsenceCreateBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentAbsenceListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentAbsenceOrgListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentAbsencelistBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentActionlogListBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentActionlogListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentAddRolesBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentAppointmentCreateSelectMusicpieceBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentAppointmentDetailsTabPinnwallBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentAppointmentEditcreateV2BindingImpl;
import rocks.konzertmeister.production.databinding.FragmentAppointmentFilterBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentAppointmentMusicpieceListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentAppointmentMusicpiecelistBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentAppointmentPlayedMusicpiecelistBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentDashboardAppointmentBottomSheetBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentDashboardAppointmentChildListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentDashboardAppointmentListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentDashboardBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentDashboardMessageBottomSheetBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentDashboardNotificationListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentDashboardPollBottomSheetBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentEditMemberRolesBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentFileitemDetailBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentFileitemListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentFileitemlistBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentFlatFileitemselectionBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentFolderCreateBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentKmroleCreateEditBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentKmroleListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentKmuserListItemMvvmBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMemberwithrolelistBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMemberwithrolesListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessageAnswerListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessageCreateBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessageDetailsTabAnswerBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessageDetailsTabGeneralBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessageDetailsTabPollresultBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessageDetailsTabReceiversBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessageEditBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessageListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessageListItemDeletedBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessageListItemLoadMoreBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessageListItemLoadMoreTopdownBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessageListItemParentBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessageReceiverListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessageReceiverPollresultListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMessagelistBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMusicpieceCreateBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMusicpieceDetailBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMusicpieceListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMusicpieceSelectionBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentMusicpiecelistBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentOrgAbsenceCreateBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentOrgBirthdayListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentOrgBirthdaylistBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentOrgDetailsTabRolesBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentOrgPinnwallCreateBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentOrgPinnwallListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentOrgmemberDetailsTabRepresentationsBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentOrgwithrolelistBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentOrgwithrolesListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentParentorgDetailsTabPinnwallBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentPinnwallDetailBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentPinnwallListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentPlayedAppointmentMusicpieceListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentPlaylistCreateBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentPlaylistDetailBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentPlaylistListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentPlaylistMusicpieceDetailBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentPlaylistlistBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentPollListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentPollOptionListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentPollOptionResultListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentPollOptionSelectionListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentPollOptionsCreateBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentProfileBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRepresentationAppointmentDetailsBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRepresentationAppointmentlistBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRepresentationAppointmentlistListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRepresentationAppointmentlistListSeperatorItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRepresentationCreateBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRepresentationListItemChildsBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRepresentationListItemParentsBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRepresentationlistBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRoomCreateBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRoomListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRoomScheduledBookinglistBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRoomaccessCreateBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRoombookingCreateeditBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRoombookingListItemLoadMoreBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentRoomlistBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentScheduledRoombookingListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentSelectSuborgGroupBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentSubaccountCreateBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentSubstituteCreateEditBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentSubstituteListItemBindingImpl;
import rocks.konzertmeister.production.databinding.FragmentSubstitutelistBindingImpl;

/**
 * Subclass of the library's DataBinderMapper that answers every lookup from fixed tables prepared
 * in static initializers. It uses no reflection: each binding class is named directly in a switch
 * case, so a layout is only supported when it has a put call, a case label and a tag entry here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local id 1, the lowest. Ids run from 1 to 98 with no gap and none is 0, because
     * getDataBinder reads 0 from INTERNAL_LAYOUT_ID_LOOKUP as an unknown layout and would then
     * never reach a case for it.
     */
    private static final int LAYOUT_COMPBINDINGATTENDANCEBUTTONS = 1;

    /**
     * Each value is the position of its layout in the put sequence of the static block, which is
     * sorted by resource name. The constants are declared in order of their own names, so the two
     * orders drift apart wherever a layout name with an underscore meets one without it.
     */
    private static final int LAYOUT_FRAGMENTABSENCECREATE = 2;

    /**
     * Declared before the two item constants but numbered 5. In resource-name order,
     * fragment_absence_list_item (3) and fragment_absence_org_list_item (4) sort ahead of
     * fragment_absencelist, since the underscore character sorts before the letter l.
     */
    private static final int LAYOUT_FRAGMENTABSENCELIST = 5;

    /**
     * 3 is the first absence layout in resource-name order. The put for fragment_absence_list_item
     * and case LAYOUT_FRAGMENTABSENCELISTITEM both route through this value.
     */
    private static final int LAYOUT_FRAGMENTABSENCELISTITEM = 3;

    /**
     * 4 lands between the list item at 3 and the list at 5, which keeps the values a gap-free
     * sequence.
     */
    private static final int LAYOUT_FRAGMENTABSENCEORGLISTITEM = 4;

    /**
     * From here on, declaration order and value order agree again until the appointment music
     * piece layouts at 13 and 14.
     */
    private static final int LAYOUT_FRAGMENTACTIONLOGLIST = 6;

    private static final int LAYOUT_FRAGMENTACTIONLOGLISTITEM = 7;

    private static final int LAYOUT_FRAGMENTADDROLES = 8;

    private static final int LAYOUT_FRAGMENTAPPOINTMENTCREATESELECTMUSICPIECE = 9;

    private static final int LAYOUT_FRAGMENTAPPOINTMENTDETAILSTABPINNWALL = 10;

    private static final int LAYOUT_FRAGMENTAPPOINTMENTEDITCREATEV2 = 11;

    private static final int LAYOUT_FRAGMENTAPPOINTMENTFILTER = 12;

    /**
     * Numbered 14 while the list item constant below is 13.
     * fragment_appointment_musicpiece_list_item sorts before fragment_appointment_musicpiecelist
     * in the put order for the same underscore-before-letter reason.
     */
    private static final int LAYOUT_FRAGMENTAPPOINTMENTMUSICPIECELIST = 14;

    /**
     * 13 is reached through the put for fragment_appointment_musicpiece_list_item, one step ahead
     * of the list layout at 14.
     */
    private static final int LAYOUT_FRAGMENTAPPOINTMENTMUSICPIECELISTITEM = 13;

    private static final int LAYOUT_FRAGMENTAPPOINTMENTPLAYEDMUSICPIECELIST = 15;

    /**
     * 16 is the id getDataBinder resolves for R.layout.fragment_dashboard before it checks the tag
     * layout/fragment_dashboard_0 and builds FragmentDashboardBindingImpl.
     */
    private static final int LAYOUT_FRAGMENTDASHBOARD = 16;

    private static final int LAYOUT_FRAGMENTDASHBOARDAPPOINTMENTBOTTOMSHEET = 17;

    private static final int LAYOUT_FRAGMENTDASHBOARDAPPOINTMENTCHILDLISTITEM = 18;

    private static final int LAYOUT_FRAGMENTDASHBOARDAPPOINTMENTLISTITEM = 19;

    private static final int LAYOUT_FRAGMENTDASHBOARDMESSAGEBOTTOMSHEET = 20;

    private static final int LAYOUT_FRAGMENTDASHBOARDNOTIFICATIONLISTITEM = 21;

    private static final int LAYOUT_FRAGMENTDASHBOARDPOLLBOTTOMSHEET = 22;

    private static final int LAYOUT_FRAGMENTEDITMEMBERROLES = 23;

    private static final int LAYOUT_FRAGMENTFILEITEMDETAIL = 24;

    /**
     * fragment_fileitemlist gets 26, one above fragment_fileitem_list_item at 25, following the
     * same underscore-before-letter ordering.
     */
    private static final int LAYOUT_FRAGMENTFILEITEMLIST = 26;

    /**
     * 25 precedes the list at 26 in the put sequence even though this constant is declared after
     * it.
     */
    private static final int LAYOUT_FRAGMENTFILEITEMLISTITEM = 25;

    private static final int LAYOUT_FRAGMENTFLATFILEITEMSELECTION = 27;

    private static final int LAYOUT_FRAGMENTFOLDERCREATE = 28;

    private static final int LAYOUT_FRAGMENTKMROLECREATEEDIT = 29;

    private static final int LAYOUT_FRAGMENTKMROLELISTITEM = 30;

    private static final int LAYOUT_FRAGMENTKMUSERLISTITEMMVVM = 31;

    private static final int LAYOUT_FRAGMENTMEMBERWITHROLELIST = 32;

    private static final int LAYOUT_FRAGMENTMEMBERWITHROLESLISTITEM = 33;

    private static final int LAYOUT_FRAGMENTMESSAGEANSWERLISTITEM = 34;

    private static final int LAYOUT_FRAGMENTMESSAGECREATE = 35;

    private static final int LAYOUT_FRAGMENTMESSAGEDETAILSTABANSWER = 36;

    private static final int LAYOUT_FRAGMENTMESSAGEDETAILSTABGENERAL = 37;

    private static final int LAYOUT_FRAGMENTMESSAGEDETAILSTABPOLLRESULT = 38;

    private static final int LAYOUT_FRAGMENTMESSAGEDETAILSTABRECEIVERS = 39;

    private static final int LAYOUT_FRAGMENTMESSAGEEDIT = 40;

    /**
     * fragment_messagelist sorts after all seven fragment_message_list_item and receiver item
     * layouts (41 to 47), so it lands at 48 even though its constant is declared ahead of theirs.
     */
    private static final int LAYOUT_FRAGMENTMESSAGELIST = 48;

    /**
     * 41 opens the block of message list and receiver item layouts that runs to 47 and is closed
     * by the list layout at 48.
     */
    private static final int LAYOUT_FRAGMENTMESSAGELISTITEM = 41;

    private static final int LAYOUT_FRAGMENTMESSAGELISTITEMDELETED = 42;

    private static final int LAYOUT_FRAGMENTMESSAGELISTITEMLOADMORE = 43;

    private static final int LAYOUT_FRAGMENTMESSAGELISTITEMLOADMORETOPDOWN = 44;

    private static final int LAYOUT_FRAGMENTMESSAGELISTITEMPARENT = 45;

    private static final int LAYOUT_FRAGMENTMESSAGERECEIVERLISTITEM = 46;

    private static final int LAYOUT_FRAGMENTMESSAGERECEIVERPOLLRESULTLISTITEM = 47;

    /**
     * 49, the first id after the message group closes at 48.
     */
    private static final int LAYOUT_FRAGMENTMUSICPIECECREATE = 49;

    private static final int LAYOUT_FRAGMENTMUSICPIECEDETAIL = 50;

    /**
     * 53, because fragment_musicpiece_list_item (51) and fragment_musicpiece_selection (52) both
     * come before fragment_musicpiecelist in resource-name order.
     */
    private static final int LAYOUT_FRAGMENTMUSICPIECELIST = 53;

    /**
     * 51 precedes selection at 52 and the list at 53 in the put order.
     */
    private static final int LAYOUT_FRAGMENTMUSICPIECELISTITEM = 51;

    private static final int LAYOUT_FRAGMENTMUSICPIECESELECTION = 52;

    private static final int LAYOUT_FRAGMENTORGABSENCECREATE = 54;

    /**
     * 56 for the birthday list and 55 for its item, the underscore rule once more.
     */
    private static final int LAYOUT_FRAGMENTORGBIRTHDAYLIST = 56;

    /**
     * 55 is reached from the put for fragment_org_birthday_list_item and selects the
     * FragmentOrgBirthdayListItemBindingImpl case.
     */
    private static final int LAYOUT_FRAGMENTORGBIRTHDAYLISTITEM = 55;

    private static final int LAYOUT_FRAGMENTORGDETAILSTABROLES = 57;

    /**
     * fragment_orgmember_details_tab_representations sorts after the fragment_org_pinnwall layouts
     * (58, 59) because org_ precedes orgm. That puts this tab at 60 even though it is declared
     * before them.
     */
    private static final int LAYOUT_FRAGMENTORGMEMBERDETAILSTABREPRESENTATIONS = 60;

    /**
     * 58 and the list item at 59 fill the slots between the roles tab at 57 and the orgmember tab
     * at 60.
     */
    private static final int LAYOUT_FRAGMENTORGPINNWALLCREATE = 58;

    private static final int LAYOUT_FRAGMENTORGPINNWALLLISTITEM = 59;

    private static final int LAYOUT_FRAGMENTORGWITHROLELIST = 61;

    private static final int LAYOUT_FRAGMENTORGWITHROLESLISTITEM = 62;

    private static final int LAYOUT_FRAGMENTPARENTORGDETAILSTABPINNWALL = 63;

    private static final int LAYOUT_FRAGMENTPINNWALLDETAIL = 64;

    private static final int LAYOUT_FRAGMENTPINNWALLLISTITEM = 65;

    private static final int LAYOUT_FRAGMENTPLAYEDAPPOINTMENTMUSICPIECELISTITEM = 66;

    private static final int LAYOUT_FRAGMENTPLAYLISTCREATE = 67;

    private static final int LAYOUT_FRAGMENTPLAYLISTDETAIL = 68;

    /**
     * 71, since fragment_playlist_list_item (69) and fragment_playlist_musicpiece_detail (70) both
     * sort before fragment_playlistlist.
     */
    private static final int LAYOUT_FRAGMENTPLAYLISTLIST = 71;

    /**
     * 69 sits before musicpiece detail at 70, and both come before the playlist list at 71.
     */
    private static final int LAYOUT_FRAGMENTPLAYLISTLISTITEM = 69;

    private static final int LAYOUT_FRAGMENTPLAYLISTMUSICPIECEDETAIL = 70;

    private static final int LAYOUT_FRAGMENTPOLLLISTITEM = 72;

    private static final int LAYOUT_FRAGMENTPOLLOPTIONLISTITEM = 73;

    private static final int LAYOUT_FRAGMENTPOLLOPTIONRESULTLISTITEM = 74;

    /**
     * 76, because fragment_poll_option_selection_list_item (75) sorts before
     * fragment_poll_options_create. At the point where the two names differ, the underscore after
     * option comes before the letter s.
     */
    private static final int LAYOUT_FRAGMENTPOLLOPTIONSCREATE = 76;

    /**
     * 75 is placed ahead of the options create layout at 76 for the reason given there.
     */
    private static final int LAYOUT_FRAGMENTPOLLOPTIONSELECTIONLISTITEM = 75;

    private static final int LAYOUT_FRAGMENTPROFILE = 77;

    private static final int LAYOUT_FRAGMENTREPRESENTATIONAPPOINTMENTDETAILS = 78;

    private static final int LAYOUT_FRAGMENTREPRESENTATIONAPPOINTMENTLIST = 79;

    private static final int LAYOUT_FRAGMENTREPRESENTATIONAPPOINTMENTLISTLISTITEM = 80;

    private static final int LAYOUT_FRAGMENTREPRESENTATIONAPPOINTMENTLISTLISTSEPERATORITEM = 81;

    private static final int LAYOUT_FRAGMENTREPRESENTATIONCREATE = 82;

    /**
     * 85, after fragment_representation_list_item_childs (83) and
     * fragment_representation_list_item_parents (84), which sort ahead of
     * fragment_representationlist.
     */
    private static final int LAYOUT_FRAGMENTREPRESENTATIONLIST = 85;

    /**
     * 83 and the parents item at 84 both precede the representation list at 85.
     */
    private static final int LAYOUT_FRAGMENTREPRESENTATIONLISTITEMCHILDS = 83;

    private static final int LAYOUT_FRAGMENTREPRESENTATIONLISTITEMPARENTS = 84;

    /**
     * The room group has the widest reshuffle. fragment_room_create, fragment_room_list_item and
     * fragment_room_scheduled_bookinglist take 86 to 88 because room_ sorts before rooma and
     * roomb, so fragment_roomaccess_create only gets 89.
     */
    private static final int LAYOUT_FRAGMENTROOMACCESSCREATE = 89;

    /**
     * 90 follows the room access layout at 89, because roomb sorts after rooma.
     */
    private static final int LAYOUT_FRAGMENTROOMBOOKINGCREATEEDIT = 90;

    private static final int LAYOUT_FRAGMENTROOMBOOKINGLISTITEMLOADMORE = 91;

    /**
     * 86 is the lowest of the room ids even though it is declared fourth within its group.
     */
    private static final int LAYOUT_FRAGMENTROOMCREATE = 86;

    /**
     * fragment_roomlist is 92. roomlist sorts after both roombooking layouts (90, 91) because l
     * follows b, and after every room_ layout.
     */
    private static final int LAYOUT_FRAGMENTROOMLIST = 92;

    /**
     * 87 lies between room create at 86 and the scheduled booking list at 88.
     */
    private static final int LAYOUT_FRAGMENTROOMLISTITEM = 87;

    private static final int LAYOUT_FRAGMENTROOMSCHEDULEDBOOKINGLIST = 88;

    /**
     * 93 resumes plain order after the room group ends at 92.
     */
    private static final int LAYOUT_FRAGMENTSCHEDULEDROOMBOOKINGLISTITEM = 93;

    private static final int LAYOUT_FRAGMENTSELECTSUBORGGROUP = 94;

    private static final int LAYOUT_FRAGMENTSUBACCOUNTCREATE = 95;

    private static final int LAYOUT_FRAGMENTSUBSTITUTECREATEEDIT = 96;

    /**
     * 98 is the highest local id. fragment_substitutelist is the last put in the static block,
     * after the substitute list item at 97.
     */
    private static final int LAYOUT_FRAGMENTSUBSTITUTELIST = 98;

    /**
     * 97 comes before the substitute list at 98 by the underscore rule.
     */
    private static final int LAYOUT_FRAGMENTSUBSTITUTELISTITEM = 97;

    /**
     * Maps each layout resource id to a local id and is sized for the 98 entries.
     * SparseIntArray.get on an absent key returns 0, so 0 is reserved as the not-found answer and
     * no local id may use it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(98);

    static {
        // Runs once when the class initializes, before any getDataBinder call can read the table.
        // The keys are R.layout ids whose values come from the resource build, and only the local
        // ids on the right are chosen here. A put on an existing key replaces the earlier value,
        // and two layouts sharing one local id would both be sent to the same case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.comp_binding_attendance_buttons, LAYOUT_COMPBINDINGATTENDANCEBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_absence_create, LAYOUT_FRAGMENTABSENCECREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_absence_list_item, LAYOUT_FRAGMENTABSENCELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_absence_org_list_item, LAYOUT_FRAGMENTABSENCEORGLISTITEM);
        // fragment_absencelist maps to 5, so a call with this resource id reaches case
        // LAYOUT_FRAGMENTABSENCELIST and then expects the tag layout/fragment_absencelist_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_absencelist, LAYOUT_FRAGMENTABSENCELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_actionlog_list, LAYOUT_FRAGMENTACTIONLOGLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_actionlog_list_item, LAYOUT_FRAGMENTACTIONLOGLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_add_roles, LAYOUT_FRAGMENTADDROLES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_appointment_create_select_musicpiece, LAYOUT_FRAGMENTAPPOINTMENTCREATESELECTMUSICPIECE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_appointment_details_tab_pinnwall, LAYOUT_FRAGMENTAPPOINTMENTDETAILSTABPINNWALL);
        // The v2 is part of the resource name itself. The local id stored is 11, and getDataBinder
        // then expects the tag layout/fragment_appointment_editcreate_v2_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_appointment_editcreate_v2, LAYOUT_FRAGMENTAPPOINTMENTEDITCREATEV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_appointment_filter, LAYOUT_FRAGMENTAPPOINTMENTFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_appointment_musicpiece_list_item, LAYOUT_FRAGMENTAPPOINTMENTMUSICPIECELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_appointment_musicpiecelist, LAYOUT_FRAGMENTAPPOINTMENTMUSICPIECELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_appointment_played_musicpiecelist, LAYOUT_FRAGMENTAPPOINTMENTPLAYEDMUSICPIECELIST);
        // With this entry, R.layout.fragment_dashboard resolves to 16, which selects the case that
        // builds FragmentDashboardBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_dashboard_appointment_bottom_sheet, LAYOUT_FRAGMENTDASHBOARDAPPOINTMENTBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_dashboard_appointment_child_list_item, LAYOUT_FRAGMENTDASHBOARDAPPOINTMENTCHILDLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_dashboard_appointment_list_item, LAYOUT_FRAGMENTDASHBOARDAPPOINTMENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_dashboard_message_bottom_sheet, LAYOUT_FRAGMENTDASHBOARDMESSAGEBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_dashboard_notification_list_item, LAYOUT_FRAGMENTDASHBOARDNOTIFICATIONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_dashboard_poll_bottom_sheet, LAYOUT_FRAGMENTDASHBOARDPOLLBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_edit_member_roles, LAYOUT_FRAGMENTEDITMEMBERROLES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_fileitem_detail, LAYOUT_FRAGMENTFILEITEMDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_fileitem_list_item, LAYOUT_FRAGMENTFILEITEMLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_fileitemlist, LAYOUT_FRAGMENTFILEITEMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_flat_fileitemselection, LAYOUT_FRAGMENTFLATFILEITEMSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_folder_create, LAYOUT_FRAGMENTFOLDERCREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_kmrole_create_edit, LAYOUT_FRAGMENTKMROLECREATEEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_kmrole_list_item, LAYOUT_FRAGMENTKMROLELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_kmuser_list_item_mvvm, LAYOUT_FRAGMENTKMUSERLISTITEMMVVM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_memberwithrolelist, LAYOUT_FRAGMENTMEMBERWITHROLELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_memberwithroles_list_item, LAYOUT_FRAGMENTMEMBERWITHROLESLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_message_answer_list_item, LAYOUT_FRAGMENTMESSAGEANSWERLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_message_create, LAYOUT_FRAGMENTMESSAGECREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_message_details_tab_answer, LAYOUT_FRAGMENTMESSAGEDETAILSTABANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_message_details_tab_general, LAYOUT_FRAGMENTMESSAGEDETAILSTABGENERAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_message_details_tab_pollresult, LAYOUT_FRAGMENTMESSAGEDETAILSTABPOLLRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_message_details_tab_receivers, LAYOUT_FRAGMENTMESSAGEDETAILSTABRECEIVERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_message_edit, LAYOUT_FRAGMENTMESSAGEEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_message_list_item, LAYOUT_FRAGMENTMESSAGELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_message_list_item_deleted, LAYOUT_FRAGMENTMESSAGELISTITEMDELETED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_message_list_item_load_more, LAYOUT_FRAGMENTMESSAGELISTITEMLOADMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_message_list_item_load_more_topdown, LAYOUT_FRAGMENTMESSAGELISTITEMLOADMORETOPDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_message_list_item_parent, LAYOUT_FRAGMENTMESSAGELISTITEMPARENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_message_receiver_list_item, LAYOUT_FRAGMENTMESSAGERECEIVERLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_message_receiver_pollresult_list_item, LAYOUT_FRAGMENTMESSAGERECEIVERPOLLRESULTLISTITEM);
        // Put after the message item layouts, matching its local id of 48. The put order mirrors
        // the value order throughout this block.
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_messagelist, LAYOUT_FRAGMENTMESSAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_musicpiece_create, LAYOUT_FRAGMENTMUSICPIECECREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_musicpiece_detail, LAYOUT_FRAGMENTMUSICPIECEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_musicpiece_list_item, LAYOUT_FRAGMENTMUSICPIECELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_musicpiece_selection, LAYOUT_FRAGMENTMUSICPIECESELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_musicpiecelist, LAYOUT_FRAGMENTMUSICPIECELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_org_absence_create, LAYOUT_FRAGMENTORGABSENCECREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_org_birthday_list_item, LAYOUT_FRAGMENTORGBIRTHDAYLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_org_birthdaylist, LAYOUT_FRAGMENTORGBIRTHDAYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_org_details_tab_roles, LAYOUT_FRAGMENTORGDETAILSTABROLES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_org_pinnwall_create, LAYOUT_FRAGMENTORGPINNWALLCREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_org_pinnwall_list_item, LAYOUT_FRAGMENTORGPINNWALLLISTITEM);
        // Stores 60 for the orgmember tab, right after the two org pinnwall layouts at 58 and 59.
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_orgmember_details_tab_representations, LAYOUT_FRAGMENTORGMEMBERDETAILSTABREPRESENTATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_orgwithrolelist, LAYOUT_FRAGMENTORGWITHROLELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_orgwithroles_list_item, LAYOUT_FRAGMENTORGWITHROLESLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_parentorg_details_tab_pinnwall, LAYOUT_FRAGMENTPARENTORGDETAILSTABPINNWALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_pinnwall_detail, LAYOUT_FRAGMENTPINNWALLDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_pinnwall_list_item, LAYOUT_FRAGMENTPINNWALLLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_played_appointment_musicpiece_list_item, LAYOUT_FRAGMENTPLAYEDAPPOINTMENTMUSICPIECELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_playlist_create, LAYOUT_FRAGMENTPLAYLISTCREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_playlist_detail, LAYOUT_FRAGMENTPLAYLISTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_playlist_list_item, LAYOUT_FRAGMENTPLAYLISTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_playlist_musicpiece_detail, LAYOUT_FRAGMENTPLAYLISTMUSICPIECEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_playlistlist, LAYOUT_FRAGMENTPLAYLISTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_poll_list_item, LAYOUT_FRAGMENTPOLLLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_poll_option_list_item, LAYOUT_FRAGMENTPOLLOPTIONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_poll_option_result_list_item, LAYOUT_FRAGMENTPOLLOPTIONRESULTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_poll_option_selection_list_item, LAYOUT_FRAGMENTPOLLOPTIONSELECTIONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_poll_options_create, LAYOUT_FRAGMENTPOLLOPTIONSCREATE);
        // fragment_profile maps to 77. The case for 77 accepts only the tag
        // layout/fragment_profile_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_representation_appointment_details, LAYOUT_FRAGMENTREPRESENTATIONAPPOINTMENTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_representation_appointmentlist, LAYOUT_FRAGMENTREPRESENTATIONAPPOINTMENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_representation_appointmentlist_list_item, LAYOUT_FRAGMENTREPRESENTATIONAPPOINTMENTLISTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_representation_appointmentlist_list_seperator_item, LAYOUT_FRAGMENTREPRESENTATIONAPPOINTMENTLISTLISTSEPERATORITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_representation_create, LAYOUT_FRAGMENTREPRESENTATIONCREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_representation_list_item_childs, LAYOUT_FRAGMENTREPRESENTATIONLISTITEMCHILDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_representation_list_item_parents, LAYOUT_FRAGMENTREPRESENTATIONLISTITEMPARENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_representationlist, LAYOUT_FRAGMENTREPRESENTATIONLIST);
        // Room create is stored as 86, the first room entry, which reflects the room_ prefix
        // sorting ahead of rooma and roomb.
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_room_create, LAYOUT_FRAGMENTROOMCREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_room_list_item, LAYOUT_FRAGMENTROOMLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_room_scheduled_bookinglist, LAYOUT_FRAGMENTROOMSCHEDULEDBOOKINGLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_roomaccess_create, LAYOUT_FRAGMENTROOMACCESSCREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_roombooking_createedit, LAYOUT_FRAGMENTROOMBOOKINGCREATEEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_roombooking_list_item_load_more, LAYOUT_FRAGMENTROOMBOOKINGLISTITEMLOADMORE);
        // fragment_roomlist is stored only after both roombooking layouts, giving it 92.
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_roomlist, LAYOUT_FRAGMENTROOMLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_scheduled_roombooking_list_item, LAYOUT_FRAGMENTSCHEDULEDROOMBOOKINGLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_select_suborg_group, LAYOUT_FRAGMENTSELECTSUBORGGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_subaccount_create, LAYOUT_FRAGMENTSUBACCOUNTCREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_substitute_create_edit, LAYOUT_FRAGMENTSUBSTITUTECREATEEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_substitute_list_item, LAYOUT_FRAGMENTSUBSTITUTELISTITEM);
        // The final put gives 98, the highest local id, which equals the count of layouts and the
        // table's initial capacity.
        INTERNAL_LAYOUT_ID_LOOKUP.put(rocks.konzertmeister.production.R.layout.fragment_substitutelist, LAYOUT_FRAGMENTSUBSTITUTELIST);
    }

    /**
     * Builds the binding for a single root view. It resolves layoutId to a local id, requires a
     * non-null tag on the view, and then, in the matching case, compares the tag with the one
     * string that layout must carry; a match constructs that layout's binding class and a mismatch
     * throws. For example, R.layout.fragment_profile looks up to 77, the tag must equal
     * layout/fragment_profile_0, and the result is a new FragmentProfileBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any resource id that was never put in the table yields 0 here rather than an exception.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Skipping everything for 0 makes the method return null for any layout this mapper does
        // not know, without inspecting the view at all.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known, so views of unknown layouts are
            // never required to carry a tag.
            final Object tag = view.getTag();
            // A known layout whose view has no tag fails with RuntimeException before any case is
            // tried, so the per-case tag comparisons never see null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case below has the same shape: compare the tag with a fixed string, build the
            // binding on equality, and otherwise throw. The case labels appear in ascending
            // local-id order from 1 to 98.
            switch(localizedLayoutId) {
                // equals is called on the literal rather than on tag, so a tag that is not a
                // String simply fails the comparison instead of raising ClassCastException. The _0
                // suffix is part of the expected text, so a tag that lacks it is rejected.
                case  LAYOUT_COMPBINDINGATTENDANCEBUTTONS: {
                    if ("layout/comp_binding_attendance_buttons_0".equals(tag)) {
                        // The component argument is handed to the binding constructor exactly as
                        // received; this method neither checks it nor keeps it.
                        return new CompBindingAttendanceButtonsBindingImpl(component, view);
                    }
                    // The message appends the received tag through string concatenation, which
                    // uses its toString, so the error shows what the view actually carried rather
                    // than only the expected name.
                    throw new IllegalArgumentException("The tag for comp_binding_attendance_buttons is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTABSENCECREATE: {
                    if ("layout/fragment_absence_create_0".equals(tag)) {
                        return new FragmentAbsenceCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_absence_create is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTABSENCELISTITEM: {
                    if ("layout/fragment_absence_list_item_0".equals(tag)) {
                        return new FragmentAbsenceListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_absence_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTABSENCEORGLISTITEM: {
                    if ("layout/fragment_absence_org_list_item_0".equals(tag)) {
                        return new FragmentAbsenceOrgListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_absence_org_list_item is invalid. Received: " + tag);
                }
                // Local id 5 from the fragment_absencelist put. This case sits after the cases for
                // 3 and 4 because the labels follow value order, not declaration order.
                case  LAYOUT_FRAGMENTABSENCELIST: {
                    if ("layout/fragment_absencelist_0".equals(tag)) {
                        return new FragmentAbsencelistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_absencelist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTACTIONLOGLIST: {
                    if ("layout/fragment_actionlog_list_0".equals(tag)) {
                        return new FragmentActionlogListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_actionlog_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTACTIONLOGLISTITEM: {
                    if ("layout/fragment_actionlog_list_item_0".equals(tag)) {
                        return new FragmentActionlogListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_actionlog_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTADDROLES: {
                    if ("layout/fragment_add_roles_0".equals(tag)) {
                        return new FragmentAddRolesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_roles is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPOINTMENTCREATESELECTMUSICPIECE: {
                    if ("layout/fragment_appointment_create_select_musicpiece_0".equals(tag)) {
                        return new FragmentAppointmentCreateSelectMusicpieceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_appointment_create_select_musicpiece is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPOINTMENTDETAILSTABPINNWALL: {
                    if ("layout/fragment_appointment_details_tab_pinnwall_0".equals(tag)) {
                        return new FragmentAppointmentDetailsTabPinnwallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_appointment_details_tab_pinnwall is invalid. Received: " + tag);
                }
                // The expected tag keeps the v2 from the layout name and then adds _0:
                // layout/fragment_appointment_editcreate_v2_0.
                case  LAYOUT_FRAGMENTAPPOINTMENTEDITCREATEV2: {
                    if ("layout/fragment_appointment_editcreate_v2_0".equals(tag)) {
                        return new FragmentAppointmentEditcreateV2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_appointment_editcreate_v2 is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPOINTMENTFILTER: {
                    if ("layout/fragment_appointment_filter_0".equals(tag)) {
                        return new FragmentAppointmentFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_appointment_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPOINTMENTMUSICPIECELISTITEM: {
                    if ("layout/fragment_appointment_musicpiece_list_item_0".equals(tag)) {
                        return new FragmentAppointmentMusicpieceListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_appointment_musicpiece_list_item is invalid. Received: " + tag);
                }
                // Reached for 14, after the list item case at 13. A tag of
                // layout/fragment_appointment_musicpiece_list_item_0 arriving here would throw,
                // even though it is valid for the neighbouring case.
                case  LAYOUT_FRAGMENTAPPOINTMENTMUSICPIECELIST: {
                    if ("layout/fragment_appointment_musicpiecelist_0".equals(tag)) {
                        return new FragmentAppointmentMusicpiecelistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_appointment_musicpiecelist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTAPPOINTMENTPLAYEDMUSICPIECELIST: {
                    if ("layout/fragment_appointment_played_musicpiecelist_0".equals(tag)) {
                        return new FragmentAppointmentPlayedMusicpiecelistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_appointment_played_musicpiecelist is invalid. Received: " + tag);
                }
                // The dashboard case at 16. It is the end point of the chain that starts with
                // getLayoutId resolving layout/fragment_dashboard_0 to
                // R.layout.fragment_dashboard.
                case  LAYOUT_FRAGMENTDASHBOARD: {
                    if ("layout/fragment_dashboard_0".equals(tag)) {
                        return new FragmentDashboardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDASHBOARDAPPOINTMENTBOTTOMSHEET: {
                    if ("layout/fragment_dashboard_appointment_bottom_sheet_0".equals(tag)) {
                        return new FragmentDashboardAppointmentBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard_appointment_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDASHBOARDAPPOINTMENTCHILDLISTITEM: {
                    if ("layout/fragment_dashboard_appointment_child_list_item_0".equals(tag)) {
                        return new FragmentDashboardAppointmentChildListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard_appointment_child_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDASHBOARDAPPOINTMENTLISTITEM: {
                    if ("layout/fragment_dashboard_appointment_list_item_0".equals(tag)) {
                        return new FragmentDashboardAppointmentListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard_appointment_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDASHBOARDMESSAGEBOTTOMSHEET: {
                    if ("layout/fragment_dashboard_message_bottom_sheet_0".equals(tag)) {
                        return new FragmentDashboardMessageBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard_message_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDASHBOARDNOTIFICATIONLISTITEM: {
                    if ("layout/fragment_dashboard_notification_list_item_0".equals(tag)) {
                        return new FragmentDashboardNotificationListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard_notification_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDASHBOARDPOLLBOTTOMSHEET: {
                    if ("layout/fragment_dashboard_poll_bottom_sheet_0".equals(tag)) {
                        return new FragmentDashboardPollBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard_poll_bottom_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTEDITMEMBERROLES: {
                    if ("layout/fragment_edit_member_roles_0".equals(tag)) {
                        return new FragmentEditMemberRolesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_member_roles is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFILEITEMDETAIL: {
                    if ("layout/fragment_fileitem_detail_0".equals(tag)) {
                        return new FragmentFileitemDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fileitem_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFILEITEMLISTITEM: {
                    if ("layout/fragment_fileitem_list_item_0".equals(tag)) {
                        return new FragmentFileitemListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fileitem_list_item is invalid. Received: " + tag);
                }
                // Value 26 for the file item list, checked after the list item case at 25. Each
                // case accepts only its own tag, so mixing up the two layouts throws
                // IllegalArgumentException.
                case  LAYOUT_FRAGMENTFILEITEMLIST: {
                    if ("layout/fragment_fileitemlist_0".equals(tag)) {
                        return new FragmentFileitemlistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fileitemlist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFLATFILEITEMSELECTION: {
                    if ("layout/fragment_flat_fileitemselection_0".equals(tag)) {
                        return new FragmentFlatFileitemselectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flat_fileitemselection is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFOLDERCREATE: {
                    if ("layout/fragment_folder_create_0".equals(tag)) {
                        return new FragmentFolderCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_folder_create is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKMROLECREATEEDIT: {
                    if ("layout/fragment_kmrole_create_edit_0".equals(tag)) {
                        return new FragmentKmroleCreateEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kmrole_create_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTKMROLELISTITEM: {
                    if ("layout/fragment_kmrole_list_item_0".equals(tag)) {
                        return new FragmentKmroleListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kmrole_list_item is invalid. Received: " + tag);
                }
                // The mvvm in the tag string is part of the layout name and must appear exactly as
                // written for the comparison to succeed.
                case  LAYOUT_FRAGMENTKMUSERLISTITEMMVVM: {
                    if ("layout/fragment_kmuser_list_item_mvvm_0".equals(tag)) {
                        return new FragmentKmuserListItemMvvmBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kmuser_list_item_mvvm is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMEMBERWITHROLELIST: {
                    if ("layout/fragment_memberwithrolelist_0".equals(tag)) {
                        return new FragmentMemberwithrolelistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_memberwithrolelist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMEMBERWITHROLESLISTITEM: {
                    if ("layout/fragment_memberwithroles_list_item_0".equals(tag)) {
                        return new FragmentMemberwithrolesListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_memberwithroles_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGEANSWERLISTITEM: {
                    if ("layout/fragment_message_answer_list_item_0".equals(tag)) {
                        return new FragmentMessageAnswerListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_answer_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGECREATE: {
                    if ("layout/fragment_message_create_0".equals(tag)) {
                        return new FragmentMessageCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_create is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGEDETAILSTABANSWER: {
                    if ("layout/fragment_message_details_tab_answer_0".equals(tag)) {
                        return new FragmentMessageDetailsTabAnswerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_details_tab_answer is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGEDETAILSTABGENERAL: {
                    if ("layout/fragment_message_details_tab_general_0".equals(tag)) {
                        return new FragmentMessageDetailsTabGeneralBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_details_tab_general is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGEDETAILSTABPOLLRESULT: {
                    if ("layout/fragment_message_details_tab_pollresult_0".equals(tag)) {
                        return new FragmentMessageDetailsTabPollresultBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_details_tab_pollresult is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGEDETAILSTABRECEIVERS: {
                    if ("layout/fragment_message_details_tab_receivers_0".equals(tag)) {
                        return new FragmentMessageDetailsTabReceiversBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_details_tab_receivers is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGEEDIT: {
                    if ("layout/fragment_message_edit_0".equals(tag)) {
                        return new FragmentMessageEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_edit is invalid. Received: " + tag);
                }
                // First of the message item cases at 41. The list layout for this group is handled
                // later, at 48.
                case  LAYOUT_FRAGMENTMESSAGELISTITEM: {
                    if ("layout/fragment_message_list_item_0".equals(tag)) {
                        return new FragmentMessageListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGELISTITEMDELETED: {
                    if ("layout/fragment_message_list_item_deleted_0".equals(tag)) {
                        return new FragmentMessageListItemDeletedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_list_item_deleted is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGELISTITEMLOADMORE: {
                    if ("layout/fragment_message_list_item_load_more_0".equals(tag)) {
                        return new FragmentMessageListItemLoadMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_list_item_load_more is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGELISTITEMLOADMORETOPDOWN: {
                    if ("layout/fragment_message_list_item_load_more_topdown_0".equals(tag)) {
                        return new FragmentMessageListItemLoadMoreTopdownBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_list_item_load_more_topdown is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGELISTITEMPARENT: {
                    if ("layout/fragment_message_list_item_parent_0".equals(tag)) {
                        return new FragmentMessageListItemParentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_list_item_parent is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGERECEIVERLISTITEM: {
                    if ("layout/fragment_message_receiver_list_item_0".equals(tag)) {
                        return new FragmentMessageReceiverListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_receiver_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMESSAGERECEIVERPOLLRESULTLISTITEM: {
                    if ("layout/fragment_message_receiver_pollresult_list_item_0".equals(tag)) {
                        return new FragmentMessageReceiverPollresultListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_receiver_pollresult_list_item is invalid. Received: " + tag);
                }
                // Value 48, so this case comes after the receiver poll result case (47) even
                // though the messagelist constant is declared before the message list item
                // constants.
                case  LAYOUT_FRAGMENTMESSAGELIST: {
                    if ("layout/fragment_messagelist_0".equals(tag)) {
                        return new FragmentMessagelistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_messagelist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMUSICPIECECREATE: {
                    if ("layout/fragment_musicpiece_create_0".equals(tag)) {
                        return new FragmentMusicpieceCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_musicpiece_create is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMUSICPIECEDETAIL: {
                    if ("layout/fragment_musicpiece_detail_0".equals(tag)) {
                        return new FragmentMusicpieceDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_musicpiece_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMUSICPIECELISTITEM: {
                    if ("layout/fragment_musicpiece_list_item_0".equals(tag)) {
                        return new FragmentMusicpieceListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_musicpiece_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMUSICPIECESELECTION: {
                    if ("layout/fragment_musicpiece_selection_0".equals(tag)) {
                        return new FragmentMusicpieceSelectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_musicpiece_selection is invalid. Received: " + tag);
                }
                // Local id 53 from the fragment_musicpiecelist put, placed after the selection
                // case at 52.
                case  LAYOUT_FRAGMENTMUSICPIECELIST: {
                    if ("layout/fragment_musicpiecelist_0".equals(tag)) {
                        return new FragmentMusicpiecelistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_musicpiecelist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTORGABSENCECREATE: {
                    if ("layout/fragment_org_absence_create_0".equals(tag)) {
                        return new FragmentOrgAbsenceCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_org_absence_create is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTORGBIRTHDAYLISTITEM: {
                    if ("layout/fragment_org_birthday_list_item_0".equals(tag)) {
                        return new FragmentOrgBirthdayListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_org_birthday_list_item is invalid. Received: " + tag);
                }
                // Case 56 for the birthday list follows the birthday item case at 55.
                case  LAYOUT_FRAGMENTORGBIRTHDAYLIST: {
                    if ("layout/fragment_org_birthdaylist_0".equals(tag)) {
                        return new FragmentOrgBirthdaylistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_org_birthdaylist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTORGDETAILSTABROLES: {
                    if ("layout/fragment_org_details_tab_roles_0".equals(tag)) {
                        return new FragmentOrgDetailsTabRolesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_org_details_tab_roles is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTORGPINNWALLCREATE: {
                    if ("layout/fragment_org_pinnwall_create_0".equals(tag)) {
                        return new FragmentOrgPinnwallCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_org_pinnwall_create is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTORGPINNWALLLISTITEM: {
                    if ("layout/fragment_org_pinnwall_list_item_0".equals(tag)) {
                        return new FragmentOrgPinnwallListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_org_pinnwall_list_item is invalid. Received: " + tag);
                }
                // Reached for 60. It follows the org pinnwall cases at 58 and 59, in line with the
                // resource-name order described at the constant.
                case  LAYOUT_FRAGMENTORGMEMBERDETAILSTABREPRESENTATIONS: {
                    if ("layout/fragment_orgmember_details_tab_representations_0".equals(tag)) {
                        return new FragmentOrgmemberDetailsTabRepresentationsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_orgmember_details_tab_representations is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTORGWITHROLELIST: {
                    if ("layout/fragment_orgwithrolelist_0".equals(tag)) {
                        return new FragmentOrgwithrolelistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_orgwithrolelist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTORGWITHROLESLISTITEM: {
                    if ("layout/fragment_orgwithroles_list_item_0".equals(tag)) {
                        return new FragmentOrgwithrolesListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_orgwithroles_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPARENTORGDETAILSTABPINNWALL: {
                    if ("layout/fragment_parentorg_details_tab_pinnwall_0".equals(tag)) {
                        return new FragmentParentorgDetailsTabPinnwallBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_parentorg_details_tab_pinnwall is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPINNWALLDETAIL: {
                    if ("layout/fragment_pinnwall_detail_0".equals(tag)) {
                        return new FragmentPinnwallDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pinnwall_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPINNWALLLISTITEM: {
                    if ("layout/fragment_pinnwall_list_item_0".equals(tag)) {
                        return new FragmentPinnwallListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pinnwall_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLAYEDAPPOINTMENTMUSICPIECELISTITEM: {
                    if ("layout/fragment_played_appointment_musicpiece_list_item_0".equals(tag)) {
                        return new FragmentPlayedAppointmentMusicpieceListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_played_appointment_musicpiece_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLAYLISTCREATE: {
                    if ("layout/fragment_playlist_create_0".equals(tag)) {
                        return new FragmentPlaylistCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlist_create is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLAYLISTDETAIL: {
                    if ("layout/fragment_playlist_detail_0".equals(tag)) {
                        return new FragmentPlaylistDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlist_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLAYLISTLISTITEM: {
                    if ("layout/fragment_playlist_list_item_0".equals(tag)) {
                        return new FragmentPlaylistListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlist_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLAYLISTMUSICPIECEDETAIL: {
                    if ("layout/fragment_playlist_musicpiece_detail_0".equals(tag)) {
                        return new FragmentPlaylistMusicpieceDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlist_musicpiece_detail is invalid. Received: " + tag);
                }
                // Case 71 for the playlist list comes after the playlist musicpiece detail at 70.
                case  LAYOUT_FRAGMENTPLAYLISTLIST: {
                    if ("layout/fragment_playlistlist_0".equals(tag)) {
                        return new FragmentPlaylistlistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlistlist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPOLLLISTITEM: {
                    if ("layout/fragment_poll_list_item_0".equals(tag)) {
                        return new FragmentPollListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_poll_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPOLLOPTIONLISTITEM: {
                    if ("layout/fragment_poll_option_list_item_0".equals(tag)) {
                        return new FragmentPollOptionListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_poll_option_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPOLLOPTIONRESULTLISTITEM: {
                    if ("layout/fragment_poll_option_result_list_item_0".equals(tag)) {
                        return new FragmentPollOptionResultListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_poll_option_result_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPOLLOPTIONSELECTIONLISTITEM: {
                    if ("layout/fragment_poll_option_selection_list_item_0".equals(tag)) {
                        return new FragmentPollOptionSelectionListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_poll_option_selection_list_item is invalid. Received: " + tag);
                }
                // Case 76 for poll options create follows the selection list item case at 75.
                case  LAYOUT_FRAGMENTPOLLOPTIONSCREATE: {
                    if ("layout/fragment_poll_options_create_0".equals(tag)) {
                        return new FragmentPollOptionsCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_poll_options_create is invalid. Received: " + tag);
                }
                // Matching the tag layout/fragment_profile_0 is the only way to obtain a
                // FragmentProfileBindingImpl from this mapper.
                case  LAYOUT_FRAGMENTPROFILE: {
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new FragmentProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREPRESENTATIONAPPOINTMENTDETAILS: {
                    if ("layout/fragment_representation_appointment_details_0".equals(tag)) {
                        return new FragmentRepresentationAppointmentDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_representation_appointment_details is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREPRESENTATIONAPPOINTMENTLIST: {
                    if ("layout/fragment_representation_appointmentlist_0".equals(tag)) {
                        return new FragmentRepresentationAppointmentlistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_representation_appointmentlist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREPRESENTATIONAPPOINTMENTLISTLISTITEM: {
                    if ("layout/fragment_representation_appointmentlist_list_item_0".equals(tag)) {
                        return new FragmentRepresentationAppointmentlistListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_representation_appointmentlist_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREPRESENTATIONAPPOINTMENTLISTLISTSEPERATORITEM: {
                    if ("layout/fragment_representation_appointmentlist_list_seperator_item_0".equals(tag)) {
                        return new FragmentRepresentationAppointmentlistListSeperatorItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_representation_appointmentlist_list_seperator_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREPRESENTATIONCREATE: {
                    if ("layout/fragment_representation_create_0".equals(tag)) {
                        return new FragmentRepresentationCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_representation_create is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREPRESENTATIONLISTITEMCHILDS: {
                    if ("layout/fragment_representation_list_item_childs_0".equals(tag)) {
                        return new FragmentRepresentationListItemChildsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_representation_list_item_childs is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTREPRESENTATIONLISTITEMPARENTS: {
                    if ("layout/fragment_representation_list_item_parents_0".equals(tag)) {
                        return new FragmentRepresentationListItemParentsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_representation_list_item_parents is invalid. Received: " + tag);
                }
                // Case 85 for the representation list follows the childs and parents item cases at
                // 83 and 84.
                case  LAYOUT_FRAGMENTREPRESENTATIONLIST: {
                    if ("layout/fragment_representationlist_0".equals(tag)) {
                        return new FragmentRepresentationlistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_representationlist is invalid. Received: " + tag);
                }
                // The lowest room case at 86. Room access at 89 and the room list at 92 come
                // further down because of the room_ ordering.
                case  LAYOUT_FRAGMENTROOMCREATE: {
                    if ("layout/fragment_room_create_0".equals(tag)) {
                        return new FragmentRoomCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_room_create is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTROOMLISTITEM: {
                    if ("layout/fragment_room_list_item_0".equals(tag)) {
                        return new FragmentRoomListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_room_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTROOMSCHEDULEDBOOKINGLIST: {
                    if ("layout/fragment_room_scheduled_bookinglist_0".equals(tag)) {
                        return new FragmentRoomScheduledBookinglistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_room_scheduled_bookinglist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTROOMACCESSCREATE: {
                    if ("layout/fragment_roomaccess_create_0".equals(tag)) {
                        return new FragmentRoomaccessCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_roomaccess_create is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTROOMBOOKINGCREATEEDIT: {
                    if ("layout/fragment_roombooking_createedit_0".equals(tag)) {
                        return new FragmentRoombookingCreateeditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_roombooking_createedit is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTROOMBOOKINGLISTITEMLOADMORE: {
                    if ("layout/fragment_roombooking_list_item_load_more_0".equals(tag)) {
                        return new FragmentRoombookingListItemLoadMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_roombooking_list_item_load_more is invalid. Received: " + tag);
                }
                // Case 92 for the room list, placed after both roombooking cases at 90 and 91.
                case  LAYOUT_FRAGMENTROOMLIST: {
                    if ("layout/fragment_roomlist_0".equals(tag)) {
                        return new FragmentRoomlistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_roomlist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSCHEDULEDROOMBOOKINGLISTITEM: {
                    if ("layout/fragment_scheduled_roombooking_list_item_0".equals(tag)) {
                        return new FragmentScheduledRoombookingListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scheduled_roombooking_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSELECTSUBORGGROUP: {
                    if ("layout/fragment_select_suborg_group_0".equals(tag)) {
                        return new FragmentSelectSuborgGroupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_suborg_group is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSUBACCOUNTCREATE: {
                    if ("layout/fragment_subaccount_create_0".equals(tag)) {
                        return new FragmentSubaccountCreateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_subaccount_create is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSUBSTITUTECREATEEDIT: {
                    if ("layout/fragment_substitute_create_edit_0".equals(tag)) {
                        return new FragmentSubstituteCreateEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_substitute_create_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSUBSTITUTELISTITEM: {
                    if ("layout/fragment_substitute_list_item_0".equals(tag)) {
                        return new FragmentSubstituteListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_substitute_list_item is invalid. Received: " + tag);
                }
                // Last case, value 98. Adding a layout means giving it 99, adding its put, a case
                // here, and an entry in InnerLayoutIdLookup.
                case  LAYOUT_FRAGMENTSUBSTITUTELIST: {
                    if ("layout/fragment_substitutelist_0".equals(tag)) {
                        return new FragmentSubstitutelistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_substitutelist is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the lookup gave 0, or for a positive local id that has no case label. Every
        // existing case either returns a binding or throws, so a put without a matching case would
        // silently produce null.
        return null;
    }

    /**
     * Overload for a binding spread over several root views. No layout here has a multi-view case,
     * so every path that does not throw ends in null: a null or empty array returns null at once,
     * an unknown layout returns null, and a known layout with a tagged first view also returns
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked first so that views[0] below can neither index an empty array nor dereference a
        // null one.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same table and same 0-means-unknown rule as the single-view overload.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected; the remaining views in the array are never
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A missing tag on a known layout fails here just as it does in the single-view
                // overload.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned both for unknown layouts and for known layouts whose first view carries any
        // tag, since no tag comparison follows.
        return null;
    }

    /**
     * Resolves a view tag back to its layout resource id, the reverse of the tag check in
     * getDataBinder. For example, layout/fragment_dashboard_0 yields R.layout.fragment_dashboard,
     * and passing that id to getDataBinder leads through local id 16 to
     * FragmentDashboardBindingImpl. 0 means the tag is not known here.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning 0 for null keeps the same not-found value used for unknown tags. The early
        // return also means a null tag never causes InnerLayoutIdLookup to be loaded.
        if (tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup here runs its static initializer, so the map is
        // built on the first non-null tag. The match is exact string equality: a tag without the
        // _0 suffix, or in a different letter case, is not found.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing entry comes back from HashMap.get as null and is turned into 0; a present
        // entry is unboxed to its int resource id.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the property name for a bindable-property id, or null when InnerBrLookup has no
     * entry, for instance for a negative id or any id from 89 up. Worked values: 44 gives name, 88
     * gives timeUndefined, and 0 gives _all.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an absent key, and that null is returned unchanged. The
        // first call here is what initializes InnerBrLookup.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Lists the further mappers to consult alongside this one. Here there is exactly one, the base
     * adapters mapper from the data-binding library.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 matches the single add below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A fresh mapper instance and a fresh list are created on every call, so callers never
        // share these objects between calls.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keeps the id-to-name table for bindable properties in its own nested class. Java runs a
     * nested class's static initializer on its first use rather than when the outer class loads,
     * so the table is only built when convertBrIdToString first reads it.
     */
    private static class InnerBrLookup {
        /**
         * 89 entries with ids 0 through 88 and no gaps. The capacity argument is only a starting
         * size. The field is package-private, but in this class it is only read after
         * initialization.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(89);

        static {
            // Id 0 is _all rather than a property name. Ids 1 to 88 follow the property names in
            // case-sensitive alphabetical order, which is why answerNumeric (3) precedes
            // answerText (4): uppercase N sorts before uppercase T.
            sKeys.put(0, "_all");
            sKeys.put(1, "active");
            sKeys.put(2, "address");
            sKeys.put(3, "answerNumeric");
            sKeys.put(4, "answerText");
            sKeys.put(5, "applyAllMembers");
            sKeys.put(6, "archiveNumber");
            sKeys.put(7, "arranger");
            sKeys.put(8, "attendanceDescriptionVisibilitySelectionText");
            sKeys.put(9, "attendanceUpdateSelectionText");
            sKeys.put(10, "attendanceVisibilitySelectionText");
            // body at 11 starts the b names, right after the attendance entries end at 10.
            sKeys.put(11, "body");
            sKeys.put(12, "capacity");
            sKeys.put(13, "collection");
            sKeys.put(14, "comment");
            sKeys.put(15, "composerFirstName");
            sKeys.put(16, "composerFullName");
            sKeys.put(17, "composerLastName");
            sKeys.put(18, "createdAt");
            sKeys.put(19, "creator");
            sKeys.put(20, "currentFolderDetails");
            sKeys.put(21, "currentFolderName");
            sKeys.put(22, "description");
            sKeys.put(23, "difficultyLevel");
            sKeys.put(24, "externalApplicationLink");
            sKeys.put(25, "fileSelectionText");
            sKeys.put(26, "firstname");
            // label at 27 precedes lastname at 28 because lab sorts before las.
            sKeys.put(27, "label");
            sKeys.put(28, "lastname");
            sKeys.put(29, "leaderOnlyDescription");
            sKeys.put(30, "locationSelectionText");
            sKeys.put(31, "mail");
            // mailAccepted (32) comes before mailId (33) because uppercase A sorts before
            // uppercase I, and both come after plain mail at 31.
            sKeys.put(32, "mailAccepted");
            sKeys.put(33, "mailId");
            sKeys.put(34, "mailPreview");
            sKeys.put(35, "meetingPointSelectionText");
            sKeys.put(36, "memberAbsences");
            sKeys.put(37, "memberSelectionText");
            sKeys.put(38, "message");
            sKeys.put(39, "mobile");
            sKeys.put(40, "model");
            sKeys.put(41, "moveText");
            sKeys.put(42, "moveVisibility");
            sKeys.put(43, "musicPieceSelectionText");
            // 44 is the worked example for convertBrIdToString: passing 44 returns this string.
            sKeys.put(44, "name");
            sKeys.put(45, "numericAvg");
            sKeys.put(46, "numericMax");
            sKeys.put(47, "numericMin");
            sKeys.put(48, "numericSum");
            sKeys.put(49, "optionText");
            sKeys.put(50, "orchestration");
            sKeys.put(51, "orgSelectionText");
            sKeys.put(52, "parentMail");
            sKeys.put(53, "parentMailAccepted");
            sKeys.put(54, "password");
            sKeys.put(55, "passwordRepeat");
            sKeys.put(56, "pollOptionsSelectionText");
            sKeys.put(57, "publicsite");
            sKeys.put(58, "publisher");
            sKeys.put(59, "recurringConfigSelectionText");
            sKeys.put(60, "roomConflicts");
            sKeys.put(61, "roomSelectionText");
            sKeys.put(62, "selectionDetails");
            // The setting names occupy 63 to 82 as one contiguous run. Within it, AllowGoogle
            // precedes AllowMaybe because G sorts before M.
            sKeys.put(63, "settingAllowGoogle");
            sKeys.put(64, "settingAllowMaybe");
            sKeys.put(65, "settingAppReminder");
            sKeys.put(66, "settingAutoAttendAppointmentOnCreate");
            sKeys.put(67, "settingAutoPublish");
            sKeys.put(68, "settingEnablePreview");
            sKeys.put(69, "settingForceDescriptionOnNegative");
            sKeys.put(70, "settingIncludeInactive");
            sKeys.put(71, "settingInformUsers");
            sKeys.put(72, "settingMail");
            sKeys.put(73, "settingMailPinnwall");
            sKeys.put(74, "settingNewsletter");
            sKeys.put(75, "settingPublicsite");
            sKeys.put(76, "settingPublished");
            sKeys.put(77, "settingPush");
            sKeys.put(78, "settingResetAttendancesOnEdit");
            sKeys.put(79, "settingShowAttendanceProfilePictures");
            sKeys.put(80, "settingShowDashboardAsStart");
            sKeys.put(81, "settingSms");
            sKeys.put(82, "settingTracking");
            // size at 83 follows the last setting entry at 82, because se sorts before si.
            sKeys.put(83, "size");
            sKeys.put(84, "sort");
            sKeys.put(85, "subOrgGroupSelectionText");
            // subOrgGroupSelectionText (85) precedes subject (86) because uppercase O sorts before
            // lowercase j in case-sensitive order.
            sKeys.put(86, "subject");
            sKeys.put(87, "substituteSelectionText");
            // 88 is the highest id, so convertBrIdToString returns null for 89 and above.
            sKeys.put(88, "timeUndefined");
        }
    }

    /**
     * Tag-to-resource-id table read by getLayoutId, built lazily like InnerBrLookup. Each key must
     * match, character for character, the string that the corresponding case in getDataBinder
     * compares against; otherwise getLayoutId could resolve a tag that getDataBinder then rejects.
     */
    private static class InnerLayoutIdLookup {
        /**
         * 98 entries, one per layout, the same count as INTERNAL_LAYOUT_ID_LOOKUP. The capacity
         * argument is only an initial size, and the map grows as needed.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(98);

        static {
            // Keys are the layout name with a layout/ prefix and an _0 suffix. The values are the
            // same R.layout ids that key INTERNAL_LAYOUT_ID_LOOKUP, so the two tables chain: tag
            // to resource id here, then resource id to local id there.
            sKeys.put("layout/comp_binding_attendance_buttons_0", rocks.konzertmeister.production.R.layout.comp_binding_attendance_buttons);
            sKeys.put("layout/fragment_absence_create_0", rocks.konzertmeister.production.R.layout.fragment_absence_create);
            sKeys.put("layout/fragment_absence_list_item_0", rocks.konzertmeister.production.R.layout.fragment_absence_list_item);
            sKeys.put("layout/fragment_absence_org_list_item_0", rocks.konzertmeister.production.R.layout.fragment_absence_org_list_item);
            sKeys.put("layout/fragment_absencelist_0", rocks.konzertmeister.production.R.layout.fragment_absencelist);
            sKeys.put("layout/fragment_actionlog_list_0", rocks.konzertmeister.production.R.layout.fragment_actionlog_list);
            sKeys.put("layout/fragment_actionlog_list_item_0", rocks.konzertmeister.production.R.layout.fragment_actionlog_list_item);
            sKeys.put("layout/fragment_add_roles_0", rocks.konzertmeister.production.R.layout.fragment_add_roles);
            sKeys.put("layout/fragment_appointment_create_select_musicpiece_0", rocks.konzertmeister.production.R.layout.fragment_appointment_create_select_musicpiece);
            sKeys.put("layout/fragment_appointment_details_tab_pinnwall_0", rocks.konzertmeister.production.R.layout.fragment_appointment_details_tab_pinnwall);
            // The v2 belongs to the layout name and _0 is the appended suffix, giving the key
            // layout/fragment_appointment_editcreate_v2_0, identical to the literal in the case
            // for 11.
            sKeys.put("layout/fragment_appointment_editcreate_v2_0", rocks.konzertmeister.production.R.layout.fragment_appointment_editcreate_v2);
            sKeys.put("layout/fragment_appointment_filter_0", rocks.konzertmeister.production.R.layout.fragment_appointment_filter);
            sKeys.put("layout/fragment_appointment_musicpiece_list_item_0", rocks.konzertmeister.production.R.layout.fragment_appointment_musicpiece_list_item);
            sKeys.put("layout/fragment_appointment_musicpiecelist_0", rocks.konzertmeister.production.R.layout.fragment_appointment_musicpiecelist);
            sKeys.put("layout/fragment_appointment_played_musicpiecelist_0", rocks.konzertmeister.production.R.layout.fragment_appointment_played_musicpiecelist);
            // getLayoutId returns this entry's value for the tag layout/fragment_dashboard_0, the
            // first step of the chain that ends in FragmentDashboardBindingImpl.
            sKeys.put("layout/fragment_dashboard_0", rocks.konzertmeister.production.R.layout.fragment_dashboard);
            sKeys.put("layout/fragment_dashboard_appointment_bottom_sheet_0", rocks.konzertmeister.production.R.layout.fragment_dashboard_appointment_bottom_sheet);
            sKeys.put("layout/fragment_dashboard_appointment_child_list_item_0", rocks.konzertmeister.production.R.layout.fragment_dashboard_appointment_child_list_item);
            sKeys.put("layout/fragment_dashboard_appointment_list_item_0", rocks.konzertmeister.production.R.layout.fragment_dashboard_appointment_list_item);
            sKeys.put("layout/fragment_dashboard_message_bottom_sheet_0", rocks.konzertmeister.production.R.layout.fragment_dashboard_message_bottom_sheet);
            sKeys.put("layout/fragment_dashboard_notification_list_item_0", rocks.konzertmeister.production.R.layout.fragment_dashboard_notification_list_item);
            sKeys.put("layout/fragment_dashboard_poll_bottom_sheet_0", rocks.konzertmeister.production.R.layout.fragment_dashboard_poll_bottom_sheet);
            sKeys.put("layout/fragment_edit_member_roles_0", rocks.konzertmeister.production.R.layout.fragment_edit_member_roles);
            sKeys.put("layout/fragment_fileitem_detail_0", rocks.konzertmeister.production.R.layout.fragment_fileitem_detail);
            sKeys.put("layout/fragment_fileitem_list_item_0", rocks.konzertmeister.production.R.layout.fragment_fileitem_list_item);
            sKeys.put("layout/fragment_fileitemlist_0", rocks.konzertmeister.production.R.layout.fragment_fileitemlist);
            sKeys.put("layout/fragment_flat_fileitemselection_0", rocks.konzertmeister.production.R.layout.fragment_flat_fileitemselection);
            sKeys.put("layout/fragment_folder_create_0", rocks.konzertmeister.production.R.layout.fragment_folder_create);
            sKeys.put("layout/fragment_kmrole_create_edit_0", rocks.konzertmeister.production.R.layout.fragment_kmrole_create_edit);
            sKeys.put("layout/fragment_kmrole_list_item_0", rocks.konzertmeister.production.R.layout.fragment_kmrole_list_item);
            sKeys.put("layout/fragment_kmuser_list_item_mvvm_0", rocks.konzertmeister.production.R.layout.fragment_kmuser_list_item_mvvm);
            sKeys.put("layout/fragment_memberwithrolelist_0", rocks.konzertmeister.production.R.layout.fragment_memberwithrolelist);
            sKeys.put("layout/fragment_memberwithroles_list_item_0", rocks.konzertmeister.production.R.layout.fragment_memberwithroles_list_item);
            sKeys.put("layout/fragment_message_answer_list_item_0", rocks.konzertmeister.production.R.layout.fragment_message_answer_list_item);
            sKeys.put("layout/fragment_message_create_0", rocks.konzertmeister.production.R.layout.fragment_message_create);
            sKeys.put("layout/fragment_message_details_tab_answer_0", rocks.konzertmeister.production.R.layout.fragment_message_details_tab_answer);
            sKeys.put("layout/fragment_message_details_tab_general_0", rocks.konzertmeister.production.R.layout.fragment_message_details_tab_general);
            sKeys.put("layout/fragment_message_details_tab_pollresult_0", rocks.konzertmeister.production.R.layout.fragment_message_details_tab_pollresult);
            sKeys.put("layout/fragment_message_details_tab_receivers_0", rocks.konzertmeister.production.R.layout.fragment_message_details_tab_receivers);
            sKeys.put("layout/fragment_message_edit_0", rocks.konzertmeister.production.R.layout.fragment_message_edit);
            sKeys.put("layout/fragment_message_list_item_0", rocks.konzertmeister.production.R.layout.fragment_message_list_item);
            sKeys.put("layout/fragment_message_list_item_deleted_0", rocks.konzertmeister.production.R.layout.fragment_message_list_item_deleted);
            sKeys.put("layout/fragment_message_list_item_load_more_0", rocks.konzertmeister.production.R.layout.fragment_message_list_item_load_more);
            sKeys.put("layout/fragment_message_list_item_load_more_topdown_0", rocks.konzertmeister.production.R.layout.fragment_message_list_item_load_more_topdown);
            sKeys.put("layout/fragment_message_list_item_parent_0", rocks.konzertmeister.production.R.layout.fragment_message_list_item_parent);
            sKeys.put("layout/fragment_message_receiver_list_item_0", rocks.konzertmeister.production.R.layout.fragment_message_receiver_list_item);
            sKeys.put("layout/fragment_message_receiver_pollresult_list_item_0", rocks.konzertmeister.production.R.layout.fragment_message_receiver_pollresult_list_item);
            // The messagelist key maps to the same resource id that INTERNAL_LAYOUT_ID_LOOKUP
            // turns into 48.
            sKeys.put("layout/fragment_messagelist_0", rocks.konzertmeister.production.R.layout.fragment_messagelist);
            sKeys.put("layout/fragment_musicpiece_create_0", rocks.konzertmeister.production.R.layout.fragment_musicpiece_create);
            sKeys.put("layout/fragment_musicpiece_detail_0", rocks.konzertmeister.production.R.layout.fragment_musicpiece_detail);
            sKeys.put("layout/fragment_musicpiece_list_item_0", rocks.konzertmeister.production.R.layout.fragment_musicpiece_list_item);
            sKeys.put("layout/fragment_musicpiece_selection_0", rocks.konzertmeister.production.R.layout.fragment_musicpiece_selection);
            sKeys.put("layout/fragment_musicpiecelist_0", rocks.konzertmeister.production.R.layout.fragment_musicpiecelist);
            sKeys.put("layout/fragment_org_absence_create_0", rocks.konzertmeister.production.R.layout.fragment_org_absence_create);
            sKeys.put("layout/fragment_org_birthday_list_item_0", rocks.konzertmeister.production.R.layout.fragment_org_birthday_list_item);
            sKeys.put("layout/fragment_org_birthdaylist_0", rocks.konzertmeister.production.R.layout.fragment_org_birthdaylist);
            sKeys.put("layout/fragment_org_details_tab_roles_0", rocks.konzertmeister.production.R.layout.fragment_org_details_tab_roles);
            sKeys.put("layout/fragment_org_pinnwall_create_0", rocks.konzertmeister.production.R.layout.fragment_org_pinnwall_create);
            sKeys.put("layout/fragment_org_pinnwall_list_item_0", rocks.konzertmeister.production.R.layout.fragment_org_pinnwall_list_item);
            sKeys.put("layout/fragment_orgmember_details_tab_representations_0", rocks.konzertmeister.production.R.layout.fragment_orgmember_details_tab_representations);
            sKeys.put("layout/fragment_orgwithrolelist_0", rocks.konzertmeister.production.R.layout.fragment_orgwithrolelist);
            sKeys.put("layout/fragment_orgwithroles_list_item_0", rocks.konzertmeister.production.R.layout.fragment_orgwithroles_list_item);
            sKeys.put("layout/fragment_parentorg_details_tab_pinnwall_0", rocks.konzertmeister.production.R.layout.fragment_parentorg_details_tab_pinnwall);
            sKeys.put("layout/fragment_pinnwall_detail_0", rocks.konzertmeister.production.R.layout.fragment_pinnwall_detail);
            sKeys.put("layout/fragment_pinnwall_list_item_0", rocks.konzertmeister.production.R.layout.fragment_pinnwall_list_item);
            sKeys.put("layout/fragment_played_appointment_musicpiece_list_item_0", rocks.konzertmeister.production.R.layout.fragment_played_appointment_musicpiece_list_item);
            sKeys.put("layout/fragment_playlist_create_0", rocks.konzertmeister.production.R.layout.fragment_playlist_create);
            sKeys.put("layout/fragment_playlist_detail_0", rocks.konzertmeister.production.R.layout.fragment_playlist_detail);
            sKeys.put("layout/fragment_playlist_list_item_0", rocks.konzertmeister.production.R.layout.fragment_playlist_list_item);
            sKeys.put("layout/fragment_playlist_musicpiece_detail_0", rocks.konzertmeister.production.R.layout.fragment_playlist_musicpiece_detail);
            sKeys.put("layout/fragment_playlistlist_0", rocks.konzertmeister.production.R.layout.fragment_playlistlist);
            sKeys.put("layout/fragment_poll_list_item_0", rocks.konzertmeister.production.R.layout.fragment_poll_list_item);
            sKeys.put("layout/fragment_poll_option_list_item_0", rocks.konzertmeister.production.R.layout.fragment_poll_option_list_item);
            sKeys.put("layout/fragment_poll_option_result_list_item_0", rocks.konzertmeister.production.R.layout.fragment_poll_option_result_list_item);
            sKeys.put("layout/fragment_poll_option_selection_list_item_0", rocks.konzertmeister.production.R.layout.fragment_poll_option_selection_list_item);
            sKeys.put("layout/fragment_poll_options_create_0", rocks.konzertmeister.production.R.layout.fragment_poll_options_create);
            // The profile tag resolves here to R.layout.fragment_profile, which the resource table
            // then maps to 77.
            sKeys.put("layout/fragment_profile_0", rocks.konzertmeister.production.R.layout.fragment_profile);
            sKeys.put("layout/fragment_representation_appointment_details_0", rocks.konzertmeister.production.R.layout.fragment_representation_appointment_details);
            sKeys.put("layout/fragment_representation_appointmentlist_0", rocks.konzertmeister.production.R.layout.fragment_representation_appointmentlist);
            sKeys.put("layout/fragment_representation_appointmentlist_list_item_0", rocks.konzertmeister.production.R.layout.fragment_representation_appointmentlist_list_item);
            // Renaming a layout requires changing this key, the literal and message in its switch
            // case, and both R.layout references together, or the lookups stop agreeing.
            sKeys.put("layout/fragment_representation_appointmentlist_list_seperator_item_0", rocks.konzertmeister.production.R.layout.fragment_representation_appointmentlist_list_seperator_item);
            sKeys.put("layout/fragment_representation_create_0", rocks.konzertmeister.production.R.layout.fragment_representation_create);
            sKeys.put("layout/fragment_representation_list_item_childs_0", rocks.konzertmeister.production.R.layout.fragment_representation_list_item_childs);
            sKeys.put("layout/fragment_representation_list_item_parents_0", rocks.konzertmeister.production.R.layout.fragment_representation_list_item_parents);
            sKeys.put("layout/fragment_representationlist_0", rocks.konzertmeister.production.R.layout.fragment_representationlist);
            sKeys.put("layout/fragment_room_create_0", rocks.konzertmeister.production.R.layout.fragment_room_create);
            sKeys.put("layout/fragment_room_list_item_0", rocks.konzertmeister.production.R.layout.fragment_room_list_item);
            sKeys.put("layout/fragment_room_scheduled_bookinglist_0", rocks.konzertmeister.production.R.layout.fragment_room_scheduled_bookinglist);
            sKeys.put("layout/fragment_roomaccess_create_0", rocks.konzertmeister.production.R.layout.fragment_roomaccess_create);
            sKeys.put("layout/fragment_roombooking_createedit_0", rocks.konzertmeister.production.R.layout.fragment_roombooking_createedit);
            sKeys.put("layout/fragment_roombooking_list_item_load_more_0", rocks.konzertmeister.production.R.layout.fragment_roombooking_list_item_load_more);
            // The roomlist key sits after the roombooking keys here as well, matching local id 92
            // in the resource table.
            sKeys.put("layout/fragment_roomlist_0", rocks.konzertmeister.production.R.layout.fragment_roomlist);
            sKeys.put("layout/fragment_scheduled_roombooking_list_item_0", rocks.konzertmeister.production.R.layout.fragment_scheduled_roombooking_list_item);
            sKeys.put("layout/fragment_select_suborg_group_0", rocks.konzertmeister.production.R.layout.fragment_select_suborg_group);
            sKeys.put("layout/fragment_subaccount_create_0", rocks.konzertmeister.production.R.layout.fragment_subaccount_create);
            sKeys.put("layout/fragment_substitute_create_edit_0", rocks.konzertmeister.production.R.layout.fragment_substitute_create_edit);
            sKeys.put("layout/fragment_substitute_list_item_0", rocks.konzertmeister.production.R.layout.fragment_substitute_list_item);
            // The last key, for the layout whose local id is 98. Keys are unique, so each tag
            // resolves to exactly one resource id.
            sKeys.put("layout/fragment_substitutelist_0", rocks.konzertmeister.production.R.layout.fragment_substitutelist);
        }
    }
}
