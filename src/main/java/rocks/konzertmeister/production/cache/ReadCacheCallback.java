/*
 * Receives the result of a cache read: the value through onSuccess or the error through onFailure.
 */
package rocks.konzertmeister.production.cache;

public interface ReadCacheCallback<T> {

    public void onSuccess(T content);

    public void onFailure(Throwable t);
}
