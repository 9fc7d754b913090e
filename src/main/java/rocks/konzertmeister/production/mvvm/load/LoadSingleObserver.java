/*
 * Feeds an RxJava stream of single items into a KmApiLiveData, posting loading on subscribe,
 * success for each item and the error on failure.
 */
package rocks.konzertmeister.production.mvvm.load;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoadSingleObserver<T> implements Observer<T> {

    private KmApiLiveData<T> item;

    public LoadSingleObserver(KmApiLiveData<T> item) {
        this.item = item;
    }

    @Override
    public void onSubscribe(Disposable d) {
        item.postLoading();
    }

    @Override
    public void onNext(T t) {
        item.postSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        item.postError(e);
    }

    /**
     * Completion leaves the last posted state in place.
     */
    @Override
    public void onComplete() {

    }
}
