/*
 * Declares Retrofit endpoints for tags scoped to a parent org. They serve suggestions filtered by
 * a term query or full lists per kind (music pieces, appointments, members), plus updating,
 * deleting, bulk removal and lookup by ids. Variants marked ForLoggedIn drop the parent org
 * segment from the path. Most methods return a Call sent on execute or enqueue, and only
 * getAllOrgMusicPieceTags is an Observable.
 */
package rocks.konzertmeister.production.resource;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rocks.konzertmeister.production.model.tag.RemoveTagsDto;
import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.model.tag.TagIdsInputDto;
import rocks.konzertmeister.production.model.tag.UpdateTagDto;

public interface TagResource {

    @POST("v2/tags/removetags")
    Call<Void> removeTags(@Body RemoveTagsDto removeTagsDto);

    /**
     * term is sent as a query parameter, so (1L, "ab") issues GET v2/tags/1/musicpieces?term=ab.
     * Retrofit leaves the parameter out when term is null.
     */
    @GET("v2/tags/{parentOrgId}/musicpieces")
    Call<List<TagDto>> getOrgMusicPieceTagSuggestions(@Path("parentOrgId") Long parentOrgId, @Query("term") String term);

    @GET("v2/tags/{parentOrgId}/musicpieces/all")
    Call<List<TagDto>> getAllMusicPieceTags(@Path("parentOrgId") Long parentOrgId);

    @GET("v2/tags/{parentOrgId}/appointments/all")
    Call<List<TagDto>> getAllAppointmentTags(@Path("parentOrgId") Long parentOrgId);

    /**
     * The logged-in variant drops the parentOrgId segment, giving v2/tags/appointments/all instead
     * of v2/tags/{parentOrgId}/appointments/all.
     */
    @GET("v2/tags/appointments/all")
    Call<List<TagDto>> getAllAppointmentTagSuggestionsForLoggedIn();

    @GET("v2/tags/{parentOrgId}/all")
    Call<List<TagDto>> getAllForParentOrg(@Path("parentOrgId") Long parentOrgId);

    @GET("v2/tags/{parentOrgId}/members/all")
    Call<List<TagDto>> getAllMemberTags(@Path("parentOrgId") Long parentOrgId);

    @GET("v2/tags/{parentOrgId}/appointments")
    Call<List<TagDto>> getAppointmentTagSuggestions(@Path("parentOrgId") Long parentOrgId, @Query("term") String term);

    @GET("v2/tags/appointments")
    Call<List<TagDto>> getAppointmentTagSuggestionsForLoggedIn(@Query("term") String term);

    @GET("v2/tags/{parentOrgId}/members")
    Call<List<TagDto>> getMemberTagSuggestion(@Path("parentOrgId") Long parentOrgId, @Query("term") String term);

    @POST("v2/tags/update")
    Call<TagDto> updateTag(@Body UpdateTagDto updateTagDto);

    @DELETE("v2/tags/{tagId}")
    Call<Void> deleteTag(@Path("tagId") Long id);

    /**
     * The ids go in the body, so this lookup is a POST.
     */
    @POST("v2/tags/getbyids")
    Call<List<TagDto>> getAllByIds(@Body TagIdsInputDto tagIdsInputDto);

    /**
     * This uses the same URL as getAllMusicPieceTags but is exposed as an Observable, so the two
     * must change together.
     */
    @GET("v2/tags/{parentOrgId}/musicpieces/all")
    Observable<List<TagDto>> getAllOrgMusicPieceTags(@Path("parentOrgId") Long parentOrgId);
}
