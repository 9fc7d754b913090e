/*
 * Stand-in for the app's real server: the endpoints of the start and account jobs (status and
 * version check, signup, login, the logged-in user and its settings, push registration, config,
 * unread counters, forward token, feedback, notifications and the reminder log).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static stub.backend.Backend.ApiError;
import static stub.backend.Backend.Req;
import static stub.backend.Backend.bool;
import static stub.backend.Backend.date;
import static stub.backend.Backend.lng;
import static stub.backend.Backend.now;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.str;

final class Account {

    /** The terms-of-use version a signup accepts (the app asks again below its TOU_DESIRED_VERSION 2). */
    static final int TOU_VERSION = 2;
    /** Clients older than this get "update required"; raised when a release withdraws older ones. */
    static String minClientVersion = "4.0.0";
    static final long ATTACHMENT_MAX_KILOBYTES = 5000;
    /** Longer feedback is refused with 400. */
    static final int FEEDBACK_MAX_LENGTH = 2000;
    /** Stored with the user but never sent to the app. */
    static final Set<String> PRIVATE = Set.of("password", "invitationCode", "pushTokens", "locale", "timezoneId");
    /** The fields of the app's UpdateKmUserDto (its id says whose). */
    static final Set<String> UPDATABLE = Set.of("firstname", "lastname", "mail", "password", "mailEnabled",
            "localAppReminderEnabled", "pushEnabled", "smsEnabled", "mobilePhone", "birthday", "mailPinnwallEnabled",
            "touAccepted", "touAcceptedVersion", "allowGoogleServices", "autoAttendAppointmentOnCreate",
            "trackingEnabled", "newsletterEnabled", "showAttendanceProfilePictures", "showDashboardOnStart",
            "userSort", "userDisplay", "address");

    static void routes(Backend b) {
        b.open("GET", "status/check", r -> obj("currentStatus", b.status, "updates", b.statusUpdates));
        b.open("GET", "v2/clientversioncheck", r -> obj("updateRequired", older(r.header("KM_CLIENT_VERSION"), minClientVersion)));
        b.open("POST", "v2/login", r -> login(b, r));
        b.open("POST", "v2/login/forgotpw", r -> forgotPassword(b, r));
        b.open("POST", "v2/signup", r -> signup(b, r));
        b.open("GET", "v2/kmu/invitationcode/{code}", r -> dto(invited(b, r.p("code"))));
        b.open("GET", "img/{key}", r -> image(b, r.p("key")));

        b.route("GET", "v2/kmu", r -> dto(r.me()));
        b.route("POST", "v2/kmu/update", r -> update(b, r));
        b.route("POST", "v2/kmu/update/locale", r -> { r.me().addProperty("locale", str(r.body(), "locale")); return dto(r.me()); });
        b.route("PUT", "v2/kmu/sendverification", r -> sendVerification(b, r.me()));
        b.route("PUT", "v2/kmu/testpush", r -> { pushTokens(r.me()).forEach(t -> b.outbox.add(obj("type", "TEST_PUSH", "to", t.getAsString(), "at", now()))); return null; });
        b.route("PUT", "v2/kmu/registerpush/{token}", r -> registerPush(b, r));
        b.route("PUT", "v1/kmu/unregisterpush/{token}", r -> { pushTokens(r.me()).remove(new JsonPrimitive(r.p("token"))); return null; });
        b.route("POST", "v1/upload/kmuser/{id}", r -> uploadImage(b, r));
        b.route("PUT", "v2/kmu/resetprofilepic", r -> { resetImage(b, r.me()); return null; });
        b.route("DELETE", "v2/kmu/{id}", r -> delete(b, r));

        b.route("GET", "v2/config/android", r -> config(r));
        b.route("GET", "v2/forward/token", r -> forwardToken(b, r));
        b.route("POST", "v1/feedback/add", r -> feedback(b, r));

        b.route("GET", "v3/message/unread/count", r -> obj("numUnread", unreadMessages(b, r.uid, false)));
        b.route("GET", "v3/message/unread/polls/count", r -> obj("numUnread", unreadMessages(b, r.uid, true)));
        b.route("GET", "v1/not", r -> notifications(b, r.uid).stream().map(n -> notificationDto(b, n, r.uid)).collect(Collectors.toList()));
        b.route("GET", "v1/not/unread/count", r -> obj("numUnread", notifications(b, r.uid).stream().filter(n -> !bool(n, "read")).count()));
        b.route("PUT", "v1/not/markall", r -> { notifications(b, r.uid).forEach(n -> n.addProperty("read", true)); return null; });

        b.route("GET", "v3/actionlog/app/{id}/remind", r -> remindLogs(b, "appointmentId", r.pl("id")));
        b.route("GET", "v3/actionlog/app/{id}/remind/latest", r -> latest(remindLogs(b, "appointmentId", r.pl("id"))));
        b.route("GET", "v3/actionlog/poll/{id}/remind", r -> remindLogs(b, "messageId", r.pl("id")));
        b.route("GET", "v3/actionlog/poll/{id}/remind/latest", r -> latest(remindLogs(b, "messageId", r.pl("id"))));
    }

    static Object feedback(Backend b, Req r) {
        String text = str(r.body(), "feedback");
        if (text != null && text.length() > FEEDBACK_MAX_LENGTH) throw new ApiError(400, null);
        b.insert("feedback", obj("kmUserId", r.uid, "feedback", text, "createdAt", now()));
        return null;
    }

    // ---- users ----

    /** A new user record (not registered until signup); invited users are made the same way. */
    static JsonObject newUser(Backend b, String mail, String firstname, String lastname) {
        return b.insert("users", obj("mail", mail, "firstname", firstname, "lastname", lastname,
                "active", true, "registered", false, "pending", false, "mailVerified", false,
                "realMail", mail != null && !mail.contains(":"), "imageGenerated", true,
                "mailEnabled", true, "pushEnabled", true, "mailPinnwallEnabled", true, "smsEnabled", false,
                "localAppReminderEnabled", false, "trackingEnabled", false, "allowGoogleServices", false,
                "newsletterEnabled", false, "showAttendanceProfilePictures", true, "showDashboardOnStart", false,
                "autoAttendAppointmentOnCreate", false, "representationParent", false, "representationChild", false,
                "touAccepted", false, "touAcceptedVersion", 0, "userSort", "FIRST_LAST", "userDisplay", "FIRST_LAST",
                "liLeaderOrgs", List.of(), "liCoLeaderOrgs", List.of(), "liSecretaryOrgs", List.of()));
    }

    /** The user as the app's KmUserDto reads it. */
    static JsonObject dto(JsonObject user) {
        JsonObject out = user.deepCopy();
        PRIVATE.forEach(out::remove);
        return out;
    }

    static JsonObject byMail(Backend b, String mail) {
        return mail == null ? null : b.table("users").values().stream()
                .filter(u -> mail.trim().equalsIgnoreCase(str(u, "mail"))).findFirst().orElse(null);
    }

    static JsonObject invited(Backend b, String code) {
        JsonObject u = b.table("users").values().stream()
                .filter(x -> code != null && code.equalsIgnoreCase(str(x, "invitationCode"))).findFirst().orElse(null);
        if (u == null) throw new ApiError(400, "INVITATION_INVALID_CODE");
        if (bool(u, "registered")) throw new ApiError(400, "INVITATION_USER_ALREADY_REGISTERED");
        return u;
    }

    static JsonObject signup(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject u;
        if (str(in, "invitationCode") != null) {
            u = invited(b, str(in, "invitationCode"));
        } else {
            String mail = str(in, "mail");
            if (mail == null || mail.isBlank()) throw new ApiError(400, null);
            if (byMail(b, mail) != null) throw new ApiError(400, "MAIL_EXISTS");
            u = newUser(b, mail.trim(), null, null);
        }
        if (str(in, "password") == null) throw new ApiError(400, null);
        for (String k : List.of("firstname", "lastname", "password", "locale", "timezoneId")) {
            if (str(in, k) != null) u.add(k, in.get(k));
        }
        u.addProperty("registered", true);
        if (bool(in, "touAccepted")) {
            u.addProperty("touAccepted", true);
            u.addProperty("touAcceptedVersion", TOU_VERSION);
        }
        b.startSession(r, lng(u, "id"));
        return dto(u);
    }

    static JsonObject login(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject u = byMail(b, str(in, "mail"));
        if (u != null && !bool(u, "registered")) throw new ApiError(400, "NOT_REGISTERED");
        if (u == null || str(in, "password") == null || !str(in, "password").equals(str(u, "password"))) {
            throw new ApiError(400, "WRONG_CREDENTIALS");
        }
        for (String k : List.of("locale", "timezoneId")) {
            if (str(in, k) != null) u.add(k, in.get(k));
        }
        b.startSession(r, lng(u, "id"));
        return dto(u);
    }

    static Object forgotPassword(Backend b, Req r) {
        String mail = str(r.body(), "mail");
        if (mail != null && mail.contains(":")) throw new ApiError(400, "REPRESENTATION_FORGOT_PASSWORD_NOT_ALLOWED");
        JsonObject u = byMail(b, mail);
        if (u == null) throw new ApiError(400, "MAIL_DOES_NOT_EXIST");
        b.outbox.add(obj("type", "FORGOT_PASSWORD", "to", str(u, "mail"), "at", now()));
        return null;
    }

    static JsonObject update(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject u = r.me();
        if (in.has("id") && lng(in, "id") != r.uid) return Orgs.updateMember(b, r);
        String birthday = date(str(in, "birthday"));
        String mail = str(in, "mail");
        if (mail != null && !mail.trim().equalsIgnoreCase(str(u, "mail"))) {
            if (byMail(b, mail) != null) throw new ApiError(400, "MAIL_EXISTS");
            u.addProperty("mailVerified", false);
            u.addProperty("realMail", !mail.contains(":"));
        }
        for (String k : UPDATABLE) {
            if (in.has(k) && !in.get(k).isJsonNull()) u.add(k, in.get(k));
        }
        if (birthday != null) u.addProperty("birthday", birthday);
        if (in.has("address") && in.get("address").isJsonObject() && !in.getAsJsonObject("address").has("id")) {
            u.getAsJsonObject("address").addProperty("id", b.nextId());
        }
        return dto(u);
    }

    static Object sendVerification(Backend b, JsonObject u) {
        if (!bool(u, "mailVerified") && bool(u, "realMail")) {
            b.outbox.add(obj("type", "VERIFY_MAIL", "to", str(u, "mail"), "at", now()));
        }
        return null;
    }

    static JsonArray pushTokens(JsonObject u) {
        if (!u.has("pushTokens")) u.add("pushTokens", new JsonArray());
        return u.getAsJsonArray("pushTokens");
    }

    /** A device token belongs to the user who registered it last. */
    static Object registerPush(Backend b, Req r) {
        JsonPrimitive token = new JsonPrimitive(r.p("token"));
        b.table("users").values().forEach(u -> pushTokens(u).remove(token));
        pushTokens(r.me()).add(token);
        return null;
    }

    static JsonObject uploadImage(Backend b, Req r) {
        if (r.pl("id") != r.uid) throw new ApiError(403, null);
        Backend.Raw file = r.file();
        JsonObject u = r.me();
        resetImage(b, u);
        String key = "kmuser-" + r.uid + "-" + b.nextId();
        b.images.put(key, file);
        u.addProperty("imageUrl", r.base() + "img/" + key);
        u.addProperty("imageGenerated", false);
        return obj("imageUrl", str(u, "imageUrl"));
    }

    static void resetImage(Backend b, JsonObject u) {
        String url = str(u, "imageUrl");
        if (url != null) b.images.remove(url.substring(url.lastIndexOf('/') + 1));
        u.remove("imageUrl");
        u.addProperty("imageGenerated", true);
    }

    static Backend.Raw image(Backend b, String key) {
        Backend.Raw img = b.images.get(key);
        if (img == null) throw new ApiError(404, null);
        return img;
    }

    static Object delete(Backend b, Req r) {
        if (r.pl("id") != r.uid) throw new ApiError(403, null);
        if (b.table("orgs").values().stream().anyMatch(o -> lng(o, "adminKmUserId") == r.uid)) {
            throw new ApiError(400, "DELETE_ACCOUNT_ASSIGNED_ADMIN");
        }
        resetImage(b, r.me());
        b.table("users").remove(r.uid);
        return null;
    }

    // ---- start-up data ----

    static boolean older(String version, String min) {
        int[] v = numbers(version);
        int[] m = numbers(min);
        for (int i = 0; v.length > 0 && i < Math.max(v.length, m.length); i++) {
            int a = i < v.length ? v[i] : 0;
            int c = i < m.length ? m[i] : 0;
            if (a != c) return a < c;
        }
        return false;
    }

    private static int[] numbers(String version) {
        return version == null ? new int[0]
                : Arrays.stream(version.split("\\D+")).filter(s -> !s.isEmpty()).mapToInt(Integer::parseInt).toArray();
    }

    /**
     * Map images would come from this server too (it answers none), so nothing leaves localhost.
     * The app Base64-decodes the keys, so they travel encoded.
     */
    static JsonObject config(Req r) {
        String noKey = Base64.getEncoder().encodeToString("none".getBytes());
        return obj("attachmentMaxFileSizeKiloBytes", ATTACHMENT_MAX_KILOBYTES,
                "mapBoxStaticMapBaseUrl", r.base() + "staticmap", "mapboxToken", noKey, "placesApiKey", noKey);
    }

    /** A fresh session token the web client would take over; it is this server's base URL. */
    static JsonObject forwardToken(Backend b, Req r) {
        return obj("forwardAccessToken", b.newToken(r.uid), "webclientBaseUrl", r.base(), "forwardPath", "forward/",
                "subscriptionPath", "subscription", "organisationPath", "/org/",
                "attendanceMatrixPath", "attendance/matrix", "attendanceStatisticsPath", "attendance/statistics");
    }

    // ---- counters, notifications, reminder log ----

    /**
     * Unread messages of a user: rows of "receivers" {messageId, kmUserId, read, deleted (for that
     * user)} whose message in "messages" is not deleted; polls are the messages whose messageType
     * is not DIRECT_MESSAGE.
     */
    static long unreadMessages(Backend b, long uid, boolean polls) {
        return b.table("receivers").values().stream()
                .filter(x -> lng(x, "kmUserId") == uid && !bool(x, "read") && !bool(x, "deleted"))
                .map(x -> b.table("messages").get(lng(x, "messageId")))
                .filter(m -> m != null && !bool(m, "deleted")
                        && polls == (str(m, "messageType") != null && !"DIRECT_MESSAGE".equals(str(m, "messageType"))))
                .count();
    }

    /**
     * Rows of "notifications", newest first: NotificationDto fields (typId, read, createdAtDateTime,
     * orgName, appointmentName …) plus kmUserId, and the ids of what it is about (orgId,
     * appointmentId, messageId, roomId), which notificationDto turns into those rows' DTOs.
     */
    static List<JsonObject> notifications(Backend b, long uid) {
        return b.table("notifications").values().stream().filter(n -> lng(n, "kmUserId") == uid)
                .sorted(Comparator.comparingLong((JsonObject n) -> lng(n, "id")).reversed()).collect(Collectors.toList());
    }

    /**
     * A notification (NotificationDto fields such as orgId/orgName, appointmentId/appointmentName,
     * messageId, roomId/roomName, and a NotificationType id) and a push to each user given but the
     * one acting, who is named as its creator unless the fields name another.
     */
    static void notify(Backend b, Req r, int typId, Collection<Long> uids, Object... fields) {
        for (long uid : new LinkedHashSet<>(uids)) {
            if (uid == r.uid) continue;
            JsonObject n = obj(fields);
            n.addProperty("kmUserId", uid);
            n.addProperty("typId", typId);
            if (!n.has("creatorName")) n.addProperty("creatorName", Orgs.name(r.me()));
            n.addProperty("createdAtDateTime", now());
            n.addProperty("read", false);
            b.insert("notifications", n);
            JsonObject push = obj(fields);
            push.addProperty("type", "PUSH");
            push.addProperty("typId", typId);
            push.addProperty("kmUserId", uid);
            push.addProperty("at", now());
            b.outbox.add(push);
        }
    }

    /**
     * The app's NotificationDto: the row, with the organisation, appointment, message and room it
     * names (orgId, appointmentId, messageId, roomId) as that user sees them.
     */
    static JsonObject notificationDto(Backend b, JsonObject n, long uid) {
        JsonObject out = n.deepCopy();
        out.remove("kmUserId");
        JsonObject org = b.table("orgs").get(lng(n, "orgId"));
        if (org != null) out.add("parentOrg", Orgs.orgDto(b, org, uid));
        JsonObject app = b.table("appointments").get(lng(n, "appointmentId"));
        if (app != null) out.add("appointment", Appointments.dto(b, app, uid));
        JsonObject message = b.table("messages").get(lng(n, "messageId"));
        if (message != null) out.add("message", Messages.dto(b, message, uid));
        JsonObject room = b.table("rooms").get(lng(n, "roomId"));
        if (room != null) out.add("room", Rooms.dto(b, room, uid));
        return out;
    }

    /** Rows of "actionlog" {kmUserId, appointmentId or messageId, type, createdAt}, newest first. */
    static List<JsonObject> remindLogs(Backend b, String key, long id) {
        return b.table("actionlog").values().stream().filter(l -> lng(l, key) == id)
                .sorted(Comparator.comparingLong((JsonObject l) -> lng(l, "id")).reversed())
                .map(l -> obj("id", lng(l, "id"), "type", str(l, "type"), "createdAt", str(l, "createdAt"),
                        "kmUser", b.table("users").containsKey(lng(l, "kmUserId")) ? dto(b.table("users").get(lng(l, "kmUserId"))) : null))
                .collect(Collectors.toList());
    }

    /** The newest entry, or an entry without id when there is none (the app reads that as "none yet"). */
    static JsonObject latest(List<JsonObject> logs) {
        return logs.isEmpty() ? new JsonObject() : logs.get(0);
    }
}
