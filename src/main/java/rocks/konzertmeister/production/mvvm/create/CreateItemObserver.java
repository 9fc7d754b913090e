/*
 * Bridges an RxJava stream to a KmApiLiveData: subscribing posts a loading state, each emitted
 * item posts a success holding that item, and a failure posts the error.
 */
package rocks.konzertmeister.production.mvvm.create;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;

public class CreateItemObserver<T> implements Observer<T> {

    private KmApiLiveData<T> item;

    public CreateItemObserver(KmApiLiveData<T> item) {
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
     * Completion posts nothing, so the last success or error stays the observed state.
     */
    @Override
    public void onComplete() {

    }
}
