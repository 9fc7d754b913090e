/*
 * Builds the attendance bar shown on cards by sizing each segment with a layout weight, writing
 * its count and painting it with a colored GradientDrawable whose outer corners are rounded so the
 * segments read as one pill. The limited setup splits the bar into positive and open places
 * against a limit; the full setup splits it into negative, maybe, positive and unanswered using an
 * AttendanceStatisticsDto. Both look up child views by id under the passed view, apply layout
 * params first and then hand the same views to a private background setter, which draws through
 * getBackground and the three corner-radius arrays.
 */
package rocks.konzertmeister.production.adapter.helper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.attendance.AttendanceStatisticsDto;
import rocks.konzertmeister.production.util.AttendanceUtil;
import rocks.konzertmeister.production.util.IntegerUtil;

/**
 * Helper for attendance bar on cards.
 */
public class AttendanceBarAdaptderHelper {

    /**
     * Setup the limited attendance bar
     * @param attendanceBar attnedance bar
     * @param context context
     * @param positive positive value
     * @param limit attnednace max
     */
    public static void setupLimitedAttendanceBar(View attendanceBar, Context context, Integer positive, Integer limit){
        attendanceBar.setVisibility(View.VISIBLE);
        LinearLayout lPositive = attendanceBar.findViewById(R.id.comp_attendance_bar_positive);
        LinearLayout lOpen = attendanceBar.findViewById(R.id.comp_attendance_bar_open);
        TextView tvPositive = attendanceBar.findViewById(R.id.comp_attendance_bar_positive_text);
        TextView tvOpen = attendanceBar.findViewById(R.id.comp_attendance_bar_open_text);
        ImageView ivPositiveIcon = attendanceBar.findViewById(R.id.comp_attendance_bar_positive_icon);

        // Positive goes through IntegerUtil before the subtraction, but limit is unboxed as
        // passed, so limit must not be null.
        positive = IntegerUtil.getIntNullSave(positive);
        // Free places left, e.g. limit 10 and positive 7 give open 3; positive above the limit
        // gives a negative count.
        Integer open = limit - positive;

        // Converts 20 dp to pixels, e.g. density 2.0 gives 40 px; the cast drops any fraction.
        int heightInPixelAsDp = (int)(20.0f * context.getResources().getDisplayMetrics().density);
        // Index 0 is the positive share and index 1 the open share; both are used as layout
        // weights below.
        float[] percentages = AttendanceUtil.calculateLimitedAttendancePercentage(positive, limit);

        // Width 0 with a weight lets the LinearLayout split the bar width between the segments by
        // their weights.
        LinearLayout.LayoutParams positiveParams = new LinearLayout.LayoutParams(0, heightInPixelAsDp, percentages[0]);
        lPositive.setLayoutParams(positiveParams);
        tvPositive.setText(String.valueOf(positive));
        tvPositive.setTextColor(ContextCompat.getColor(context,R.color.quantum_black_100));

        LinearLayout.LayoutParams openParams = new LinearLayout.LayoutParams(0, heightInPixelAsDp, percentages[1]);
        lOpen.setLayoutParams(openParams);
        tvOpen.setText(String.valueOf(open));
        tvOpen.setTextColor(ContextCompat.getColor(context,R.color.quantum_black_100));

        // The check icon shows only when the limit is exactly reached; a negative open count hides
        // it like any other non-zero value.
        if(open == 0){
            ivPositiveIcon.setVisibility(View.VISIBLE);
        }else{
            ivPositiveIcon.setVisibility(View.GONE);
        }

        // Backgrounds come last so the corner rounding matches the counts just shown.
        setLimitBackgrounds(context, lPositive, lOpen, positive, limit);
    }

