/*
 * Stand-in for the app's real server: the endpoints of the appointment list and an appointment's
 * details (list pages and filters, saved quick filters, attendances, real attendance and check-in,
 * the pinnwall, files and feed, music pieces played, messages about it, sharing,
 * cancel/reactivate/delete, reminders, publishing, release notes, iCal link).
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
 *   check-in code), roomId, playlistId, musicPieceIds, kmFileIds, publicToken and sharingToken
 *   (the shared links' keys). The per-user fields (org, group,
 *   liAttendance, statistics, li*Allowed, counts, links, creatorName) are computed by dto().
 * - "attendances": {appointmentId, kmUserId, attending (true, false, or null for maybe/unanswered),
 *   description, updatedAt (null while unanswered), marked, external, lastEditedById,
 *   orgIds (the organisations through which the user is invited), activeOrgIds (those whose
 *   invitation is active), read (the user opened the appointment)}.
 * - "pinnwall": {appointmentId, kmUserId, message, createdAt}.
 * - Files come from the file store's "files" rows: the appointment's kmFileIds, and the feed, the
 *   rows whose feedAppointmentId is the appointment (uploaded here, in the store's row shape).
 * - "attendancereals": {appointmentId, kmUserId, orgId, attending, editorId, sourceAttendanceId}.
 * - "appfilters": {kmUserId, name, filter (AppointmentFilterInputDto)}.
 * - "releasenotes": {kmUserId, version} for the notes a user has read.
 * - "groupedreads": {appointmentId, kmUserId}, one row for each read of an appointment's grouped
 *   attendances.
 * - "playedmusicpieces": {appointmentId, musicPieceId, played}; the pieces themselves are the music
 *   library's rows (Music.java), the messages about an appointment Messages.java's rows.
 * Cancel, reactivate, publish, reminders, pinnwall entries, accepted requests, feed files and changed
 * answers (and AppointmentForm's new and edited appointments) add "notifications" rows
 * (NotificationDto fields with their NotificationType typId, plus kmUserId) and pushes to the outbox.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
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
            "roomId", "playlistId", "musicPieceIds", "kmFileIds", "publicToken", "sharingToken");
    /** KmRole ids as Orgs keeps them. */
    static final int MEMBER = 1, SECRETARY = 3;
    /** AppointmentType ids: REHEARSAL_REQUEST, CONCERT_REQUEST, INFORMATION. */
    static final Set<Integer> REQUEST_TYPES = Set.of(4, 5);
    static final int INFORMATION = 6;
    /** NotificationType ids. */
    static final int CANCELLED = 1, REACTIVATED = 2, EDITED = 3, PUBLISHED = 4, PINNWALL_ENTRY = 6, REMINDED = 11,
            ACCEPTED = 23, NEGATIVE = 31, FEED_FILE = 34, ATTENDANCE_UPDATED = 39;

    static void routes(Backend b) {
        b.route("POST", "v3/app/getpaged/{page}", r -> page(b, r));
        b.route("GET", "v2/app/get/{id}", r -> get(b, r));
        b.route("GET", "v4/app/get/checkin/{checkinId}", r -> dto(b, byCheckin(b, r.p("checkinId")), r.uid));
        b.route("PUT", "v1/app/activate/{id}", r -> setActive(b, r, r.pl("id"), true, null, false));
        b.route("POST", "v3/app/deactivate", r -> setActive(b, r, lng(r.body(), "appointmentId"), false,
                str(r.body(), "cancelDescription"), bool(r.body(), "informUsers")));
        b.route("PUT", "v1/app/delete/{id}", r -> delete(b, r));
        b.route("GET", "v2/app/{id}/public/sharinglink", r -> obj("publicSharingUrl", publicLink(b, r)));
        b.route("GET", "v2/app/{id}/sharing", r -> obj("sharingUrl", r.base() + "app/public/" + token(readable(b, r), "sharingToken")));
        b.open("GET", "app/public/{token}", r -> publicPage(b, r.p("token")));
        b.route("POST", "v3/app/message/suggestion", r -> messageReceivers(b, r));
        b.route("PUT", "v2/app/{id}/remind", r -> remind(b, r, attendances(b, r.pl("id")).stream()
                .filter(a -> state(a).equals("UNANSWERED") || !"true".equals(r.q("onlyUnanswered")) && state(a).equals("MAYBE"))
                .collect(Collectors.toList())));
        b.route("PUT", "v2/app/{id}/remind/{attendanceId}", r -> remind(b, r, List.of(attendanceRow(b, r.pl("attendanceId")))));
        b.route("PUT", "v2/app/{id}/acceptrequest", r -> acceptRequest(b, r));
        b.route("PUT", "v4/app/{id}/publish", r -> publish(b, r));
        b.route("GET", "v4/app/{id}/message/count", r -> obj("count", messagesAbout(b, r, false).size()));
        b.route("GET", "v4/app/{id}/poll/count", r -> obj("count", messagesAbout(b, r, true).size()));
        b.route("POST", "v4/app/{id}/message", r -> messagesAbout(b, r, false));
        b.route("POST", "v4/app/{id}/poll", r -> messagesAbout(b, r, true));

        b.route("GET", "v3/app/{id}/files", r -> files(b, readable(b, r), "kmFileIds").stream().map(f -> Files.dto(b, f, r.uid)).collect(Collectors.toList()));
        b.route("GET", "v3/app/{id}/files/feed", r -> feed(b, lng(readable(b, r), "id")).stream().map(f -> Files.dto(b, f, r.uid)).collect(Collectors.toList()));
        b.route("POST", "v3/kmfile/file/appointment/{id}/feed", r -> uploadFeed(b, r));

        b.route("GET", "v4/musicpiece/app/{id}/all", r -> pieces(b, readable(b, r)));
        b.route("GET", "v4/musicpiece/app/{id}/played", r -> played(b, recorder(b, r, r.pl("id"))));
        b.route("POST", "v4/musicpiece/app/save/played", r -> savePlayed(b, r));

        b.route("GET", "v3/att/{attendanceId}", r -> attendanceDto(b, readableAttendance(b, r)));
        b.route("POST", "v3/att/update", r -> updateAttendance(b, r));
        b.route("GET", "v3/att/grouped/{id}", r -> grouped(b, noteRead(b, r)));
        b.route("GET", "v4/att/grouped/umbrella/{id}", r -> grouped(b, noteRead(b, r)));
        b.route("GET", "v3/att/grouped/flat/{id}", r -> flat(b, r));

        b.route("GET", "v2/attreal/grouped/{id}", r -> realGroups(b, r));
        b.route("POST", "v2/attreal/save", r -> saveReal(b, r));
        b.route("PUT", "v2/attreal/checkin/{checkinId}", r -> checkin(b, r));
        b.open("GET", "qr/{checkinId}", r -> qr(b, r.p("checkinId")));

        b.route("GET", "v3/pinnwall/getpaged/{id}/{page}", r -> pinnwallPage(b, r));
        b.route("POST", "v1/pinnwall/add", r -> addPinnwall(b, r));
        b.route("POST", "v1/pinnwall/remove", r -> removePinnwall(b, r));
        b.route("PUT", "v3/pinnwall/lock/{id}", r -> lockPinnwall(b, r, true));
        b.route("PUT", "v3/pinnwall/unlock/{id}", r -> lockPinnwall(b, r, false));

        b.route("GET", "v3/appfilter", r -> filters(b, r.uid));
        b.route("POST", "v3/appfilter", r -> createFilter(b, r));
        b.route("DELETE", "v3/appfilter/{id}", r -> deleteFilter(b, r));

        b.route("GET", "v2/kmu/releasenotes/{version}", r -> b.table("releasenotes").values().stream()
                .anyMatch(n -> lng(n, "kmUserId") == r.uid && r.p("version").equals(str(n, "version"))));
        b.route("PUT", "v2/kmu/releasenotes/read/{version}", r -> { b.insert("releasenotes", obj("kmUserId", r.uid, "version", r.p("version"))); return null; });
        b.route("GET", "v2/kmu/getical", r -> obj("icalURL", r.base() + "ical/" + icalToken(b, r.me())));
        b.open("GET", "ical/{token}", r -> ical(b, r));
    }

    // ---- list ----

    /** A page of the appointments the filter selects; a saved quick filter (selectedAppFilterId) stands for its stored filter. */
    static List<JsonObject> page(Backend b, Req r) {
        JsonObject f = r.body();
        if (f.has("selectedAppFilterId") && !f.get("selectedAppFilterId").isJsonNull()) {
            JsonObject saved = b.table("appfilters").get(lng(f, "selectedAppFilterId"));
            if (saved == null || lng(saved, "kmUserId") != r.uid) throw new ApiError(404, null);
            f = saved.getAsJsonObject("filter");
        }
        int page = Integer.parseInt(r.p("page"));
        List<String> answers = strings(f, "answerStatusList");
        List<String> activation = strings(f, "activationStatusList");
        List<Long> parents = ids(f, "parentOrgIds"), groups = ids(f, "groupOrgIds"), tags = ids(f, "tagIds");
        List<Long> types = ids(f, "typIds");
        String published = str(f, "publishedStatus");
        OffsetDateTime from = "FROM_DATE".equals(str(f, "dateMode")) && str(f, "filterStart") != null
                ? OffsetDateTime.parse(Backend.date(str(f, "filterStart")), DATE) : null;
        List<JsonObject> candidates = new ArrayList<>(visible(b, r.uid));
        if (strings(f, "settings").contains("INCLUDE_ALL")) {
            List<Long> mine = Orgs.orgsOf(b, r.uid).stream().map(o -> lng(o, "id")).collect(Collectors.toList());
            b.table("appointments").values().stream()
                    .filter(a -> !candidates.contains(a) && orgIdsOf(a).stream().anyMatch(mine::contains)).forEach(candidates::add);
        }
        Comparator<JsonObject> order = Comparator.comparing((JsonObject a) -> time(a, "start"));
        if ("DEADLINE".equals(str(f, "sortMode"))) {
            order = Comparator.comparing((JsonObject a) -> time(a, "statusDeadline"), Comparator.nullsLast(Comparator.naturalOrder()))
                    .thenComparing(order);
        }
        return candidates.stream()
                .filter(a -> from != null ? !time(a, "start").isBefore(from) : !time(a, "end" ).isBefore(OffsetDateTime.now()))
                .filter(a -> parents.isEmpty() && groups.isEmpty() || parents.contains(root(b, lng(a, "orgId")))
                        || a.has("groupOrgId") && groups.contains(lng(a, "groupOrgId")))
                .filter(a -> types.isEmpty() || types.contains(lng(a, "typId")))
                .filter(a -> tags.isEmpty() || tagged(b, a, tags))
                .filter(a -> activation.isEmpty() || activation.contains(bool(a, "active") ? "ACTIVE" : "CANCELLED"))
                .filter(a -> answers.isEmpty() || answered(attendance(b, lng(a, "id"), r.uid), answers))
                .filter(a -> canEdit(b, a, r.uid) ? published == null || "ALL".equals(published)
                        || "PUBLISHED".equals(published) == bool(a, "published") : bool(a, "published"))
                .sorted(order).skip((long) page * PAGE_SIZE).limit(PAGE_SIZE)
                .map(a -> dto(b, a, r.uid)).collect(Collectors.toList());
    }

    /** Whether a user's answer matches one of the AnswerStatus names. */
    static boolean answered(JsonObject att, List<String> statuses) {
        if (att == null) return false;
        String state = state(att);
        return statuses.contains(state) || statuses.contains("ANSWERED") && !state.equals("UNANSWERED");
    }

    /** The parent organisation of an organisation, sub-organisation or group. */
    static long root(Backend b, long orgId) {
        JsonObject org = b.table("orgs").get(orgId);
        return org != null && org.has("parentId") && !org.get("parentId").isJsonNull() ? root(b, lng(org, "parentId")) : orgId;
    }

    /** Whether the appointment carries one of the tags (rows of "tags"), by id or by text. */
    static boolean tagged(Backend b, JsonObject app, List<Long> tagIds) {
        if (!app.has("tags") || !app.get("tags").isJsonArray()) return false;
        for (JsonElement e : app.getAsJsonArray("tags")) {
            JsonObject t = e.getAsJsonObject();
            if (tagIds.stream().anyMatch(id -> id == lng(t, "id") || b.table("tags").containsKey(id)
                    && Objects.toString(str(b.table("tags").get(id), "tag"), "").equalsIgnoreCase(str(t, "tag")))) return true;
        }
        return false;
    }

    /** Opening an appointment counts as reading it. */
    static JsonObject get(Backend b, Req r) {
        JsonObject app = readable(b, r);
        JsonObject att = attendance(b, lng(app, "id"), r.uid);
        if (att != null) att.addProperty("read", true);
        return dto(b, app, r.uid);
    }

    /** The appointment of the "id" path parameter if the user may see it, else ApiError 403. */
    static JsonObject readable(Backend b, Req r) {
        JsonObject app = appointment(b, r.pl("id"));
        if (attendance(b, lng(app, "id"), r.uid) == null && !canEdit(b, app, r.uid)) throw new ApiError(403, null);
        return app;
    }

    /** The appointment of the "id" path parameter if the user may edit it, else ApiError 403. */
    static JsonObject editable(Backend b, Req r, long id) {
        JsonObject app = appointment(b, id);
        if (!canEdit(b, app, r.uid)) throw new ApiError(403, null);
        return app;
    }

    static JsonObject byCheckin(Backend b, String checkinId) {
        return b.table("appointments").values().stream().filter(a -> checkinId.equals(str(a, "checkinId")))
                .findFirst().orElseThrow(() -> new ApiError(404, null));
    }

    // ---- actions ----

    static Object setActive(Backend b, Req r, long id, boolean active, String reason, boolean inform) {
        JsonObject app = editable(b, r, id);
        app.addProperty("active", active);
        app.addProperty("cancelDescription", active ? null : reason);
        if (inform || active) notify(b, app, active ? REACTIVATED : CANCELLED, others(b, app, r.uid), r);
        return null;
    }

    static Object delete(Backend b, Req r) {
        JsonObject app = editable(b, r, r.pl("id"));
        long id = lng(app, "id");
        b.table("appointments").remove(id);
        for (String t : List.of("attendances", "pinnwall", "attendancereals")) {
            b.table(t).values().removeIf(x -> lng(x, "appointmentId") == id);
        }
        return null;
    }

    static String publicLink(Backend b, Req r) {
        JsonObject app = readable(b, r);
        if (str(app, "publicSharingUrl") == null) {
            app.addProperty("publicSharingUrl", r.base() + "app/public/" + token(app, "publicToken"));
        }
        return str(app, "publicSharingUrl");
    }

    /** A link token of the appointment, made on first use. */
    static String token(JsonObject app, String key) {
        if (str(app, key) == null) app.addProperty(key, UUID.randomUUID().toString());
        return str(app, key);
    }

    /** What a shared link shows to anyone: the appointment's name, time, place and answer counts. */
    static Backend.Raw publicPage(Backend b, String token) {
        JsonObject app = b.table("appointments").values().stream()
                .filter(a -> token.equals(str(a, "publicToken")) || token.equals(str(a, "sharingToken")))
                .findFirst().orElseThrow(() -> new ApiError(404, null));
        JsonObject stats = statistics(b, lng(app, "id"));
        String location = app.has("location") && app.get("location").isJsonObject() ? str(app.getAsJsonObject("location"), "name") : null;
        String text = str(app, "name") + "\n" + str(app, "start") + " - " + str(app, "end") + "\n"
                + (location == null ? "" : location + "\n") + "+" + stats.get("numPositive") + " ?"
                + stats.get("numMaybe") + " -" + stats.get("numNegative") + "\n";
        return new Backend.Raw("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The receivers a message about the appointment preselects: the invited users whose answer was chosen. */
    static JsonObject messageReceivers(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject app = appointment(b, lng(in, "appointmentId"));
        if (!canEdit(b, app, r.uid)) throw new ApiError(403, null);
        List<Long> selected = attendances(b, lng(app, "id")).stream().filter(a -> bool(in, switch (state(a)) {
            case "POSITIVE" -> "positive";
            case "NEGATIVE" -> "negative";
            case "MAYBE" -> "maybe";
            default -> "unanswered";
        })).map(a -> lng(a, "kmUserId")).collect(Collectors.toList());
        boolean group = app.has("groupOrgId") && !app.get("groupOrgId").isJsonNull();
        return obj("group", group ? Orgs.orgDto(b, Orgs.org(b, lng(app, "groupOrgId")), r.uid) : null,
                "orgs", group ? List.of() : ids(app, "orgIds").stream().map(o -> Orgs.orgDto(b, Orgs.org(b, o), r.uid)).collect(Collectors.toList()),
                "selectedKmUserIds", selected);
    }

    /** A reminder to each given attendee (a notification and a push), logged as REMIND_APPOINTMENT. */
    static Object remind(Backend b, Req r, List<JsonObject> atts) {
        JsonObject app = editable(b, r, r.pl("id"));
        if (atts.stream().anyMatch(a -> lng(a, "appointmentId") != lng(app, "id"))) throw new ApiError(400, null);
        notify(b, app, REMINDED, atts.stream().map(a -> lng(a, "kmUserId")).collect(Collectors.toList()), r);
        b.insert("actionlog", obj("kmUserId", r.uid, "appointmentId", lng(app, "id"), "type", "REMIND_APPOINTMENT", "createdAt", now()));
        return null;
    }

    /** A request (rehearsal or concert request) becomes the appointment type it asked for. */
    static Object acceptRequest(Backend b, Req r) {
        JsonObject app = editable(b, r, r.pl("id"));
        int typ = (int) lng(app, "typId");
        if (!REQUEST_TYPES.contains(typ)) throw new ApiError(400, null);
        app.addProperty("typId", typ - 3);
        announce(b, r, app, ACCEPTED);
        return null;
    }

    static Object publish(Backend b, Req r) {
        JsonObject app = editable(b, r, r.pl("id"));
        app.addProperty("published", true);
        app.addProperty("manuallyPublishedAt", now());
        app.addProperty("manuallyPublishedBy", name(r.me()));
        if ("true".equals(r.q("informUsers"))) announce(b, r, app, PUBLISHED);
        return null;
    }

    /** The ids of everyone invited but the one acting. */
    static List<Long> others(Backend b, JsonObject app, long uid) {
        return attendances(b, lng(app, "id")).stream().map(a -> lng(a, "kmUserId")).filter(u -> u != uid).collect(Collectors.toList());
    }

    /** Tells the invited users of a published appointment (an unpublished one is announced when published). */
    static void announce(Backend b, Req r, JsonObject app, int typId) {
        if (bool(app, "published")) notify(b, app, typId, others(b, app, r.uid), r);
    }

    /** A notification (NotificationDto fields, NotificationType id, the given further fields) and a push to each user given. */
    static void notify(Backend b, JsonObject app, int typId, List<Long> to, Req r, Object... more) {
        Account.notify(b, r, typId, to, Stream.concat(Stream.of("appointmentId", lng(app, "id"), "appointmentName", str(app, "name"),
                "appointmentTypId", lng(app, "typId")), Stream.of(more)).toArray());
    }

    /** The messages (or polls) about the appointment in the user's own lists (Messages.java's rows), newest first. */
    static List<JsonObject> messagesAbout(Backend b, Req r, boolean polls) {
        long id = lng(readable(b, r), "id");
        return Messages.list(b, r.uid, polls, false).stream()
                .filter(m -> lng(b.table("messages").get(lng(m, "messageId")), "appointmentId") == id).collect(Collectors.toList());
    }

    // ---- files: rows of the file store's "files" table (FileItemDto fields), bytes under "file-<id>" ----

    /** The attached files of the appointment that the store still holds. */
    static List<JsonObject> files(Backend b, JsonObject app, String key) {
        return ids(app, key).stream().map(f -> b.table("files").get(f)).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /** The files shared to the appointment's feed, newest first. */
    static List<JsonObject> feed(Backend b, long appointmentId) {
        return b.table("files").values().stream().filter(f -> lng(f, "feedAppointmentId") == appointmentId)
                .sorted(Comparator.comparingLong((JsonObject f) -> lng(f, "id")).reversed()).collect(Collectors.toList());
    }

    /** Those allowed to share (liSharingAllowed) upload a file to the feed; the org's members may read it. */
    static JsonObject uploadFeed(Backend b, Req r) {
        JsonObject app = appointment(b, r.pl("id"));
        if (!bool(dto(b, app, r.uid), "liSharingAllowed")) throw new ApiError(403, null);
        JsonObject file = Files.store(b, r, obj("parentOrgId", root(b, lng(app, "orgId")), "roleId", MEMBER,
                "feedAppointmentId", lng(app, "id")));
        notify(b, app, FEED_FILE, others(b, app, r.uid), r);
        return Files.dto(b, file, r.uid);
    }

    // ---- music pieces: the library rows of Music.java; "playedmusicpieces" {appointmentId, musicPieceId, played} ----

    /** The pieces of the appointment: its playlist's, else its chosen pieces still in the library. */
    static List<JsonObject> pieces(Backend b, JsonObject app) {
        JsonObject playlist = b.table("playlists").get(lng(app, "playlistId"));
        if (playlist != null) return Music.playlistPieces(b, playlist);
        long orgId = root(b, lng(app, "orgId"));
        return ids(app, "musicPieceIds").stream().filter(p -> b.table("orgmusicpieces").values().stream()
                .anyMatch(l -> lng(l, "orgId") == orgId && lng(l, "musicPieceId") == p))
                .map(p -> Music.dto(b, Music.link(b, orgId, p))).collect(Collectors.toList());
    }

    /** Each piece of the appointment with whether it was recorded as played (PlayedMusicPieceDto). */
    static List<JsonObject> played(Backend b, JsonObject app) {
        return pieces(b, app).stream().map(p -> obj("musicPiece", p, "played", b.table("playedmusicpieces").values().stream()
                .anyMatch(x -> lng(x, "appointmentId") == lng(app, "id") && lng(x, "musicPieceId") == lng(p, "id") && bool(x, "played"))))
                .collect(Collectors.toList());
    }

    static List<JsonObject> savePlayed(Backend b, Req r) {
        JsonObject app = recorder(b, r, lng(r.body(), "appointmentId"));
        List<Long> pieceIds = pieces(b, app).stream().map(p -> lng(p, "id")).collect(Collectors.toList());
        b.table("playedmusicpieces").values().removeIf(x -> lng(x, "appointmentId") == lng(app, "id"));
        for (JsonElement e : r.body().getAsJsonArray("playedMusicPieces")) {
            long pieceId = lng(e.getAsJsonObject(), "musicPieceId");
            if (!pieceIds.contains(pieceId)) throw new ApiError(400, null);
            b.insert("playedmusicpieces", obj("appointmentId", lng(app, "id"), "musicPieceId", pieceId, "played", bool(e.getAsJsonObject(), "played")));
        }
        return played(b, app);
    }

    // ---- attendance ----

    static JsonObject attendanceRow(Backend b, long id) {
        JsonObject att = b.table("attendances").get(id);
        if (att == null) throw new ApiError(404, null);
        return att;
    }

    /** The attendance of the path's attendanceId, for the attendee or an editor of its appointment. */
    static JsonObject readableAttendance(Backend b, Req r) {
        JsonObject att = attendanceRow(b, r.pl("attendanceId"));
        JsonObject app = appointment(b, lng(att, "appointmentId"));
        if (lng(att, "kmUserId") != r.uid && attendance(b, lng(app, "id"), r.uid) == null && !canEdit(b, app, r.uid)
                && !Representations.mayActFor(b, r.uid, lng(att, "kmUserId"), root(b, lng(app, "orgId")), false)) {
            throw new ApiError(403, null);
        }
        return att;
    }

    /**
     * The attendee answers before the deadline; an editor answers for anyone at any time. Maybe only
     * where allowed, a negative answer with a description where forced, a positive one within the limit.
     */
    static JsonObject updateAttendance(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject att = attendanceRow(b, lng(in, "attendanceId"));
        JsonObject app = appointment(b, lng(att, "appointmentId"));
        boolean edit = canEdit(b, app, r.uid);
        // A representative in WRITE mode answers as the represented person.
        if (lng(att, "kmUserId") != r.uid && !edit && !Representations.mayActFor(b, r.uid, lng(att, "kmUserId"), root(b, lng(app, "orgId")), true)) {
            throw new ApiError(403, null);
        }
        OffsetDateTime deadline = time(app, "statusDeadline");
        if (!edit && (!bool(app, "active") || deadline != null && deadline.isBefore(OffsetDateTime.now()))) {
            throw new ApiError(400, null);
        }
        String state = str(in, "attendanceState");
        String description = in.has("description") ? str(in, "description") : str(att, "description");
        if (description != null && description.length() > 200) throw new ApiError(400, "MAX_LENGTH_ATTENDANCE_DESCRIPTION");
        if ("MAYBE".equals(state) && app.has("allowOptionMaybe") && !bool(app, "allowOptionMaybe")) {
            throw new ApiError(400, "MAYBE_ATTENDANCE_NOT_ALLOWED");
        }
        if ("NEGATIVE".equals(state) || state == null && "NEGATIVE".equals(state(att))) {
            if (bool(app, "forceDescriptionOnNegativeReply") && (description == null || description.trim().length() < 5)) {
                throw new ApiError(400, "NEGATIVE_ATTENDANCE_MISSING_DESCRIPTION");
            }
        }
        if ("POSITIVE".equals(state) && !state(att).equals("POSITIVE") && app.has("attendanceLimit")
                && !app.get("attendanceLimit").isJsonNull()
                && statistics(b, lng(app, "id")).get("numPositive").getAsInt() >= lng(app, "attendanceLimit")) {
            throw new ApiError(400, "ATTENDANCE_LIMIT_REACHED");
        }
        String old = state(att);
        if (state != null) {
            att.add("attending", "MAYBE".equals(state) || "UNANSWERED".equals(state) ? null : GSON.toJsonTree("POSITIVE".equals(state)));
            att.addProperty("updatedAt", "UNANSWERED".equals(state) ? null : now());
        }
        att.addProperty("description", description);
        if (in.has("activeOrgIds") && in.get("activeOrgIds").isJsonArray()) {
            List<Long> invited = ids(att, "orgIds");
            att.add("activeOrgIds", GSON.toJsonTree(ids(in, "activeOrgIds").stream().filter(invited::contains).collect(Collectors.toList())));
        }
        att.addProperty("lastEditedById", r.uid);
        if (!old.equals(state(att))) {
            notify(b, app, "NEGATIVE".equals(state(att)) ? NEGATIVE : ATTENDANCE_UPDATED, informed(app, state(att)), r,
                    "additionalInformation", old + "," + state(att));
        }
        return attendanceDto(b, att);
    }

    /**
     * Whom a changed answer is told: the creator if the appointment says so (informCreatorOnAttendanceUpdate),
     * and the users of its attendanceUpdateConfig when the new answer is one of the config's states.
     */
    static List<Long> informed(JsonObject app, String state) {
        List<Long> out = new ArrayList<>();
        if (bool(app, "informCreatorOnAttendanceUpdate")) out.add(lng(app, "creatorKmUserId"));
        JsonObject config = app.has("attendanceUpdateConfig") && app.get("attendanceUpdateConfig").isJsonObject()
                ? app.getAsJsonObject("attendanceUpdateConfig") : new JsonObject();
        if (strings(config, "states").contains(state)) out.addAll(ids(config, "kmUserIds"));
        return out;
    }

    /**
     * Notes a read of the appointment's grouped attendances in "groupedreads", keyed by its number so
     * that it takes no id from the other tables; returns the request.
     */
    static Req noteRead(Backend b, Req r) {
        Map<Long, JsonObject> reads = b.table("groupedreads");
        reads.put(reads.size() + 1L, obj("appointmentId", r.pl("id"), "kmUserId", r.uid));
        return r;
    }

    /**
     * Who is invited and how they answered: one group per invited organisation, or for a group
     * appointment one per member tag of the group (members without a tag under the group's name).
     */
    static List<JsonObject> grouped(Backend b, Req r) {
        JsonObject app = readable(b, r);
        List<JsonObject> atts = attendances(b, lng(app, "id"));
        List<JsonObject> out = new ArrayList<>();
        if (app.has("groupOrgId") && !app.get("groupOrgId").isJsonNull()) {
            JsonObject group = Orgs.org(b, lng(app, "groupOrgId"));
            List<JsonObject> tags = new ArrayList<>(Orgs.memberTags(b, lng(group, "parentId")));
            tags.sort(Comparator.comparing(t -> str(t, "tag")));
            tags.add(obj("tag", str(group, "name")));
            for (JsonObject t : tags) {
                List<JsonObject> members = atts.stream().filter(a -> {
                    JsonObject m = Orgs.membership(b, lng(group, "id"), lng(a, "kmUserId"));
                    List<Long> own = m == null ? List.of() : ids(m, "tags");
                    return t.has("id") ? own.contains(lng(t, "id")) : own.isEmpty();
                }).collect(Collectors.toList());
                if (members.isEmpty()) continue;
                JsonObject g = group(b, group, members, r.uid);
                g.add("tag", t.has("id") ? Orgs.tagDto(t) : t);
                out.add(g);
            }
            return out;
        }
        List<Long> orgIds = ids(app, "orgIds");
        long roots = orgIds.stream().map(o -> root(b, o)).distinct().count();
        for (long orgId : orgIds) {
            List<JsonObject> members = atts.stream().filter(a -> ids(a, "orgIds").contains(orgId)
                    || ids(a, "orgIds").isEmpty() && orgId == lng(app, "orgId")).collect(Collectors.toList());
            JsonObject g = group(b, Orgs.org(b, orgId), members, r.uid);
            g.addProperty("multipleParentOrgs", roots > 1);
            out.add(g);
        }
        return out;
    }

    static JsonObject flat(Backend b, Req r) {
        JsonObject app = readable(b, r);
        long orgId = app.has("groupOrgId") && !app.get("groupOrgId").isJsonNull() ? lng(app, "groupOrgId") : lng(app, "orgId");
        return group(b, Orgs.org(b, orgId), attendances(b, lng(app, "id")), r.uid);
    }

    static JsonObject group(Backend b, JsonObject org, List<JsonObject> atts, long uid) {
        JsonArray users = new JsonArray();
        int invited = 0, unanswered = 0, positive = 0, negative = 0, maybe = 0, read = 0;
        for (JsonObject a : atts) {
            JsonObject u = b.table("users").get(lng(a, "kmUserId"));
            if (u == null) continue;
            users.add(obj("kmUser", Account.dto(u), "attendance", attendanceDto(b, a), "active",
                    ids(a, "activeOrgIds").contains(lng(org, "id")) || ids(a, "orgIds").isEmpty()));
            invited++;
            if (bool(a, "read")) read++;
            switch (state(a)) {
                case "POSITIVE" -> positive++;
                case "NEGATIVE" -> negative++;
                case "MAYBE" -> maybe++;
                default -> unanswered++;
            }
        }
        JsonObject g = obj("org", Orgs.orgDto(b, org, uid), "statistics", obj("numInvited", invited, "numUnanswered", unanswered,
                "numPositive", positive, "numNegative", negative, "numMaybe", maybe, "numRead", read));
        g.add("users", users);
        return g;
    }

    // ---- real attendance and check-in ----

    static JsonObject real(Backend b, long appointmentId, long uid) {
        return b.table("attendancereals").values().stream()
                .filter(x -> lng(x, "appointmentId") == appointmentId && lng(x, "kmUserId") == uid).findFirst().orElse(null);
    }

    /** The recorded presence (AttendanceRealDto), or an unrecorded one of that user and appointment. */
    static JsonObject realDto(JsonObject x, JsonObject user, long appointmentId) {
        return obj("id", x == null ? null : lng(x, "id"), "kmUser", Account.dto(user), "appointmentId", appointmentId,
                "orgId", x == null ? null : lng(x, "orgId"), "sourceAttendanceId", x == null ? null : lng(x, "sourceAttendanceId"),
                "attending", x != null && bool(x, "attending"), "editorId", x == null ? null : lng(x, "editorId"));
    }

    /** Editors and secretaries see every invited user, with the recorded presence and the reply. */
    static List<JsonObject> realGroups(Backend b, Req r) {
        JsonObject app = recorder(b, r, r.pl("id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : grouped(b, r)) {
            JsonArray users = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                long uid = lng(u.getAsJsonObject("kmUser"), "id");
                users.add(obj("kmUser", u.get("kmUser"), "attendance", realDto(real(b, lng(app, "id"), uid), b.table("users").get(uid), lng(app, "id")),
                        "reply", u.get("attendance")));
            }
            JsonObject rg = obj("org", g.get("org"));
            rg.add("users", users);
            out.add(rg);
        }
        return out;
    }

    static JsonObject recorder(Backend b, Req r, long id) {
        JsonObject app = appointment(b, id);
        if (!canEdit(b, app, r.uid) && !isSecretary(b, app, r.uid)) throw new ApiError(403, null);
        return app;
    }

    static List<JsonObject> saveReal(Backend b, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : r.body().getAsJsonArray("attendanceRealList")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject app = recorder(b, r, lng(in, "appointmentId"));
            long uid = in.has("kmUser") ? lng(in.getAsJsonObject("kmUser"), "id") : 0;
            JsonObject att = attendance(b, lng(app, "id"), uid);
            if (att == null) throw new ApiError(400, null);
            JsonObject x = real(b, lng(app, "id"), uid);
            if (x == null) x = b.insert("attendancereals", obj("appointmentId", lng(app, "id"), "kmUserId", uid));
            x.addProperty("orgId", in.has("orgId") && !in.get("orgId").isJsonNull() ? lng(in, "orgId") : lng(app, "orgId"));
            x.addProperty("sourceAttendanceId", lng(att, "id"));
            x.addProperty("attending", bool(in, "attending"));
            x.addProperty("editorId", r.uid);
            out.add(realDto(x, b.table("users").get(uid), lng(app, "id")));
        }
        return out;
    }

    /** An invited user scanning the code is recorded as present, until the appointment has ended. */
    static Object checkin(Backend b, Req r) {
        JsonObject app = byCheckin(b, r.p("checkinId"));
        JsonObject att = attendance(b, lng(app, "id"), r.uid);
        if (att == null) throw new ApiError(403, null);
        if (time(app, "end").isBefore(OffsetDateTime.now())) throw new ApiError(400, "CHECKIN_QR_TOO_LATE");
        JsonObject x = real(b, lng(app, "id"), r.uid);
        if (x == null) x = b.insert("attendancereals", obj("appointmentId", lng(app, "id"), "kmUserId", r.uid, "orgId", lng(app, "orgId")));
        x.addProperty("sourceAttendanceId", lng(att, "id"));
        x.addProperty("attending", true);
        x.addProperty("editorId", r.uid);
        return null;
    }

    /** The check-in code as a QR image of the link a scan opens. */
    static Backend.Raw qr(Backend b, String checkinId) throws Exception {
        String link = "http://localhost:" + b.port() + "/appointment/checkin/" + byCheckin(b, checkinId).get("checkinId").getAsString();
        BitMatrix code = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) img.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Backend.Raw("image/png", out.toByteArray());
    }

    // ---- pinnwall ----

    static List<JsonObject> pinnwallPage(Backend b, Req r) {
        long id = lng(readable(b, r), "id");
        int page = Integer.parseInt(r.p("page"));
        List<JsonObject> all = pinnwall(b, id);
        all.sort(Comparator.comparingLong((JsonObject p) -> lng(p, "id")).reversed());
        return all.stream().skip((long) page * PINNWALL_PAGE_SIZE).limit(PINNWALL_PAGE_SIZE).map(p -> {
            JsonObject sender = b.table("users").get(lng(p, "kmUserId"));
            return obj("id", lng(p, "id"), "message", str(p, "message"), "createdAtDateTime", str(p, "createdAt"),
                    "sender", sender == null ? null : Account.dto(sender));
        }).collect(Collectors.toList());
    }

    static Object addPinnwall(Backend b, Req r) {
        JsonObject app = appointment(b, lng(r.body(), "appId"));
        String message = str(r.body(), "message");
        if (!bool(dto(b, app, r.uid), "liWritePinnwallAllowed")) throw new ApiError(403, null);
        if (message == null || message.isBlank()) throw new ApiError(400, null);
        if (message.length() > 1000) throw new ApiError(400, "MAX_LENGTH_PINNWALL_MESSAGE");
        b.insert("pinnwall", obj("appointmentId", lng(app, "id"), "kmUserId", r.uid, "message", message, "createdAt", now()));
        notify(b, app, PINNWALL_ENTRY, others(b, app, r.uid), r);
        return null;
    }

    /** The writer deletes own entries; an editor of the appointment deletes any. */
    static Object removePinnwall(Backend b, Req r) {
        for (long id : ids(r.body(), "pinnwallIds")) {
            JsonObject p = b.table("pinnwall").get(id);
            if (p == null) throw new ApiError(404, null);
            if (lng(p, "kmUserId") != r.uid && !canEdit(b, appointment(b, lng(p, "appointmentId")), r.uid)) throw new ApiError(403, null);
        }
        ids(r.body(), "pinnwallIds").forEach(b.table("pinnwall")::remove);
        return null;
    }

    static Object lockPinnwall(Backend b, Req r, boolean locked) {
        editable(b, r, r.pl("id")).addProperty("pinnwallLocked", locked);
        return null;
    }

    // ---- saved filters ----

    static List<JsonObject> filters(Backend b, long uid) {
        return b.table("appfilters").values().stream().filter(f -> lng(f, "kmUserId") == uid)
                .map(f -> obj("id", lng(f, "id"), "name", str(f, "name"), "filter", f.get("filter"))).collect(Collectors.toList());
    }

    static JsonObject createFilter(Backend b, Req r) {
        String name = str(r.body(), "name");
        if (name == null || name.isBlank() || name.length() >= 50) throw new ApiError(400, null);
        JsonObject f = b.insert("appfilters", obj("kmUserId", r.uid, "name", name.trim(), "filter", r.body().get("filter")));
        return obj("id", lng(f, "id"), "name", str(f, "name"), "filter", f.get("filter"));
    }

    static Object deleteFilter(Backend b, Req r) {
        JsonObject f = b.table("appfilters").get(r.pl("id"));
        if (f == null || lng(f, "kmUserId") != r.uid) throw new ApiError(404, null);
        b.table("appfilters").remove(r.pl("id"));
        return null;
    }

    // ---- calendar export ----

    static String icalToken(Backend b, JsonObject user) {
        if (str(user, "icalToken") == null) user.addProperty("icalToken", UUID.randomUUID().toString());
        return str(user, "icalToken");
    }

    /**
     * The user's appointments as an iCalendar feed of the link's options: orgId (one parent
     * organisation; with global=true all its appointments, for its leaders), appointmentTypeIds,
     * history (past ones too), hideNegative, includeOrgName, excludeMeetingPoints.
     */
    static Backend.Raw ical(Backend b, Req r) {
        JsonObject user = b.table("users").values().stream().filter(u -> r.p("token").equals(str(u, "icalToken")))
                .findFirst().orElseThrow(() -> new ApiError(404, null));
        long uid = lng(user, "id");
        Long orgId = r.q("orgId") == null ? null : Long.parseLong(r.q("orgId"));
        boolean global = orgId != null && "true".equals(r.q("global")) && Orgs.isLeader(b, orgId, uid);
        List<String> types = r.q("appointmentTypeIds") == null ? List.of() : List.of(r.q("appointmentTypeIds").split(","));
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'");
        StringBuilder s = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//stand-in backend//EN\r\n");
        List<JsonObject> apps = global ? b.table("appointments").values().stream().filter(a -> root(b, lng(a, "orgId")) == orgId)
                .collect(Collectors.toList()) : visible(b, uid);
        for (JsonObject a : apps) {
            JsonObject att = attendance(b, lng(a, "id"), uid);
            if (!bool(a, "active") || !bool(a, "published") || orgId != null && root(b, lng(a, "orgId")) != orgId
                    || !types.isEmpty() && !types.contains(String.valueOf(lng(a, "typId")))
                    || !"true".equals(r.q("history")) && time(a, "end").isBefore(OffsetDateTime.now())
                    || "true".equals(r.q("hideNegative")) && att != null && state(att).equals("NEGATIVE")) continue;
            String summary = ("true".equals(r.q("includeOrgName")) ? "[" + str(Orgs.org(b, lng(a, "orgId")), "name") + "] " : "") + str(a, "name");
            event(s, lng(a, "id"), summary, time(a, "start"), time(a, "end"), f);
            JsonObject meeting = a.has("meetingPoint") && a.get("meetingPoint").isJsonObject() ? a.getAsJsonObject("meetingPoint") : null;
            if (meeting != null && str(meeting, "meetingDateTime") != null && !"true".equals(r.q("excludeMeetingPoints"))) {
                OffsetDateTime at = OffsetDateTime.parse(Backend.date(str(meeting, "meetingDateTime")), DATE);
                event(s, lng(a, "id") * 1000, "Meeting point: " + str(a, "name"), at, time(a, "start"), f);
            }
        }
        return new Backend.Raw("text/calendar", s.append("END:VCALENDAR\r\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    static void event(StringBuilder s, long uid, String summary, OffsetDateTime start, OffsetDateTime end, DateTimeFormatter f) {
        s.append("BEGIN:VEVENT\r\nUID:").append(uid).append("\r\nSUMMARY:").append(summary)
                .append("\r\nDTSTART:").append(start.withOffsetSameInstant(ZoneOffset.UTC).format(f))
                .append("\r\nDTEND:").append(end.withOffsetSameInstant(ZoneOffset.UTC).format(f)).append("\r\nEND:VEVENT\r\n");
    }

    // ---- helpers other areas call (AppointmentForm, the dashboard) ----

    /** The stored row, or ApiError 404. */
    static JsonObject appointment(Backend b, long id) {
        JsonObject app = b.table("appointments").get(id);
        if (app == null) throw new ApiError(404, null);
        return app;
    }

    /**
     * A new appointment row with its check-in code; the caller fills the AppointmentDto fields.
     * The app expects a reply deadline and a time zone on every appointment: without them the
     * deadline is the start and the zone the server's.
     */
    static JsonObject insert(Backend b, JsonObject row) {
        row.addProperty("checkinId", UUID.randomUUID().toString());
        if (str(row, "statusDeadline") == null) row.add("statusDeadline", row.get("start"));
        if (str(row, "timezoneId") == null) row.addProperty("timezoneId", java.time.ZoneId.systemDefault().getId());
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
        out.addProperty("numFiles", files(b, app, "kmFileIds").size());
        out.addProperty("numFeedFiles", feed(b, id).size());
        JsonObject room = b.table("rooms").get(lng(app, "roomId")), playlist = b.table("playlists").get(lng(app, "playlistId"));
        if (room != null) out.add("room", Rooms.dto(b, room, uid));
        if (playlist != null) out.add("playlist", Music.playlistDto(b, playlist));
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

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) o.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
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
