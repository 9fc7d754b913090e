/*
 * A LiveData whose values are KmApiData states. Each post method builds a new KmApiData in the
 * matching state and hands it to postValue. That can be called off the main thread; observers get
 * the value later on the main thread, and several posts before delivery may collapse into the last
 * one.
 */
package rocks.konzertmeister.production.mvvm.load;

import androidx.lifecycle.MutableLiveData;

public class KmApiLiveData<T> extends MutableLiveData<KmApiData<T>> {

    public void postLoading() {
        this.postValue(new KmApiData<T>().loading());
    }

    public void postError(Throwable e) {
        this.postValue(new KmApiData<T>().error(e));
    }

    public void postSuccess(T data) {
        this.postValue(new KmApiData<T>().success(data));
    }

    public void postComplete() {
        this.postValue(new KmApiData<T>().complete());
    }
}
