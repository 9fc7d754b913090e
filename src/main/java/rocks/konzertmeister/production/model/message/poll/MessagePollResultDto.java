/*
 * Bundles a poll's results: answered and unanswered counts, one result block per poll kind
 * (numeric, yes/no, choice), and the list of receivers with their own answers.
 */
package rocks.konzertmeister.production.model.message.poll;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MessagePollResultDto {
    private MessagePollStatisticsDto statistics;
    private MessagePollNumericResultDto numericResult;
    private MessagePollYesNoResultDto yesNoResult;
    private MessagePollSingleOrMultipleChoiceResultDto singleOrMultipleChoiceResult;
    private List<MessageReceiverWithPollResultDto> receivers;
}
