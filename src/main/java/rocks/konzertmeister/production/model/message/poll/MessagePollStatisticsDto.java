/*
 * Holds the numbers of answered and unanswered responses for a poll.
 */
package rocks.konzertmeister.production.model.message.poll;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MessagePollStatisticsDto {
    private Integer numAnswered;
    private Integer numUnanswered;
}
