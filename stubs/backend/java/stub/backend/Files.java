/*
 * Stand-in for the app's real server: the endpoints of the organisation's file store (folders and
 * their access, uploads, moves, renames, deletes and downloads).
 *
 * Table "files": one row per folder or file, with the stored FileItemDto fields {name, folder,
 * parentFolderId, parentOrgId, roleId, grantedOrgIds, systemFolder, creatorKmUserId,
 * creatorKmUserName, createdAt; files also sizeKiloBytes, extension (with its dot, apart from the
 * name), mimeType, fileURL, thumbnailURL, compressedURL}. The per-user fields (liEditAllowed,
 * liCreateAllowed, childrenCount, a folder's sizeKiloBytes) are computed by dto. Each parent org
 * has a root folder "_root", made when the org is first read. A file's bytes are kept in
 * Backend.images under "file-<id>".
 *
 * Access: a folder's roleId is the lowest role that sees it (member, then secretary, then leader
 * and co-leader); members of its granted sub-orgs and groups see it too. Leaders and secretaries
 * of the org create in a folder they see; leaders, and a file's uploader, change and delete.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

import static stub.backend.Backend.ApiError;
import static stub.backend.Backend.Req;
import static stub.backend.Backend.bool;
import static stub.backend.Backend.lng;
import static stub.backend.Backend.now;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.str;

final class Files {

    static final String ROOT = "_root";
    static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    static void routes(Backend b) {
        b.route("GET", "v3/kmfile/folder/{id}/folderwithitems", r -> folderWithItems(b, r.pl("id"), r.uid));
        b.route("POST", "v3/kmfile/folder", r -> createFolder(b, r));
        b.route("POST", "v3/kmfile/folder/update", r -> updateFolder(b, r));
        b.route("POST", "v3/kmfile/folder/move", r -> move(b, r, lng(r.body(), "folderId")));
        b.route("DELETE", "v3/kmfile/folder/{id}", r -> { delete(b, changeable(b, r.pl("id"), r.uid, true)); return null; });
        b.route("POST", "v3/kmfile/file/folder/{id}", r -> upload(b, r, r.pl("id")));
        b.route("POST", "v3/kmfile/file/move", r -> move(b, r, lng(r.body(), "kmFileId")));
        b.route("POST", "v3/kmfile/file/update", r -> rename(b, r));
        b.route("DELETE", "v3/kmfile/file/{id}", r -> { delete(b, changeable(b, r.pl("id"), r.uid, false)); return null; });
        b.route("GET", "v3/kmfile/file/bin/{id}", r -> bytes(b, r.pl("id"), r.uid));
    }

    /** The root folder of a parent org, made on first use. */
    static long rootFolderId(Backend b, long orgId) {
        return b.table("files").values().stream()
                .filter(f -> lng(f, "parentOrgId") == orgId && ROOT.equals(str(f, "name")) && bool(f, "systemFolder"))
                .mapToLong(f -> lng(f, "id")).findFirst()
                .orElseGet(() -> lng(b.insert("files", obj("name", ROOT, "folder", true, "systemFolder", true,
                        "parentOrgId", orgId, "roleId", Orgs.MEMBER, "grantedOrgIds", List.of(), "createdAt", now())), "id"));
    }

    /** The FileItemDto the app reads, for that user. */
    static JsonObject dto(Backend b, JsonObject f, long uid) {
        JsonObject out = f.deepCopy();
        long orgId = lng(f, "parentOrgId");
        boolean leader = Orgs.isLeader(b, orgId, uid);
        if (bool(f, "folder")) {
            out.addProperty("liCreateAllowed", leader || Objects.equals(Orgs.roleOf(b, orgId, uid), Orgs.SECRETARY));
            out.addProperty("liEditAllowed", leader && !bool(f, "systemFolder"));
            out.addProperty("childrenCount", children(b, lng(f, "id"), uid).size());
            out.addProperty("sizeKiloBytes", size(b, f, uid));
            out.add("grantedOrgs", Backend.GSON.toJsonTree(ids(f).stream().map(id -> b.table("orgs").get(id))
                    .filter(Objects::nonNull).map(o -> Orgs.orgDto(b, o, uid)).collect(Collectors.toList())));
        } else {
            out.addProperty("liEditAllowed", leader || lng(f, "creatorKmUserId") == uid);
        }
        return out;
    }

    /** A file's size, or the sum of what a folder holds (as far as the user sees it). */
    static long size(Backend b, JsonObject f, long uid) {
        return bool(f, "folder") ? children(b, lng(f, "id"), uid).stream().mapToLong(c -> size(b, c, uid)).sum() : lng(f, "sizeKiloBytes");
    }

    static JsonObject folderWithItems(Backend b, long folderId, long uid) {
        JsonObject folder = visible(b, folderId, uid);
        List<JsonObject> items = children(b, folderId, uid).stream()
                .sorted((x, y) -> bool(x, "folder") != bool(y, "folder") ? (bool(x, "folder") ? -1 : 1)
                        : str(x, "name").compareToIgnoreCase(str(y, "name")))
                .map(f -> dto(b, f, uid)).collect(Collectors.toList());
        return obj("folder", dto(b, folder, uid), "fileItems", items);
    }

    static JsonObject createFolder(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject parent = creatable(b, lng(in, "parentId"), r.uid);
        JsonObject f = b.insert("files", obj("name", name(in), "folder", true, "systemFolder", false,
                "parentFolderId", lng(parent, "id"), "parentOrgId", lng(parent, "parentOrgId"),
                "roleId", in.has("roleId") ? lng(in, "roleId") : Orgs.MEMBER, "grantedOrgIds", new JsonArray(),
                "creatorKmUserId", r.uid, "creatorKmUserName", Orgs.name(r.me()), "createdAt", now()));
        grant(b, f, in.get("grantedOrgIds"));
        return dto(b, f, r.uid);
    }

    static JsonObject updateFolder(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject f = changeable(b, lng(in, "folderId"), r.uid, true);
        f.addProperty("name", name(in));
        if (in.has("roleId")) f.addProperty("roleId", lng(in, "roleId"));
        grant(b, f, in.get("grantedOrgIds"));
        return dto(b, f, r.uid);
    }

    /** Only the org's own sub-orgs and groups can be granted. */
    static void grant(Backend b, JsonObject f, JsonElement orgIds) {
        JsonArray granted = new JsonArray();
        if (orgIds != null && orgIds.isJsonArray()) {
            for (JsonElement e : orgIds.getAsJsonArray()) {
                JsonObject o = b.table("orgs").get(e.getAsLong());
                if (o == null || lng(o, "parentId") != lng(f, "parentOrgId")) throw new ApiError(400, null);
                granted.add(e.getAsLong());
            }
        }
        f.add("grantedOrgIds", granted);
    }

    /** Moves a file or folder into another folder of the same org; never a folder into itself or below it. */
    static JsonObject move(Backend b, Req r, long id) {
        JsonObject item = changeable(b, id, r.uid, bool(b.table("files").getOrDefault(id, new JsonObject()), "folder"));
        JsonObject target = creatable(b, lng(r.body(), "targetParentFolderId"), r.uid);
        if (lng(target, "parentOrgId") != lng(item, "parentOrgId")) throw new ApiError(400, null);
        for (JsonObject t = target; t != null; t = b.table("files").get(lng(t, "parentFolderId"))) {
            if (lng(t, "id") == id) throw new ApiError(400, "FOLDER_INVALID_TARGET");
        }
        item.addProperty("parentFolderId", lng(target, "id"));
        return dto(b, item, r.uid);
    }

    static Object upload(Backend b, Req r, long folderId) {
        JsonObject folder = creatable(b, folderId, r.uid);
        return dto(b, store(b, r, obj("parentFolderId", folderId, "parentOrgId", lng(folder, "parentOrgId"),
                "roleId", lng(folder, "roleId"))), r.uid);
    }

    /** Stores the request's uploaded file as a new row with the given fields, and its bytes. */
    static JsonObject store(Backend b, Req r, JsonObject row) {
        Backend.Raw raw = r.file();
        Matcher m = FILENAME.matcher(new String(r.raw, ISO_8859_1));
        String full = m.find() ? m.group(1) : "file";
        int dot = full.lastIndexOf('.');
        String ext = dot > 0 ? full.substring(dot).toLowerCase() : "";
        String type = mime(ext, raw.type());
        row.addProperty("name", dot > 0 ? full.substring(0, dot) : full);
        row.addProperty("folder", false);
        row.addProperty("extension", ext);
        row.addProperty("mimeType", type);
        row.addProperty("sizeKiloBytes", (raw.data().length + 1023) / 1024);
        row.addProperty("creatorKmUserId", r.uid);
        row.addProperty("creatorKmUserName", Orgs.name(r.me()));
        row.addProperty("createdAt", now());
        JsonObject f = b.insert("files", row);
        String url = r.base() + "v3/kmfile/file/bin/" + lng(f, "id");
        f.addProperty("fileURL", url);
        if (type.startsWith("image/")) {
            f.addProperty("thumbnailURL", url);
            f.addProperty("compressedURL", url);
        }
        b.images.put("file-" + lng(f, "id"), new Backend.Raw(type, raw.data()));
        return f;
    }

    /** The upload part's own type when it names one, else the type its extension stands for. */
    static String mime(String ext, String partType) {
        if (!partType.equals("application/octet-stream") && !partType.equals("multipart/form-data")) return partType;
        switch (ext) {
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".png": return "image/png";
            case ".pdf": return "application/pdf";
            case ".mp3": return "audio/mpeg";
            case ".mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    static JsonObject rename(Backend b, Req r) {
        JsonObject f = changeable(b, lng(r.body(), "fileId"), r.uid, false);
        f.addProperty("name", name(r.body()));
        return dto(b, f, r.uid);
    }

    static Backend.Raw bytes(Backend b, long id, long uid) {
        JsonObject f = visible(b, id, uid);
        if (bool(f, "folder")) throw new ApiError(400, null);
        return b.images.get("file-" + id);
    }

    /** Removes a file, or a folder with all it holds. */
    static void delete(Backend b, JsonObject f) {
        long id = lng(f, "id");
        b.table("files").values().stream().filter(c -> lng(c, "parentFolderId") == id).collect(Collectors.toList())
                .forEach(c -> delete(b, c));
        b.table("files").remove(id);
        b.images.remove("file-" + id);
    }

    // ---- access ----

    /** The items of a folder that the user sees. */
    static List<JsonObject> children(Backend b, long folderId, long uid) {
        return b.table("files").values().stream().filter(f -> lng(f, "parentFolderId") == folderId && sees(b, f, uid))
                .collect(Collectors.toList());
    }

    /** Member < secretary < co-leader and leader, as the folder form offers them. */
    static int rank(long roleId) {
        return roleId == Orgs.LEADER || roleId == Orgs.CO_LEADER ? 2 : roleId == Orgs.SECRETARY ? 1 : 0;
    }

    static boolean sees(Backend b, JsonObject f, long uid) {
        long orgId = lng(f, "parentOrgId");
        Integer role = Orgs.roleOf(b, orgId, uid);
        if (Orgs.isLeader(b, orgId, uid) || role != null && rank(role) >= rank(lng(f, "roleId"))) return true;
        return role != null && ids(f).stream().anyMatch(o -> Orgs.roleOf(b, o, uid) != null);
    }

    static List<Long> ids(JsonObject f) {
        List<Long> out = new ArrayList<>();
        if (f.has("grantedOrgIds")) f.getAsJsonArray("grantedOrgIds").forEach(e -> out.add(e.getAsLong()));
        return out;
    }

    /** The item, if the user sees it and every folder above it; else 404. */
    static JsonObject visible(Backend b, long id, long uid) {
        JsonObject f = b.table("files").get(id);
        for (JsonObject x = f; x != null; x = b.table("files").get(lng(x, "parentFolderId"))) {
            if (!sees(b, x, uid)) throw new ApiError(404, null);
        }
        if (f == null) throw new ApiError(404, null);
        return f;
    }

    static JsonObject creatable(Backend b, long folderId, long uid) {
        JsonObject f = visible(b, folderId, uid);
        if (!bool(f, "folder") || !bool(dto(b, f, uid), "liCreateAllowed")) throw new ApiError(403, null);
        return f;
    }

    static JsonObject changeable(Backend b, long id, long uid, boolean folder) {
        JsonObject f = visible(b, id, uid);
        if (bool(f, "folder") != folder || !bool(dto(b, f, uid), "liEditAllowed")) throw new ApiError(403, null);
        return f;
    }

    static String name(JsonObject in) {
        String name = str(in, "name");
        if (name == null || name.isBlank()) throw new ApiError(400, null);
        return name.trim();
    }
}
