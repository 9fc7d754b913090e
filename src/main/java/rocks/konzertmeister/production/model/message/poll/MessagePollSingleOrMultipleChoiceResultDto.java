/*
 * Holds the list of option tallies that make up a single-choice or multiple-choice poll result.
 */
package rocks.konzertmeister.production.model.message.poll;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MessagePollSingleOrMultipleChoiceResultDto {
    private List<MessagePollSingleOrMultipleChoiceResultItemDto> items;
}
