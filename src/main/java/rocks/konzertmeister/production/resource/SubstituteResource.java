/*
 * Declares Retrofit endpoints for an org's substitutes: a filtered list fetched with a POST body,
 * plus create, update and delete, all as RxJava types sent on subscription. Create and update take
 * the same input DTO and differ only in path, v4/substitute versus v4/substitute/update. Delete
 * returns Completable, so it reports only success or error.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rocks.konzertmeister.production.model.substitute.CreateOrUpdateSubstituteInputDto;
import rocks.konzertmeister.production.model.substitute.FilterOrgSubstitutesInputDto;
import rocks.konzertmeister.production.model.substitute.SubstituteDto;

public interface SubstituteResource {
    @POST("v4/substitute/org")
    Observable<List<SubstituteDto>> getSubstitutesOfOrg(@Body FilterOrgSubstitutesInputDto filterOrgSubstitutesInputDto);

    @POST("v4/substitute")
    Observable<SubstituteDto> createSubstitute(@Body CreateOrUpdateSubstituteInputDto createSubstitute);

    @POST("v4/substitute/update")
    Observable<SubstituteDto> updateSubstitute(@Body CreateOrUpdateSubstituteInputDto createSubstitute);

    @DELETE("v4/substitute/{id}")
    Completable deleteSubstitute(@Path("id") long id);
}
