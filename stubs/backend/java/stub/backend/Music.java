/*
 * Stand-in for the app's real server: the endpoints of the music library jobs (an organisation's
 * pieces with their tags, the catalogue search, adding and annotating pieces, playlists and their
 * pieces).
 *
 * Tables: "musicpieces" {the catalogue fields of MusicPieceDto, visibleInSearch, ownerParentOrgId},
 * one row per piece whoever adds it; "orgmusicpieces" {orgId, musicPieceId, comment, archiveNumber,
 * label, tagIds (of Tags' "tags" rows in the MUSICPIECE context)}, a piece in an organisation's library;
 * "playlists" {orgId, name, description}; "playlistpieces" {playlistId, musicPieceId, sort, label}.
 * The library is a pro feature: reading takes MUSICPIECE_READ or _MANAGE, changing _MANAGE.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static stub.backend.Backend.ApiError;
import static stub.backend.Backend.Req;
import static stub.backend.Backend.lng;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.str;

final class Music {

    static final int PAGE_SIZE = 20;
    static final String READ = "MUSICPIECE_READ";
    static final String MANAGE = "MUSICPIECE_MANAGE";
    /** The CreateOrgMusicPieceDto fields a catalogue row keeps. */
    static final Set<String> PIECE = Set.of("name", "composerFirstName", "composerLastName", "arranger", "collection",
            "orchestration", "musicPieceExternalSystem", "externalId", "description", "publisher", "difficultyLevel",
            "musicPieceType", "visibleInSearch", "ownerParentOrgId");

    static void routes(Backend b) {
        b.route("POST", "v4/musicpiece/org/paged", r -> page(filter(b, r, library(b, lng(r.body(), "orgId"), r.uid, READ).stream()), r));
        b.route("POST", "v4/musicpiece/search", r -> search(b, r));
        b.route("POST", "v4/musicpiece", r -> create(b, r));
        b.route("POST", "v4/musicpiece/{musicPieceId}/add/{orgId}", r -> dto(b, add(b, r.pl("orgId"), piece(b, r.pl("musicPieceId")), r.uid)));
        b.route("POST", "v4/musicpiece/update", r -> update(b, r));
        b.route("DELETE", "v4/musicpiece/org/{orgId}/{musicPieceId}", r -> { remove(b, link(b, r.pl("orgId"), r.pl("musicPieceId"), r.uid, MANAGE)); return null; });

        b.route("GET", "v4/musicpiece/playlist/org/{orgId}/all", r -> playlists(b, r.pl("orgId"), r.uid));
        b.route("POST", "v4/musicpiece/playlist", r -> savePlaylist(b, r, new JsonObject(), lng(r.body(), "orgId")));
        b.route("POST", "v4/musicpiece/playlist/update", r -> { JsonObject p = playlist(b, lng(r.body(), "id"), r.uid, MANAGE); return savePlaylist(b, r, p, lng(p, "orgId")); });
        b.route("DELETE", "v4/musicpiece/playlist/{id}", r -> { deletePlaylist(b, playlist(b, r.pl("id"), r.uid, MANAGE)); return null; });
        b.route("GET", "v4/musicpiece/playlist/{id}/musicpieces", r -> playlistPieces(b, playlist(b, r.pl("id"), r.uid, READ)));
        b.route("POST", "v4/musicpiece/playlist/musicpiececandidates/paged", r -> candidates(b, r));
        b.route("POST", "v4/musicpiece/playlist/addmusicpieces", r -> addToPlaylist(b, r));
        b.route("DELETE", "v4/musicpiece/playlist/{playlistId}/{musicPieceId}", r -> { entries(b, playlist(b, r.pl("playlistId"), r.uid, MANAGE)).stream().filter(e -> lng(e, "musicPieceId") == r.pl("musicPieceId")).forEach(e -> b.table("playlistpieces").remove(lng(e, "id"))); return null; });
        b.route("POST", "v4/musicpiece/update/playlistmusicpiece", r -> updateEntry(b, r));
    }

    // ---- library ----

    static JsonObject piece(Backend b, long id) {
        JsonObject p = b.table("musicpieces").get(id);
        if (p == null) throw new ApiError(404, null);
        return p;
    }

    /** The organisation's library entries, if the user holds one of the permissions there. */
    static List<JsonObject> library(Backend b, long orgId, long uid, String permission) {
        Rooms.proOrg(b, orgId, uid, permission, MANAGE);
        return b.table("orgmusicpieces").values().stream().filter(l -> lng(l, "orgId") == orgId).collect(Collectors.toList());
    }

    /** The piece's entry in the library, if the user holds the permission (or MANAGE) there. */
    static JsonObject link(Backend b, long orgId, long musicPieceId, long uid, String permission) {
        return library(b, orgId, uid, permission).stream().filter(l -> lng(l, "musicPieceId") == musicPieceId)
                .findFirst().orElseThrow(() -> new ApiError(404, null));
    }

    static JsonObject link(Backend b, long orgId, long musicPieceId) {
        return b.table("orgmusicpieces").values().stream().filter(l -> lng(l, "orgId") == orgId && lng(l, "musicPieceId") == musicPieceId)
                .findFirst().orElseThrow(() -> new ApiError(404, null));
    }

    /** Puts the piece into the organisation's library (once). */
    static JsonObject add(Backend b, long orgId, JsonObject piece, long uid) {
        return library(b, orgId, uid, MANAGE).stream().filter(l -> lng(l, "musicPieceId") == lng(piece, "id")).findFirst()
                .orElseGet(() -> b.insert("orgmusicpieces", obj("orgId", orgId, "musicPieceId", lng(piece, "id"), "tagIds", List.of())));
    }

    /** Takes the piece out of the library and out of the organisation's playlists. */
    static void remove(Backend b, JsonObject link) {
        b.table("orgmusicpieces").remove(lng(link, "id"));
        b.table("playlistpieces").values().removeIf(e -> lng(e, "musicPieceId") == lng(link, "musicPieceId")
                && lng(b.table("playlists").get(lng(e, "playlistId")), "orgId") == lng(link, "orgId"));
    }

    /** A library entry as the app's MusicPieceDto: the catalogue fields and the organisation's notes and tags. */
    static JsonObject dto(Backend b, JsonObject link) {
        JsonObject out = piece(b, lng(link, "musicPieceId")).deepCopy();
        out.remove("visibleInSearch");
        out.remove("ownerParentOrgId");
        out.addProperty("orgComment", str(link, "comment"));
        out.addProperty("orgArchiveNumber", str(link, "archiveNumber"));
        out.addProperty("orgLabel", str(link, "label"));
        List<JsonObject> tags = new ArrayList<>();
        link.getAsJsonArray("tagIds").forEach(id -> {
            JsonObject t = b.table("tags").get(id.getAsLong());
            if (t != null) tags.add(Orgs.tagDto(t));
        });
        out.add("tags", Backend.GSON.toJsonTree(tags));
        return out;
    }

    /** Entries whose piece matches the term (name, composer, arranger) and that carry every given tag, by name. */
    static Stream<JsonObject> filter(Backend b, Req r, Stream<JsonObject> links) {
        String term = str(r.body(), "term") == null ? "" : str(r.body(), "term").toLowerCase(Locale.ROOT);
        List<Long> tagIds = new ArrayList<>();
        if (r.body().has("tagIds") && r.body().get("tagIds").isJsonArray()) r.body().getAsJsonArray("tagIds").forEach(t -> tagIds.add(t.getAsLong()));
        return links.filter(l -> tagIds.stream().allMatch(t -> l.getAsJsonArray("tagIds").contains(new com.google.gson.JsonPrimitive(t))))
                .map(l -> dto(b, l))
                .filter(p -> Stream.of("name", "composerFirstName", "composerLastName", "arranger")
                        .anyMatch(k -> str(p, k) != null && str(p, k).toLowerCase(Locale.ROOT).contains(term)))
                .sorted(Comparator.comparing(p -> str(p, "name").toLowerCase(Locale.ROOT)));
    }

    /** The request's page (its "page", from 0) of the rows. */
    static List<JsonObject> page(Stream<JsonObject> rows, Req r) {
        return rows.skip(lng(r.body(), "page") * PAGE_SIZE).limit(PAGE_SIZE).collect(Collectors.toList());
    }

    /** Catalogue pieces whose name contains likeName: those visible in search and the organisation's own. */
    static List<JsonObject> search(Backend b, Req r) {
        long orgId = lng(r.body(), "organisationId");
        Rooms.proOrg(b, orgId, r.uid, MANAGE);
        String like = str(r.body(), "likeName") == null ? "" : str(r.body(), "likeName").toLowerCase(Locale.ROOT);
        return page(b.table("musicpieces").values().stream()
                .filter(p -> Backend.bool(p, "visibleInSearch") || lng(p, "ownerParentOrgId") == orgId)
                .filter(p -> str(p, "name").toLowerCase(Locale.ROOT).contains(like))
                .map(p -> { JsonObject o = p.deepCopy(); o.remove("visibleInSearch"); o.remove("ownerParentOrgId"); return o; }), r);
    }

    /** A new catalogue piece (name and type required), put into the owner organisation's library. */
    static JsonObject create(Backend b, Req r) {
        JsonObject in = r.body();
        long orgId = lng(in, "ownerParentOrgId");
        Rooms.proOrg(b, orgId, r.uid, MANAGE);
        if (str(in, "name") == null || str(in, "name").isBlank() || str(in, "musicPieceType") == null) throw new ApiError(400, null);
        JsonObject piece = new JsonObject();
        PIECE.stream().filter(in::has).forEach(k -> piece.add(k, in.get(k)));
        return dto(b, add(b, orgId, b.insert("musicpieces", piece), r.uid));
    }

    /** The organisation's comment, archive number, label and tags (by name; new names become tags). */
    static JsonObject update(Backend b, Req r) {
        JsonObject in = r.body();
        long orgId = lng(in, "ownerParentOrgId");
        JsonObject link = link(b, orgId, lng(in, "musicPieceId"), r.uid, MANAGE);
        for (String k : List.of("comment", "archiveNumber", "label")) link.addProperty(k, str(in, k));
        JsonArray ids = new JsonArray();
        for (JsonElement t : in.has("tags") && in.get("tags").isJsonArray() ? in.getAsJsonArray("tags") : new JsonArray()) {
            String name = t.getAsString().trim();
            if (name.isEmpty()) continue;
            JsonObject tag = Tags.tag(b, orgId, "MUSICPIECE", name);
            if (!ids.contains(tag.get("id"))) ids.add(tag.get("id"));
        }
        link.add("tagIds", ids);
        return dto(b, link);
    }

    // ---- playlists ----

    /** The playlist, if the user holds the permission (or MANAGE) on its organisation. */
    static JsonObject playlist(Backend b, long id, long uid, String permission) {
        JsonObject p = b.table("playlists").get(id);
        if (p == null) throw new ApiError(404, null);
        Rooms.proOrg(b, lng(p, "orgId"), uid, permission, MANAGE);
        return p;
    }

    static List<JsonObject> entries(Backend b, JsonObject playlist) {
        return b.table("playlistpieces").values().stream().filter(e -> lng(e, "playlistId") == lng(playlist, "id")).collect(Collectors.toList());
    }

    static JsonObject playlistDto(Backend b, JsonObject playlist) {
        return obj("id", lng(playlist, "id"), "name", str(playlist, "name"), "description", str(playlist, "description"),
                "numPieces", entries(b, playlist).size());
    }

    static List<JsonObject> playlists(Backend b, long orgId, long uid) {
        Rooms.proOrg(b, orgId, uid, READ, MANAGE);
        return b.table("playlists").values().stream().filter(p -> lng(p, "orgId") == orgId)
                .sorted(Comparator.comparing(p -> str(p, "name").toLowerCase(Locale.ROOT))).map(p -> playlistDto(b, p)).collect(Collectors.toList());
    }

    /** Creates or renames a playlist; its name takes at least 3 characters. */
    static JsonObject savePlaylist(Backend b, Req r, JsonObject playlist, long orgId) {
        Rooms.proOrg(b, orgId, r.uid, MANAGE);
        String name = str(r.body(), "name");
        if (name == null || name.trim().length() < 3) throw new ApiError(400, null);
        playlist.addProperty("orgId", orgId);
        playlist.addProperty("name", name.trim());
        playlist.addProperty("description", str(r.body(), "description"));
        if (!playlist.has("id")) b.insert("playlists", playlist);
        return playlistDto(b, playlist);
    }

    static void deletePlaylist(Backend b, JsonObject playlist) {
        b.table("playlists").remove(lng(playlist, "id"));
        b.table("playlistpieces").values().removeIf(e -> lng(e, "playlistId") == lng(playlist, "id"));
    }

    /** The playlist's pieces in their sort order, each with its sort position and label there. */
    static List<JsonObject> playlistPieces(Backend b, JsonObject playlist) {
        return entries(b, playlist).stream().sorted(Comparator.comparingLong(e -> lng(e, "sort"))).map(e -> {
            JsonObject p = dto(b, link(b, lng(playlist, "orgId"), lng(e, "musicPieceId")));
            p.addProperty("playlistSort", lng(e, "sort"));
            p.addProperty("playlistLabel", str(e, "label"));
            return p;
        }).collect(Collectors.toList());
    }

    /** The organisation's pieces not yet in the playlist, filtered and paged like the library. */
    static List<JsonObject> candidates(Backend b, Req r) {
        JsonObject playlist = playlist(b, lng(r.body(), "playlistId"), r.uid, MANAGE);
        List<Long> in = entries(b, playlist).stream().map(e -> lng(e, "musicPieceId")).collect(Collectors.toList());
        return page(filter(b, r, library(b, lng(playlist, "orgId"), r.uid, MANAGE).stream().filter(l -> !in.contains(lng(l, "musicPieceId")))), r);
    }

    /** Appends library pieces to the playlist, each once. */
    static JsonObject addToPlaylist(Backend b, Req r) {
        JsonObject playlist = playlist(b, lng(r.body(), "playlistId"), r.uid, MANAGE);
        for (JsonElement id : r.body().has("musicPieceIds") ? r.body().getAsJsonArray("musicPieceIds") : new JsonArray()) {
            link(b, lng(playlist, "orgId"), id.getAsLong(), r.uid, MANAGE);
            List<JsonObject> entries = entries(b, playlist);
            if (entries.stream().noneMatch(e -> lng(e, "musicPieceId") == id.getAsLong())) {
                long sort = entries.stream().mapToLong(e -> lng(e, "sort")).max().orElse(0) + 1;
                b.insert("playlistpieces", obj("playlistId", lng(playlist, "id"), "musicPieceId", id.getAsLong(), "sort", sort));
            }
        }
        return playlistDto(b, playlist);
    }

    /** A piece's sort position and label within the playlist. */
    static JsonObject updateEntry(Backend b, Req r) {
        JsonObject in = r.body();
        JsonObject playlist = playlist(b, lng(in, "playlistId"), r.uid, MANAGE);
        JsonObject e = entries(b, playlist).stream().filter(x -> lng(x, "musicPieceId") == lng(in, "musicPieceId")).findFirst()
                .orElseThrow(() -> new ApiError(404, null));
        if (in.has("sort")) e.addProperty("sort", lng(in, "sort"));
        e.addProperty("label", str(in, "label"));
        return playlistPieces(b, playlist).stream().filter(p -> lng(p, "id") == lng(in, "musicPieceId")).findFirst().orElseThrow();
    }
}
