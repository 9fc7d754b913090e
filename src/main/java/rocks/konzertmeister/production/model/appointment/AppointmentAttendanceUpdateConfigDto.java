/*
 * Serializable holder that pairs a list of user ids with a list of attendance states.
 */
package rocks.konzertmeister.production.model.appointment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rocks.konzertmeister.production.model.attendance.AttendanceState;

public class AppointmentAttendanceUpdateConfigDto implements Serializable {

    private List<Long> kmUserIds;
    private List<AttendanceState> states;

    public AppointmentAttendanceUpdateConfigDto(){

        // States start as an empty list, so getStates returns null only after setStates(null);
        // kmUserIds stays null until it is set.
        states = new ArrayList<>();
    }

    public List<AttendanceState> getStates(){

        return states;
    }

    public void setStates(final List<AttendanceState> states){

        this.states = states;
    }

    public List<Long> getKmUserIds() {
        return kmUserIds;
    }

    public void setKmUserIds(List<Long> kmUserIds) {
        this.kmUserIds = kmUserIds;
    }
}
