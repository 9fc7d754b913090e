/*
 * Provides paged reads plus add, update and delete of an organisation's Pinnwall entries under
 * v4/orgpinnwall, all as cold RxJava 2 streams.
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
import retrofit2.http.Query;

import rocks.konzertmeister.production.model.org.CreateOrgPinnwallDto;
import rocks.konzertmeister.production.model.org.OrgPinnwallDto;
import rocks.konzertmeister.production.model.org.UpdateOrgPinnwallDto;

public interface OrgPinnwallResource {

    /**
     * orgId and page are path segments and reverse is a query value: org 4, page 1 and reverse
     * false give v4/orgpinnwall/getpaged/4/1?reverse=false, and a null orgId throws before
     * sending.
     */
    @GET("v4/orgpinnwall/getpaged/{orgId}/{page}")
    Observable<List<OrgPinnwallDto>> getPinnwallEntries(@Path("orgId") Long orgId, @Path("page") int page, @Query("reverse") boolean reverse);

    @POST("v4/orgpinnwall/add")
    Observable<OrgPinnwallDto> sendPinnwallEntry(@Body CreateOrgPinnwallDto createOrgPinnwallDto);

    @POST("v4/orgpinnwall/update")
    Observable<OrgPinnwallDto> update(@Body UpdateOrgPinnwallDto updateDto);

    @DELETE("v4/orgpinnwall/{id}")
    Completable deleteOrgPinnwall(@Path("id") Long id);
}
