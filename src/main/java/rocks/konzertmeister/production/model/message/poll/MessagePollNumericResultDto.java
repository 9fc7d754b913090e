package rocks.konzertmeister.production.model.message.poll;

import java.text.DecimalFormat;

import lombok.Getter;
import lombok.Setter;

/**
 * Summary of the numeric answers of a poll. A missing value gives an empty string.
 */
@Getter
@Setter
public class MessagePollNumericResultDto {
    private Float min;
    private Float max;
    private Float sum;
    private Float average;

    public String getMinAsString() {
        return min != null ? String.valueOf(min) : "";
    }

    public String getMaxAsString() {
        return max != null ? String.valueOf(max) : "";
    }

    public String getSumAsString() {
        return sum != null ? String.valueOf(sum) : "";
    }

    public String getAverageAsString(DecimalFormat format) {
        return average != null ? format.format(average) : "";
    }
}
