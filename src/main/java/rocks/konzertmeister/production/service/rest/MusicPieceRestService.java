/*
 * Forwards music piece and playlist operations to the injected resource and returns its RxJava
 * streams unchanged, with Completable for deletions and Observable for everything else. Only the
 * name search builds its own input, packing its three arguments into one search object. Every
 * other method passes its DTO or ids directly. Paging is carried either by an explicit page number
 * or inside the filter DTOs.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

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
import rocks.konzertmeister.production.resource.MusicPieceResource;

/**
 * Rest service regarding music pieces
 */
public class MusicPieceRestService {


    /**
     * Every method delegates to exactly one call on this resource.
     */
    private MusicPieceResource musicPieceResource;

    /**
     * Constructor with all dependencies which have to be injected.
     *
     * @param musicPieceResource music piece resource.
     */
    public MusicPieceRestService(final MusicPieceResource musicPieceResource) {
        this.musicPieceResource = musicPieceResource;
    }

    /**
     * Creates a music piece
     */
    public Observable<MusicPieceDto> createMusicPiece(final CreateOrgMusicPieceDto input) {
        return musicPieceResource.createOrgMusicPiece(input);
    }

    /**
     * Updates a music piece
     */
    public Observable<MusicPieceDto> updateMusicPiece(final UpdateOrgMusicPieceDto input) {
        return musicPieceResource.updateOrgMusicPiece(input);
    }

    /**
     * Update playlist music piece
     */
    public Observable<MusicPieceDto> updatePlaylistMusicPiece(final UpdatePlaylistOrgMusicPieceDto input) {
        // Uses its own DTO type, separate from the one taken by updateMusicPiece, and maps to
        // updatePlaylistMusicpiece on the resource.
        return musicPieceResource.updatePlaylistMusicpiece(input);
    }

    /**
     * Paged search for organisation music pieces.
     */
    public Observable<List<MusicPieceDto>> getMusicPiecesOfOrgPaged(final FilterOrgMusicPieceInputDto input) {
        // Filter values travel inside the input DTO; no separate page argument is taken here.
        return musicPieceResource.getMusicPiecesOfOrgPaged(input);
    }

    /**
     * Searches music pieces
     */
    public Observable<List<MusicPieceDto>> searchMusicPiecesByName(final String likeName, final Long organisationId, final int page) {
        // The constructor receives likeName, organisationId and page in this order, so the three
        // values must not be swapped when this method is changed.
        final MusicPieceSearchInput input = new MusicPieceSearchInput(likeName, organisationId, page);
        return musicPieceResource.search(input);
    }

    /**
     * Retrieves all music pieces of one appointment
     */
    public Observable<List<MusicPieceDto>> getAllMusicPiecesOfAppointment(final Long appointmentId) {
        return musicPieceResource.getAllMusicPiecesOfAppointment(appointmentId);
    }

    /**
     * Add a music piece to the organisation.
     */
    public Observable<MusicPieceDto> addOrgMusicPiece(final Long organisationId, final Long musicPieceId) {
        // Both ids are passed separately; the response is the music piece as returned by the
        // resource.
        return musicPieceResource.addOrgMusicPiece(organisationId, musicPieceId);
    }

    /**
     * Returns all playlists of an organisation
     */
    public Observable<List<PlaylistDto>> getPlaylistsOfOrg(final Long orgId) {
        return musicPieceResource.getAllPlaylistsOfOrg(orgId);
    }

    /**
     * Creates playlist of an organisation
     */
    public Observable<PlaylistDto> createPlaylist(final CreatePlaylistDto input) {
        return musicPieceResource.createPlaylist(input);
    }

    /**
     * Returns all music pieces of a playlist
     */
    public Observable<List<MusicPieceDto>> getMusicPiecesOfPlaylist(final Long playlistId) {
        return musicPieceResource.getAllMusicPiecesOfPlaylist(playlistId);
    }

    /**
     * Add music pieces to playlist
     */
    public Observable<PlaylistDto> addMusicPiecesToPlaylist(final AddMusicPiecesToPlaylistInputDto input) {
        // All pieces to add are listed in one input DTO and sent in a single call; the result is a
        // PlaylistDto.
        return musicPieceResource.addMusicPiecesToPlaylist(input);
    }

    /**
     * Like getMusicPiecesOfOrgPaged, paging and filtering come only from the input DTO.
     */
    public Observable<List<MusicPieceDto>> getAllMusicPiecesCandidatesOfPlaylistPaged(final FilterOrgMusicPiecePlaylistCandidatesInputDto input) {
        return musicPieceResource.getAllMusicPiecesCandidatesOfPlaylistPaged(input);
    }

    /**
     * Update playlist
     */
    public Observable<PlaylistDto> updatePlaylist(final UpdatePlaylistDto input) {
        return musicPieceResource.updatePlaylist(input);
    }


    /**
     * Delete playlist
     */
    public Completable deletePlaylist(final Long playlistId) {
        // Completable: subscribers learn only success or failure, with no playlist data.
        return musicPieceResource.deletePlaylist(playlistId);
    }

    /**
     * Takes one playlist id and one music piece id per call.
     */
    public Completable deleteMusicPiecesFromPlaylist(final Long playlistId, final Long musicPieceId) {
        return musicPieceResource.deleteMusicPiecesFromPlaylist(playlistId, musicPieceId);
    }

    /**
     * Needs both the organisation id and the piece id, mirroring addOrgMusicPiece.
     */
    public Completable deleteOrgMusicPiece(final Long organisationId, final Long musicPieceId) {
        return musicPieceResource.deleteOrgMusicPiece(organisationId, musicPieceId);
    }

    public Observable<List<PlayedMusicPieceDto>> getAllPlayedMusicPiecesOfAppointment(final Long appointmentId) {
        return musicPieceResource.getAllPlayedMusicPiecesOfAppointment(appointmentId);
    }

    /**
     * Sends the played pieces given in the input and returns the list of played music pieces from
     * the resource.
     */
    public Observable<List<PlayedMusicPieceDto>> savePlayedMusicPiecesOfAppointment(final CreatePlayedMusicPiecesInputDto input) {
        return musicPieceResource.savePlayedMusicPiecesOfAppointment(input);
    }
}
