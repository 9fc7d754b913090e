package rocks.konzertmeister.production.util;

import java.util.HashMap;
import java.util.Map;

import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.poll.MessagePollOptionDto;
import rocks.konzertmeister.production.model.message.poll.MessagePollStatisticsDto;
import rocks.konzertmeister.production.model.message.poll.MessagePollYesNoResultDto;

/**
 * Helper of poll result operations.
 */
public class PollResultUtil {

    /**
     * Retrieves as Map of pollOptionId and MessagePollOption.
     *
     * @param message The message.
     * @return The map.
     */
    public static Map<Long, MessagePollOptionDto> getPollOptionMap(MessageDto message){
        // If two options share an id, the later one replaces the earlier one. A null option list
        // gives an empty map.
        final Map<Long, MessagePollOptionDto> result = new HashMap<>();

        if(message.getPollOptions() != null) {
            for (MessagePollOptionDto messagePollOption : message.getPollOptions()) {
                result.put(messagePollOption.getId(), messagePollOption);
            }
        }

        return result;
    }

    /**
     * Calculate the pie chart sections for the poll statistics.
     *
     * @param messagePollStatisticsDto The poll statistics.
     * @return The pie chart sections.
     */
    public static float[] calculatePollResultStatisticsPercentage(MessagePollStatisticsDto messagePollStatisticsDto) {
        if(messagePollStatisticsDto.getNumAnswered() == null || messagePollStatisticsDto.getNumUnanswered() == null) {
            // Missing counts produce two minimum-size placeholder sections.
            return new float[]{0.12f, 0.12f};
        }
        float sum = messagePollStatisticsDto.getNumAnswered() + messagePollStatisticsDto.getNumUnanswered();
        float numAnswered = messagePollStatisticsDto.getNumAnswered();
        float numUnanswered = messagePollStatisticsDto.getNumUnanswered();

        float percentageAnswered = numAnswered / sum;
        float percentageUnanswered = numUnanswered / sum;

        // Any non-zero share below 0.12 is raised to 0.12 so its slice stays visible. For example,
        // 1 answered and 19 unanswered give 0.05 → 0.12 and 0.95, a total above 1. A share of
        // exactly 0 stays 0.
        return new float[]{
                percentageAnswered > 0 && percentageAnswered < 0.12f ? 0.12f : percentageAnswered,
                percentageUnanswered > 0 && percentageUnanswered < 0.12f ? 0.12f : percentageUnanswered};
    }

    /**
     * Calculate the pie chart sections for the yes/no poll result.
     *
     * @param pollYesNoResultDto The yes/no poll result.
     * @return The pie chart sections.
     */
    public static float[] calculatePollResultYesNoPercentage(MessagePollYesNoResultDto pollYesNoResultDto) {
        if(pollYesNoResultDto.getNumYes() == null || pollYesNoResultDto.getNumNo() == null
                || pollYesNoResultDto.getNumYes() + pollYesNoResultDto.getNumNo() == 0) {
            // Missing or all-zero counts produce two minimum-size placeholder sections.
            return new float[]{0.12f, 0.12f};
        }
        float sum = pollYesNoResultDto.getNumYes() + pollYesNoResultDto.getNumNo();
        float numYes = pollYesNoResultDto.getNumYes();
        float numNo = pollYesNoResultDto.getNumNo();

        float percentageYes = numYes / sum;
        float percentageNo = numNo / sum;

        // Uses the same 0.12 minimum for non-zero shares as the statistics chart. For example, 1
        // yes and 9 no give 0.1 → 0.12 and 0.9.
        return new float[]{
                percentageYes > 0 && percentageYes < 0.12f ? 0.12f : percentageYes,
                percentageNo > 0 && percentageNo < 0.12f ? 0.12f : percentageNo};
    }
}
