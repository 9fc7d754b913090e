/*
 * Lombok accessors over a playlist id and its new name and description.
 */
package rocks.konzertmeister.production.model.musicpiece;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UpdatePlaylistDto {

    private Long id;
    private String name;
    private String description;
}
