/*
 * Tests rooms through the running app: a leader creates, edits, lists, subscribes to, copies the
 * calendar link of and deletes a room, and books one. It also tests how read-only access restricts
 * a user who only has read access. Setup and UI steps come from the music-piece `Steps` helpers
 * and `AppSteps`, and `Stored` reads or seeds the stub backend's tables directly. The JSON objects
 * taken from `Stored` are checked again after later edits without being read again. The tests
 * therefore rely on the backend updating the same stored objects in place.
 */
package rocks.konzertmeister.production.fragment.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.click;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.edits;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.layout;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.paidOrg;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.row;
import static rocks.konzertmeister.production.fragment.musicpiece.Steps.rows;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;

import rocks.konzertmeister.production.AppHost;
import rocks.konzertmeister.production.AppSteps;
import rocks.konzertmeister.production.AppTest;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.fragment.musicpiece.Steps;
import stub.backend.Stored;

public class RoomsTest extends AppTest {

    /**
     * A leader creates a room with its address and a mail's write access, renames it,
     * finds it among her rooms, turns its notifications on, copies its calendar link and deletes it;
     * her room list drops it.
     */
    @Test
    public void createRenameAndDeleteARoom() {
        // Gives a signed-up leader with a paid organisation named "Chor Wien", which `openOrg`
        // looks up by that name.
        Activity main = paidOrg(backend);
        Steps.openOrg(main, "Chor Wien");
        click(main, R.id.parentorg_rooms);
        click(main, R.id.fab_roomlist_create);
        // The room form's name and capacity inputs sit inside layouts, so the first edit text of
        // each layout is taken.
        edits(main.findViewById(R.id.create_room_name_layout)).get(0).setText("Probensaal");
        edits(main.findViewById(R.id.create_room_capacity_layout)).get(0).setText("40");
        // Opens the address sub-form. The approve tap after its fields closes it and returns to
        // the room form, without saving the room yet.
        click(main, R.id.f_create_room_address);
        ((EditText) main.findViewById(R.id.f_address_input_postal_code)).setText("1010");
        ((EditText) main.findViewById(R.id.f_address_input_city)).setText("Wien");
        ((EditText) main.findViewById(R.id.f_address_input_streetline1)).setText("Ring 1");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        click(main, R.id.fab_roomaccess_create);
        ((Spinner) main.findViewById(R.id.access_mode_spinner)).setSelection(1);
        // Runs a layout pass after the mode change, before the mail field and the agreement box
        // are used.
        layout(main);
        ((EditText) main.findViewById(R.id.room_access_user_mail)).setText("bob@example.org");
        ((CheckBox) main.findViewById(R.id.btn_user_access_mail_accept)).setChecked(true);
        // The first tap saves the access entry and closes its form. The second tap saves the room
        // itself, together with its address and access.
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);

        // Takes the only stored room. The checks after the rename read this same object, so they
        // see the backend's in-place update.
        JsonObject room = Stored.table(backend, "rooms").values().iterator().next();
        assertEquals("Probensaal", room.get("name").getAsString());
        assertEquals(40, room.get("capacity").getAsInt());
        assertEquals("Wien", room.getAsJsonObject("address").get("city").getAsString());
        JsonObject access = Stored.table(backend, "roomaccess").values().iterator().next();
        assertEquals("bob@example.org", access.get("mail").getAsString());
        assertEquals("WRITE", access.get("mode").getAsString());
        assertEquals(List.of("Probensaal"), rows(main, R.id.roomlist, R.id.header));

        row(main, R.id.roomlist, 0).performClick();
        AppHost.follow(main);
        edits(main.findViewById(R.id.create_room_name_layout)).get(0).setText("Großer Saal");
        // Clearing the capacity field sends no capacity, and the stored value becomes JSON null.
        edits(main.findViewById(R.id.create_room_capacity_layout)).get(0).setText("");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals("Großer Saal", room.get("name").getAsString());
        assertTrue(room.get("capacity").isJsonNull());
        // Renaming the room neither drops nor duplicates its one access entry.
        assertEquals(1, Stored.table(backend, "roomaccess").size());
        assertEquals(List.of("Großer Saal"), rows(main, R.id.roomlist, R.id.header));

        // The drawer's "rooms" entry lists the user's rooms outside the organisation screen. The
        // renamed room appears there as well.
        AppSteps.openDrawerEntry(main, "rooms");
        assertEquals(List.of("Großer Saal"), rows(main, R.id.roomlist, R.id.header));
        AppSteps.longPress(main, main.findViewById(R.id.roomlist), 0);
        AppSteps.contextAction(main, R.id.radioRoomContextActionNotificationsEnabled);
        AppHost.follow(main);
        // Switching notifications on from the context menu adds exactly one row to the backend's
        // room notifications table.
        assertEquals(1, Stored.table(backend, "roomnotifications").size());
        AppSteps.longPress(main, main.findViewById(R.id.roomlist), 0);
        AppSteps.contextAction(main, R.id.radioRoomContextActionCopyCalendarLink);
        AppHost.follow(main);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the stub backend's ical path plus the room's stored ical key and
        // ".ics". A change to either part of the link breaks this check.
        assertEquals("http://localhost:8090/ical/room/" + room.get("icalKey").getAsString() + ".ics",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The room is deleted from the organisation's own room list, and the drawer list is then
        // checked to be empty as well.
        Steps.openOrg(main, "Chor Wien");
        click(main, R.id.parentorg_rooms);
        AppSteps.longPress(main, main.findViewById(R.id.roomlist), 0);
        AppSteps.contextAction(main, R.id.radioRoomContextActionDelete);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(Stored.table(backend, "rooms").isEmpty());
        AppSteps.openDrawerEntry(main, "rooms");
        assertEquals(List.of(), rows(main, R.id.roomlist, R.id.header));
    }

