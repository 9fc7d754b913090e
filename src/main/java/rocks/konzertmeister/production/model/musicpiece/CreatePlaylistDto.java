/*
 * Lombok getters and setters over an org id, name and description.
 */
package rocks.konzertmeister.production.model.musicpiece;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreatePlaylistDto {

    private Long orgId;
    private String name;
    private String description;
}
