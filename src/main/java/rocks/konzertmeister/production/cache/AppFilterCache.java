/*
 * Keeps the user's app filters in memory after the first fetch. getFilters answers from memory
 * when a list is held. Otherwise it fetches through the RxJava service on the io scheduler, stores
 * the result on the main thread and reports it. invalidate drops the list, so the next read
 * fetches again.
 */
package rocks.konzertmeister.production.cache;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.appointment.AppFilterDto;
import rocks.konzertmeister.production.service.rest.AppFilterRestService;

public class AppFilterCache {

    private AppFilterRestService appFilterRestService;

    /**
     * A null value means not loaded yet or invalidated.
     */
    private List<AppFilterDto> filters;

    public AppFilterCache(AppFilterRestService appFilterRestService) {
        this.appFilterRestService = appFilterRestService;
    }

    private void init(final ReadCacheCallback<List<AppFilterDto>> readCacheCallback) {
        appFilterRestService.getMyFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AppFilterDto>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<AppFilterDto> appFilterDtos) {
                        // Stored before the callback, so a read made from inside onSuccess is
                        // served from memory.
                        filters = appFilterDtos;
                        readCacheCallback.onSuccess(filters);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is stored on error, so the next getFilters call retries.
                        readCacheCallback.onFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getFilters(ReadCacheCallback<List<AppFilterDto>> callback) {
        // Two calls made before the first response arrives each send their own request; the later
        // result overwrites the list.
        if (this.filters == null) {
            init(callback);
        } else {
            callback.onSuccess(this.filters);
        }
    }

    public void invalidate() {
        this.filters = null;
    }
}
