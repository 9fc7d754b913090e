/*
 * Carries on and off switches for dashboard sections, each a primitive boolean with an is-getter
 * and a setter and no further logic.
 */
package rocks.konzertmeister.production.model.dashboard;

public class DashboardConfigInputDto {

    /**
     * Primitive booleans default to false, so a switch left unset means hidden rather than null,
     * and a caller cannot tell "unset" apart from "off".
     */
    private boolean showUpcomingAppointments;
    private boolean showMissingReplyAppointments;
    private boolean showOpenPolls;
    private boolean showLatestMessages;
    /**
     * Named showNotifications, while the list in DashboardDto is latestNotifications; nothing in
     * these classes ties a switch to a list.
     */
    private boolean showNotifications;
    /**
     * Separate from showOpenPolls; both may be true at once, and no rule here makes them
     * exclusive.
     */
    private boolean showLatestPolls;

    public boolean isShowUpcomingAppointments() {
        return showUpcomingAppointments;
    }

    public void setShowUpcomingAppointments(boolean showUpcomingAppointments) {
        this.showUpcomingAppointments = showUpcomingAppointments;
    }

    public boolean isShowMissingReplyAppointments() {
        return showMissingReplyAppointments;
    }

    public void setShowMissingReplyAppointments(boolean showMissingReplyAppointments) {
        this.showMissingReplyAppointments = showMissingReplyAppointments;
    }

    public boolean isShowOpenPolls() {
        return showOpenPolls;
    }

    public void setShowOpenPolls(boolean showOpenPolls) {
        this.showOpenPolls = showOpenPolls;
    }

    public boolean isShowLatestMessages() {
        return showLatestMessages;
    }

    public void setShowLatestMessages(boolean showLatestMessages) {
        this.showLatestMessages = showLatestMessages;
    }

    public boolean isShowNotifications() {
        return showNotifications;
    }

    public void setShowNotifications(boolean showNotifications) {
        this.showNotifications = showNotifications;
    }

    public boolean isShowLatestPolls() {
        return showLatestPolls;
    }

    public void setShowLatestPolls(boolean showLatestPolls) {
        this.showLatestPolls = showLatestPolls;
    }
}
