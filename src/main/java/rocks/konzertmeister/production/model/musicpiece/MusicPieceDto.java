/*
 * Describes a music piece as an organisation or playlist sees it, with tags, difficulty, type,
 * archive data and a shopping link. It also builds display text from these fields: a composer
 * string, a composer-and-arranger string, and an effective label that prefers the playlist label
 * over the organisation's.
 */
package rocks.konzertmeister.production.model.musicpiece;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import rocks.konzertmeister.production.model.IdHolder;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.util.StringUtil;

@Getter
@Setter
public class MusicPieceDto implements IdHolder {
    private Long id;
    private String name;
    private String composerFirstName;
    private String composerLastName;
    private String arranger;
    private String collection;
    private String orchestration;
    private String musicPieceExternalSystem;
    private String externalId;
    private List<TagDto> tags;
    private DifficultyLevel difficultyLevel;
    private String orgComment;
    private String orgArchiveNumber;
    private Integer playlistSort;
    private String playlistLabel;
    private String orgLabel;
    private MusicPieceType musicPieceType;
    private String publisher;
    private String shoppingUrl;

    /**
     * Starts from getComposer and adds the arranger only when it is non-null, e.g. composer "A B"
     * with arranger "C" gives "A B / Arr.: C".
     */
    public String getComposerAndArranger() {
        StringBuilder builder = new StringBuilder(getComposer());
        if (arranger != null) {
            builder.append(" / Arr.: ").append(arranger);
        }
        return builder.toString();
    }

    /**
     * Joins first and last name with one space, skipping null parts: a null first name gives just
     * the last name, and both null give "".
     */
    public String getComposer() {
        StringBuilder builder = new StringBuilder();
        if (composerFirstName != null) {
            builder.append(composerFirstName).append(" ");
        }
        return builder.append(composerLastName != null ? composerLastName : "").toString();
    }

    /**
     * Returns playlistLabel when StringUtil.hasText accepts it, otherwise orgLabel, which may
     * itself be null.
     */
    public String getEffectiveLabel() {
        if (StringUtil.hasText(playlistLabel)) {
            return playlistLabel;
        }
        return orgLabel;
    }
}
