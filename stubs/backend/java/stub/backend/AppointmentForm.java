/*
 * Stand-in for the app's real server: the endpoints of the appointment form (create, edit and
 * duplicate an appointment, single or recurring, for organisations or a group, standard or across
 * an umbrella) and of the selections it opens (members, connected-organisation members,
 * substitutes, rooms). It writes the "appointments" and "attendances" rows in the shape
 * Appointments.java documents, and reads organisations, substitutes and rooms from their areas.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static stub.backend.Backend.ApiError;
import static stub.backend.Backend.DATE;
import static stub.backend.Backend.Req;
import static stub.backend.Backend.bool;
import static stub.backend.Backend.date;
import static stub.backend.Backend.lng;
import static stub.backend.Backend.now;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.str;

final class AppointmentForm {

    /** A series holds at most this many dates (RecurringConfigInputFragment refuses more). */
    static final int MAX_SERIES = 16;
    /** RecurringInterval ids: DAY, WEEK, MONTH. */
    static final int DAY = 1, WEEK = 2;
    /** Fields of CreateOrUpdateAppointmentDto stored under the same AppointmentDto name. */
    static final List<String> COPIED = List.of("name", "description", "leaderOnlyDescription", "typId",
            "timeUndefined", "allowOptionMaybe", "forceDescriptionOnNegativeReply", "attendanceVisibility",
            "descriptionVisibility", "attendanceLimit", "attachFilesRoleId", "publicsite", "attendanceUpdateConfig",
            "externalAppointmentLink", "published", "includeInactive", "location", "meetingPoint", "umbrellaOrgId",
            "roomId", "playlistId", "musicPieceIds", "kmFileIds");

    static void routes(Backend b) {
        b.route("POST", "v3/app/createbatch", r -> create(b, r).stream().map(a -> Appointments.dto(b, a, r.uid)).collect(Collectors.toList()));
        b.route("POST", "v4/app/create/umbrella", r -> Appointments.dto(b, create(b, r).get(0), r.uid));
        b.route("POST", "v3/app/{id}/update", r -> Appointments.dto(b, update(b, r), r.uid));
        b.route("POST", "v4/app/{id}/update/umbrella", r -> Appointments.dto(b, update(b, r), r.uid));
        b.route("GET", "v4/app/update/details/{id}", r -> details(b, r.uid, Appointments.appointment(b, r.pl("id"))));
        b.route("POST", "v3/app/member/suggestion", r -> members(b, r.uid, allowed(b, r.uid, Appointments.ids(r.body(), "orgIds"), false), bool(r.body(), "includeInactive")));
        b.route("POST", "v4/app/member/suggestion/umbrella", r -> connectedMembers(b, r.uid, allowed(b, r.uid, Appointments.ids(r.body(), "orgIds"), true), false));
        b.route("POST", "v4/app/substitute/suggestion", r -> substitutes(b, allowed(b, r.uid, Appointments.ids(r.body(), "orgIds"), true)));
        b.route("POST", "v3/org/attendanceupdatereceiver/candidates", r -> members(b, r.uid, allowed(b, r.uid, Appointments.ids(r.body(), "orgIds"), true), false).stream()
                .map(m -> Account.dto(b.table("users").get(lng(m, "kmUserId")))).collect(Collectors.toList()));
    }

    // ---- create and update ----

    /** Creates the appointment, or one per date of its recurring configuration; returns the rows. */
    static List<JsonObject> create(Backend b, Req r) {
        JsonObject in = r.body();
        List<Long> invited = invitedOrgs(b, r.uid, in);
        ZonedDateTime start = zoned(in, "startZoned", zone(r.me()));
        List<ZonedDateTime> starts = series(start, in.get("recurringAppointmentConfig"));
        List<JsonObject> out = new ArrayList<>();
        for (ZonedDateTime s : starts) {
            JsonObject app = obj("creatorKmUserId", r.uid, "timezoneId", start.getZone().getId(), "pinnwallLocked", false);
            fill(b, app, in, invited, Duration.between(start, s));
            Appointments.insert(b, app);
            invite(b, app, in, invited, false);
            if (bool(in, "presetAttendanceValue")) {
                Appointments.attendances(b, lng(app, "id")).forEach(a -> answer(a, true));
            }
            if (bool(in, "informUsersCreate") && s == start) {
                Appointments.invitedUsers(b, lng(app, "id")).forEach(u -> b.outbox.add(obj("type", "APPOINTMENT_CREATED",
                        "to", str(u, "mail"), "appointmentId", lng(app, "id"), "at", now())));
                Appointments.announce(b, r, app, Appointments.PUBLISHED);
            }
            out.add(app);
        }
        return out;
    }

    /** Stores the form's values on the appointment; the invitations follow its members. */
    static JsonObject update(Backend b, Req r) {
        JsonObject app = Appointments.appointment(b, r.pl("id"));
        if (!Appointments.canEdit(b, app, r.uid)) throw new ApiError(403, null);
        JsonObject in = r.body();
        List<Long> invited = invitedOrgs(b, r.uid, in);
        if (str(app, "timezoneId") == null) app.addProperty("timezoneId", zone(r.me()).getId());
        fill(b, app, in, invited, Duration.ZERO);
        invite(b, app, in, invited, true);
        if (bool(in, "resetAttendances")) {
            Appointments.attendances(b, lng(app, "id")).forEach(a -> answer(a, null));
        }
        if (bool(in, "informUsers") || bool(in, "informUsersCreate")) Appointments.announce(b, r, app, Appointments.EDITED);
        return app;
    }

    /** The organisations (or the group) the form invites; the user must lead each. */
    static List<Long> invitedOrgs(Backend b, long uid, JsonObject in) {
        List<Long> ids = in.has("groupOrgId") && !in.get("groupOrgId").isJsonNull()
                ? List.of(lng(in, "groupOrgId")) : Appointments.ids(in, "orgIds");
        if (ids.isEmpty() || str(in, "name") == null || str(in, "name").isBlank() || str(in, "startZoned") == null) {
            throw new ApiError(400, null);
        }
        return allowed(b, uid, ids, true);
    }

    /**
     * The given org ids, each one the user leads or, unless leading is asked, belongs to (the
     * message form asks for members too); else ApiError 403.
     */
    static List<Long> allowed(Backend b, long uid, List<Long> orgIds, boolean leading) {
        for (long id : orgIds) {
            Orgs.org(b, id);
            if (!Orgs.isLeader(b, id, uid) && (leading || Orgs.roleOf(b, id, uid) == null)) throw new ApiError(403, null);
        }
        return orgIds;
    }

    /** Copies the form's fields onto the row, its times moved by the given shift. */
    static void fill(Backend b, JsonObject app, JsonObject in, List<Long> invited, Duration shift) {
        for (String k : COPIED) {
            app.add(k, in.has(k) ? in.get(k).deepCopy() : null);
        }
        for (String[] k : new String[][] {{"startZoned", "start"}, {"endZoned", "end"}, {"statusDeadline", "statusDeadline"},
                {"remindDeadline", "remindDeadline"}, {"publishDate", "publishAt"}}) {
            ZonedDateTime t = zoned(in, k[0], ZoneId.of(str(app, "timezoneId")));
            app.addProperty(k[1], t == null ? null : t.plus(shift).format(DATE));
        }
        if (bool(in, "published") || !bool(in, "autoPublish")) app.add("publishAt", null);
        JsonObject meeting = app.has("meetingPoint") && app.get("meetingPoint").isJsonObject() ? app.getAsJsonObject("meetingPoint") : null;
        ZonedDateTime meetingTime = meeting == null ? null : zoned(meeting, "meetingDateTime", ZoneId.of(str(app, "timezoneId")));
        if (meetingTime != null) meeting.addProperty("meetingDateTime", meetingTime.plus(shift).format(DATE));

        if (app.has("location") && app.get("location").isJsonObject() && !app.getAsJsonObject("location").has("id")) {
            app.getAsJsonObject("location").addProperty("id", b.nextId());
        }
        boolean group = in.has("groupOrgId") && !in.get("groupOrgId").isJsonNull();
        app.add("orgIds", Backend.GSON.toJsonTree(group ? List.of() : invited));
        app.add("groupOrgId", group ? in.get("groupOrgId") : null);
        long context = in.has("umbrellaContextParentOrg") && !in.get("umbrellaContextParentOrg").isJsonNull()
                ? lng(in, "umbrellaContextParentOrg") : invited.get(0);
        app.addProperty("orgId", parentOf(b, context));
        List<JsonObject> tags = new ArrayList<>();
        if (in.has("tags") && in.get("tags").isJsonArray()) {
            in.getAsJsonArray("tags").forEach(t -> tags.add(Orgs.tagDto(Tags.tag(b, lng(app, "orgId"), "APPOINTMENT", t.getAsString()))));
        }
        app.add("tags", Backend.GSON.toJsonTree(tags));
    }

    /**
     * Invites the form's members through their chosen organisations (those among the invited
     * ones where they are members); on an update, members left out lose their invitation.
     */
    static void invite(Backend b, JsonObject app, JsonObject in, List<Long> invited, boolean dropOthers) {
        long id = lng(app, "id");
        Map<Long, List<Long>> users = new LinkedHashMap<>();
        if (in.has("kmUsers") && in.get("kmUsers").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("kmUsers")) {
                long uid = lng(e.getAsJsonObject(), "kmUserId");
                List<Long> orgs = Appointments.ids(e.getAsJsonObject(), "selectedOrgIds").stream()
                        .filter(o -> invited.contains(o) && Orgs.roleOf(b, o, uid) != null).collect(Collectors.toList());
                if (orgs.isEmpty()) orgs = invited.stream().filter(o -> Orgs.roleOf(b, o, uid) != null).collect(Collectors.toList());
                if (orgs.isEmpty()) throw new ApiError(400, null);
                users.merge(uid, orgs, (a, c) -> Stream.concat(a.stream(), c.stream()).distinct().collect(Collectors.toList()));
            }
        }
        List<Long> external = new ArrayList<>();
        for (long substituteId : Appointments.ids(in, "substituteIds")) {
            JsonObject sub = substitutes(b, invited).stream().filter(x -> lng(x, "id") == substituteId).findFirst()
                    .orElseThrow(() -> new ApiError(400, null));
            if (users.putIfAbsent(lng(sub, "kmUserId"), List.of(lng(app, "orgId"))) == null) external.add(lng(sub, "kmUserId"));
        }
        if (dropOthers) {
            Appointments.attendances(b, id).stream().filter(a -> !users.containsKey(lng(a, "kmUserId")))
                    .forEach(a -> b.table("attendances").remove(lng(a, "id")));
        }
        users.forEach((uid, orgs) -> {
            // The user's absences in the appointment's time say whether to invite and whether to answer "not attending".
            List<JsonObject> absences = Absences.covering(b, app, uid);
            if (absences.stream().anyMatch(a -> "NO_INVITE".equals(str(a, "inviteStrategy")))) return;
            JsonObject att = Appointments.invite(b, id, uid, orgs);
            att.add("orgIds", Backend.GSON.toJsonTree(orgs));
            att.add("activeOrgIds", Backend.GSON.toJsonTree(orgs));
            att.addProperty("external", external.contains(uid));
            absences.forEach(a -> Absences.unattend(b, a));
        });
    }

    /** Sets an attendance to yes (true) or back to unanswered (null). */
    static void answer(JsonObject att, Boolean attending) {
        att.addProperty("attending", attending);
        att.addProperty("updatedAt", attending == null ? null : now());
        att.add("description", null);
    }

    // ---- recurrence and time zones ----

    /**
     * The start dates of a series: the first, then one per interval step while fewer than
     * endNumber repeats are made or the date lies before endDate; a monthly step skips months
     * that lack the first date's day (RecurringAppointmentConfigFormatter.process).
     */
    static List<ZonedDateTime> series(ZonedDateTime start, JsonElement config) {
        List<ZonedDateTime> out = new ArrayList<>(List.of(start));
        if (config == null || !config.isJsonObject()) return out;
        JsonObject c = config.getAsJsonObject();
        long every = lng(c, "repeatEveryInterval"), interval = lng(c, "intervalId"), endNumber = lng(c, "endNumber");
        ZonedDateTime endDate = zoned(c, "endDate", start.getZone());
        if (every < 1 || interval < DAY || interval > 3) throw new ApiError(400, null);
        for (long n = 1, repeats = 0; ; n++) {
            ZonedDateTime d = interval == DAY ? start.plusDays(n * every) : interval == WEEK ? start.plusWeeks(n * every) : start.plusMonths(n * every);
            if (d.getDayOfMonth() != start.getDayOfMonth() && interval > WEEK) continue;
            if (repeats >= endNumber && (endDate == null || !d.isBefore(endDate))) return out;
            out.add(d);
            repeats++;
            if (out.size() > MAX_SERIES) throw new ApiError(400, null);
        }
    }

    /** The user's time zone (sent at signup and login), else UTC. */
    static ZoneId zone(JsonObject user) {
        String tz = str(user, "timezoneId");
        return tz != null && ZoneId.getAvailableZoneIds().contains(tz) ? ZoneId.of(tz) : ZoneId.of("UTC");
    }

    /**
     * A date the form sent, read as the wall-clock time it shows in the appointment's zone (an
     * edit shows the stored times converted into that zone, TimezoneUtil); null if absent.
     */
    static ZonedDateTime zoned(JsonObject o, String key, ZoneId zone) {
        String s = str(o, key);
        return s == null ? null : OffsetDateTime.parse(date(s), DATE).toLocalDateTime().atZone(zone);
    }

    static long parentOf(Backend b, long orgId) {
        JsonObject org = Orgs.org(b, orgId);
        return lng(org, "parentId") == 0 ? orgId : lng(org, "parentId");
    }

    // ---- what the form loads ----

    /** The stored invitation and choices of an appointment, for editing or duplicating it. */
    static JsonObject details(Backend b, long uid, JsonObject app) {
        if (!Appointments.canEdit(b, app, uid)) throw new ApiError(403, null);
        long id = lng(app, "id");
        List<Long> orgIds = Appointments.ids(app, "orgIds");
        JsonElement group = app.get("groupOrgId");
        boolean noGroup = group == null || group.isJsonNull();
        List<Long> invited = noGroup ? orgIds : List.of(group.getAsLong());
        List<JsonObject> atts = Appointments.attendances(b, id);
        boolean umbrella = invited.stream().map(o -> parentOf(b, o)).distinct().count() > 1;
        return obj("leaderOrgs", b.table("orgs").values().stream()
                        .filter(o -> !bool(o, "grouporg") && Orgs.isLeader(b, lng(o, "id"), uid))
                        .map(o -> Orgs.orgDto(b, o, uid)).collect(Collectors.toList()),
                "selectedOrgIds", orgIds,
                "membersForOrgs", members(b, uid, invited, bool(app, "includeInactive")),
                "membersForConnectedOrgs", umbrella ? connectedMembers(b, uid, invited, bool(app, "includeInactive")) : null,
                "selectedKmUserIds", atts.stream().filter(a -> !bool(a, "external")).map(a -> lng(a, "kmUserId")).collect(Collectors.toList()),
                "selectedGroup", noGroup ? null : Orgs.orgDto(b, Orgs.org(b, group.getAsLong()), uid),
                "numPositiveAttendances", atts.stream().filter(a -> "POSITIVE".equals(Appointments.state(a))).count(),
                "parentOrg", Orgs.orgDto(b, Orgs.org(b, lng(app, "orgId")), uid),
                "files", Appointments.files(b, app, "kmFileIds").stream().map(f -> Files.dto(b, f, uid)).collect(Collectors.toList()),
                "musicPieces", Appointments.ids(app, "musicPieceIds").stream().map(p -> Music.dto(b, Music.link(b, lng(app, "orgId"), p))).collect(Collectors.toList()),
                "substitutes", substitutes(b, invited).stream().filter(s -> atts.stream()
                        .anyMatch(a -> bool(a, "external") && lng(a, "kmUserId") == lng(s, "kmUserId"))).collect(Collectors.toList()));
    }

    /**
     * The active substitutes that the parent organisations of the given ones keep (rows of
     * "substitutes", Substitutes.java), as SubstitutesOfOrgSuggestionDto.
     */
    static List<JsonObject> substitutes(Backend b, List<Long> orgIds) {
        List<Long> parents = orgIds.stream().map(o -> parentOf(b, o)).distinct().collect(Collectors.toList());
        return b.table("substitutes").values().stream().filter(s -> parents.contains(lng(s, "orgId")) && bool(s, "active")).map(s -> {
            JsonObject u = b.table("users").get(lng(s.getAsJsonObject("kmUser"), "id"));
            JsonObject sub = s.has("suborg") ? b.table("orgs").get(lng(s.getAsJsonObject("suborg"), "id")) : null;
            return obj("id", lng(s, "id"), "kmUserId", lng(u, "id"), "kmUserName", Appointments.name(u), "kmUserPhone", str(u, "mobilePhone"),
                    "kmUserMail", str(u, "mail"), "suborg", sub == null ? null : str(sub, "name"));
        }).collect(Collectors.toList());
    }

    /**
     * The members of the given organisations, once each, with the organisations through which
     * they would be invited (MembersOfOrgSuggestionDto); inactive users only when asked.
     */
    static List<JsonObject> members(Backend b, long uid, List<Long> orgIds, boolean includeInactive) {
        Map<Long, JsonObject> out = new LinkedHashMap<>();
        for (long orgId : orgIds) {
            JsonObject org = Orgs.orgDto(b, Orgs.org(b, orgId), uid);
            for (JsonObject u : Orgs.memberUsers(b, orgId)) {
                if (!includeInactive && u.has("active") && !bool(u, "active")) continue;
                JsonObject m = out.computeIfAbsent(lng(u, "id"), k -> obj("kmUserId", k, "kmUserFirstname", str(u, "firstname"),
                        "kmUserLastname", str(u, "lastname"), "kmUserMail", str(u, "mail"), "kmUserPhone", str(u, "mobilePhone"),
                        "memberOrgs", List.of(), "select", true));
                m.getAsJsonArray("memberOrgs").add(org);
            }
        }
        return new ArrayList<>(out.values());
    }

    /** The members of organisations of different parents under one umbrella, per parent. */
    static List<JsonObject> connectedMembers(Backend b, long uid, List<Long> orgIds, boolean includeInactive) {
        Map<Long, List<Long>> byParent = orgIds.stream().collect(Collectors.groupingBy(o -> parentOf(b, o), LinkedHashMap::new, Collectors.toList()));
        return byParent.entrySet().stream().map(e -> obj("parentOrg", Orgs.orgDto(b, Orgs.org(b, e.getKey()), uid),
                "members", members(b, uid, e.getValue(), includeInactive))).collect(Collectors.toList());
    }
}
