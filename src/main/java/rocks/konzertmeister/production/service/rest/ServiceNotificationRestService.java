/*
 * Fetches the service notification list from a ServiceNotificationResource and delivers it to a
 * Retrofit callback.
 */
package rocks.konzertmeister.production.service.rest;

import java.util.List;

import retrofit2.Callback;

import rocks.konzertmeister.production.model.servicenotification.ServiceNotificationDto;
import rocks.konzertmeister.production.resource.ServiceNotificationResource;

public class ServiceNotificationRestService {

    private ServiceNotificationResource serviceNotificationResource;

    public ServiceNotificationRestService(ServiceNotificationResource serviceNotificationResource) {
        this.serviceNotificationResource = serviceNotificationResource;
    }

    /**
     * Enqueues asynchronously; the list or the failure arrives only through the callback.
     */
    public void getServiceNotifications(Callback<List<ServiceNotificationDto>> callback){
        serviceNotificationResource.getServiceNotifications().enqueue(callback);
    }
}
