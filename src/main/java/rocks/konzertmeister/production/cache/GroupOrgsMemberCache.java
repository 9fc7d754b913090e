package rocks.konzertmeister.production.cache;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.model.group.GroupDto;
import rocks.konzertmeister.production.service.rest.GroupRestService;

/**
 * Caches the groups returned for message creation after the first Retrofit fetch. getGroups
 * answers from memory when a list is held, otherwise it fetches, stores and reports. invalidate
 * forces the next read to fetch again.
 */
public class GroupOrgsMemberCache {

    private GroupRestService groupRestService;

    private List<GroupDto> groups;

    public GroupOrgsMemberCache(GroupRestService groupRestService) {
        this.groupRestService = groupRestService;
    }

    private void init(final ReadCacheCallback<List<GroupDto>> readCacheCallback) {
        this.groupRestService.getGroupsForMessageCreation(new Callback<List<GroupDto>>() {
            @Override
            public void onResponse(Call<List<GroupDto>> call, Response<List<GroupDto>> response) {
                // The status is not checked; a non-success response gives a null body, which is
                // reported and leaves the cache empty.
                groups = response.body();
                readCacheCallback.onSuccess(groups);
            }

            @Override
            public void onFailure(Call<List<GroupDto>> call, Throwable t) {
                readCacheCallback.onFailure(t);
            }
        });
    }

    public void getGroups(ReadCacheCallback<List<GroupDto>> callback) {
        // Calls made before the first response each send their own request.
        if (this.groups == null) {
            init(callback);
        } else {
            callback.onSuccess(this.groups);
        }
    }

    public void invalidate() {
        this.groups = null;
    }
}
