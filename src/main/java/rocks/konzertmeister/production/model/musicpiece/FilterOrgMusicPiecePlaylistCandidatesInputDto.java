/*
 * Same filter shape keyed by playlist id instead of org id; page is primitive, so it defaults to
 * zero.
 */
package rocks.konzertmeister.production.model.musicpiece;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FilterOrgMusicPiecePlaylistCandidatesInputDto {

    private Long playlistId;
    private String term;
    private List<Long> tagIds;
    private int page;
}
