/*
 * One message receiver with its user and a poll answer field for each answer kind, matching the
 * value fields of AnswerPollDto.
 */
package rocks.konzertmeister.production.model.message.poll;

import java.util.Calendar;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import rocks.konzertmeister.production.model.user.KmUserDto;

@Setter

@Getter
public class MessageReceiverWithPollResultDto {
    private Long id;
    private KmUserDto kmUser;
    private String pollAnswerText;
    private Float pollAnswerNumeric;
    private Boolean pollAnswerYesNo;
    private Long pollAnswerSingleSelectOption;
    private List<Long> pollAnswerMultiSelectOptions;

    /**
     * When the answer was given, kept as a Calendar so its time zone travels with it.
     */
    private Calendar answeredAt;
}
