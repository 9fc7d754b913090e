package rocks.konzertmeister.production.model.appointment;

import java.util.List;

import rocks.konzertmeister.production.model.musicpiece.MusicPieceDto;
import rocks.konzertmeister.production.model.musicpiece.PlaylistDto;
import rocks.konzertmeister.production.util.CollectionUtil;

/**
 * Context object about selected MusicPiece.
 *
 */
public class CreateOrEditAppointmentSelectedMusicPieceContext {

    private final PlaylistDto playlist;

    private final List<MusicPieceDto> musicPieces;

    /**
     * Both fields may be set at once, because the two checks below are independent.
     */
    public CreateOrEditAppointmentSelectedMusicPieceContext(PlaylistDto playlist, List<MusicPieceDto> musicPieces) {

        this.playlist = playlist;
        // The list is stored without copying, so later changes by the caller show here.
        this.musicPieces = musicPieces;
    }

    /**
     * Returns true if the context object is a playlist.
     */
    public boolean isPlaylist(){

        return this.playlist != null;
    }

    /**
     * Returns true if the context object is a list of musicpieces.
     */
    public boolean isMusicPieceListContext(){

        // An empty list does not count as a music piece context.
        return !CollectionUtil.isEmpty(musicPieces);
    }

    public List<MusicPieceDto> getMusicPieces() {
        return musicPieces;
    }

    public PlaylistDto getPlaylist() {
        return playlist;
    }
}
