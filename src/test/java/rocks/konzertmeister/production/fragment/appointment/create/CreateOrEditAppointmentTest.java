/*
 * Drives the appointment form in the app on Robolectric, against the backend provided by AppTest,
 * and checks the rows that saving leaves there. start pins the default time zone to Europe/Vienna,
 * signs anna up through the app, verifies her mail and stores a choir with her, bob and carl; stop
 * restores the zone. Each test opens the list, opens the form from its create button, and fills
 * fields through sub-screens or dialogs that return on the approve menu item. Tapping approve on
 * the form itself saves. Between actions the tests call AppSteps.idle or AppHost.follow before
 * reading views or stored rows.
 */
package rocks.konzertmeister.production.fragment.appointment.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.StartActivity;
import rocks.konzertmeister.production.fragment.appointment.AppointmentListFragment;
import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.org.OrgDto;
import stub.backend.Stored;

/** Create, edit and duplicate an appointment through the form the list opens. */
public class CreateOrEditAppointmentTest extends AppTest {

    /**
     * Read when the test object is built, before start changes the default, so stop can hand later
     * tests the JVM's own zone.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    private Activity main;
    private long org, anna, bob, carl;

    /** Anna leads a choir with Bob and Carl; her device is in Vienna. The app starts in each test. */
    @Before
    public void start() {
        // Picked wall-clock times are stored with Vienna's offset: +01:00 in winter and +02:00
        // after the spring change.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Vienna"));
        AppSteps.signUp("Anna", "Berg", "anna@example.org", "secret123");
        Stored.verifyMail(backend, "anna@example.org");
        anna = Stored.userId(backend, "anna@example.org");
        bob = Stored.registeredUser(backend, "bob@example.org", "Bob");
        carl = Stored.registeredUser(backend, "carl@example.org", "Carl");
        org = Stored.org(backend, "Chor Wien", null, new long[]{anna, bob, carl}, new int[]{2, 1, 1});
        // Both visibility settings are set on the stored row before the app reads the
        // organisation.
        Stored.table(backend, "orgs").get(org).addProperty("attendanceVisibility", "DEFAULT");
        Stored.table(backend, "orgs").get(org).addProperty("descriptionVisibility", "DEFAULT");
    }

    @After
    public void stop() {
        TimeZone.setDefault(deviceZone);
    }

