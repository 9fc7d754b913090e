/*
 * Fills a two-segment horizontal poll result bar, showing either answered versus unanswered or yes
 * versus no. Each setup method makes the bar visible and looks up two LinearLayout segments and
 * their count labels by fixed ids. It then sizes the segments by layout weight from PollResultUtil
 * percentages, writes the raw counts and colors the segments. A lone segment is rounded on all
 * corners, while a pair is rounded on its outer ends so the two meet flat in the middle. Both bar
 * kinds use the same view ids, so one layout serves either.
 */
package rocks.konzertmeister.production.adapter.helper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.message.poll.MessagePollStatisticsDto;
import rocks.konzertmeister.production.model.message.poll.MessagePollYesNoResultDto;
import rocks.konzertmeister.production.util.PollResultUtil;

public class PollResultBarAdaptderHelper {

    /**
     * Segment width 0 plus a weight makes the parent LinearLayout split its width in proportion to
     * percentage[0] and percentage[1]. For example, weights 0.75 and 0.25 give the answered
     * segment three quarters of the width.
     */
    public static void setupStatisticsBar(View bar, Context context, MessagePollStatisticsDto messagePollResultDto) {
        bar.setVisibility(View.VISIBLE);
        final LinearLayout answeredBar = bar.findViewById(R.id.comp_pollresult_bar_answered);
        final LinearLayout unansweredBar = bar.findViewById(R.id.comp_pollresult_bar_unanswered);
        final TextView answered = bar.findViewById(R.id.comp_pollresult_bar_answered_text);
        final TextView unanswered = bar.findViewById(R.id.comp_pollresult_bar_unanswered_text);

        final float scale = context.getResources().getDisplayMetrics().density;
        // Converts 20 dp to pixels, and the cast truncates; for example, density 2.625 gives 52.5,
        // stored as 52.
        final int barHeight = (int) (20 * scale);

        float[] percentage = PollResultUtil.calculatePollResultStatisticsPercentage(messagePollResultDto);

        LinearLayout.LayoutParams lpAnswered = new LinearLayout.LayoutParams(0,
                barHeight,
                percentage[0]);
        answeredBar.setLayoutParams(lpAnswered);
        answered.setText(String.valueOf(messagePollResultDto.getNumAnswered()));
        answered.setTextColor(ContextCompat.getColor(context, R.color.quantum_black_100));
        LinearLayout.LayoutParams lpUnanswered = new LinearLayout.LayoutParams(0,
                barHeight,
                percentage[1]);
        unansweredBar.setLayoutParams(lpUnanswered);
        unanswered.setText(String.valueOf(messagePollResultDto.getNumUnanswered()));
        unanswered.setTextColor(ContextCompat.getColor(context, R.color.quantum_black_100));

        // Coloring runs after sizing and uses the raw counts, not the percentages, so its zero
        // checks depend on exact counts.
        setLimitBackgrounds(context,
                answeredBar,
                unansweredBar,
                messagePollResultDto.getNumAnswered(),
                messagePollResultDto.getNumUnanswered());
    }

    /**
     * Follows the same steps as setupStatisticsBar on the same view ids. Yes votes take the
     * answered slot and no votes the unanswered slot, colored positive and negative.
     */
    public static void setupYesNoBar(View bar, Context context, MessagePollYesNoResultDto yesNoDto) {
        bar.setVisibility(View.VISIBLE);
        final LinearLayout yesBar = bar.findViewById(R.id.comp_pollresult_bar_answered);
        final LinearLayout noBar = bar.findViewById(R.id.comp_pollresult_bar_unanswered);
        final TextView yesScore = bar.findViewById(R.id.comp_pollresult_bar_answered_text);
        final TextView noScore = bar.findViewById(R.id.comp_pollresult_bar_unanswered_text);

        final float scale = context.getResources().getDisplayMetrics().density;
        final int barHeight = (int) (20 * scale);

        float[] percentage = PollResultUtil.calculatePollResultYesNoPercentage(yesNoDto);

        LinearLayout.LayoutParams lpYes = new LinearLayout.LayoutParams(0,
                barHeight,
                percentage[0]);
        yesBar.setLayoutParams(lpYes);
        yesScore.setText(String.valueOf(yesNoDto.getNumYes()));
        yesScore.setTextColor(ContextCompat.getColor(context, R.color.    quantum_black_100));
        LinearLayout.LayoutParams lpNo = new LinearLayout.LayoutParams(0,
                barHeight,
                percentage[1]);
        noBar.setLayoutParams(lpNo);
        noScore.setText(String.valueOf(yesNoDto.getNumNo()));
        noScore.setTextColor(ContextCompat.getColor(context, R.color.quantum_black_100));

        setYesNoBackgrounds(context,
                yesBar,
                noBar,
                yesNoDto.getNumYes(),
                yesNoDto.getNumNo());
    }

