package rocks.konzertmeister.production.cache;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.service.rest.OrgRestService;

/**
 * Caches the parent orgs where the user is a member after the first Retrofit fetch. getParentOrgs
 * answers from memory when a list is held, otherwise it fetches, stores and reports. invalidate
 * forces the next read to fetch again.
 */
public class ParentOrgsMemberCache {

    private OrgRestService orgRestService;

    private List<OrgDto> parentOrgs;

    public ParentOrgsMemberCache(OrgRestService orgRestService) {
        this.orgRestService = orgRestService;
    }

    private void init(final ReadCacheCallback<List<OrgDto>> readCacheCallback) {
        orgRestService.getParentOrgsWhereUserIsMember(new Callback<List<OrgDto>>() {
            @Override
            public void onResponse(Call<List<OrgDto>> call, Response<List<OrgDto>> response) {
                // The status is not checked; a non-success response gives a null body, which is
                // reported and leaves the cache empty.
                parentOrgs = response.body();
                readCacheCallback.onSuccess(parentOrgs);
            }

            @Override
            public void onFailure(Call<List<OrgDto>> call, Throwable t) {
                readCacheCallback.onFailure(t);
            }
        });
    }

    public void getParentOrgs(ReadCacheCallback<List<OrgDto>> callback) {
        // Calls made before the first response each send their own request.
        if (this.parentOrgs == null) {
            init(callback);
        } else {
            callback.onSuccess(this.parentOrgs);
        }
    }

    public void invalidate() {
        this.parentOrgs = null;
    }
}
