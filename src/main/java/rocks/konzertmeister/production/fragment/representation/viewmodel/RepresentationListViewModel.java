/*
 * Loads and changes representations for list screens: the sub-accounts of the logged-in user, the
 * parents of one child within an organisation, and all parents of the logged-in user. The three
 * load methods share one cached holder, so whichever of them filled it first keeps returning that
 * holder until a call passes forceReload as true. The parents-of-child query reads parentOrgId and
 * childKmUserId, which must be set through the Lombok-generated setters beforehand. transfer and
 * updatePassword send requests whose only visible effect here is error display through
 * ErrorDisplayHelper; nothing happens on success.
 */
package rocks.konzertmeister.production.fragment.representation.viewmodel;

import android.content.Context;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import lombok.Setter;
import retrofit2.HttpException;

import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.model.representation.RepresentationDto;
import rocks.konzertmeister.production.model.representation.TransferSubaccountDto;
import rocks.konzertmeister.production.model.representation.UpdatePasswordDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.security.PasswordUtil;
import rocks.konzertmeister.production.service.rest.RepresentationRestService;

public class RepresentationListViewModel {

    /**
     * Shared by load, loadParents, loadAllParentsOfLoggedIn and reload; null until one of the load
     * methods runs.
     */
    private KmApiLiveData<List<RepresentationDto>> representations;

    /**
     * Read only by requestParentRepresentations, so these two fields matter only for loadParents.
     */
    @Setter
    private Long parentOrgId;

    @Setter
    private Long childKmUserId;

    private Context context;

    RepresentationRestService representationRestService;

    public RepresentationListViewModel(Context context, RepresentationRestService representationRestService) {
        this.representationRestService = representationRestService;
        this.context = context;
    }

    /**
     * Issues a request only when nothing is cached or forceReload is true. After load(false) has
     * run, a later loadParents(false) returns the same sub-account list without contacting the
     * server, because the cache does not record which query filled it.
     */
    public KmApiLiveData<List<RepresentationDto>> load(boolean forceReload) {

        if (representations == null || forceReload) {
            // A fresh holder is created before the request is started, so observers of the
            // previous holder keep its old list and are not sent the new one.
            representations = new KmApiLiveData<>();
            requestRepresentations();
        }

        return representations;
    }

    public KmApiLiveData<List<RepresentationDto>> loadParents(boolean forceReload) {

        if (representations == null || forceReload) {
            representations = new KmApiLiveData<>();
            requestParentRepresentations();
        }

        return representations;
    }

    public KmApiLiveData<List<RepresentationDto>> loadAllParentsOfLoggedIn(boolean forceReload) {

        if (representations == null || forceReload) {
            representations = new KmApiLiveData<>();
            requestAllParentRepresentationsOfLoggedIn();
        }

        return representations;
    }

    /**
     * Completes silently on success; onError alone gives feedback.
     */
    public void transfer(String mail, Long childKmUserId) {

        TransferSubaccountDto dto = new TransferSubaccountDto();
        dto.setChildKmUserId(childKmUserId);
        dto.setMail(mail);

        representationRestService.transferSubaccount(dto).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // An HttpException carries the server's response, so its error body is handed
                    // over for a specific message; other failures, such as network errors, get the
                    // generic message.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            new ErrorDisplayHelper(context).handleError(((HttpException) e).response().errorBody());
                        } else {
                            new ErrorDisplayHelper(context).handleError();
                        }
                    }
                });
    }

    public void updatePassword(String password, Long id) {

        UpdatePasswordDto dto = new UpdatePasswordDto();
        // The password is passed through PasswordUtil.encryptPassword before being put into the
        // DTO, in the same way as when a sub-account is created.
        dto.setPassword(PasswordUtil.encryptPassword(password));
        dto.setRepresentationId(id);

        representationRestService.updatePassword(dto).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            new ErrorDisplayHelper(context).handleError(((HttpException) e).response().errorBody());
                        } else {
                            new ErrorDisplayHelper(context).handleError();
                        }
                    }
                });
    }

    /**
     * Refetches sub-accounts into the existing holder instead of replacing it, so current
     * observers receive the new list. Expects a load method to have run first so the holder
     * exists.
     */
    public KmApiLiveData<List<RepresentationDto>> reload() {

        requestRepresentations();
        return representations;
    }

    /**
     * Results arrive on the main thread and LoadListObserver writes them into whichever holder
     * representations points to at subscribe time.
     */
    private void requestRepresentations() {
        representationRestService.getSubAccounts().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(representations));
    }

    private void requestParentRepresentations() {

        representationRestService.getParentsOfChildInOrg(childKmUserId, parentOrgId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(representations));
    }

    private void requestAllParentRepresentationsOfLoggedIn() {

        representationRestService.getAllParents().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(representations));
    }
}