    /**
     * A zero answered count gives only the unanswered segment a fully rounded background and
     * leaves the answered segment's background unchanged. This branch also wins when both counts
     * are zero. The Integer arguments are unboxed for the comparisons, so a null count throws
     * NullPointerException.
     */
    private static void setLimitBackgrounds(Context context,
                                            LinearLayout answeredBar,
                                            LinearLayout unansweredBar,
                                            Integer answered,
                                            Integer unanswered) {
        if (answered == 0) {
            unansweredBar.setBackground(getBackground(context, R.color.attendanceUnanswered, getRoundAll()));
        } else if (unanswered == 0) {
            answeredBar.setBackground(getBackground(context, R.color.attendanceOpen, getRoundAll()));
        } else {
            answeredBar.setBackground(getBackground(context, R.color.attendanceOpen, null));
            unansweredBar.setBackground(getBackground(context, R.color.attendanceUnanswered, null));
            // Both counts are nonzero in this branch, so for positive counts the flat fills set
            // just above are replaced by left- and right-rounded ones.
            if (answered > 0)
                answeredBar.setBackground(getBackground(context, R.color.attendanceOpen, getRoundLeft()));
            if (unanswered > 0)
                unansweredBar.setBackground(getBackground(context, R.color.attendanceUnanswered, getRoundRight()));
        }
    }

    /**
     * Mirrors setLimitBackgrounds, with the positive color for yes and the negative color for no.
     * Zero yes votes shows only a fully rounded no segment.
     */
    private static void setYesNoBackgrounds(Context context,
                                            LinearLayout yesBar,
                                            LinearLayout noBar,
                                            Integer yesVotes,
                                            Integer noVotes) {
        if (yesVotes == 0) {
            noBar.setBackground(getBackground(context, R.color.attendanceNegative, getRoundAll()));
        } else if (noVotes == 0) {
            yesBar.setBackground(getBackground(context, R.color.attendancePositive, getRoundAll()));
        } else {
            yesBar.setBackground(getBackground(context, R.color.attendancePositive, null));
            noBar.setBackground(getBackground(context, R.color.attendanceNegative, null));
            if (yesVotes > 0)
                yesBar.setBackground(getBackground(context, R.color.attendancePositive, getRoundLeft()));
            if (noVotes > 0)
                noBar.setBackground(getBackground(context, R.color.attendanceNegative, getRoundRight()));
        }
    }

    /**
     * Corner radii are eight pixel values, an x and y pair per corner in the order top-left,
     * top-right, bottom-right, bottom-left, as GradientDrawable.setCornerRadii reads them. Here
     * all four corners get 15.
     */
    private static float[] getRoundAll() {
        return new float[]{15, 15, 15, 15, 15, 15, 15, 15};
    }

    /**
     * Rounds only the top-left and bottom-left corners, the outer end of the left segment.
     */
    private static float[] getRoundLeft() {
        return new float[]{15, 15, 0, 0, 0, 0, 15, 15};
    }

    /**
     * Rounds only the top-right and bottom-right corners, the outer end of the right segment.
     */
    private static float[] getRoundRight() {
        return new float[]{0, 0, 15, 15, 15, 15, 0, 0};
    }

    /**
     * Creates a new drawable on each call, so no two segments share one. It is filled and stroked
     * 2 px wide in the same color, so the border blends into the fill. A null radii array keeps
     * square corners.
     */
    private static GradientDrawable getBackground(Context context, int colorResId, float[] rounds) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(2, ContextCompat.getColor(context, colorResId));
        drawable.setColor(ContextCompat.getColor(context, colorResId));
        if (rounds != null)
            drawable.setCornerRadii(rounds);
        return drawable;
    }

    /**
     * Hides only the two count labels with GONE; the colored segments and the bar itself keep
     * their visibility.
     */
    public static void hidePollResultStatisticsBar(View bar) {
        final TextView answered = bar.findViewById(R.id.comp_pollresult_bar_answered_text);
        final TextView unanswered = bar.findViewById(R.id.comp_pollresult_bar_unanswered_text);
        answered.setVisibility(View.GONE);
        unanswered.setVisibility(View.GONE);
    }
}
