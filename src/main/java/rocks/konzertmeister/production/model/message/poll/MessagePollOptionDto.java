/*
 * Lombok generates a getter and setter for the option's id and text.
 */
package rocks.konzertmeister.production.model.message.poll;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MessagePollOptionDto {

    private Long id;
    private String text;
}
