/*
 * Carries an organisation's own data for an existing music piece: tags given as plain strings,
 * plus comment, archive number and label.
 */
package rocks.konzertmeister.production.model.musicpiece;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UpdateOrgMusicPieceDto {
    private Long musicPieceId;
    private Long ownerParentOrgId;
    private List<String> tags;
    private String comment;
    private String archiveNumber;
    private String label;
}
