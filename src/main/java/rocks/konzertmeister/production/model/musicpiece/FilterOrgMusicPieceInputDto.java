/*
 * Filters an org's pieces by term, tag ids and page; page defaults to zero.
 */
package rocks.konzertmeister.production.model.musicpiece;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FilterOrgMusicPieceInputDto {

    private Long orgId;
    private String term;
    private List<Long> tagIds;
    private int page;
}
