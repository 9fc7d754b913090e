/*
 * Lombok-accessored pair of a playlist id and the music piece ids to add.
 */
package rocks.konzertmeister.production.model.musicpiece;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AddMusicPiecesToPlaylistInputDto {

    private Long playlistId;
    private List<Long> musicPieceIds;
}
