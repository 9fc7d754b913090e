/*
 * Playlist summary with Lombok-generated getters and setters; Serializable works because every
 * field is a serializable type.
 */
package rocks.konzertmeister.production.model.musicpiece;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import rocks.konzertmeister.production.model.IdHolder;

@Getter
@Setter
public class PlaylistDto implements IdHolder, Serializable {
    private Long id;
    private String name;
    private String description;
    private Integer numPieces;
}