    /**
     * Setup the attendance bar of the event card.
     * @param attendanceBar attnedance bar view
     * @param context context
     * @param attendanceStatisticsDto attendance data
     */
    public static void setupAttendanceBar(View attendanceBar, Context context, AttendanceStatisticsDto attendanceStatisticsDto){
        attendanceBar.setVisibility(View.VISIBLE);
        TextView tvNegative = attendanceBar.findViewById(R.id.comp_attendance_bar_negative);
        TextView tvPositive = attendanceBar.findViewById(R.id.comp_attendance_bar_positive);
        TextView tvMaybe = attendanceBar.findViewById(R.id.comp_attendance_bar_maybe);
        TextView tvUnanswered = attendanceBar.findViewById(R.id.comp_attendance_bar_unanswered);

        int heightInPixelAsDp = (int)(20.0f * context.getResources().getDisplayMetrics().density);
        // Indices 0 to 3 hold the negative, maybe, positive and unanswered shares, in the order
        // the segments use them below.
        float[] percentages = AttendanceUtil.calculateAttendancePercentage(attendanceStatisticsDto);

        LinearLayout.LayoutParams negativeParams = new LinearLayout.LayoutParams(0, heightInPixelAsDp, percentages[0]);
        tvNegative.setLayoutParams(negativeParams);
        tvNegative.setText(String.valueOf(attendanceStatisticsDto.getNumNegative()));
        tvNegative.setTextColor(ContextCompat.getColor(context,R.color.quantum_black_100));


        LinearLayout.LayoutParams maybeParams = new LinearLayout.LayoutParams(0, heightInPixelAsDp, percentages[1]);
        tvMaybe.setLayoutParams(maybeParams);
        tvMaybe.setText(String.valueOf(attendanceStatisticsDto.getNumMaybe()));
        tvMaybe.setTextColor(ContextCompat.getColor(context,R.color.quantum_black_100));

        LinearLayout.LayoutParams positiveParams = new LinearLayout.LayoutParams(0, heightInPixelAsDp, percentages[2]);
        tvPositive.setLayoutParams(positiveParams);
        tvPositive.setText(String.valueOf(attendanceStatisticsDto.getNumPositive()));
        tvPositive.setTextColor(ContextCompat.getColor(context,R.color.quantum_black_100));

        LinearLayout.LayoutParams unansweredParams = new LinearLayout.LayoutParams(0, heightInPixelAsDp, percentages[3]);
        tvUnanswered.setLayoutParams(unansweredParams);
        tvUnanswered.setText(String.valueOf(attendanceStatisticsDto.getNumUnanswered()));
        tvUnanswered.setTextColor(ContextCompat.getColor(context,R.color.quantum_black_100));

        // Rounding is chosen from the raw counts, not from the percentages.
        setBackgrounds(context, tvNegative, tvMaybe, tvPositive, tvUnanswered, attendanceStatisticsDto);
    }

    /**
     * Set the backgrounds according to the limits
     * @param context context
     * @param background layout of the positive attendances
     * @param open layout of the open attendances
     * @param positive positive users
     * @param limit limit of the event
     */
    private static void setLimitBackgrounds(Context context, LinearLayout background, LinearLayout open, Integer positive, Integer limit){
        int openAttendances  = limit - positive;
        // Compares boxed values by equals; a full event, e.g. 10 of 10, rounds the positive
        // segment on all corners.
        if(positive.equals(limit)) {
            background.setBackground(getBackground(context, R.color.attendancePositive, getRoundAll()));
        }
        else if(openAttendances == limit){
            open.setBackground(getBackground(context, R.color.attendanceOpen, getRoundAll()));
        }
        else {
            // Both segments first get square backgrounds so each has a fill even where no rounding
            // applies below.
            background.setBackground(getBackground(context, R.color.attendancePositive, null));
            open.setBackground(getBackground(context, R.color.attendanceOpen, null));
            // Any positive count makes the positive segment the left end, e.g. positive 3 of 10
            // rounds its left side and the 7 open places round the right side.
            if(positive > 0){
                background.setBackground(getBackground(context, R.color.attendancePositive, getRoundLeft()));
            }else if(positive == 0 && openAttendances > 0){
                open.setBackground(getBackground(context, R.color.attendanceOpen, getRoundLeft()));
            }
            // Replaces the square open background with a right-rounded one whenever places remain
            // free.
            if(openAttendances > 0){
                open.setBackground(getBackground(context, R.color.attendanceOpen, getRoundRight()));
            }
        }
    }

