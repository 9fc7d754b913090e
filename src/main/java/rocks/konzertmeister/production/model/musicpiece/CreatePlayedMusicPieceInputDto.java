/*
 * Marks whether one music piece was played.
 */
package rocks.konzertmeister.production.model.musicpiece;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreatePlayedMusicPieceInputDto {
    Long musicPieceId;
    private boolean played;

    /**
     * Written by hand so the getter is named getPlayed; Lombok would name it isPlayed.
     */
    public boolean getPlayed() {
        return played;
    }
}
