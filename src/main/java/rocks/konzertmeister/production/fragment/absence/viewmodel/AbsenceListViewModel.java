/*
 * Loads upcoming absences, either the current user's own or those of one organisation, and caches
 * the resulting live data between calls. Both load methods share the absences field. The first
 * call, or any call with reload true, replaces it with a fresh live data and starts a request on
 * the IO scheduler, observed on the main thread. Any other call returns the cached instance
 * unchanged.
 */
package rocks.konzertmeister.production.fragment.absence.viewmodel;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.AbsenceRestService;

public class AbsenceListViewModel {

    private KmApiLiveData<List<AbsenceDto>> absences;

    private Long parentOrgId;
    private Long childKmUserId;

    AbsenceRestService absenceRestService;

    private Context context;

    public AbsenceListViewModel(Context context, AbsenceRestService absenceRestService) {
        this.absenceRestService = absenceRestService;
        this.context = context;
    }

    /* Loads only if nothing was loaded yet or a reload is requested */
    public KmApiLiveData<List<AbsenceDto>> loadPersonal(boolean reload) {
        // The new live data is made before the request starts. Observers of the previous instance
        // get nothing from this load.
        if (absences == null || reload) {
            absences = new KmApiLiveData<>();
            requestAbsences();
        }

        return absences;
    }

    /* Loads only if nothing was loaded yet or a reload is requested */
    public KmApiLiveData<List<AbsenceDto>> loadOrg(boolean reload, Long parentOrgId) {
        // parentOrgId goes straight to the request and is not stored. With reload false, the
        // cached list is returned even if it was loaded by loadPersonal or for another
        // organisation.
        if (absences == null || reload) {
            absences = new KmApiLiveData<>();
            requestAbsences(parentOrgId);
        }

        return absences;
    }

    /**
     * Must run after absences has been replaced, because the observer is built around the field's
     * current value.
     */
    private void requestAbsences() {
        absenceRestService.getMyUpcomingAbsences()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(absences));
    }

    /**
     * Same ordering rule as requestAbsences(): the observer wraps whatever absences holds at this
     * moment.
     */
    private void requestAbsences(Long parentOrgId) {

        absenceRestService.getOrgUpcomingAbsences(parentOrgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(absences));
    }

    public void setParentOrgId(Long parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public void setChildKmUserId(Long childKmUserId) {
        this.childKmUserId = childKmUserId;
    }
}