    /**
     * Set the backgrounds according to the selection
     * @param context context
     * @param tvNegative text view for the negative
     * @param tvMaybe text view for the maybies
     * @param tvPositive text view for the positives
     * @param tvUnanswered text view for the unanswered
     * @param attendanceStatisticsDto attendance statistics
     */
    private static void setBackgrounds(Context context, TextView tvNegative, TextView tvMaybe, TextView tvPositive, TextView tvUnanswered, AttendanceStatisticsDto attendanceStatisticsDto){

        // When a single status covers every invitee, only that segment gets a background in this
        // call, rounded on all corners; the other three are left as they were.
        if(attendanceStatisticsDto.getNumInvited() == attendanceStatisticsDto.getNumNegative()) {
            tvNegative.setBackground(getBackground(context, R.color.attendanceNegative, getRoundAll()));
        }else if(attendanceStatisticsDto.getNumInvited() == attendanceStatisticsDto.getNumMaybe()) {
            tvMaybe.setBackground(getBackground(context, R.color.attendanceMaybe, getRoundAll()));
        }else if(attendanceStatisticsDto.getNumInvited() == attendanceStatisticsDto.getNumPositive()) {
            tvPositive.setBackground(getBackground(context, R.color.attendancePositive, getRoundAll()));
        }else if(attendanceStatisticsDto.getNumInvited() == attendanceStatisticsDto.getNumUnanswered()) {
            tvUnanswered.setBackground(getBackground(context, R.color.attendanceUnanswered, getRoundAll()));
        }else{
            // Square backgrounds for all four segments, so segments in the middle stay square
            // after the end rounding below.
            tvPositive.setBackground(getBackground(context, R.color.attendancePositive, null));
            tvMaybe.setBackground(getBackground(context, R.color.attendanceMaybe, null));
            tvNegative.setBackground(getBackground(context, R.color.attendanceNegative, null));
            tvUnanswered.setBackground(getBackground(context, R.color.attendanceUnanswered, null));

            // The left end is the first non-zero of positive, maybe and negative, tried in that
            // order.
            if (attendanceStatisticsDto.getNumPositive() > 0) {
                tvPositive.setBackground(getBackground(context, R.color.attendancePositive, getRoundLeft()));
            }
            else if (attendanceStatisticsDto.getNumPositive() == 0 && attendanceStatisticsDto.getNumMaybe() > 0) {
                tvMaybe.setBackground(getBackground(context, R.color.attendanceMaybe, getRoundLeft()));
            }
            else if (attendanceStatisticsDto.getNumPositive() == 0 && attendanceStatisticsDto.getNumMaybe() == 0 && attendanceStatisticsDto.getNumNegative() > 0) {
                tvNegative.setBackground(getBackground(context, R.color.attendanceNegative, getRoundLeft()));
            }

            // The right end is the first non-zero of unanswered, negative and maybe, e.g. positive
            // 4, maybe 0, negative 2, unanswered 0 rounds positive on the left and negative on the
            // right.
            if (attendanceStatisticsDto.getNumUnanswered() > 0) {
                tvUnanswered.setBackground(getBackground(context, R.color.attendanceUnanswered, getRoundRight()));
            }
            else if (attendanceStatisticsDto.getNumUnanswered() == 0 && attendanceStatisticsDto.getNumNegative() > 0){
                tvNegative.setBackground(getBackground(context, R.color.attendanceNegative, getRoundRight()));
            }
            else if (attendanceStatisticsDto.getNumUnanswered() == 0 && attendanceStatisticsDto.getNumNegative() == 0 && attendanceStatisticsDto.getNumMaybe() > 0){
                tvMaybe.setBackground(getBackground(context, R.color.attendanceMaybe, getRoundRight()));
            }

            // Padding between text and compound drawables is set only in this mixed case, not when
            // one status covers everyone.
            tvPositive.setCompoundDrawablePadding(10);
            tvNegative.setCompoundDrawablePadding(10);
            tvMaybe.setCompoundDrawablePadding(10);
            tvUnanswered.setCompoundDrawablePadding(10);
        }
    }

    /**
     * Set all corners rounded
     * @return corner radius list
     */
    private static float[] getRoundAll() {
        // GradientDrawable takes eight radii as x/y pairs for top-left, top-right, bottom-right
        // and bottom-left, here 15 px each.
        return new float[] { 15, 15, 15, 15, 15, 15, 15, 15 };
    }

    /**
     * Set the left corners rounded
     * @return corner radius list
     */
    private static float[] getRoundLeft() {
        // Rounds only the top-left and bottom-left pairs, for the first segment of the bar.
        return new float[] { 15, 15, 0 , 0 , 0, 0, 15, 15 };
    }

    /**
     * Set the right corners rounded
     * @return corner radius list
     */
    private static float[] getRoundRight() {
        // Rounds only the top-right and bottom-right pairs, for the last segment of the bar.
        return new float[] { 0, 0, 15 , 15 , 15, 15, 0, 0 };
    }

    /**
     * Return a gradient drawable.
     * @param context context
     * @param color color
     * @param cornerRadi corner radius
     * @return gradient drawable
     */
    private static GradientDrawable getBackground(Context context, int color, float[] cornerRadi){
        // A new drawable per call, so no two segments share one background object.
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The 2 px stroke uses the fill color, so the border blends into the segment instead of
        // outlining it.
        gradientDrawable.setStroke(2, ContextCompat.getColor(context, color));
        gradientDrawable.setColor(ContextCompat.getColor(context, color));
        // A null radius array leaves the drawable with square corners.
        if(cornerRadi != null) {
            gradientDrawable.setCornerRadii(cornerRadi);
        }
        return gradientDrawable;
    }

    /**
     * Hide the attendance bar
     * @param view view
     */
    public static void hideAttendanceBar(View view){
        // Looks up the four segments of the full bar; the limited bar's layouts are not touched
        // here.
        TextView tvNegative = view.findViewById(R.id.comp_attendance_bar_negative);
        TextView tvPositive = view.findViewById(R.id.comp_attendance_bar_positive);
        TextView tvMaybe = view.findViewById(R.id.comp_attendance_bar_maybe);
        TextView tvUnanswered = view.findViewById(R.id.comp_attendance_bar_unanswered);

        // Only the four segments are set to GONE; the passed view itself keeps its visibility.
        tvNegative.setVisibility(View.GONE);
        tvPositive.setVisibility(View.GONE);
        tvMaybe.setVisibility(View.GONE);
        tvUnanswered.setVisibility(View.GONE);
    }
}
