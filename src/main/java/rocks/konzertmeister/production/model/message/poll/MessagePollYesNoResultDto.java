/*
 * Tallies yes answers, no answers and still unanswered entries for a yes/no poll.
 */
package rocks.konzertmeister.production.model.message.poll;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MessagePollYesNoResultDto {
    private Integer numYes;
    private Integer numNo;
    private Integer numUnanswered;
}
