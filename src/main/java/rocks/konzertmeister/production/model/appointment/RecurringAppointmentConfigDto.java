/*
 * Holds repeat settings as four nullable fields: a step count, an interval id, an end date and an
 * end count. Nothing here checks that these values agree or that only one end condition is set, so
 * callers decide which fields matter.
 */
package rocks.konzertmeister.production.model.appointment;

import java.util.Calendar;

public class RecurringAppointmentConfigDto {

    private Integer repeatEveryInterval;
    private Integer intervalId;
    private Calendar endDate;
    private Integer endNumber;

    public Integer getRepeatEveryInterval() {
        return repeatEveryInterval;
    }

    public void setRepeatEveryInterval(Integer repeatEveryInterval) {
        this.repeatEveryInterval = repeatEveryInterval;
    }

    public Integer getIntervalId() {
        return intervalId;
    }

    public void setIntervalId(Integer intervalId) {
        this.intervalId = intervalId;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public Integer getEndNumber() {
        return endNumber;
    }

    public void setEndNumber(Integer endNumber) {
        this.endNumber = endNumber;
    }
}
