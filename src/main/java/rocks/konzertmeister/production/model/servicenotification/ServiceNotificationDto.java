/*
 * Holds one service notification as a plain mutable bean: a title and a body in German and
 * English, an integer priority and a creation time. Every field starts null and is read and
 * written only through its getter and setter.
 */
package rocks.konzertmeister.production.model.servicenotification;

import java.util.Calendar;

public class ServiceNotificationDto {
    /**
     * Title and body each have a German and an English field, and no getter here falls back from
     * one language to the other when one is null.
     */
    private String titleDE;
    private String titleEN;
    private String bodyDE;
    private String bodyEN;
    /**
     * Boxed, so it stays null until set; nothing in this class orders or range-checks the value.
     */
    private Integer priority;
    private Calendar createdDate;

    public String getTitleDE() {
        return titleDE;
    }

    public void setTitleDE(String titleDE) {
        this.titleDE = titleDE;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public String getBodyDE() {
        return bodyDE;
    }

    public void setBodyDE(String bodyDE) {
        this.bodyDE = bodyDE;
    }

    public String getBodyEN() {
        return bodyEN;
    }

    public void setBodyEN(String bodyEN) {
        this.bodyEN = bodyEN;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Calendar getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Calendar createdDate) {
        this.createdDate = createdDate;
    }


}
