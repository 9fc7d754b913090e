/*
 * Builds display text for locations and meeting points. A location is shown by its formatted
 * address when flagged as geo, otherwise by its name. A meeting point joins its time, its location
 * (via getLocationAsString) and its description into one string, and moves the time into the
 * appointment's timezone when an appointment is given.
 */
package rocks.konzertmeister.production.formatter;

import java.util.Calendar;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.MeetingPointDto;
import rocks.konzertmeister.production.model.location.LocationDto;
import rocks.konzertmeister.production.util.BoolUtil;
import rocks.konzertmeister.production.util.TimezoneUtil;

public class MeetingPointAndLocationFormatter {
    public static String getLocationAsString(LocationDto loc) {
        if (loc == null)
            return "";

        String text = "";
        boolean isGeo = BoolUtil.isTrue(loc.getGeo());
        if (isGeo)
            text += loc.getFormattedAddress();
        else
            text += loc.getName();
        return text;
    }

    public static String getMeetingPointAsString(MeetingPointDto meetingPointDto, AppointmentDto appointmentDto) {
        String text = "";
        if (meetingPointDto == null)
            return text;

        if (meetingPointDto.getMeetingDateTime() != null) {
            Calendar cal = meetingPointDto.getMeetingDateTime();
            if(appointmentDto != null) {
                cal = TimezoneUtil.transferCalendarToTimezone(meetingPointDto.getMeetingDateTime(), appointmentDto.getTimezoneId());

                // The timezone id is appended only when it differs from the device's timezone,
                // e.g. "Sat 4 Mar 18:30 (Europe/Vienna)".
                if (!TimezoneUtil.deviceTimezoneEqualsGivenTimezone(cal, appointmentDto.getTimezoneId()))
                    text += KmDateFormatter.formatWithTime(cal) + " (" + appointmentDto.getTimezoneId() + ")";
                else
                    text += KmDateFormatter.formatWithTime(cal);
            }
            else {
                text += KmDateFormatter.formatWithTime(cal);
            }
        }

        // The location part gets the " - " prefix even when no time came before it, and the
        // description goes on its own line.
        if (meetingPointDto.getMeetingLocation() != null) {
            text += " - " + MeetingPointAndLocationFormatter.getLocationAsString(meetingPointDto.getMeetingLocation());
        }

        if (meetingPointDto.getDescription() != null) {
            text += "\n" + meetingPointDto.getDescription();
        }

        return text;
    }
}
