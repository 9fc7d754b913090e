/*
 * Declares one Retrofit endpoint that fetches the list of service notifications as a Call, sent
 * only on execute or enqueue.
 */
package rocks.konzertmeister.production.resource;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

import rocks.konzertmeister.production.model.servicenotification.ServiceNotificationDto;

public interface ServiceNotificationResource {
    @GET("v2/servicenot")
    Call<List<ServiceNotificationDto>> getServiceNotifications();
}
