/*
 * Lombok accessors for one playlist entry: playlist id, piece id, label and sort value.
 */
package rocks.konzertmeister.production.model.musicpiece;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UpdatePlaylistOrgMusicPieceDto {

    private Long playlistId;
    private Long musicPieceId;
    private String label;
    private Integer sort;
}
