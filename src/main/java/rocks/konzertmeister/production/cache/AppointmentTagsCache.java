/*
 * Caches the full appointment tag suggestion list after the first Retrofit fetch. getTags answers
 * from memory when a list is held, otherwise it fetches, stores and reports. invalidate forces the
 * next read to fetch again.
 */
package rocks.konzertmeister.production.cache;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.model.tag.TagDto;
import rocks.konzertmeister.production.service.rest.TagRestService;

public class AppointmentTagsCache {

    private TagRestService tagRestService;

    private List<TagDto> tags;

    public AppointmentTagsCache(TagRestService tagRestService) {
        this.tagRestService = tagRestService;
    }

    private void init(final ReadCacheCallback<List<TagDto>> readCacheCallback) {
        this.tagRestService.getAllAppointmentTagSuggestions(new Callback<List<TagDto>>() {
            @Override
            public void onResponse(Call<List<TagDto>> call, Response<List<TagDto>> response) {
                // The status is not checked; Retrofit's body() is null for a non-success response,
                // so the callback then gets null and the cache stays empty.
                tags = response.body();
                readCacheCallback.onSuccess(tags);
            }

            @Override
            public void onFailure(Call<List<TagDto>> call, Throwable t) {
                // Nothing is stored on failure, so the next read retries.
                readCacheCallback.onFailure(t);
            }
        });
    }

    public void getTags(ReadCacheCallback<List<TagDto>> callback) {
        if (this.tags == null) {
            init(callback);
        } else {
            callback.onSuccess(this.tags);
        }
    }

    public void invalidate() {
        this.tags = null;
    }
}
