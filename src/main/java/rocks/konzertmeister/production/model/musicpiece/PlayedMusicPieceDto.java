/*
 * Pairs a music piece with whether it was played; the flag may be null.
 */
package rocks.konzertmeister.production.model.musicpiece;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PlayedMusicPieceDto {
    MusicPieceDto musicPiece;
    private Boolean played;
}
