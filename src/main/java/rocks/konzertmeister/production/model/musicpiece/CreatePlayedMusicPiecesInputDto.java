/*
 * Groups played flags for several music pieces under one appointment.
 */
package rocks.konzertmeister.production.model.musicpiece;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreatePlayedMusicPiecesInputDto {
    List<CreatePlayedMusicPieceInputDto> playedMusicPieces;
    private Long appointmentId;
}
