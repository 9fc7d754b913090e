/*
 * Carries the data for a new music piece owned by an organisation: title, composer and arranger
 * names, publishing details, an external reference, difficulty, type and search visibility.
 */
package rocks.konzertmeister.production.model.musicpiece;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateOrgMusicPieceDto {
    private Long ownerParentOrgId;
    private String name;
    private String composerFirstName;
    private String composerLastName;
    private String arranger;
    private String collection;
    private String orchestration;
    /**
     * Held as a plain String here, not as the MusicPieceExternalSystem enum.
     */
    private String musicPieceExternalSystem;
    private String externalId;
    private String description;
    private String publisher;
    private DifficultyLevel difficultyLevel;
    private MusicPieceType musicPieceType;
    private Boolean visibleInSearch;
}
