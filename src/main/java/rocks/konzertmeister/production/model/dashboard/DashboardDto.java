/*
 * Gathers dashboard content as lists of appointments, messages and notifications. Upcoming
 * appointments are grouped per org in DashboardOrgAppointmentsDto, while the open-reply
 * appointments are a flat list. Three lists share the MessageDto type, so only the field tells
 * polls apart from messages. Any list may be null when unset, since nothing here fills or checks
 * them.
 */
package rocks.konzertmeister.production.model.dashboard;

import java.util.List;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.notification.NotificationDto;

public class DashboardDto {

    /**
     * Each element is a DashboardOrgAppointmentsDto, a per-org grouping, unlike
     * openReplyAppointments, which holds AppointmentDto directly.
     */
    private List<DashboardOrgAppointmentsDto> upcomingAppointments;
    private List<AppointmentDto> openReplyAppointments;
    /**
     * openPolls, latestMessages and latestPolls all hold MessageDto; the only thing that tells
     * these groups apart is the field a message sits in.
     */
    private List<MessageDto> openPolls;
    private List<MessageDto> latestMessages;
    /**
     * The only field typed NotificationDto, so it is the only place in this object that carries
     * notifications.
     */
    private List<NotificationDto> latestNotifications;
    private List<MessageDto> latestPolls;

    public List<DashboardOrgAppointmentsDto> getUpcomingAppointments() {
        return upcomingAppointments;
    }

    public void setUpcomingAppointments(List<DashboardOrgAppointmentsDto> upcomingAppointments) {
        this.upcomingAppointments = upcomingAppointments;
    }

    public List<AppointmentDto> getOpenReplyAppointments() {
        return openReplyAppointments;
    }

    public void setOpenReplyAppointments(List<AppointmentDto> openReplyAppointments) {
        this.openReplyAppointments = openReplyAppointments;
    }

    public List<MessageDto> getOpenPolls() {
        return openPolls;
    }

    public void setOpenPolls(List<MessageDto> openPolls) {
        this.openPolls = openPolls;
    }

    public List<MessageDto> getLatestMessages() {
        return latestMessages;
    }

    public void setLatestMessages(List<MessageDto> latestMessages) {
        this.latestMessages = latestMessages;
    }

    public List<NotificationDto> getLatestNotifications() {
        return latestNotifications;
    }

    public void setLatestNotifications(List<NotificationDto> latestNotifications) {
        this.latestNotifications = latestNotifications;
    }

    public List<MessageDto> getLatestPolls() {
        return latestPolls;
    }

    public void setLatestPolls(List<MessageDto> latestPolls) {
        this.latestPolls = latestPolls;
    }
}
