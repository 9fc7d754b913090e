/*
 * Stand-in for the app's real server: the endpoints of the appointment list and an appointment's
 * details (list pages and filters, saved quick filters, attendances, real attendance and check-in,
 * the pinnwall, sharing, cancel/reactivate/delete, reminders, publishing, release notes, iCal link).
 *
 * Tables (rows keep the app's DTO JSON; AppointmentForm.java writes "appointments" and
 * "attendances" in the same shape):
 * - "appointments": the stored fields of AppointmentDto (name, description, start, end, typId,
 *   active, location, meetingPoint, tags, statusDeadline, remindDeadline, allowOptionMaybe,
 *   forceDescriptionOnNegativeReply, informCreatorOnAttendanceUpdate, attendanceVisibility,
 *   descriptionVisibility, leaderOnlyDescription, attendanceLimit, attachFilesRoleId, timeUndefined,
 *   publicsite, attendanceUpdateConfig, umbrellaOrgId, pinnwallLocked, timezoneId,
 *   externalAppointmentLink, published, publishAt, manuallyPublishedAt, manuallyPublishedBy,
 *   includeInactive, cancelDescription, createdAt, publicSharingUrl) plus, never sent as such:
 *   orgId (the organisation the appointment belongs to, its OrgDto "org"), orgIds (the invited
 *   organisations), groupOrgId (the invited group or null), creatorKmUserId, checkinId (the
 *   check-in code), roomId, playlistId, musicPieceIds. The per-user fields (org, group,
 *   liAttendance, statistics, li*Allowed, counts, links, creatorName) are computed by dto().
 * - "attendances": {appointmentId, kmUserId, attending (true, false, or null for maybe/unanswered),
 *   description, updatedAt (null while unanswered), marked, external, lastEditedById,
 *   orgIds (the organisations through which the user is invited), activeOrgIds (those whose
 *   invitation is active), read (the user opened the appointment)}.
 * - "pinnwall": {appointmentId, kmUserId, message, createdAt}.
 * - "attendancereals": {appointmentId, kmUserId, orgId, attending, editorId, sourceAttendanceId}.
 * - "appfilters": {kmUserId, name, filter (AppointmentFilterInputDto)}.
 * - "releasenotes": {kmUserId, version} for the notes a user has read.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import static stub.backend.Backend.ApiError;
import static stub.backend.Backend.DATE;
import static stub.backend.Backend.GSON;
import static stub.backend.Backend.Req;
import static stub.backend.Backend.bool;
import static stub.backend.Backend.lng;
import static stub.backend.Backend.now;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.str;

final class Appointments {

    /** The app ends paging at a page shorter than this. */
    static final int PAGE_SIZE = 10;
    static final int PINNWALL_PAGE_SIZE = 30;
    /** Row fields that are not part of the AppointmentDto. */
    static final Set<String> PRIVATE = Set.of("orgId", "orgIds", "groupOrgId", "creatorKmUserId", "checkinId",
            "roomId", "playlistId", "musicPieceIds");
    /** KmRole ids as Orgs keeps them. */
    static final int MEMBER = 1, SECRETARY = 3;
    /** AppointmentType ids: REHEARSAL_REQUEST, CONCERT_REQUEST, INFORMATION. */
    static final Set<Integer> REQUEST_TYPES = Set.of(4, 5);
    static final int INFORMATION = 6;

    static void routes(Backend b) {
    }

    // ---- helpers other areas call (AppointmentForm, the dashboard) ----

    /** The stored row, or ApiError 404. */
    static JsonObject appointment(Backend b, long id) {
        JsonObject app = b.table("appointments").get(id);
        if (app == null) throw new ApiError(404, null);
        return app;
    }

    /** A new appointment row with its check-in code; the caller fills the AppointmentDto fields. */
    static JsonObject insert(Backend b, JsonObject row) {
        row.addProperty("checkinId", UUID.randomUUID().toString());
        if (!row.has("createdAt")) row.addProperty("createdAt", now());
        if (!row.has("active")) row.addProperty("active", true);
        return b.insert("appointments", row);
    }

    /** Invites a user through the given organisations (an unanswered attendance), or returns the existing row. */
    static JsonObject invite(Backend b, long appointmentId, long uid, List<Long> orgIds) {
        JsonObject att = attendance(b, appointmentId, uid);
        if (att != null) return att;
        return b.insert("attendances", obj("appointmentId", appointmentId, "kmUserId", uid, "attending", null,
                "description", null, "updatedAt", null, "marked", false, "external", false,
                "orgIds", orgIds, "activeOrgIds", orgIds, "read", false));
    }

    /** The attendance rows of an appointment. */
    static List<JsonObject> attendances(Backend b, long appointmentId) {
        return b.table("attendances").values().stream().filter(a -> lng(a, "appointmentId") == appointmentId)
                .collect(Collectors.toList());
    }

    /** A user's attendance row for an appointment, or null if not invited. */
    static JsonObject attendance(Backend b, long appointmentId, long uid) {
        return attendances(b, appointmentId).stream().filter(a -> lng(a, "kmUserId") == uid).findFirst().orElse(null);
    }

    /** The user rows invited to an appointment. */
    static List<JsonObject> invitedUsers(Backend b, long appointmentId) {
        return attendances(b, appointmentId).stream().map(a -> b.table("users").get(lng(a, "kmUserId")))
                .filter(Objects::nonNull).collect(Collectors.toList());
    }

    /** Leaders of the appointment's organisation (or of an invited organisation or group) edit it. */
    static boolean canEdit(Backend b, JsonObject app, long uid) {
        return orgIdsOf(app).stream().anyMatch(o -> Orgs.isLeader(b, o, uid));
    }

    /** Secretaries of the appointment's organisation record real attendance and played pieces. */
    static boolean isSecretary(Backend b, JsonObject app, long uid) {
        return orgIdsOf(app).stream().anyMatch(o -> Objects.equals(Orgs.roleOf(b, o, uid), SECRETARY));
    }

    /** The appointments a user sees: invited to, or editable by the user. */
    static List<JsonObject> visible(Backend b, long uid) {
        return b.table("appointments").values().stream()
                .filter(a -> attendance(b, lng(a, "id"), uid) != null || canEdit(b, a, uid))
                .collect(Collectors.toList());
    }

    /** The appointment as the app's AppointmentDto reads it, for the given user. */
    static JsonObject dto(Backend b, JsonObject app, long uid) {
        long id = lng(app, "id");
        JsonObject out = app.deepCopy();
        PRIVATE.forEach(out::remove);
        boolean edit = canEdit(b, app, uid);
        JsonObject att = attendance(b, id, uid);
        if (app.has("orgId") && !app.get("orgId").isJsonNull()) {
            out.add("org", Orgs.orgDto(b, Orgs.org(b, lng(app, "orgId")), uid));
        }
        if (app.has("groupOrgId") && !app.get("groupOrgId").isJsonNull()) {
            out.add("group", Orgs.orgDto(b, Orgs.org(b, lng(app, "groupOrgId")), uid));
        }
        JsonObject creator = b.table("users").get(lng(app, "creatorKmUserId"));
        if (creator != null) out.addProperty("creatorName", name(creator));
        out.add("liAttendance", att == null ? null : attendanceDto(b, att));
        JsonObject stats = statistics(b, id);
        out.add("statistics", stats);
        out.add("positiveReplies", stats.get("numPositive"));
        out.addProperty("liEditAllowed", edit);
        out.addProperty("liSecretaryAllowed", isSecretary(b, app, uid));
        out.addProperty("liWritePinnwallAllowed", edit || att != null && !bool(app, "pinnwallLocked"));
        Integer fileRole = app.has("attachFilesRoleId") && !app.get("attachFilesRoleId").isJsonNull()
                ? app.get("attachFilesRoleId").getAsInt() : null;
        out.addProperty("liSharingAllowed", edit || att != null && Objects.equals(fileRole, MEMBER)
                || fileRole != null && fileRole == SECRETARY && isSecretary(b, app, uid));
        out.addProperty("numPinnwall", pinnwall(b, id).size());
        String base = "http://localhost:" + b.port() + "/";
        out.addProperty("privateLinkURL", base + "appointment/" + id);
        out.addProperty("checkinQrCodeImageUrl", base + "qr/" + str(app, "checkinId"));
        out.addProperty("qrCodeAttendRealUrl", base + "appointment/checkin/" + str(app, "checkinId"));
        return out;
    }

    /** The attendance as the app's AttendanceDto reads it, with the invited organisations. */
    static JsonObject attendanceDto(Backend b, JsonObject att) {
        JsonObject out = obj("id", lng(att, "id"), "kmUserId", lng(att, "kmUserId"),
                "appointmentId", lng(att, "appointmentId"), "description", str(att, "description"),
                "marked", bool(att, "marked"), "updatedAt", str(att, "updatedAt"), "external", bool(att, "external"));
        out.add("attending", att.get("attending"));
        JsonObject editor = b.table("users").get(lng(att, "lastEditedById"));
        if (editor != null) out.add("lastEditedBy", Account.dto(editor));
        JsonArray orgs = new JsonArray();
        List<Long> active = ids(att, "activeOrgIds");
        for (long orgId : ids(att, "orgIds")) {
            JsonObject org = b.table("orgs").get(orgId);
            if (org == null) continue;
            JsonObject o = Orgs.orgDto(b, org, lng(att, "kmUserId"));
            o.addProperty("attInvitedActive", active.contains(orgId));
            orgs.add(o);
        }
        out.add("invitedOrgs", orgs);
        return out;
    }

    /** Counts of the stored answers (AttendanceStatisticsDto). */
    static JsonObject statistics(Backend b, long appointmentId) {
        int invited = 0, unanswered = 0, positive = 0, negative = 0, maybe = 0, read = 0;
        for (JsonObject a : attendances(b, appointmentId)) {
            invited++;
            if (bool(a, "read")) read++;
            String state = state(a);
            if (state.equals("POSITIVE")) positive++;
            else if (state.equals("NEGATIVE")) negative++;
            else if (state.equals("MAYBE")) maybe++;
            else unanswered++;
        }
        return obj("numInvited", invited, "numUnanswered", unanswered, "numPositive", positive,
                "numNegative", negative, "numMaybe", maybe, "numRead", read);
    }

    /** The AttendanceState name of a row, as AttendanceDto.getAttendanceState reads it. */
    static String state(JsonObject att) {
        JsonElement e = att.get("attending");
        if (e == null || e.isJsonNull()) return str(att, "updatedAt") != null ? "MAYBE" : "UNANSWERED";
        return e.getAsBoolean() ? "POSITIVE" : "NEGATIVE";
    }

    static List<JsonObject> pinnwall(Backend b, long appointmentId) {
        return b.table("pinnwall").values().stream().filter(p -> lng(p, "appointmentId") == appointmentId)
                .collect(Collectors.toList());
    }

    /** The organisation ids an appointment concerns: its own, the invited ones and the group. */
    static List<Long> orgIdsOf(JsonObject app) {
        List<Long> out = new ArrayList<>(ids(app, "orgIds"));
        for (String k : List.of("orgId", "groupOrgId")) {
            if (app.has(k) && !app.get(k).isJsonNull()) out.add(lng(app, k));
        }
        return out;
    }

    static List<Long> ids(JsonObject o, String key) {
        List<Long> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) o.getAsJsonArray(key).forEach(e -> out.add(e.getAsLong()));
        return out;
    }

    static String name(JsonObject user) {
        return (Objects.toString(str(user, "firstname"), "") + " " + Objects.toString(str(user, "lastname"), "")).trim();
    }

    static OffsetDateTime time(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? null : OffsetDateTime.parse(s, DATE);
    }
}
