/*
 * Feeds an RxJava stream of lists into a KmApiLiveData. Subscribing posts loading, each emitted
 * list is posted whole as one success value, and an error posts the failure.
 */
package rocks.konzertmeister.production.mvvm.load;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LoadListObserver<T> implements Observer<List<T>> {

    private KmApiLiveData<List<T>> list;

    public LoadListObserver(KmApiLiveData<List<T>> list) {
        this.list = list;
    }

    @Override
    public void onSubscribe(Disposable d) {
        list.postLoading();
    }

    @Override
    public void onNext(List<T> ts) {
        list.postSuccess(ts);
    }

    @Override
    public void onError(Throwable e) {
        list.postError(e);
    }

    /**
     * Nothing is posted on completion, so observers keep the last list or error.
     */
    @Override
    public void onComplete() {

    }
}