    /**
     * Title, organisation, members (Carl left out) and picked times; saved, then listed. Then
     * one for a group that Anna, a leader of the choir, is not in.
     */
    @Test
    public void createsFromTheListWithPickedTimesAndChosenMembers() {
        openFormFor("Probe");
        assertEquals("Chor Wien", text(R.id.appointment_create_org));
        main.findViewById(R.id.appointment_create_member).performClick();
        AppSteps.idle();
        ListView members = main.findViewById(R.id.fragment_kmuser_selection_kmuser_list);
        // Row 2 is the third member; tapping it turns that member off, leaving two chosen.
        tapRow(members, 2);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        assertEquals("2 " + main.getString(R.string.wg_members_choosen), text(R.id.appointment_create_member));
        // DatePickerDialog months count from zero, so 2 is March, giving 10 March 2027 at 19:00.
        pick(R.id.appointment_create_start_date, R.id.appointment_create_start_time, 2027, 2, 10, 19, 0);
        // The end time follows the picked start two hours later: 19:00 becomes 21:00.
        assertEquals("21:00", text(R.id.appointment_create_end_time));
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        JsonObject app = only("appointments");
        assertEquals("Probe", app.get("name").getAsString());
        // 10 March 2027 falls before Vienna's change to summer time, hence +01:00; remindDeadline
        // lands two hours before the start.
        assertEquals("2027-03-10T19:00:00+01:00", app.get("start").getAsString());
        assertEquals("2027-03-10T21:00:00+01:00", app.get("end").getAsString());
        assertEquals("2027-03-10T17:00:00+01:00", app.get("remindDeadline").getAsString());
        assertEquals(List.of(anna, bob), rows("attendances").stream().map(a -> a.get("kmUserId").getAsLong()).sorted().collect(Collectors.toList()));
        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        // The new appointment is expected at position 1 of the list adapter.
        assertEquals("Probe", ((AppointmentDto) list.getAdapter().getItem(1)).getName());

        // For a group (a pro feature) the group tab replaces the organisations; its members are invited.
        Stored.pay(backend, org);
        // The group sits under the choir and holds only bob, so only bob is invited to the group
        // appointment.
        long sopran = Stored.org(backend, "Sopran", org, new long[]{bob}, new int[]{1});
        main.findViewById(R.id.f_appointmentlist_appointment_create).performClick();
        AppSteps.idle();
        ((EditText) main.findViewById(R.id.appointment_create_title)).setText("Stimmprobe");
        main.findViewById(R.id.appointment_create_org).performClick();
        AppHost.follow(main);
        ListView orgs = main.findViewById(R.id.fragment_org_selection_org_list);
        // Only the choir is listed on the organisation tab; the group is reached on the pager's
        // second page.
        assertEquals(1, orgs.getCount());
        assertEquals("Chor Wien", ((OrgDto) orgs.getItemAtPosition(0)).getName());
        ((ViewPager) main.findViewById(R.id.fragment_group_details_pager)).setCurrentItem(1);
        AppHost.follow(main);
        tapRow(main.findViewById(R.id.fragemnt_appointment_create_selection_group_list), 0);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals("Sopran", text(R.id.appointment_create_org));
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // rows keeps the table's own order, in which the group appointment comes second.
        JsonObject group = rows("appointments").get(1);
        assertEquals(sopran, group.get("groupOrgId").getAsLong());
        assertEquals(List.of(bob), rows("attendances").stream().filter(a -> a.get("appointmentId").getAsLong() == group.get("id").getAsLong())
                .map(a -> a.get("kmUserId").getAsLong()).sorted().collect(Collectors.toList()));
    }

