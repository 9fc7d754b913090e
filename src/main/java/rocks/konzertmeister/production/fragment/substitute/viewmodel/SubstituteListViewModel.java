/*
 * Loads an organisation's substitutes, optionally filtered by a search term, into a LiveData that
 * is kept between calls, and passes delete requests through to the REST service. loadSubstitutes
 * decides whether to reuse that LiveData or replace it and start requestSubstitutes.
 */
package rocks.konzertmeister.production.fragment.substitute.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.substitute.FilterOrgSubstitutesInputDto;
import rocks.konzertmeister.production.model.substitute.SubstituteDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.SubstituteRestService;

public class SubstituteListViewModel extends BaseObservable {

    SubstituteRestService substituteRestService;

    Context context;

    private KmApiLiveData<List<SubstituteDto>> substitutes;

    public SubstituteListViewModel(Context context, SubstituteRestService substituteRestService) {
        this.substituteRestService = substituteRestService;
        this.context = context;
    }


    /**
     * A new LiveData and request are created only when none exists yet or reloadSubstitutes is
     * true; otherwise the existing LiveData is returned and orgId and term are ignored. For
     * example, a first call with false requests data, and a second call with false and another
     * term returns the first result.
     */
    public KmApiLiveData<List<SubstituteDto>> loadSubstitutes(boolean reloadSubstitutes, Long orgId, String term) {
        if (this.substitutes == null || reloadSubstitutes) {
            this.substitutes = new KmApiLiveData<>();
            requestSubstitutes(orgId, term);
        }
        return this.substitutes;
    }


    private void requestSubstitutes(Long orgId, String term) {
        FilterOrgSubstitutesInputDto filterSubstitutes = new FilterOrgSubstitutesInputDto();
        filterSubstitutes.setOrgId(orgId);
        filterSubstitutes.setTerm(term);

        // The request runs on the io scheduler, and LoadListObserver writes its states into the
        // LiveData just created on the main thread.
        substituteRestService.getSubstitutesOfOrg(filterSubstitutes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<SubstituteDto>(this.substitutes));
    }

    /**
     * Returns the Completable without choosing threads or subscribing; the caller does both.
     */
    public Completable deleteSubstitute(Long id) {
        return substituteRestService.deleteSubstitute(id);
    }

}
