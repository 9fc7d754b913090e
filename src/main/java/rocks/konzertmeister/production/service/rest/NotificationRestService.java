/*
 * Mixes two styles: the notification list and mark-as-read are enqueued Retrofit calls reporting
 * to callbacks, while the unread count is returned as an RxJava Observable.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Callback;

import rocks.konzertmeister.production.model.message.NumUnreadDto;
import rocks.konzertmeister.production.model.notification.NotificationDto;
import rocks.konzertmeister.production.resource.NotificationResource;

/**
 * Rest service regarding notifications
 */
public class NotificationRestService {

    private NotificationResource notificationResource;

    /**
     * Constructor with all dependencies which have to be injected.
     *
     * @param notificationResource notification resource
     */
    public NotificationRestService(final NotificationResource notificationResource) {
        this.notificationResource = notificationResource;
    }

    public void getNotifications(final Callback<List<NotificationDto>> callback) {
        notificationResource.getNotifications().enqueue(callback);
    }

    /**
     * Sends no ids or other parameters; the Void callback carries no body on success.
     */
    public void markNotificationsAsRead(final Callback<Void> callback) {
        notificationResource.markAsRead().enqueue(callback);
    }

    /**
     * Returned as a stream, so the caller subscribes to receive the count.
     */
    public Observable<NumUnreadDto> getNumUnreadNotifications() {
        return notificationResource.getUnreadCount();
    }

}
