/*
 * Mutable state of one API call: a status, the result and the failure. Each of loading, success,
 * error and complete sets the status, adjusts the other fields and returns this, so a fresh
 * instance can be built in one chained expression.
 */
package rocks.konzertmeister.production.mvvm.load;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class KmApiData<T> {

    public enum DataStatus {CREATED, SUCCESS, ERROR, LOADING, COMPLETE}

    /**
     * Starts as CREATED with no data and no error until one of the state methods runs.
     */
    private DataStatus status = DataStatus.CREATED;
    private T data = null;
    private Throwable error = null;
    private ResponseBody errorBody;

    public KmApiData<T> loading() {
        status = DataStatus.LOADING;
        data = null;
        error = null;
        return this;
    }

    public KmApiData<T> success(T data) {
        status = DataStatus.SUCCESS;
        this.data = data;
        this.error = null;
        return this;
    }

    public KmApiData<T> error(Throwable e) {
        status = DataStatus.ERROR;
        data = null;
        // Only an HttpException supplies a response body. For any other error, errorBody keeps its
        // previous value, which is null on a new instance.
        if (e instanceof HttpException) {
            errorBody = ((HttpException) e).response().errorBody();
        }
        error = e;
        return this;
    }

    /**
     * Changes only the status and leaves data and error as they were.
     */
    public KmApiData<T> complete() {
        status = DataStatus.COMPLETE;
        return this;
    }

    public boolean hasErrorBody() {
        return this.errorBody != null;
    }

    public DataStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }

    public ResponseBody getErrorBody() {
        return errorBody;
    }
}
