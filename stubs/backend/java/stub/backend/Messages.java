/*
 * Stand-in for the app's real server: the endpoints of the messages and polls jobs (lists, create,
 * poll edit, answers, poll votes and results, receivers, files, reminders, deletion, settings).
 *
 * Tables:
 * - "messages": the stored fields of the app's SendMessageDto/MessageDto {subject, body, messageType,
 *   senderKmUserId, sendMail, answerEnabled, pollDeadline, pollAnonymous, pollResultVisibleMembers,
 *   orgIds, groupOrgId, parentOrgId, appointmentId, kmFileIds, privateLinkURL, createdAt, deleted,
 *   deletedByKmUserId}; the id is the MessageDto's messageId.
 * - "receivers": {messageId, kmUserId, read, deleted (for that user), sendAnswerNotification, sender
 *   (the sender's own row when the sender is not a receiver)}.
 * - "answers": {messageId, kmUserId, body, createdAt, deleted, deletedByKmUserId}, the answer thread.
 * - "polloptions": {messageId, text}; "votes": AnswerPollDto values {messageId, kmUserId, valueText,
 *   valueNumeric, valueYesNo, singleSelectedOption, multiSelectedOptions, answeredAt}.
 * What a screen shows (MessageDto, unread marks, answer counts, poll results) is computed from them.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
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

final class Messages {

    static final int PAGE_SIZE = 10;
    static final int ANSWER_PAGE_SIZE = 30;
    static final String DIRECT = "DIRECT_MESSAGE";

    static void routes(Backend b) {
        b.route("POST", "v3/message/getpaged/{page}", r -> page(list(b, r.uid, false, "LATEST_ANSWER".equals(r.q("sort"))), r.pl("page"), PAGE_SIZE));
        b.route("POST", "v3/message/getpaged/polls/{page}", r -> page(list(b, r.uid, true, false), r.pl("page"), PAGE_SIZE));
        b.route("POST", "v3/message/markpageasread/{page}", r -> markRead(b, r.uid, false, r.pl("page")));
        b.route("POST", "v3/message/markpageasread/polls/{page}", r -> markRead(b, r.uid, true, r.pl("page")));
        b.route("GET", "v3/org/{orgId}/messages/getpaged/{page}", r -> page(ofOrg(b, r.uid, r.pl("orgId")), r.pl("page"), PAGE_SIZE));
        b.route("GET", "v3/org/suggestion/message", r -> suggestions(b, r.uid, false, false));
        b.route("GET", "v3/groups/suggestions/message", r -> suggestions(b, r.uid, true, false));
        b.route("GET", "v3/groups/suggestions", r -> suggestions(b, r.uid, true, true));

        b.route("POST", "v3/message", r -> create(b, r));
        b.route("GET", "v3/message/{id}", r -> dto(b, mine(b, r.pl("id"), r.uid), r.uid));
        b.route("GET", "v4/message/update/details/{id}", r -> updateDetails(b, r));
        b.route("POST", "v4/message/poll/update", r -> updatePoll(b, r));
        b.route("DELETE", "v3/message/{id}", r -> deleteForAll(b, r));
        b.route("DELETE", "v3/message/{id}/me", r -> { receiverRow(b, r.pl("id"), r.uid).addProperty("deleted", true); return null; });
        b.route("PUT", "v3/message/{id}/answernotification/{on}", r -> { receiverRow(b, r.pl("id"), r.uid).addProperty("sendAnswerNotification", Boolean.parseBoolean(r.p("on"))); return null; });
        b.route("PUT", "v3/message/{id}/answerenabled/{on}", r -> { editable(b, r.pl("id"), r.uid).addProperty("answerEnabled", Boolean.parseBoolean(r.p("on"))); return null; });

        b.route("GET", "v3/message/{id}/answers/{page}", r -> answers(b, r));
        b.route("POST", "v3/message/answer", r -> answer(b, r));
        b.route("GET", "v3/message/{id}/receivers", r -> receivers(b, mine(b, r.pl("id"), r.uid)).stream()
                .map(x -> obj("id", lng(x, "id"), "kmUser", user(b, lng(x, "kmUserId")))).collect(Collectors.toList()));
        b.route("GET", "v3/message/{id}/files", r -> files(b, mine(b, r.pl("id"), r.uid), r.uid));

        b.route("POST", "v3/message/poll/answer", r -> vote(b, r));
        b.route("GET", "v3/message/{id}/pollresult", r -> pollResult(b, mine(b, r.pl("id"), r.uid), r.uid));
        b.route("PUT", "v3/message/poll/{id}/remind", r -> remind(b, r));
    }

    // ---- helpers the dashboard reads ----

    /** The messages (or polls) a user received or sent, as the app's MessageDto, newest first. */
    static List<JsonObject> messagesOf(Backend b, long uid, boolean polls) {
        return list(b, uid, polls, false);
    }

    /** The poll result of a message as the app's MessagePollResultDto, for a user who may see it. */
    static JsonObject pollResultOf(Backend b, long messageId, long uid) {
        return pollResult(b, mine(b, messageId, uid), uid);
    }

    // ---- lists ----

    static List<JsonObject> list(Backend b, long uid, boolean polls, boolean byLatestAnswer) {
        return b.table("receivers").values().stream()
                .filter(x -> lng(x, "kmUserId") == uid && !bool(x, "deleted"))
                .map(x -> b.table("messages").get(lng(x, "messageId")))
                .filter(m -> m != null && polls == !DIRECT.equals(str(m, "messageType")))
                .sorted(Comparator.comparingLong((JsonObject m) -> byLatestAnswer ? lastActivity(b, m) : lng(m, "id")).reversed())
                .map(m -> dto(b, m, uid)).collect(Collectors.toList());
    }

    static List<JsonObject> ofOrg(Backend b, long uid, long orgId) {
        Orgs.org(b, orgId);
        return list(b, uid, false, false).stream().filter(m -> b.table("messages").get(lng(m, "messageId"))
                .getAsJsonArray("orgIds").contains(new JsonPrimitive(orgId))).collect(Collectors.toList());
    }

    static long lastActivity(Backend b, JsonObject m) {
        return answerRows(b, lng(m, "id")).stream().mapToLong(a -> lng(a, "id")).max().orElse(lng(m, "id"));
    }

    static <T> List<T> page(List<T> all, long page, int size) {
        return all.subList((int) Math.min(all.size(), page * size), (int) Math.min(all.size(), (page + 1) * size));
    }

    static Object markRead(Backend b, long uid, boolean polls, long page) {
        page(list(b, uid, polls, false), page, PAGE_SIZE).forEach(m -> receiverRow(b, lng(m, "messageId"), uid).addProperty("read", true));
        return null;
    }

    /** Orgs (parents and sub-orgs) or groups the user may write to: led ones, or for messages any when members may write. */
    static List<JsonObject> suggestions(Backend b, long uid, boolean groups, boolean leading) {
        return Orgs.orgsOf(b, uid).stream().filter(o -> groups == bool(o, "grouporg"))
                .filter(o -> mayWrite(b, o, uid, leading)).map(o -> Orgs.orgDto(b, o, uid)).collect(Collectors.toList());
    }

    static boolean mayWrite(Backend b, JsonObject org, long uid, boolean poll) {
        long id = lng(org, "id");
        return Orgs.isLeader(b, id, uid)
                || !poll && Orgs.roleOf(b, id, uid) != null && bool(Orgs.org(b, parentOf(org)), "allowMemberSendMessage");
    }

    /** Messages and polls are pro features of the parent org's plan. */
    static boolean pro(Backend b, long parentId) {
        return bool(b.paymentPlan(parentId, Orgs.memberUsers(b, parentId).size()), "proFeaturesAvailable");
    }

    static long parentOf(JsonObject org) {
        return org.has("parentId") && !org.get("parentId").isJsonNull() ? lng(org, "parentId") : lng(org, "id");
    }

    // ---- one message ----

    static JsonObject dto(Backend b, JsonObject m, long uid) {
        long id = lng(m, "id");
        JsonObject me = receiverRow(b, id, uid);
        JsonObject sender = b.table("users").get(lng(m, "senderKmUserId"));
        JsonObject vote = voteOf(b, id, uid);
        boolean edit = mayEdit(b, m, uid);
        JsonObject out = obj("messageId", id, "messageReceiverId", lng(me, "id"), "messageReceiverKmUserId", uid,
                "subject", str(m, "subject"), "body", str(m, "body"), "messageType", str(m, "messageType"),
                "senderKmUserId", lng(m, "senderKmUserId"), "senderKmUserFirstname", sender == null ? null : str(sender, "firstname"),
                "senderKmUserLastname", sender == null ? null : str(sender, "lastname"), "senderImageURL", sender == null ? null : str(sender, "imageUrl"),
                "groupOrgId", m.get("groupOrgId"), "receiverOrgs", ids(m, "orgIds").stream().map(o -> str(Orgs.org(b, o), "name")).collect(Collectors.toList()),
                "marked", !bool(me, "read"), "sendMail", bool(m, "sendMail"), "answerEnabled", bool(m, "answerEnabled"),
                "numberOfFiles", ids(m, "kmFileIds").size(), "numberOfAnswers", answerRows(b, id).stream().filter(a -> !bool(a, "deleted")).count(),
                "pollOptions", options(b, id), "pollDeadline", str(m, "pollDeadline"), "pollAnonymous", bool(m, "pollAnonymous"),
                "pollResultVisibleMembers", bool(m, "pollResultVisibleMembers"), "liEditAllowed", edit, "liDeleteForMeAllowed", true,
                "liDeleteForAllAllowed", edit && !bool(m, "deleted"), "liSendAnswerNotification", !me.has("sendAnswerNotification") || bool(me, "sendAnswerNotification"),
                "liShowResultAllowed", edit || bool(m, "pollResultVisibleMembers"), "answered", vote != null,
                "answeredAt", vote == null ? null : str(vote, "answeredAt"), "parentOrg", Orgs.orgDto(b, Orgs.org(b, lng(m, "parentOrgId")), uid),
                "privateLinkURL", str(m, "privateLinkURL"), "createdAt", str(m, "createdAt"), "deleted", bool(m, "deleted"));
        if (vote != null) {
            out.add("liPollAnswerText", vote.get("valueText"));
            out.add("liPollAnswerNumeric", vote.get("valueNumeric"));
            out.add("liPollAnswerYesNo", vote.get("valueYesNo"));
            out.add("liPollAnswerSingleSelectOption", vote.get("singleSelectedOption"));
            out.add("liPollAnswerMultiSelectOptions", vote.get("multiSelectedOptions"));
        }
        deletedBy(b, m, out);
        return out;
    }

    static void deletedBy(Backend b, JsonObject row, JsonObject out) {
        JsonObject by = b.table("users").get(lng(row, "deletedByKmUserId"));
        if (by != null) {
            out.addProperty("deletedByKmUserId", lng(by, "id"));
            out.addProperty("deletedByFirstname", str(by, "firstname"));
            out.addProperty("deletedByLastname", str(by, "lastname"));
        }
    }

    static JsonObject user(Backend b, long uid) {
        JsonObject u = b.table("users").get(uid);
        return u == null ? null : Account.dto(u);
    }

    /** The user's receiver row of a message, or 404 when the message is not theirs. */
    static JsonObject receiverRow(Backend b, long messageId, long uid) {
        return b.table("receivers").values().stream().filter(x -> lng(x, "messageId") == messageId && lng(x, "kmUserId") == uid)
                .findFirst().orElseThrow(() -> new ApiError(404, null));
    }

    /** A message the user received or sent and still has. */
    static JsonObject mine(Backend b, long messageId, long uid) {
        JsonObject m = b.table("messages").get(messageId);
        if (m == null || bool(receiverRow(b, messageId, uid), "deleted")) throw new ApiError(404, null);
        return m;
    }

    static boolean mayEdit(Backend b, JsonObject m, long uid) {
        return lng(m, "senderKmUserId") == uid || Orgs.isLeader(b, lng(m, "parentOrgId"), uid);
    }

    static JsonObject editable(Backend b, long messageId, long uid) {
        JsonObject m = mine(b, messageId, uid);
        if (!mayEdit(b, m, uid) || bool(m, "deleted")) throw new ApiError(403, null);
        return m;
    }

    /** The receivers proper, without the sender's own row. */
    static List<JsonObject> receivers(Backend b, JsonObject m) {
        return b.table("receivers").values().stream().filter(x -> lng(x, "messageId") == lng(m, "id") && !bool(x, "sender"))
                .collect(Collectors.toList());
    }

    static List<Long> ids(JsonObject o, String key) {
        List<Long> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) o.getAsJsonArray(key).forEach(e -> out.add(e.getAsLong()));
        return out;
    }

    // ---- create and edit ----

    static JsonObject create(Backend b, Req r) {
        JsonObject in = r.body();
        String type = str(in, "messageType") == null ? DIRECT : str(in, "messageType");
        boolean poll = !DIRECT.equals(type);
        if (str(in, "body") == null || str(in, "body").isBlank()) throw new ApiError(400, null);
        List<Long> orgIds = ids(in, "orgIds");
        JsonObject m = obj("subject", str(in, "subject"), "body", str(in, "body"), "messageType", type,
                "senderKmUserId", r.uid, "sendMail", bool(in, "sendMail"), "answerEnabled", !poll && bool(in, "answerEnabled"),
                "pollDeadline", poll ? date(str(in, "pollDeadline")) : null, "pollAnonymous", poll && bool(in, "pollAnonymous"),
                "pollResultVisibleMembers", poll && bool(in, "pollResultVisibleMembers"),
                "appointmentId", in.get("appointmentId"), "createdAt", now(), "deleted", false);
        if (poll && m.get("pollDeadline").isJsonNull()) throw new ApiError(400, null);
        checkOptions(type, in);
        setReceivers(b, m, orgIds, ids(in, "receiverKmUserIds"), r.uid);
        m.add("kmFileIds", Backend.GSON.toJsonTree(ids(in, "kmFileIds")));
        b.insert("messages", m);
        m.addProperty("privateLinkURL", r.base() + "message/" + lng(m, "id"));
        setOptions(b, m, in);
        addReceivers(b, m, ids(in, "receiverKmUserIds"), r.uid);
        inform(b, r, lng(m, "id"), receivers(b, m), "NEW_MESSAGE", bool(m, "sendMail"), poll ? 32 : 26);
        return dto(b, m, r.uid);
    }

    /** Checks the orgs (all under one parent, writable by the user) and that each receiver is a member of one. */
    static void setReceivers(Backend b, JsonObject m, List<Long> orgIds, List<Long> receiverIds, long uid) {
        if (orgIds.isEmpty() || receiverIds.isEmpty()) throw new ApiError(400, null);
        boolean poll = !DIRECT.equals(str(m, "messageType"));
        Set<Long> members = new LinkedHashSet<>();
        long parentId = parentOf(Orgs.org(b, orgIds.get(0)));
        if (!pro(b, parentId)) throw new ApiError(403, null);
        for (long id : orgIds) {
            JsonObject org = Orgs.org(b, id);
            if (parentOf(org) != parentId) throw new ApiError(400, null);
            if (!mayWrite(b, org, uid, poll)) throw new ApiError(403, null);
            Orgs.memberUsers(b, id).forEach(u -> members.add(lng(u, "id")));
        }
        if (!members.containsAll(receiverIds)) throw new ApiError(400, null);
        JsonObject first = Orgs.org(b, orgIds.get(0));
        m.addProperty("parentOrgId", parentId);
        m.add("orgIds", Backend.GSON.toJsonTree(orgIds));
        m.add("groupOrgId", bool(first, "grouporg") ? first.get("id") : null);
    }

    /** Receiver rows for new receivers (unread) and a read row for the sender, who keeps the message. */
    static void addReceivers(Backend b, JsonObject m, List<Long> receiverIds, long senderId) {
        long id = lng(m, "id");
        for (long uid : receiverIds) {
            if (b.table("receivers").values().stream().noneMatch(x -> lng(x, "messageId") == id && lng(x, "kmUserId") == uid)) {
                b.insert("receivers", obj("messageId", id, "kmUserId", uid, "read", uid == senderId, "deleted", false));
            }
        }
        if (!receiverIds.contains(senderId)) {
            b.table("receivers").values().stream().filter(x -> lng(x, "messageId") == id && lng(x, "kmUserId") == senderId)
                    .forEach(x -> x.addProperty("sender", true));
            if (b.table("receivers").values().stream().noneMatch(x -> lng(x, "messageId") == id && lng(x, "kmUserId") == senderId)) {
                b.insert("receivers", obj("messageId", id, "kmUserId", senderId, "read", true, "deleted", false, "sender", true));
            }
        }
    }

    /** Choice polls need an option. */
    static void checkOptions(String type, JsonObject in) {
        if (type.endsWith("_CHOICE") && (!in.has("pollOptions") || !in.get("pollOptions").isJsonArray() || in.getAsJsonArray("pollOptions").isEmpty())) {
            throw new ApiError(400, null);
        }
    }

    /** Poll options: kept by id, new ones added, missing ones dropped with their votes. */
    static void setOptions(Backend b, JsonObject m, JsonObject in) {
        long id = lng(m, "id");
        String type = str(m, "messageType");
        Set<Long> keep = new LinkedHashSet<>();
        if (type.endsWith("_CHOICE")) {
            JsonArray given = in.has("pollOptions") && in.get("pollOptions").isJsonArray() ? in.getAsJsonArray("pollOptions") : new JsonArray();
            for (JsonElement e : given) {
                JsonObject o = e.getAsJsonObject();
                JsonObject row = o.has("id") && !o.get("id").isJsonNull() ? b.table("polloptions").get(lng(o, "id")) : null;
                if (row == null || lng(row, "messageId") != id) row = b.insert("polloptions", obj("messageId", id));
                row.addProperty("text", str(o, "text"));
                keep.add(lng(row, "id"));
            }
        }
        b.table("polloptions").values().removeIf(o -> lng(o, "messageId") == id && !keep.contains(lng(o, "id")));
        b.table("votes").values().removeIf(v -> lng(v, "messageId") == id && (ids(v, "multiSelectedOptions").stream().anyMatch(o -> !keep.contains(o))
                || v.has("singleSelectedOption") && !v.get("singleSelectedOption").isJsonNull() && !keep.contains(lng(v, "singleSelectedOption"))));
    }

    static List<JsonObject> options(Backend b, long messageId) {
        return b.table("polloptions").values().stream().filter(o -> lng(o, "messageId") == messageId)
                .map(o -> obj("id", lng(o, "id"), "text", str(o, "text"))).collect(Collectors.toList());
    }

    /** Mails (when asked) and pushes about a message to the given receivers, kept in the outbox, and their notification (NotificationType id; 0: none). */
    static void inform(Backend b, Req r, long messageId, List<JsonObject> to, String type, boolean mail, int typId) {
        for (JsonObject x : to) {
            JsonObject u = b.table("users").get(lng(x, "kmUserId"));
            if (u == null) continue;
            if (mail) b.outbox.add(obj("type", type, "to", str(u, "mail"), "messageId", messageId, "at", now()));
            Account.pushTokens(u).forEach(t -> b.outbox.add(obj("type", type, "to", t.getAsString(), "messageId", messageId, "at", now())));
        }
        if (typId != 0) Account.notify(b, r, typId, to.stream().map(x -> lng(x, "kmUserId")).collect(Collectors.toList()), "messageId", messageId);
    }

    static JsonObject updateDetails(Backend b, Req r) {
        JsonObject m = editable(b, r.pl("id"), r.uid);
        JsonObject first = Orgs.org(b, ids(m, "orgIds").get(0));
        List<JsonObject> leaderOrgs = Orgs.orgsOf(b, r.uid).stream().filter(o -> !bool(o, "grouporg") && Orgs.isLeader(b, lng(o, "id"), r.uid))
                .map(o -> Orgs.orgDto(b, o, r.uid)).collect(Collectors.toList());
        List<Long> selected = receivers(b, m).stream().map(x -> lng(x, "kmUserId")).collect(Collectors.toList());
        return obj("leaderOrgs", leaderOrgs, "selectedOrgIds", ids(m, "orgIds"), "selectedKmUserIds", selected,
                "membersForOrgs", memberSuggestions(b, ids(m, "orgIds"), selected), "files", files(b, m, r.uid),
                "parentOrg", Orgs.orgDto(b, Orgs.org(b, lng(m, "parentOrgId")), r.uid),
                "selectedGroup", bool(first, "grouporg") ? Orgs.orgDto(b, first, r.uid) : null);
    }

    /** The members of the orgs as the app's MembersOfOrgSuggestionDto, those given (all when null) marked as selected. */
    static List<JsonObject> memberSuggestions(Backend b, List<Long> orgIds, List<Long> selected) {
        List<JsonObject> out = new ArrayList<>();
        for (long orgId : orgIds) {
            for (JsonObject u : Orgs.memberUsers(b, orgId)) {
                JsonObject s = out.stream().filter(x -> lng(x, "kmUserId") == lng(u, "id")).findFirst().orElse(null);
                if (s == null) {
                    s = obj("kmUserId", lng(u, "id"), "kmUserFirstname", str(u, "firstname"), "kmUserLastname", str(u, "lastname"),
                            "kmUserMail", str(u, "mail"), "kmUserPhone", str(u, "mobilePhone"), "select", selected == null || selected.contains(lng(u, "id")), "memberOrgs", new JsonArray());
                    out.add(s);
                }
                s.getAsJsonArray("memberOrgs").add(Orgs.orgDto(b, Orgs.org(b, orgId), lng(u, "id")));
            }
        }
        return out;
    }

    static JsonObject updatePoll(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject m = editable(b, lng(in, "id"), r.uid);
        if (DIRECT.equals(str(m, "messageType")) || str(in, "body") == null || str(in, "body").isBlank()) throw new ApiError(400, null);
        checkOptions(str(m, "messageType"), in);
        long id = lng(m, "id");
        List<Long> receiverIds = ids(in, "receiverKmUserIds");
        setReceivers(b, m, ids(in, "orgIds"), receiverIds, r.uid);
        b.table("receivers").values().removeIf(x -> lng(x, "messageId") == id && !bool(x, "sender") && !receiverIds.contains(lng(x, "kmUserId")));
        b.table("notifications").values().removeIf(n -> lng(n, "messageId") == id && !receiverIds.contains(lng(n, "kmUserId")) && lng(n, "kmUserId") != lng(m, "senderKmUserId"));
        b.table("votes").values().removeIf(v -> lng(v, "messageId") == id && (bool(in, "resetAnswers") || !receiverIds.contains(lng(v, "kmUserId"))));
        addReceivers(b, m, receiverIds, lng(m, "senderKmUserId"));
        for (String k : List.of("subject", "body", "sendMail", "pollAnonymous", "pollResultVisibleMembers")) {
            if (in.has(k)) m.add(k, in.get(k));
        }
        if (str(in, "pollDeadline") != null) m.addProperty("pollDeadline", date(str(in, "pollDeadline")));
        m.add("kmFileIds", Backend.GSON.toJsonTree(ids(in, "kmFileIds")));
        setOptions(b, m, in);
        if (bool(in, "informUsers")) {
            receivers(b, m).forEach(x -> x.addProperty("read", false));
            inform(b, r, id, receivers(b, m), "POLL_UPDATED", bool(m, "sendMail"), 45);
        }
        return dto(b, m, r.uid);
    }

    static Object deleteForAll(Backend b, Req r) {
        long id = r.pl("id");
        JsonObject answer = b.table("answers").get(id);
        if (answer != null) {
            JsonObject m = mine(b, lng(answer, "messageId"), r.uid);
            if (lng(answer, "kmUserId") != r.uid && !mayEdit(b, m, r.uid)) throw new ApiError(403, null);
            answer.addProperty("deleted", true);
            answer.addProperty("deletedByKmUserId", r.uid);
            return null;
        }
        JsonObject m = editable(b, id, r.uid);
        m.addProperty("deleted", true);
        m.addProperty("deletedByKmUserId", r.uid);
        return null;
    }

    // ---- answers, receivers, files ----

    static List<JsonObject> answerRows(Backend b, long messageId) {
        return b.table("answers").values().stream().filter(a -> lng(a, "messageId") == messageId).collect(Collectors.toList());
    }

    /** The thread newest first (the app lays it out bottom up); reverse=true gives it oldest first. */
    static List<JsonObject> answers(Backend b, Req r) {
        JsonObject m = mine(b, r.pl("id"), r.uid);
        Comparator<JsonObject> order = Comparator.comparingLong(a -> lng(a, "id"));
        List<JsonObject> all = answerRows(b, lng(m, "id")).stream()
                .sorted(Boolean.parseBoolean(r.q("reverse")) ? order : order.reversed()).map(a -> {
                    JsonObject u = b.table("users").get(lng(a, "kmUserId"));
                    JsonObject out = obj("messageId", lng(a, "id"), "body", str(a, "body"), "messageType", DIRECT,
                            "senderKmUserId", lng(a, "kmUserId"), "senderKmUserFirstname", u == null ? null : str(u, "firstname"),
                            "senderKmUserLastname", u == null ? null : str(u, "lastname"), "senderImageURL", u == null ? null : str(u, "imageUrl"),
                            "createdAt", str(a, "createdAt"), "deleted", bool(a, "deleted"), "receiverOrgs", List.of(),
                            "numberOfFiles", 0, "numberOfAnswers", 0, "liDeleteForMeAllowed", false,
                            "liDeleteForAllAllowed", !bool(a, "deleted") && (lng(a, "kmUserId") == r.uid || mayEdit(b, m, r.uid)));
                    deletedBy(b, a, out);
                    return out;
                }).collect(Collectors.toList());
        return page(all, r.pl("page"), ANSWER_PAGE_SIZE);
    }

    /** A reply: the message turns unread for the others, and those who want it get a push (no notification: the app has none for answers). */
    static Object answer(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject m = mine(b, lng(in, "parentMessageId"), r.uid);
        if (!bool(m, "answerEnabled") || bool(m, "deleted")) throw new ApiError(403, null);
        if (str(in, "body") == null || str(in, "body").isBlank()) throw new ApiError(400, null);
        b.insert("answers", obj("messageId", lng(m, "id"), "kmUserId", r.uid, "body", str(in, "body"), "createdAt", now(), "deleted", false));
        List<JsonObject> others = b.table("receivers").values().stream()
                .filter(x -> lng(x, "messageId") == lng(m, "id") && lng(x, "kmUserId") != r.uid && !bool(x, "deleted")).collect(Collectors.toList());
        others.forEach(x -> x.addProperty("read", false));
        inform(b, r, lng(m, "id"), others.stream().filter(x -> !x.has("sendAnswerNotification") || bool(x, "sendAnswerNotification"))
                .collect(Collectors.toList()), "MESSAGE_ANSWER", false, 0);
        return null;
    }

    /** The attached files the file store still holds, as its FileItemDto for the user. */
    static List<JsonObject> files(Backend b, JsonObject m, long uid) {
        return ids(m, "kmFileIds").stream().map(id -> b.table("files").get(id)).filter(Objects::nonNull)
                .map(f -> Files.dto(b, f, uid)).collect(Collectors.toList());
    }

    // ---- polls ----

    static JsonObject voteOf(Backend b, long messageId, long uid) {
        return b.table("votes").values().stream().filter(v -> lng(v, "messageId") == messageId && lng(v, "kmUserId") == uid)
                .findFirst().orElse(null);
    }

    /** Stores the receiver's answer; it must fit the poll's type and options and come before the deadline. */
    static Object vote(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject m = mine(b, lng(in, "messageId"), r.uid);
        String type = str(m, "messageType");
        if (DIRECT.equals(type) || bool(m, "deleted") || bool(receiverRow(b, lng(m, "id"), r.uid), "sender")) throw new ApiError(403, null);
        if (passed(m)) throw new ApiError(400, null);
        Set<Long> options = options(b, lng(m, "id")).stream().map(o -> lng(o, "id")).collect(Collectors.toSet());
        List<Long> multi = ids(in, "multiSelectedOptions");
        boolean ok = switch (type) {
            case "POLL_YES_NO" -> in.has("valueYesNo") && !in.get("valueYesNo").isJsonNull();
            case "POLL_FREETEXT" -> str(in, "valueText") != null && !str(in, "valueText").isBlank();
            case "POLL_NUMERIC" -> in.has("valueNumeric") && !in.get("valueNumeric").isJsonNull();
            case "POLL_SINGLE_CHOICE" -> options.contains(lng(in, "singleSelectedOption"));
            default -> !multi.isEmpty() && options.containsAll(multi);
        };
        if (!ok) throw new ApiError(400, null);
        JsonObject v = voteOf(b, lng(m, "id"), r.uid);
        if (v == null) v = b.insert("votes", obj("messageId", lng(m, "id"), "kmUserId", r.uid));
        for (String k : List.of("valueText", "valueNumeric", "valueYesNo", "singleSelectedOption", "multiSelectedOptions")) {
            v.add(k, in.get(k));
        }
        v.addProperty("answeredAt", now());
        receiverRow(b, lng(m, "id"), r.uid).addProperty("read", true);
        return null;
    }

    static boolean passed(JsonObject poll) {
        return OffsetDateTime.parse(str(poll, "pollDeadline")).isBefore(OffsetDateTime.now());
    }

    /** MessagePollResultDto computed from the votes; anonymous polls show no one's answer. */
    static JsonObject pollResult(Backend b, JsonObject m, long uid) {
        if (DIRECT.equals(str(m, "messageType"))) throw new ApiError(400, null);
        if (!mayEdit(b, m, uid) && !bool(m, "pollResultVisibleMembers")) throw new ApiError(403, null);
        long id = lng(m, "id");
        List<JsonObject> receivers = receivers(b, m);
        List<JsonObject> votes = receivers.stream().map(x -> voteOf(b, id, lng(x, "kmUserId"))).filter(Objects::nonNull).collect(Collectors.toList());
        int unanswered = receivers.size() - votes.size();
        JsonObject out = obj("statistics", obj("numAnswered", votes.size(), "numUnanswered", unanswered));
        switch (str(m, "messageType")) {
            case "POLL_YES_NO" -> out.add("yesNoResult", obj("numYes", votes.stream().filter(v -> bool(v, "valueYesNo")).count(),
                    "numNo", votes.stream().filter(v -> !bool(v, "valueYesNo")).count(), "numUnanswered", unanswered));
            case "POLL_NUMERIC" -> {
                var s = votes.stream().mapToDouble(v -> v.get("valueNumeric").getAsDouble()).summaryStatistics();
                out.add("numericResult", votes.isEmpty() ? new JsonObject()
                        : obj("min", s.getMin(), "max", s.getMax(), "sum", s.getSum(), "average", s.getAverage()));
            }
            case "POLL_SINGLE_CHOICE", "POLL_MULTIPLE_CHOICE" -> out.add("singleOrMultipleChoiceResult", obj("items",
                    options(b, id).stream().map(o -> obj("optionId", lng(o, "id"), "numSelected", votes.stream()
                            .filter(v -> lng(v, "singleSelectedOption") == lng(o, "id") || ids(v, "multiSelectedOptions").contains(lng(o, "id"))).count()))
                            .collect(Collectors.toList())));
            default -> { }
        }
        boolean anonymous = bool(m, "pollAnonymous");
        out.add("receivers", Backend.GSON.toJsonTree(receivers.stream().map(x -> {
            JsonObject v = anonymous ? null : voteOf(b, id, lng(x, "kmUserId"));
            JsonObject row = obj("id", lng(x, "id"), "kmUser", user(b, lng(x, "kmUserId")));
            if (v != null) {
                row.add("pollAnswerText", v.get("valueText"));
                row.add("pollAnswerNumeric", v.get("valueNumeric"));
                row.add("pollAnswerYesNo", v.get("valueYesNo"));
                row.add("pollAnswerSingleSelectOption", v.get("singleSelectedOption"));
                row.add("pollAnswerMultiSelectOptions", v.get("multiSelectedOptions"));
                row.add("answeredAt", v.get("answeredAt"));
            }
            return row;
        }).collect(Collectors.toList())));
        return out;
    }

    /** A pro feature: pushes the receivers who have not answered yet and logs the reminder. */
    static Object remind(Backend b, Req r) {
        JsonObject m = editable(b, r.pl("id"), r.uid);
        if (!pro(b, lng(m, "parentOrgId"))) throw new ApiError(403, null);
        if (DIRECT.equals(str(m, "messageType")) || passed(m)) throw new ApiError(400, null);
        inform(b, r, lng(m, "id"), receivers(b, m).stream()
                .filter(x -> voteOf(b, lng(m, "id"), lng(x, "kmUserId")) == null).collect(Collectors.toList()), "POLL_REMINDER", true, 36);
        b.insert("actionlog", obj("kmUserId", r.uid, "messageId", lng(m, "id"), "type", "REMIND_POLL", "createdAt", now()));
        return null;
    }
}
