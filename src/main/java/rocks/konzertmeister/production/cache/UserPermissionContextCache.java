/*
 * Caches the user's permission context fetched through the RxJava role service. The request runs
 * on the io scheduler and is delivered on the main thread. A read fetches when nothing is cached
 * or when LocalStorage carries a refetch flag; otherwise it returns the cached value. The flag
 * lets other code request a reload without holding this cache. invalidate clears only the cached
 * value.
 */
package rocks.konzertmeister.production.cache;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.model.roles.UserPermissionContext;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmRoleRestService;

public class UserPermissionContextCache {
    private KmRoleRestService kmRoleRestService;
    /**
     * Source of the refetch flag that getUserPermissionContext checks and resets.
     */
    private LocalStorage localStorage;

    /**
     * A null value means not loaded, invalidated or last fetch failed.
     */
    private UserPermissionContext userPermissionContext;

    public UserPermissionContextCache(KmRoleRestService kmRoleRestService, LocalStorage localStorage) {
        this.kmRoleRestService = kmRoleRestService;
        this.localStorage = localStorage;
    }

    private void init(ReadCacheCallback<UserPermissionContext> readCacheCallback) {
        this.kmRoleRestService.getPermissionContext()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserPermissionContext>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserPermissionContext userPermissionContext) {
                        // Qualified with the outer class because the parameter shadows the field.
                        UserPermissionContextCache.this.userPermissionContext = userPermissionContext;
                        readCacheCallback.onSuccess(userPermissionContext);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error nothing is cached and the failure is reported, so the next read
                        // fetches again.
                        UserPermissionContextCache.this.userPermissionContext = null;
                        readCacheCallback.onFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getUserPermissionContext(ReadCacheCallback<UserPermissionContext> callback) {
        // Example: with a context cached and the flag set, the flag is reset and a fresh context
        // is fetched and stored. The next read, with the flag now clear, returns that context
        // without a request.
        if (this.userPermissionContext == null || localStorage.isRefetchUserPermissionContxt()) {
            // Reset before the request is sent, so one flag causes exactly one refetch; a failed
            // request leaves the cache empty, and the next read fetches again.
            localStorage.resetRefetchUserPermissionContext();
            init(callback);
        } else {
            callback.onSuccess(this.userPermissionContext);
        }
    }

    /**
     * Leaves the LocalStorage flag untouched; the empty value alone makes the next read fetch.
     */
    public void invalidate() {
        this.userPermissionContext = null;
    }
}
