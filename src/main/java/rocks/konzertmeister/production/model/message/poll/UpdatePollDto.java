/*
 * Carries the edits to an existing poll message, found by id: text, recipients by organisation and
 * user, attached files, options, deadline, visibility, and flags for notifying users and resetting
 * answers.
 */
package rocks.konzertmeister.production.model.message.poll;

import java.util.Calendar;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UpdatePollDto {
    private Long id;
    private String subject;
    private String body;
    private List<Long> orgIds;
    private List<Long> receiverKmUserIds;
    /**
     * These three flags are primitives, so any flag that is never set reads as false.
     */
    private boolean sendMail;
    private boolean informUsers;
    private boolean resetAnswers;
    private List<Long> kmFileIds;
    private List<MessagePollOptionDto> pollOptions;
    private Calendar pollDeadline;
    private Boolean pollAnonymous;
    private Boolean pollResultVisibleMembers;
}
