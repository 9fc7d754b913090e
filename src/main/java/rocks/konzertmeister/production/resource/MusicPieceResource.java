/*
 * Exposes the v4 music piece endpoints through Retrofit as cold RxJava 2 streams. They cover an
 * organisation's music pieces, the pieces linked to an appointment, and playlists with their
 * pieces. Filtered and paged lists, candidate lists and search post a DTO body instead of using
 * query parameters, so their paging values live in those DTOs. Deletions are Completables, while
 * creates and updates emit a DTO from the response.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rocks.konzertmeister.production.model.musicpiece.AddMusicPiecesToPlaylistInputDto;
import rocks.konzertmeister.production.model.musicpiece.CreateOrgMusicPieceDto;
import rocks.konzertmeister.production.model.musicpiece.CreatePlayedMusicPiecesInputDto;
import rocks.konzertmeister.production.model.musicpiece.CreatePlaylistDto;
import rocks.konzertmeister.production.model.musicpiece.FilterOrgMusicPieceInputDto;
import rocks.konzertmeister.production.model.musicpiece.FilterOrgMusicPiecePlaylistCandidatesInputDto;
import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.musicpiece.PlayedMusicPieceDto;
import rocks.konzertmeister.production.model.musicpiece.PlaylistDto;
import rocks.konzertmeister.production.model.musicpiece.UpdateOrgMusicPieceDto;
import rocks.konzertmeister.production.model.musicpiece.UpdatePlaylistDto;
import rocks.konzertmeister.production.model.musicpiece.UpdatePlaylistOrgMusicPieceDto;
import rocks.konzertmeister.production.model.search.MusicPieceSearchInput;

public interface MusicPieceResource {

    @POST("v4/musicpiece/org/paged")
    Observable<List<MusicPieceDto>>  getMusicPiecesOfOrgPaged(@Body FilterOrgMusicPieceInputDto filterOrgMusicPieceInputDto);

    @POST("v4/musicpiece")
    Observable<MusicPieceDto> createOrgMusicPiece(@Body CreateOrgMusicPieceDto createOrgMusicPieceDto);

    /**
     * Both ids are primitive long path values, so they can never be null; piece 3 and org 9 become
     * POST v4/musicpiece/3/add/9 with an empty body.
     */
    @POST("v4/musicpiece/{musicPieceId}/add/{orgId}")
    Observable<MusicPieceDto> addOrgMusicPiece(@Path("musicPieceId") long musicPieceId, @Path("orgId") long orgId);

    @POST("v4/musicpiece/update")
    Observable<MusicPieceDto> updateOrgMusicPiece(@Body UpdateOrgMusicPieceDto updateOrgMusicPieceDto);

    /**
     * In this path the org id comes before the music piece id, the reverse of addOrgMusicPiece's
     * path, so arguments must follow the annotations and not the other method.
     */
    @DELETE("v4/musicpiece/org/{orgId}/{musicPieceId}")
    Completable deleteOrgMusicPiece(@Path("orgId") long orgId, @Path("musicPieceId") long musicPieceId);

    @GET("v4/musicpiece/app/{appointmentId}/all")
    Observable<List<MusicPieceDto>> getAllMusicPiecesOfAppointment(@Path("appointmentId") long appointmentId);

    @GET("v4/musicpiece/app/{appointmentId}/played")
    Observable<List<PlayedMusicPieceDto>> getAllPlayedMusicPiecesOfAppointment(@Path("appointmentId") long appointmentId);

    /**
     * Emits the list of played pieces from the response body instead of just completing.
     */
    @POST("v4/musicpiece/app/save/played")
    Observable<List<PlayedMusicPieceDto>> savePlayedMusicPiecesOfAppointment(@Body CreatePlayedMusicPiecesInputDto createPlayedMusicPiecesInputDto);

    @GET("v4/musicpiece/playlist/org/{orgId}/all")
    Observable<List<PlaylistDto>> getAllPlaylistsOfOrg(@Path("orgId") long orgId);

    @POST("v4/musicpiece/playlist")
    Observable<PlaylistDto> createPlaylist(@Body CreatePlaylistDto createPlaylistDto);

    @POST("v4/musicpiece/playlist/update")
    Observable<PlaylistDto> updatePlaylist(@Body UpdatePlaylistDto updatePlaylistDto);

    @DELETE("v4/musicpiece/playlist/{playlistId}")
    Completable deletePlaylist(@Path("playlistId") long playlistId);

    @POST("v4/musicpiece/playlist/addmusicpieces")
    Observable<PlaylistDto> addMusicPiecesToPlaylist(@Body AddMusicPiecesToPlaylistInputDto addMusicPiecesToPlaylistInputDto);

    /**
     * Removes one piece per call, so removing several pieces needs several calls, while adding
     * goes through a single AddMusicPiecesToPlaylistInputDto.
     */
    @DELETE("v4/musicpiece/playlist/{playlistId}/{musicPieceId}")
    Completable deleteMusicPiecesFromPlaylist(@Path("playlistId") long playlistId, @Path("musicPieceId") long musicPieceId);

    @GET("v4/musicpiece/playlist/{playlistId}/musicpieces")
    Observable<List<MusicPieceDto>> getAllMusicPiecesOfPlaylist(@Path("playlistId") long playlistId);

    @POST("v4/musicpiece/playlist/musicpiececandidates/paged")
    Observable<List<MusicPieceDto>> getAllMusicPiecesCandidatesOfPlaylistPaged(@Body FilterOrgMusicPiecePlaylistCandidatesInputDto filterOrgMusicPiecePlaylistCandidatesInputDto);

    /**
     * Unlike the other playlist writes, this one emits a MusicPieceDto rather than a PlaylistDto.
     */
    @POST("v4/musicpiece/update/playlistmusicpiece")
    Observable<MusicPieceDto> updatePlaylistMusicpiece(@Body UpdatePlaylistOrgMusicPieceDto playlistOrgMusicPieceDto);

    @POST("v4/musicpiece/search")
    Observable<List<MusicPieceDto>> search(@Body MusicPieceSearchInput musicPieceSearchInput);


}