    /**
     * From her rooms the leader opens a room's schedule, books it, sees the conflict a
     * second booking at that time would have, renames the booking and deletes it.
     */
    @Test
    public void bookARoomFromMyRooms() {
        Activity main = paidOrg(backend);
        // The leader's paid organisation is the only row in the orgs table, so its key is the
        // owner for the room seeded next.
        long orgId = Stored.table(backend, "orgs").keySet().iterator().next();
        // Seeds the room straight into the backend, so this test covers booking only and not the
        // room form.
        JsonObject room = Stored.insert(backend, "rooms", "name", "Probensaal", "capacity", 40, "ownerParentOrgId", orgId,
                "address", Map.of("id", 0, "city", "Wien", "countryIso3", "AUT"), "publicsite", false);
        AppSteps.openDrawerEntry(main, "rooms");
        assertEquals(List.of("Probensaal"), rows(main, R.id.roomlist, R.id.header));
        row(main, R.id.roomlist, 0).performClick();
        AppHost.follow(main);
        // A room with no bookings shows the no-data view instead of an empty list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_data).getVisibility());

        // Only the booking's name is entered. The times are the form's defaults, and the stored
        // type is FIXED.
        click(main, R.id.fab_roombookinglist_create);
        ((EditText) main.findViewById(R.id.create_roombooking_name)).setText("Chorprobe");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        JsonObject booking = Stored.table(backend, "roombookings").values().iterator().next();
        assertEquals(room.get("id"), booking.get("roomId"));
        assertEquals("FIXED", booking.get("type").getAsString());
        assertEquals(List.of("Chorprobe"), rows(main, R.id.booking_list, R.id.appointment_list_item_title));

        click(main, R.id.fab_roombookinglist_create);
        // A second create form starts at the same default time as the saved booking. After the
        // layout pass and the backend reply, it reports one conflict.
        layout(main);
        AppHost.follow(main);
        assertEquals(main.getString(R.string.wg_room_conflicts_info, 1),
                ((TextView) main.findViewById(R.id.booking_create_room_conflicts)).getText().toString());
        // Leaving the form without approving saves nothing, so the booking list still holds one
        // entry for the edit that follows.
        main.onBackPressed();
        AppHost.follow(main);

        AppSteps.longPress(main, main.findViewById(R.id.booking_list), 0);
        AppSteps.contextAction(main, R.id.radioRoomContextActionEdit);
        layout(main);
        // The edit form opens filled with the stored name, which shows it edits the existing
        // booking instead of creating a new one.
        assertEquals("Chorprobe", ((EditText) main.findViewById(R.id.create_roombooking_name)).getText().toString());
        ((EditText) main.findViewById(R.id.create_roombooking_name)).setText("Stimmprobe");
        AppSteps.tapMenu(main, R.id.menu_approve_approve);
        AppHost.follow(main);
        assertEquals("Stimmprobe", booking.get("name").getAsString());
        assertEquals(List.of("Stimmprobe"), rows(main, R.id.booking_list, R.id.appointment_list_item_title));

        AppSteps.longPress(main, main.findViewById(R.id.booking_list), 0);
        AppSteps.contextAction(main, R.id.radioRoomContextActionDelete);
        AppSteps.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.follow(main);
        assertTrue(Stored.table(backend, "roombookings").isEmpty());
        assertEquals(List.of(), rows(main, R.id.booking_list, R.id.appointment_list_item_title));
    }

    /**
     * With read access: a mail's read access shows another org's room among the user's
     * rooms and its schedule, without booking, and without a menu on others' bookings.
     */
    @Test
    public void readAccessShowsTheScheduleOnly() {
        // The booking is placed tomorrow on a full hour, so it is in the future and its start and
        // end format without seconds noise.
        OffsetDateTime tomorrow = OffsetDateTime.now().plusDays(1).truncatedTo(ChronoUnit.HOURS);
        JsonObject org = Stored.insert(backend, "orgs", "name", "Chor Wien", "typId", 1, "grouporg", false);
        JsonObject room = Stored.insert(backend, "rooms", "name", "Probensaal", "ownerParentOrgId", org.get("id"),
                "address", Map.of("id", 0, "city", "Wien", "countryIso3", "AUT"), "publicsite", false);
        // The read access is keyed only by Bob's mail, before Bob has an account. Signing up with
        // that mail later is what gives him access.
        Stored.insert(backend, "roomaccess", "roomId", room.get("id"), "mail", "bob@example.org", "mode", "READ");
        // The booking's creator id is not Bob's, so it counts as someone else's booking, which he
        // cannot open a menu for.
        Stored.insert(backend, "roombookings", "roomId", room.get("id"), "name", "Chorprobe", "type", "FIXED", "creatorKmUserId", 0,
                "startDateTime", tomorrow.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                "endDateTime", tomorrow.plusHours(2).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        Activity main = AppSteps.signUp("Bob", "Graf", "bob@example.org", "secret123");
        AppSteps.openDrawerEntry(main, "rooms");
        assertEquals(List.of("Probensaal"), rows(main, R.id.roomlist, R.id.header));
        row(main, R.id.roomlist, 0).performClick();
        AppHost.follow(main);
        assertEquals(List.of("Chorprobe"), rows(main, R.id.booking_list, R.id.appointment_list_item_title));
        // The create button is hidden, or is being hidden by its animation, so read access allows
        // no bookings.
        assertTrue(((FloatingActionButton) main.findViewById(R.id.fab_roombookinglist_create)).isOrWillBeHidden());
        AppSteps.longPress(main, main.findViewById(R.id.booking_list), 0);
        // A long press on another user's booking opens no context menu fragment under its tag.
        assertNull(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("msgContextMenu"));
    }
}
