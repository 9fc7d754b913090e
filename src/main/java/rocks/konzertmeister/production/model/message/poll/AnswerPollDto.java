/*
 * Carries an answer to the poll in the message given by messageId, with a separate field for each
 * kind of answer value: text, number, yes/no, one option or several options.
 */
package rocks.konzertmeister.production.model.message.poll;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter

@Getter
public class AnswerPollDto {
    private Long messageId;
    private String valueText;
    private Float valueNumeric;
    private Boolean valueYesNo;
    private Long singleSelectedOption;
    private List<Long> multiSelectedOptions;
}
