/*
 * Retrofit declaration of the dashboard read: a POST whose body carries the dashboard
 * configuration, returned as an RxJava Observable.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rocks.konzertmeister.production.model.dashboard.DashboardConfigInputDto;
import rocks.konzertmeister.production.model.dashboard.DashboardDto;

public interface DashboardResource {

    @POST("v4/dashboard")
    Observable<DashboardDto> getDashboard(@Body DashboardConfigInputDto dashboardConfigInputDto);
}
