/*
 * Stand-in for the app's real server: the dashboard's endpoint (the preview start screen). It keeps
 * no table of its own; each section is computed from the rows the appointment, message and account
 * areas keep ("appointments", "attendances", "messages", "receivers", "votes", "notifications"),
 * through their helpers.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static stub.backend.Backend.bool;
import static stub.backend.Backend.lng;
import static stub.backend.Backend.obj;

final class Dashboard {

    /** Entries a section shows at most (per organisation for the upcoming appointments). */
    static final int SECTION_SIZE = 5;

    static void routes(Backend b) {
        b.route("POST", "v4/dashboard", r -> dashboard(b, r.uid, r.body()));
    }

    /** DashboardDto: the sections DashboardConfigInputDto asks for, the others empty. */
    static JsonObject dashboard(Backend b, long uid, JsonObject config) {
        return obj("upcomingAppointments", bool(config, "showUpcomingAppointments") ? upcoming(b, uid) : List.of(),
                "openReplyAppointments", bool(config, "showMissingReplyAppointments") ? openReply(b, uid) : List.of(),
                "latestMessages", bool(config, "showLatestMessages") ? latest(Messages.messagesOf(b, uid, false).stream()) : List.of(),
                "latestPolls", bool(config, "showLatestPolls") ? latest(Messages.messagesOf(b, uid, true).stream()) : List.of(),
                "openPolls", bool(config, "showOpenPolls") ? latest(Messages.messagesOf(b, uid, true).stream().filter(p -> open(b, p, uid))) : List.of(),
                "latestNotifications", bool(config, "showNotifications") ? latest(Account.notifications(b, uid).stream().map(n -> Account.notificationDto(b, n, uid))) : List.of());
    }

    /** DashboardOrgAppointmentsDto per parent organisation: its next appointments the user sees, soonest first. */
    static List<JsonObject> upcoming(Backend b, long uid) {
        Map<Long, List<JsonObject>> byOrg = new LinkedHashMap<>();
        shown(b, uid).filter(a -> !Appointments.time(a, "end").isBefore(OffsetDateTime.now()))
                .sorted(Comparator.comparing((JsonObject a) -> Appointments.time(a, "start")))
                .forEach(a -> byOrg.computeIfAbsent(Appointments.root(b, lng(a, "orgId")), k -> new ArrayList<>()).add(a));
        return byOrg.entrySet().stream().map(e -> obj("parentOrg", Orgs.orgDto(b, Orgs.org(b, e.getKey()), uid),
                "upcomingAppointments", latest(e.getValue().stream().map(a -> Appointments.dto(b, a, uid)))))
                .collect(Collectors.toList());
    }

    /** Active appointments the user has not answered yet while the reply deadline is still ahead, nearest deadline first. */
    static List<JsonObject> openReply(Backend b, long uid) {
        return latest(shown(b, uid).filter(a -> bool(a, "active") && Appointments.time(a, "statusDeadline").isAfter(OffsetDateTime.now()))
                .filter(a -> Appointments.answered(Appointments.attendance(b, lng(a, "id"), uid), List.of("UNANSWERED")))
                .sorted(Comparator.comparing((JsonObject a) -> Appointments.time(a, "statusDeadline")))
                .map(a -> Appointments.dto(b, a, uid)));
    }

    /** The appointments the user sees in the list: invited to or editable, unpublished ones only to editors. */
    static Stream<JsonObject> shown(Backend b, long uid) {
        return Appointments.visible(b, uid).stream().filter(a -> bool(a, "published") || Appointments.canEdit(b, a, uid));
    }

    /** A poll (MessageDto) the user may still answer: received, not sent by the user alone, unanswered, before its deadline. */
    static boolean open(Backend b, JsonObject poll, long uid) {
        return !bool(poll, "answered") && !bool(poll, "deleted") && !Messages.passed(poll)
                && !bool(Messages.receiverRow(b, lng(poll, "messageId"), uid), "sender");
    }

    static List<JsonObject> latest(Stream<JsonObject> items) {
        return items.limit(SECTION_SIZE).collect(Collectors.toList());
    }
}