    /**
     * The form's sub-screens on a paid plan: the type, a location by name, a meeting point, who hears of
     * positive answers, a room of the choir (its booking at that time is shown as a conflict), a
     * playlist, a tag, and a substitute the choir keeps (rows as Rooms.java, Music.java and
     * Substitutes.java store them); the appointment is stored with each, the substitute invited as
     * an external.
     */
    @Test
    public void subScreensWriteTheirChoiceIntoTheSavedAppointment() {
        // A paid plan is needed for the paid sub-screens below, such as rooms and playlists.
        Stored.pay(backend, org);
        long eva = Stored.registeredUser(backend, "eva@example.org", "Eva");
        JsonObject substitute = new JsonObject();
        substitute.addProperty("id", 900);
        substitute.addProperty("orgId", org);
        substitute.add("kmUser", new JsonObject());
        substitute.getAsJsonObject("kmUser").addProperty("id", eva);
        substitute.addProperty("active", true);
        // Rows are put straight into the tables with fixed ids 900 to 903, so the assertions can
        // name those ids.
        Stored.table(backend, "substitutes").put(900L, substitute);
        seedRoom();
        JsonObject booking = new JsonObject();
        booking.addProperty("id", 902);
        booking.addProperty("roomId", 901);
        booking.addProperty("name", "Orgelstimmung");
        // The booking spans yesterday to three days ahead, a window the form's time is expected to
        // fall in, so a room conflict is shown.
        booking.addProperty("startDateTime", OffsetDateTime.now().minusDays(1).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        booking.addProperty("endDateTime", OffsetDateTime.now().plusDays(3).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        Stored.table(backend, "roombookings").put(902L, booking);
        JsonObject playlist = new JsonObject();
        playlist.addProperty("id", 903);
        playlist.addProperty("orgId", org);
        playlist.addProperty("name", "Adventkonzert");
        Stored.table(backend, "playlists").put(903L, playlist);
        openFormFor("Konzert");
        main.findViewById(R.id.appointment_create_type).performClick();
        AppSteps.idle();
        // The type dialog is found by its fragment tag; choosing the concert radio is stored as
        // typId 2.
        DialogFragment types = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("Appointment Type");
        types.requireDialog().findViewById(R.id.radioAppointmentTypeConcert).performClick();
        AppSteps.idle();

        main.findViewById(R.id.appointment_create_location).performClick();
        AppSteps.idle();
        ((CheckBox) main.findViewById(R.id.location_without_geo_box)).setChecked(true);
        ((EditText) main.findViewById(R.id.location_name)).setText("Stephansdom");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        assertEquals("Stephansdom", text(R.id.appointment_create_location));

        main.findViewById(R.id.appointment_create_meetingpoint).performClick();
        AppSteps.idle();
        ((EditText) main.findViewById(R.id.appointment_create_meeting_description)).setText("Am Haupteingang");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);

        main.findViewById(R.id.appointment_create_inform_att_upd).performClick();
        AppHost.follow(main);
        // Row 1 is bob, who is to hear of answers; the attending option is stored as the state
        // POSITIVE.
        tapRow(main.findViewById(R.id.fragment_attendance_update_members_list), 1);
        ((CheckBox) main.findViewById(R.id.optionAttending)).setChecked(true);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        assertEquals("1 " + main.getString(R.string.wg_receivers_choosen), text(R.id.appointment_create_inform_att_upd));

        main.findViewById(R.id.appointment_create_room).performClick();
        AppHost.follow(main);
        // The room screen uses the member-selection list id, and row 0 is the one seeded room.
        tapRow(main.findViewById(R.id.fragment_kmuser_selection_kmuser_list), 0);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals("Probensaal", text(R.id.appointment_create_room));
        assertEquals(View.VISIBLE, main.findViewById(R.id.appointment_create_room_conflicts).getVisibility());

        main.findViewById(R.id.appointment_create_playlist).performClick();
        AppHost.follow(main);
        tapRow(main.findViewById(R.id.fragment_appointment_create_selection_playlist_list), 0);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        assertEquals("Adventkonzert", text(R.id.appointment_create_playlist));

        main.findViewById(R.id.assign_tags_input).performClick();
        AppHost.follow(main);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.assign_tags_input)).setText("Advent");
        ShadowDialog.getLatestDialog().findViewById(R.id.assign_tags_add).performClick();
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);

        main.findViewById(R.id.appointment_create_externaluser).performClick();
        AppHost.follow(main);
        // Row 0 is the substitute eva, whose attendance is then stored with external set.
        tapRow(main.findViewById(R.id.fragment_kmuser_selection_kmuser_list), 0);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        assertEquals("1 " + main.getString(R.string.wg_externalusers_choosen), text(R.id.appointment_create_externaluser));

        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // A successful save returns to the appointment list.
        assertTrue(content() instanceof AppointmentListFragment);
        JsonObject app = only("appointments");
        assertEquals(2, app.get("typId").getAsInt());
        assertEquals("Stephansdom", app.getAsJsonObject("location").get("name").getAsString());
        assertEquals("Am Haupteingang", app.getAsJsonObject("meetingPoint").get("description").getAsString());
        assertEquals("[" + bob + "]", app.getAsJsonObject("attendanceUpdateConfig").get("kmUserIds").toString());
        assertEquals("[\"POSITIVE\"]", app.getAsJsonObject("attendanceUpdateConfig").get("states").toString());
        assertTrue(rows("attendances").stream().anyMatch(a -> a.get("kmUserId").getAsLong() == eva && a.get("external").getAsBoolean()));
        assertEquals(901, app.get("roomId").getAsLong());
        assertEquals(903, app.get("playlistId").getAsLong());
        assertEquals("Advent", app.getAsJsonArray("tags").get(0).getAsJsonObject().get("tag").getAsString());
        assertEquals("Advent", only("tags").get("tag").getAsString());
    }

    /**
     * The form's location through the Places stand-in: the chip asks for Google services (the backend
     * keeps the consent), the typed place is suggested, picked and located by the Geocoder; the form
     * shows its address and the appointment keeps it with its coordinates.
     */
    @Test
    @Config(shadows = ViennaGeocoder.class)
    public void locationPickedThroughPlacesKeepsAddressAndCoordinates() {
        Stored.pay(backend, org);
        openFormFor("Konzert");
        main.findViewById(R.id.appointment_create_location).performClick();
        AppSteps.idle();
        // Turning on the geo chip saves the consent flag allowGoogleServices on anna's user row,
        // as checked next.
        main.findViewById(R.id.location_geo_enable_chip).performClick();
        AppHost.follow(main);
        assertTrue(Stored.table(backend, "users").get(anna).get("allowGoogleServices").getAsBoolean());
        AutoCompleteTextView search = main.findViewById(R.id.autoCompleteTextView);
        search.setText("Stephansplatz 1, Wien");
        AppHost.follow(main);
        // Exactly one suggestion is expected for the typed address.
        assertEquals(1, search.getAdapter().getCount());
        // Calls the suggestion list's click listener directly with position 0, the only
        // suggestion.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        AppSteps.idle();
        assertEquals("Stephansplatz 1, Wien", text(R.id.f_appointment_create_select_location));
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        assertEquals("Stephansplatz 1, Wien", text(R.id.appointment_create_location));
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        JsonObject location = only("appointments").getAsJsonObject("location");
        assertEquals("Stephansplatz 1, Wien", location.get("formattedAddress").getAsString());
        assertTrue(location.get("geo").getAsBoolean());
        // The coordinates are those ViennaGeocoder returns, compared with a tolerance of 1e-6.
        assertEquals(48.2085, location.get("latitude").getAsDouble(), 1e-6);
        assertEquals(16.3731, location.get("longitude").getAsDouble(), 1e-6);
    }

    /**
     * The location test's Geocoder finds the cathedral square. Robolectric's ShadowGeocoder is set
     * per instance, and the stand-in makes its own.
     */
    @Implements(Geocoder.class)
    public static class ViennaGeocoder {
        /**
         * Reporting a geocoder as present lets the app ask it for coordinates.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            Address found = new Address(Locale.GERMANY);
            found.setLatitude(48.2085);
            found.setLongitude(16.3731);
            listener.onGeocode(List.of(found));
        }
    }

    /**
     * Two choirs under one umbrella: both chosen, the members come per parent organisation, Dora of
     * the second is left out, and the appointment is saved across the umbrella in the first's
     * context.
     */
    @Test
    public void umbrellaAppointmentInvitesMembersOfBothParentOrganisations() {
        long dora = Stored.registeredUser(backend, "dora@example.org", "Dora");
        long graz = Stored.org(backend, "Chor Graz", null, new long[]{anna, dora}, new int[]{2, 1});
        // Both choirs get the same umbrella id and the same visibility settings, so they can be
        // chosen together.
        for (long id : new long[]{org, graz}) {
            Stored.table(backend, "orgs").get(id).addProperty("umbrellaOrgId", "chorverband");
            Stored.table(backend, "orgs").get(id).addProperty("attendanceVisibility", "DEFAULT");
            Stored.table(backend, "orgs").get(id).addProperty("descriptionVisibility", "DEFAULT");
        }
        openForm();
        ((EditText) main.findViewById(R.id.appointment_create_title)).setText("Gemeinsame Probe");
        main.findViewById(R.id.appointment_create_org).performClick();
        AppHost.follow(main);
        ListView orgs = main.findViewById(R.id.fragment_org_selection_org_list);
        tapRow(orgs, 0);
        tapRow(orgs, 1);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        // Both chosen choirs appear in one text, joined by a space and a line break, with Chor
        // Graz first.
        assertEquals("Chor Graz \r\nChor Wien", text(R.id.appointment_create_org));

        main.findViewById(R.id.appointment_create_member).performClick();
        AppSteps.idle();
        ExpandableListView members = main.findViewById(R.id.fragment_appointment_create_select_connected_orgs_member_list);
        // The member screen groups the invitees by parent organisation, one group per chosen
        // choir.
        assertEquals(2, members.getExpandableListAdapter().getGroupCount());
        // Clicks the view built for child 1 of group 0, removing that member; the stored invitees
        // below are anna, bob and carl, without dora.
        members.getExpandableListAdapter().getChildView(0, 1, false, null, members).performClick();
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        // The first approve closes the member screen and the second saves the form.
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        JsonObject app = only("appointments");
        assertEquals("chorverband", app.get("umbrellaOrgId").getAsString());
        // The appointment is saved in the context of Chor Graz, the choir listed first.
        assertEquals(graz, app.get("orgId").getAsLong());
        assertEquals(List.of(anna, bob, carl), rows("attendances").stream().map(a -> a.get("kmUserId").getAsLong()).sorted().collect(Collectors.toList()));
    }

    /** Validation: a missing title, then a deadline after the start, each named; nothing is saved. */
    @Test
    public void harmlessMistakesAreNamedAndNothingIsSaved() {
        openForm();
        // Errors are checked in order: the missing title first, then the missing organisation,
        // then the deadline. Each shows a toast and keeps the form open.
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        assertEquals(String.format(main.getString(R.string.info_missing_input_param), "Title"), ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.appointment_create_title)).setText("Probe");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        assertEquals(String.format(main.getString(R.string.info_missing_input_param), "Association/Group"), ShadowToast.getTextOfLatestToast());
        chooseOrg();
        pick(R.id.appointment_create_start_date, R.id.appointment_create_start_time, 2027, 2, 10, 19, 0);
        // A deadline of 20:00 after a 19:00 start on the same day is the error the next save must
        // name.
        pick(R.id.appointment_create_update_until_date, R.id.appointment_create_update_until_time, 2027, 2, 10, 20, 0);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals(main.getString(R.string.info_deadline_before_start), ShadowToast.getTextOfLatestToast());
        assertTrue(content() instanceof CreateOrEditAppointmentFragmentV2);
        // No save reached the backend, so the appointments table is still empty.
        assertTrue(rows("appointments").isEmpty());
    }

    /**
     * A monthly series from 31 January: months without a 31st are left out, as the preview warns,
     * and each date keeps 19:00 in Vienna across the change to summer time.
     */
    @Test
    public void monthlySeriesSkipsShortMonthsAndKeepsTheLocalTime() {
        Stored.pay(backend, org);
        openFormFor("Probe");
        // Month 0 is January, so the series starts on 31 January 2027 at 19:00.
        pick(R.id.appointment_create_start_date, R.id.appointment_create_start_time, 2027, 0, 31, 19, 0);
        main.findViewById(R.id.appointment_create_recurring_config).performClick();
        AppSteps.idle();
        ((NumberPicker) main.findViewById(R.id.f_recurring_config_input_interval)).setValue(3);
        ((NumberPicker) main.findViewById(R.id.f_recurring_config_input_end_number)).setValue(2);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        // February and April have no 31st and do not appear. March 31 and May 31 keep 19:00 local
        // time but change to +02:00, because Vienna moves to summer time on 28 March 2027.
        assertEquals(List.of("2027-01-31T19:00:00+01:00", "2027-03-31T19:00:00+02:00", "2027-05-31T19:00:00+02:00"),
                rows("appointments").stream().map(a -> a.get("start").getAsString()).collect(Collectors.toList()));
        // The third appointment's reminder still falls two hours before its start, in its own
        // summer offset.
        assertEquals("2027-05-31T17:00:00+02:00", rows("appointments").get(2).get("remindDeadline").getAsString());
        // Three appointments with three invited members each give nine attendances.
        assertEquals(9, rows("attendances").size());
    }

    /**
     * From the list's long-press: an appointment kept in New York time is edited from
     * Vienna, showing and keeping its own wall-clock times and its room, Carl uninvited and the
     * answers reset; then it is duplicated as a new appointment to the next week's same weekday
     * and time as the device shows them (Tuesday 01:00 in Vienna), its deadline as far before the
     * start as before.
     */
    @Test
    public void editKeepsTheAppointmentsTimeZoneAndDuplicateMovesToTheNextOccurrence() {
        JsonObject fields = new JsonObject();
        fields.addProperty("timezoneId", "America/New_York");
        // 19:00 on Monday 8 March in New York is 01:00 on Tuesday 9 March in Vienna, the device
        // zone. The form showing 19:00 proves it uses the appointment's own zone.
        fields.addProperty("start", "2027-03-08T19:00:00-05:00");
        fields.addProperty("end", "2027-03-08T21:00:00-05:00");
        fields.addProperty("statusDeadline", "2027-03-07T19:00:00-05:00");
        fields.addProperty("remindDeadline", "2027-03-07T17:00:00-05:00");
        fields.addProperty("attendanceVisibility", "DEFAULT");
        fields.addProperty("descriptionVisibility", "DEFAULT");
        fields.addProperty("roomId", 901);
        seedRoom();
        long id = Stored.appointment(backend, org, "Konzert", 1, fields);
        // A stored answer for bob gives the reset-answers box something to clear.
        rows("attendances").stream().filter(a -> a.get("kmUserId").getAsLong() == bob).forEach(a -> {
            a.addProperty("attending", true);
            a.addProperty("updatedAt", "2027-01-01T10:00:00+01:00");
        });
        openList();

        longPress("Konzert", R.id.radioAppointmentActionEdit);
        AppHost.follow(main);
        assertEquals("19:00", text(R.id.appointment_create_start_time));
        assertEquals("Konzert", text(R.id.appointment_create_title));
        ((EditText) main.findViewById(R.id.appointment_create_title)).setText("Konzert im Dom");
        ((CheckBox) main.findViewById(R.id.appointment_edit_setting_reset_attendances_box)).setChecked(true);
        main.findViewById(R.id.appointment_create_member).performClick();
        AppSteps.idle();
        // Row 2 is carl, who is uninvited, leaving anna and bob.
        tapRow(main.findViewById(R.id.fragment_kmuser_selection_kmuser_list), 2);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        JsonObject stored = Stored.table(backend, "appointments").get(id);
        assertEquals("Konzert im Dom", stored.get("name").getAsString());
        assertEquals("2027-03-08T19:00:00-05:00", stored.get("start").getAsString());
        assertEquals(901, stored.get("roomId").getAsLong());
        // The checked reset box leaves attending as JSON null on every remaining attendance.
        assertTrue(rows("attendances").stream().allMatch(a -> a.get("attending").isJsonNull()));
        assertEquals(List.of(anna, bob), rows("attendances").stream().map(a -> a.get("kmUserId").getAsLong()).sorted().collect(Collectors.toList()));

        longPress("Konzert im Dom", R.id.radioAppointmentActionDuplicate);
        AppHost.follow(main);
        assertEquals("Konzert im Dom", text(R.id.appointment_create_title));
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        List<JsonObject> apps = rows("appointments");
        assertEquals(2, apps.size());
        assertEquals("2027-03-08T19:00:00-05:00", apps.get(0).get("start").getAsString());
        // The duplicate takes the start as the device shows it, Tuesday 01:00 in Vienna, and moves
        // it one week on to 16 March, still at +01:00. statusDeadline keeps the original 24-hour
        // gap and becomes 15 March at 01:00.
        assertEquals("2027-03-16T01:00:00+01:00", apps.get(1).get("start").getAsString());
        assertEquals("2027-03-15T01:00:00+01:00", apps.get(1).get("statusDeadline").getAsString());
        // Two invitees on each of the two appointments give four attendances.
        assertEquals(4, rows("attendances").size());
    }

    /** The choir's room 901, as Rooms.java stores it. */
    private void seedRoom() {
        // Room 901 belongs to the choir through ownerParentOrgId, so the room screen offers it.
        JsonObject room = new JsonObject();
        room.addProperty("id", 901);
        room.addProperty("name", "Probensaal");
        room.addProperty("ownerParentOrgId", org);
        Stored.table(backend, "rooms").put(901L, room);
    }

    /** Starts the app on what the backend holds and opens the drawer's appointment list. */
    private void openList() {
        // Launching after the rows are seeded means the app loads what the backend already holds.
        main = AppHost.launch(StartActivity.class);
        AppSteps.openDrawerEntry(main, "appointments");
    }

    private void openForm() {
        openList();
        main.findViewById(R.id.f_appointmentlist_appointment_create).performClick();
        AppSteps.idle();
        // Fails at once if the create button did not put the form in the content frame.
        assertTrue(content() instanceof CreateOrEditAppointmentFragmentV2);
    }

    /** Opens the form, enters the title and picks the organisation. */
    private void openFormFor(String title) {
        openForm();
        ((EditText) main.findViewById(R.id.appointment_create_title)).setText(title);
        chooseOrg();
    }

    /** Picks the only organisation on the form's organisation tab; its members load. */
    private void chooseOrg() {
        // Expects the choir at row 0 of the organisation list, the first entry listed.
        main.findViewById(R.id.appointment_create_org).performClick();
        AppHost.follow(main);
        tapRow(main.findViewById(R.id.fragment_org_selection_org_list), 0);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
    }

    /** Picks a date and a time through the two pickers of a date and time field pair. */
    private void pick(int dateField, int timeField, int year, int month, int day, int hour, int minute) {
        // Each picker is confirmed with its positive button before the next one opens; the month
        // counts from zero.
        main.findViewById(dateField).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        main.findViewById(timeField).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSteps.idle();
    }

    private void longPress(String name, int action) {
        ListView list = main.findViewById(R.id.f_appointmentlist_appointment_list);
        // Skips adapter items that are not AppointmentDto rows and takes the first row with that
        // exact name. If none matches, the test fails with an AssertionError.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof AppointmentDto && name.equals(((AppointmentDto) item).getName())) {
                // Calls the list's long-click listener directly with a freshly built row view.
                list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(i, null, list), i, i);
                AppSteps.idle();
                // The context menu is a dialog fragment found by its tag; clicking the action's
                // radio starts edit or duplicate.
                DialogFragment menu = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("appContextMenu");
                menu.requireDialog().findViewById(action).performClick();
                AppSteps.idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void tapRow(ListView list, int position) {
        // Builds a new row view from the adapter and clicks it, which works only where the row
        // view handles its own click rather than the list's item listener.
        View row = list.getAdapter().getView(position, null, list);
        row.performClick();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private Fragment content() {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Returns the table's rows in the table's own iteration order; tests that index into it rely
     * on that order.
     */
    private List<JsonObject> rows(String table) {
        return Stored.table(backend, table).values().stream().collect(Collectors.toList());
    }

    private JsonObject only(String table) {
        List<JsonObject> all = rows(table);
        // Fails unless the table holds exactly one row.
        assertEquals(1, all.size());
        return all.get(0);
    }

    /**
     * Playlists are a paid feature, so on the free plan their load fails; the playlist tab says so
     * (an error naming the cause, with the support button) instead of staying empty in silence.
     */
    @Test
    public void failedPlaylistLoadIsNamed() {
        // No paid plan is set here, so the playlist load fails.
        openFormFor("Probe");
        main.findViewById(R.id.appointment_create_playlist).performClick();
        AppHost.follow(main);
        // Passes if any shown AlertDialog has a positive button labelled with the send-support
        // text.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && main.getString(R.string.err_send_support).equals(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString())));
    }
}
