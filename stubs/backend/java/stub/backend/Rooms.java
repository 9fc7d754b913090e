/*
 * Stand-in for the app's real server: the endpoints of the room jobs (my rooms, an organisation's
 * rooms, creating and editing a room with its address and access rights, notifications, the
 * room's calendar link, its schedule and its bookings).
 *
 * For the appointment form's room check:
 *   static List<JsonObject> conflicts(Backend b, long uid, long roomId, String start, String end,
 *                                     Long bookingId, Long appointmentId)
 * gives the ScheduledRoomBookingDto occurrences of the room (its bookings and the appointments held
 * in it) that overlap start..end (dates as the app sends them), leaving out the booking and the
 * appointment with the given ids (either may be null).
 *
 * Tables: "rooms" {name, description, capacity, address, ownerParentOrgId, publicsite, icalKey (the
 * secret in the room's calendar link)};
 * "roomaccess" {roomId, orgId | kmUserId | mail, mode READ|WRITE}; "roomnotifications" {roomId,
 * kmUserId}, one row for each user who turned them on; "roombookings" {roomId, name, type
 * FIXED|REPEATING, startDateTime, endDateTime, weekday, startTime and endTime "HH:mm" (repeating),
 * publicsite, creatorKmUserId, timezoneId}. Rooms are a pro feature of their owner organisation.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static stub.backend.Backend.ApiError;
import static stub.backend.Backend.Req;
import static stub.backend.Backend.bool;
import static stub.backend.Backend.date;
import static stub.backend.Backend.lng;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.str;

final class Rooms {

    /** Scheduled bookings the app gets per page. */
    static final int PAGE_SIZE = 20;
    static final String READ = "READ";
    static final String WRITE = "WRITE";

    static void routes(Backend b) {
        b.route("GET", "v4/room", r -> b.table("rooms").values().stream().filter(x -> mode(b, x, r.uid) != null).map(x -> dto(b, x, r.uid)).collect(Collectors.toList()));
        b.route("GET", "v4/room/{id}", r -> dto(b, visible(b, r.pl("id"), r.uid), r.uid));
        b.route("GET", "v4/room/org/{orgId}", r -> orgRooms(b, r.pl("orgId"), r.uid, null));
        b.route("GET", "v4/room/org/appointment/{orgId}", r -> orgRooms(b, r.pl("orgId"), r.uid, WRITE));
        b.route("POST", "v4/room", r -> save(b, r, new JsonObject(), lng(r.body(), "ownerParentOrgId")));
        b.route("POST", "v4/room/update", r -> save(b, r, room(b, lng(r.body(), "id")), 0));
        b.route("DELETE", "v4/room/{id}", r -> { delete(b, managed(b, r.pl("id"), r.uid)); return null; });
        b.route("PUT", "v4/room/{id}/notifications/enable", r -> notifications(b, r, true));
        b.route("PUT", "v4/room/{id}/notifications/disable", r -> notifications(b, r, false));
        b.route("GET", "v2/kmu/getical/room/{id}", r -> obj("icalURL", r.base() + "ical/room/" + str(visible(b, r.pl("id"), r.uid), "icalKey") + ".ics"));
        b.open("GET", "ical/room/{file}", r -> ical(b, b.table("rooms").values().stream()
                .filter(x -> r.p("file").equals(str(x, "icalKey") + ".ics")).findFirst().orElseThrow(() -> new ApiError(404, null))));

        b.route("GET", "v4/room/{id}/bookings/paged/{page}", r -> schedule(b, visible(b, r.pl("id"), r.uid), r.uid, Integer.parseInt(r.p("page"))));
        b.route("POST", "v4/room/checkavailability", r -> check(b, r));
        b.route("GET", "v4/room/booking/{id}", r -> bookingDto(editable(b, r.pl("id"), r.uid)));
        b.route("POST", "v4/room/booking", r -> saveBooking(b, r, new JsonObject(), lng(r.body(), "roomId")));
        b.route("POST", "v4/room/booking/update", r -> { JsonObject x = editable(b, lng(r.body(), "id"), r.uid); return saveBooking(b, r, x, lng(x, "roomId")); });
        b.route("DELETE", "v4/room/booking/{id}", r -> { b.table("roombookings").remove(lng(editable(b, r.pl("id"), r.uid), "id")); return null; });
    }

    // ---- permissions ----

    /** Whether the user holds the KmPermission on the org (leaders hold all, roles give more). */
    static boolean may(Backend b, long orgId, long uid, String permission) {
        for (JsonElement p : Orgs.permissionContext(b, uid).getAsJsonArray("permissions")) {
            if (lng(p.getAsJsonObject(), "orgId") == orgId && permission.equals(str(p.getAsJsonObject(), "permission"))) return true;
        }
        return false;
    }

    /** The org, if it has pro features and the user holds one of the permissions there; else 403. */
    static JsonObject proOrg(Backend b, long orgId, long uid, String... permissions) {
        JsonObject org = Orgs.org(b, orgId);
        if (!b.paidOrgIds.contains(orgId) || List.of(permissions).stream().noneMatch(p -> may(b, orgId, uid, p))) {
            throw new ApiError(403, null);
        }
        return org;
    }

    /**
     * The user's access to the room: WRITE for its organisation's room managers, else the highest
     * mode of the access entries naming the user, the user's mail or an organisation the user is a
     * member of, else READ for those who may read the organisation's rooms; null for no access.
     */
    static String mode(Backend b, JsonObject room, long uid) {
        long owner = lng(room, "ownerParentOrgId");
        if (may(b, owner, uid, "ORG_ROOM_MANAGE")) return WRITE;
        String mail = str(b.table("users").get(uid), "mail");
        String best = null;
        for (JsonObject a : access(b, lng(room, "id"))) {
            boolean mine = lng(a, "kmUserId") == uid || (mail != null && mail.equalsIgnoreCase(str(a, "mail")))
                    || (a.has("orgId") && !a.get("orgId").isJsonNull() && Orgs.roleOf(b, lng(a, "orgId"), uid) != null);
            if (mine && (best == null || WRITE.equals(str(a, "mode")))) best = str(a, "mode");
        }
        return best != null ? best : may(b, owner, uid, "ORG_ROOM_READ") ? READ : null;
    }

    static JsonObject room(Backend b, long id) {
        JsonObject room = b.table("rooms").get(id);
        if (room == null) throw new ApiError(404, null);
        return room;
    }

    /** The room, if the user has access to it. */
    static JsonObject visible(Backend b, long id, long uid) {
        JsonObject room = room(b, id);
        if (mode(b, room, uid) == null) throw new ApiError(403, null);
        return room;
    }

    /** The room, if the user may manage its organisation's rooms. */
    static JsonObject managed(Backend b, long id, long uid) {
        JsonObject room = room(b, id);
        proOrg(b, lng(room, "ownerParentOrgId"), uid, "ORG_ROOM_MANAGE");
        return room;
    }

    // ---- rooms ----

    static List<JsonObject> access(Backend b, long roomId) {
        return b.table("roomaccess").values().stream().filter(a -> lng(a, "roomId") == roomId).collect(Collectors.toList());
    }

    /** The room as the app's RoomWithAccessDto, for that user. */
    static JsonObject dto(Backend b, JsonObject room, long uid) {
        JsonObject out = room.deepCopy();
        out.remove("ownerParentOrgId");
        out.remove("icalKey");
        out.add("ownerParentOrg", Orgs.orgDto(b, Orgs.org(b, lng(room, "ownerParentOrgId")), uid));
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject a : access(b, lng(room, "id"))) {
            JsonObject e = a.deepCopy();
            JsonObject user = b.table("users").get(lng(a, "kmUserId"));
            JsonObject org = a.has("orgId") && !a.get("orgId").isJsonNull() ? b.table("orgs").get(lng(a, "orgId")) : null;
            if (user != null) e.addProperty("displayKmUserName", (str(user, "firstname") + " " + str(user, "lastname")).trim());
            if (org != null) e.addProperty("displayOrgName", str(org, "name"));
            e.addProperty("externalUser", str(a, "mail") != null);
            entries.add(e);
        }
        out.add("roomAccess", Backend.GSON.toJsonTree(entries));
        out.addProperty("liMode", mode(b, room, uid));
        out.addProperty("notificationsEnabled", b.table("roomnotifications").values().stream()
                .anyMatch(n -> lng(n, "roomId") == lng(room, "id") && lng(n, "kmUserId") == uid));
        return out;
    }

    /** The organisation's rooms; with a mode, only those the user has in that mode. */
    static List<JsonObject> orgRooms(Backend b, long orgId, long uid, String onlyMode) {
        proOrg(b, orgId, uid, "ORG_ROOM_READ", "ORG_ROOM_MANAGE");
        return b.table("rooms").values().stream().filter(x -> lng(x, "ownerParentOrgId") == orgId)
                .filter(x -> onlyMode == null || onlyMode.equals(mode(b, x, uid))).map(x -> dto(b, x, uid)).collect(Collectors.toList());
    }

    /** Creates (a new row and the owner's id) or updates a room with its access list. */
    static JsonObject save(Backend b, Req r, JsonObject room, long ownerId) {
        JsonObject in = r.body();
        if (ownerId == 0) ownerId = lng(room, "ownerParentOrgId");
        proOrg(b, ownerId, r.uid, "ORG_ROOM_MANAGE");
        String name = str(in, "name");
        if (name == null || name.trim().length() < 3 || !in.has("address") || !in.get("address").isJsonObject()) {
            throw new ApiError(400, null);
        }
        room.addProperty("name", name.trim());
        room.addProperty("description", str(in, "description"));
        room.add("capacity", in.get("capacity"));
        room.add("address", in.get("address").deepCopy());
        if (!room.getAsJsonObject("address").has("id")) room.getAsJsonObject("address").addProperty("id", b.nextId());
        room.addProperty("ownerParentOrgId", ownerId);
        room.addProperty("publicsite", bool(in, "publicsite"));
        if (!room.has("id")) {
            room.addProperty("icalKey", UUID.randomUUID().toString());
            b.insert("rooms", room);
        }
        long roomId = lng(room, "id");
        List<JsonObject> before = access(b, roomId);
        b.table("roomaccess").values().removeIf(a -> lng(a, "roomId") == roomId);
        List<String> seen = new ArrayList<>();
        for (JsonElement e : in.has("roomAccess") && in.get("roomAccess").isJsonArray() ? in.getAsJsonArray("roomAccess") : new com.google.gson.JsonArray()) {
            JsonObject a = e.getAsJsonObject();
            String mail = mail(a);
            String who = who(a);
            if (who == null || seen.contains(who)) continue;
            seen.add(who);
            JsonObject added = b.insert("roomaccess", obj("roomId", roomId, "kmUserId", a.get("kmUserId"), "mail", mail, "orgId", a.get("orgId"),
                    "mode", WRITE.equals(str(a, "mode")) ? WRITE : READ));
            if (before.stream().noneMatch(x -> who.equals(who(x)))) {
                JsonObject org = who.startsWith("o") ? b.table("orgs").get(lng(a, "orgId")) : null;
                Account.notify(b, r, who.startsWith("o") ? 40 : 41, users(b, added), "roomId", roomId, "roomName", name.trim(),
                        "orgName", org == null ? null : str(org, "name"));
            }
        }
        Account.notify(b, r, 42, before.stream().filter(x -> !seen.contains(who(x))).flatMap(x -> users(b, x).stream())
                .filter(u -> mode(b, room, u) == null).collect(Collectors.toList()), "roomId", roomId, "roomName", name.trim());
        return dto(b, room, r.uid);
    }

    /** The key of an access entry: its user, else its mail, else its organisation; null when it names none. */
    static String who(JsonObject a) {
        String mail = mail(a);
        return a.has("kmUserId") && !a.get("kmUserId").isJsonNull() ? "u" + lng(a, "kmUserId")
                : mail != null ? "m" + mail.toLowerCase() : a.has("orgId") && !a.get("orgId").isJsonNull() ? "o" + lng(a, "orgId") : null;
    }

    /** An access entry's mail, trimmed; a blank one counts as none. */
    static String mail(JsonObject a) {
        return str(a, "mail") == null || str(a, "mail").isBlank() ? null : str(a, "mail").trim();
    }

    /** The users an access entry concerns: its user, the user with its mail, or its organisation's members. */
    static List<Long> users(Backend b, JsonObject a) {
        if (who(a).startsWith("o")) return Orgs.memberUsers(b, lng(a, "orgId")).stream().map(u -> lng(u, "id")).collect(Collectors.toList());
        JsonObject u = who(a).startsWith("u") ? b.table("users").get(lng(a, "kmUserId")) : Account.byMail(b, str(a, "mail"));
        return u == null ? List.of() : List.of(lng(u, "id"));
    }

    static void delete(Backend b, JsonObject room) {
        long id = lng(room, "id");
        b.table("rooms").remove(id);
        for (String t : List.of("roomaccess", "roomnotifications", "roombookings")) {
            b.table(t).values().removeIf(x -> lng(x, "roomId") == id);
        }
    }

    static Object notifications(Backend b, Req r, boolean on) {
        long id = lng(visible(b, r.pl("id"), r.uid), "id");
        b.table("roomnotifications").values().removeIf(n -> lng(n, "roomId") == id && lng(n, "kmUserId") == r.uid);
        if (on) b.insert("roomnotifications", obj("roomId", id, "kmUserId", r.uid));
        return null;
    }

    /** The room's calendar: one event for each scheduled occurrence. */
    static Backend.Raw ical(Backend b, JsonObject room) {
        StringBuilder s = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//stub.backend//rooms//EN\r\n");
        for (Span x : spans(b, lng(room, "id"), 0)) {
            s.append("BEGIN:VEVENT\r\nUID:").append(x.key()).append('.').append(x.start().toEpochSecond()).append("\r\nSUMMARY:")
                    .append(str(x.dto(), "name")).append("\r\nDTSTART:").append(utc(x.start())).append("\r\nDTEND:").append(utc(x.end()))
                    .append("\r\nEND:VEVENT\r\n");
        }
        return new Backend.Raw("text/calendar; charset=utf-8", s.append("END:VCALENDAR\r\n").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static String utc(OffsetDateTime t) {
        return t.atZoneSameInstant(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"));
    }

    // ---- schedule and conflicts ----

    /** One occurrence in a room: a booking's (bookingId) or an appointment's, as ScheduledRoomBookingDto. */
    record Span(OffsetDateTime start, OffsetDateTime end, long bookingId, long appointmentId, JsonObject dto) {
        String key() { return bookingId != 0 ? "b" + bookingId : "a" + appointmentId; }
    }

    /**
     * The times a booking occupies: FIXED start..end; REPEATING each of its weekdays from the start's
     * date to the end's date, from startTime to endTime ("HH:mm") in the start's offset.
     */
    static List<OffsetDateTime[]> times(String start, String end, String weekday, String startTime, String endTime) {
        OffsetDateTime s = OffsetDateTime.parse(date(start)), e = OffsetDateTime.parse(date(end));
        List<OffsetDateTime[]> out = new ArrayList<>();
        if (weekday == null) {
            out.add(new OffsetDateTime[] {s, e});
            return out;
        }
        LocalTime from = LocalTime.parse(startTime), to = LocalTime.parse(endTime);
        for (LocalDate d = s.toLocalDate(); !d.isAfter(e.toLocalDate()); d = d.plusDays(1)) {
            if (d.getDayOfWeek().name().equals(weekday)) out.add(new OffsetDateTime[] {OffsetDateTime.of(d, from, s.getOffset()), OffsetDateTime.of(d, to, s.getOffset())});
        }
        return out;
    }

    /** Every occurrence of the room's bookings and of the active appointments held in it, by start. */
    static List<Span> spans(Backend b, long roomId, long uid) {
        List<Span> out = new ArrayList<>();
        JsonObject room = room(b, roomId);
        for (JsonObject x : b.table("roombookings").values()) {
            if (lng(x, "roomId") != roomId) continue;
            JsonObject creator = b.table("users").get(lng(x, "creatorKmUserId"));
            for (OffsetDateTime[] t : times(str(x, "startDateTime"), str(x, "endDateTime"), str(x, "weekday"), str(x, "startTime"), str(x, "endTime"))) {
                out.add(new Span(t[0], t[1], lng(x, "id"), 0, obj("id", lng(x, "id"), "name", str(x, "name"), "type", str(x, "type"),
                        "startDateTime", t[0].format(Backend.DATE), "endDateTime", t[1].format(Backend.DATE), "timezoneId", str(x, "timezoneId"),
                        "timeUndefined", false, "parentOrg", Orgs.orgDto(b, Orgs.org(b, lng(room, "ownerParentOrgId")), uid),
                        "creatorKmUser", creator == null ? null : Account.dto(creator), "liEditAllowed", editAllowed(b, x, uid))));
            }
        }
        for (JsonObject a : b.table("appointments").values()) {
            JsonElement inRoom = a.has("room") && a.get("room").isJsonObject() ? a.getAsJsonObject("room").get("id") : a.get("roomId");
            if (inRoom == null || inRoom.isJsonNull() || inRoom.getAsLong() != roomId || (a.has("active") && !bool(a, "active"))) continue;
            OffsetDateTime s = OffsetDateTime.parse(date(str(a, "start"))), e = str(a, "end") == null ? s : OffsetDateTime.parse(date(str(a, "end")));
            out.add(new Span(s, e, 0, lng(a, "id"), obj("name", str(a, "name"), "type", "FIXED", "startDateTime", s.format(Backend.DATE),
                    "endDateTime", e.format(Backend.DATE), "timeUndefined", bool(a, "timeUndefined"), "appointmentId", lng(a, "id"),
                    "parentOrg", a.get("org"), "liEditAllowed", false)));
        }
        out.sort(Comparator.comparing(Span::start));
        return out;
    }

    /** The occurrences of the room that overlap start..end, without the given booking and appointment. */
    static List<JsonObject> conflicts(Backend b, long uid, long roomId, String start, String end, Long bookingId, Long appointmentId) {
        return overlapping(b, uid, roomId, times(start, end, null, null, null), bookingId == null ? 0 : bookingId, appointmentId == null ? 0 : appointmentId);
    }

    /** The same for several times wanted; a booking or appointment id of 0 leaves none out. */
    static List<JsonObject> overlapping(Backend b, long uid, long roomId, List<OffsetDateTime[]> wanted, long bookingId, long appointmentId) {
        return spans(b, roomId, uid).stream()
                .filter(x -> (bookingId == 0 || x.bookingId() != bookingId) && (appointmentId == 0 || x.appointmentId() != appointmentId))
                .filter(x -> wanted.stream().anyMatch(t -> t[0].isBefore(x.end()) && x.start().isBefore(t[1])))
                .map(Span::dto).collect(Collectors.toList());
    }

    /** A page of the occurrences that have not ended yet. */
    static JsonObject schedule(Backend b, JsonObject room, long uid, int page) {
        OffsetDateTime now = OffsetDateTime.now();
        List<JsonObject> upcoming = spans(b, lng(room, "id"), uid).stream().filter(x -> x.end().isAfter(now)).map(Span::dto).collect(Collectors.toList());
        int from = Math.min(page * PAGE_SIZE, upcoming.size()), to = Math.min(from + PAGE_SIZE, upcoming.size());
        return obj("bookings", upcoming.subList(from, to), "morePages", to < upcoming.size());
    }

    static Object check(Backend b, Req r) {
        JsonObject in = r.body();
        visible(b, lng(in, "roomId"), r.uid);
        if (str(in, "start") == null || str(in, "end") == null
                || (str(in, "weekday") != null && (str(in, "startTime") == null || str(in, "endTime") == null))) {
            throw new ApiError(400, null);
        }
        List<OffsetDateTime[]> wanted = times(str(in, "start"), str(in, "end"), str(in, "weekday"), str(in, "startTime"), str(in, "endTime"));
        return overlapping(b, r.uid, lng(in, "roomId"), wanted, lng(in, "bookingId"), lng(in, "appointmentId"));
    }

    // ---- bookings ----

    /** The creator, and whoever manages the room's organisation's rooms, may edit a booking. */
    static boolean editAllowed(Backend b, JsonObject booking, long uid) {
        return lng(booking, "creatorKmUserId") == uid
                || may(b, lng(room(b, lng(booking, "roomId")), "ownerParentOrgId"), uid, "ORG_ROOM_MANAGE");
    }

    static JsonObject editable(Backend b, long id, long uid) {
        JsonObject booking = b.table("roombookings").get(id);
        if (booking == null) throw new ApiError(404, null);
        if (!editAllowed(b, booking, uid)) throw new ApiError(403, null);
        return booking;
    }

    /** Creates or updates a booking of a room the user may write to; start must lie before end. */
    static JsonObject saveBooking(Backend b, Req r, JsonObject booking, long roomId) {
        JsonObject in = r.body();
        if (!WRITE.equals(mode(b, room(b, roomId), r.uid))) throw new ApiError(403, null);
        String name = str(in, "name");
        boolean repeating = "REPEATING".equals(str(in, "type"));
        String start = date(str(in, "startDateTime")), end = date(str(in, "endDateTime"));
        if (name == null || name.isBlank() || start == null || end == null || !OffsetDateTime.parse(start).isBefore(OffsetDateTime.parse(end))
                || (repeating && (str(in, "weekday") == null || !LocalTime.parse(str(in, "startTime")).isBefore(LocalTime.parse(str(in, "endTime")))))) {
            throw new ApiError(400, null);
        }
        booking.addProperty("roomId", roomId);
        booking.addProperty("name", name.trim());
        booking.addProperty("type", repeating ? "REPEATING" : "FIXED");
        booking.addProperty("startDateTime", start);
        booking.addProperty("endDateTime", end);
        for (String k : List.of("weekday", "startTime", "endTime")) booking.addProperty(k, repeating ? str(in, k) : null);
        booking.addProperty("publicsite", bool(in, "publicsite"));
        if (!booking.has("id")) {
            booking.addProperty("creatorKmUserId", r.uid);
            booking.addProperty("timezoneId", str(r.me(), "timezoneId"));
            b.insert("roombookings", booking);
            Account.notify(b, r, 44, b.table("roomnotifications").values().stream().filter(n -> lng(n, "roomId") == roomId)
                    .map(n -> lng(n, "kmUserId")).collect(Collectors.toList()), "roomId", roomId, "roomName", str(room(b, roomId), "name"),
                    "roomBookingId", lng(booking, "id"), "roomBookingName", name.trim());
        }
        return bookingDto(booking);
    }

    /** The app's RoomBookingDto: the times of day of a repeating booking as dates on its first day. */
    static JsonObject bookingDto(JsonObject booking) {
        JsonObject out = booking.deepCopy();
        for (String k : List.of("roomId", "creatorKmUserId", "publicsite")) out.remove(k);
        OffsetDateTime s = OffsetDateTime.parse(str(booking, "startDateTime"));
        for (String k : List.of("startTime", "endTime")) {
            out.addProperty(k, str(booking, k) == null ? null : OffsetDateTime.of(s.toLocalDate(), LocalTime.parse(str(booking, k)), s.getOffset()).format(Backend.DATE));
        }
        return out;
    }
}
