/*
 * Pairs a poll option id with how many answers selected it; getters are written by hand here,
 * while setters come from Lombok.
 */
package rocks.konzertmeister.production.model.message.poll;

import lombok.Setter;

@Setter

public class MessagePollSingleOrMultipleChoiceResultItemDto {
    private Long optionId;
    private Integer numSelected;

    /**
     * Gives the count as text for display, e.g. 3 becomes "3", and a null count becomes an empty
     * string instead of "null".
     */
    public String getNumSelectedAsString() {
        return numSelected != null ? String.valueOf(numSelected) : "";
    }


    public Long getOptionId() {
        return optionId;
    }

    public Integer getNumSelected() {
        return numSelected;
    }
}
