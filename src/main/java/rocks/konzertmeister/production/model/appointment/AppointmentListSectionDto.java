/*
 * Header row in the mixed appointment list. isSection returning true marks it as a section rather
 * than an appointment for code that handles AppointmentListEntry. It carries week and year numbers
 * plus display strings set through its setters.
 */
package rocks.konzertmeister.production.model.appointment;

/**
 * Week header in the appointment list, built by AppointmentListSectionUtil.
 */
public class AppointmentListSectionDto extends AppointmentListEntry {

    private int week;
    /**
     * The year is stored with the week because a week number alone recurs every year.
     */
    private int year;
    private String weekNumberPrintable;
    private String title;

    @Override
    public boolean isSection() {
        return true;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getWeekNumberPrintable() {
        return weekNumberPrintable;
    }

    public void setWeekNumberPrintable(String weekNumberPrintable) {
        this.weekNumberPrintable = weekNumberPrintable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
