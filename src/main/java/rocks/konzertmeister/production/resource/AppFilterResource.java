/*
 * Retrofit declaration of the appointment filter endpoints: list the caller's filters, create one
 * from a body DTO, and delete one by id, all as RxJava types.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rocks.konzertmeister.production.model.appointment.AppFilterDto;
import rocks.konzertmeister.production.model.appointment.CreateAppFilterInputDto;

public interface AppFilterResource {

    @GET("v3/appfilter")
    Observable<List<AppFilterDto>> getMyFilters();

    @POST("v3/appfilter")
    Observable<AppFilterDto> create(@Body CreateAppFilterInputDto createAppFilterInputDto);

    /**
     * The Completable reports only success or failure of the delete.
     */
    @DELETE("v3/appfilter/{id}")
    Completable delete(@Path("id") Long id);
}
