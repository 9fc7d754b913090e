/*
 * Reads notifications and marks them read under v1/not. It mixes Retrofit Call methods with an
 * RxJava Observable for the unread count, so the Retrofit instance needs an RxJava 2 call adapter
 * as well as its built-in Call support.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;

import rocks.konzertmeister.production.model.message.NumUnreadDto;
import rocks.konzertmeister.production.model.notification.NotificationDto;

public interface NotificationResource {

    @GET("v1/not")
    Call<List<NotificationDto>> getNotifications();

    @GET("v1/not/unread/count")
    Observable<NumUnreadDto> getUnreadCount();

    @PUT("v1/not/markall")
    Call<Void> markAsRead();
}
