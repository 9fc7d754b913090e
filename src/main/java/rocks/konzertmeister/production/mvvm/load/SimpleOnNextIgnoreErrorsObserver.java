package rocks.konzertmeister.production.mvvm.load;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for callers that only handle onNext. Errors are dropped, so a failed request just
 * leaves the screen as it was.
 */
public abstract class SimpleOnNextIgnoreErrorsObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
