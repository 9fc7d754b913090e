/*
 * Mutable carrier for the appointment filter: start date, organisation, group, type, tag, answer
 * and activation filters, published status, sort and date modes, extra settings, and the saved
 * filter it came from. Getters and setters store and return references directly, so a list shared
 * with a caller stays linked to it.
 */
package rocks.konzertmeister.production.model.appointment;

import java.util.Calendar;
import java.util.List;

public class AppointmentFilterInputDto {

    private Calendar filterStart;

    /**
     * All id lists start as null, not empty, so readers must check for null before iterating.
     */
    private List<Long> parentOrgIds;
    private List<Long> groupOrgIds;
    private List<Integer> typIds;

    private List<AnswerStatus> answerStatusList;
    private List<ActivationStatus> activationStatusList;

    private List<Long> tagIds;

    private PublishedStatus publishedStatus;

    private AppFilterSortMode sortMode;
    private AppFilterDateMode dateMode;
    private List<AppFilterSettings> settings;

    /**
     * Id and name of a saved filter; both are null by default and set separately, so they can
     * disagree if only one is updated.
     */
    private Long selectedAppFilterId;
    private String selectedAppFilterName;

    /**
     * Starts false and changes only through setTouched; no other setter here changes it.
     */
    private boolean touched;

    /**
     * Defaults are sort mode STARTDATE, date mode UPCOMING and touched false; every other field,
     * including filterStart and publishedStatus, stays null.
     */
    public AppointmentFilterInputDto(){

        this.sortMode = AppFilterSortMode.STARTDATE;
        this.dateMode = AppFilterDateMode.UPCOMING;
        this.touched = false;
    }

    public Calendar getFilterStart() {
        return filterStart;
    }

    /**
     * Keeps the caller's Calendar instance, so later changes to that object also change this
     * filter's start.
     */
    public void setFilterStart(final Calendar filterStart) {
        this.filterStart = filterStart;
    }

    public List<Long> getParentOrgIds() {
        return parentOrgIds;
    }

    public void setParentOrgIds(final List<Long> parentOrgIds) {
        this.parentOrgIds = parentOrgIds;
    }

    public List<Long> getGroupOrgIds() {
        return groupOrgIds;
    }

    public void setGroupOrgIds(final List<Long> groupOrgIds) {
        this.groupOrgIds = groupOrgIds;
    }

    public List<Integer> getTypIds() {
        return typIds;
    }

    public void setTypIds(final List<Integer> typIds) {
        this.typIds = typIds;
    }

    public List<AnswerStatus> getAnswerStatusList() {
        return answerStatusList;
    }

    public void setAnswerStatusList(final List<AnswerStatus> answerStatusList) {
        this.answerStatusList = answerStatusList;
    }

    public List<ActivationStatus> getActivationStatusList() {
        return activationStatusList;
    }

    public void setActivationStatusList(final List<ActivationStatus> activationStatusList) {
        this.activationStatusList = activationStatusList;
    }

    public List<Long> getTagIds() {
        return tagIds;
    }

    public void setTagIds(final List<Long> tagIds) {
        this.tagIds = tagIds;
    }

    public AppFilterSortMode getSortMode() {
        return sortMode;
    }

    /**
     * Accepts null, which replaces the STARTDATE default.
     */
    public void setSortMode(final AppFilterSortMode mode) {
        this.sortMode = mode;
    }

    public AppFilterDateMode getDateMode() {
        return dateMode;
    }

    public void setDateMode(final AppFilterDateMode dateMode) {
        this.dateMode = dateMode;
    }

    public Long getSelectedAppFilterId() {
        return selectedAppFilterId;
    }

    public void setSelectedAppFilterId(final Long selectedAppFilterId) {
        this.selectedAppFilterId = selectedAppFilterId;
    }

    public String getSelectedAppFilterName() {
        return selectedAppFilterName;
    }

    public void setSelectedAppFilterName(final String selectedAppFilterName) {
        this.selectedAppFilterName = selectedAppFilterName;
    }

    public boolean isTouched() {
        return touched;
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    public List<AppFilterSettings> getSettings() {
        return settings;
    }

    /**
     * Stored by reference; the value may be null, because the constructor never sets it.
     */
    public void setSettings(final List<AppFilterSettings> settings) {
        this.settings = settings;
    }

    public PublishedStatus getPublishedStatus() {
        return publishedStatus;
    }

    public void setPublishedStatus(final PublishedStatus publishedStatus) {
        this.publishedStatus = publishedStatus;
    }
}
