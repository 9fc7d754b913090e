/*
 * Holds one organisation's birthday list as cached LiveData. It fetches the list from
 * OrgRestService when nothing is cached or a reload is requested. The request runs on an IO
 * thread, and its result is delivered on the main thread into the current LiveData through a
 * LoadListObserver.
 */
package rocks.konzertmeister.production.fragment.org.birthday.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.OrgRestService;

public class OrgBirthdayListViewModel {

    private KmApiLiveData<List<KmUserDto>> kmUsers;

    private OrgDto selectedParentOrg;

    OrgRestService orgRestService;

    public OrgBirthdayListViewModel(OrgRestService orgRestService, OrgDto selectedParentOrg) {
        this.orgRestService = orgRestService;
        this.selectedParentOrg = selectedParentOrg;
    }

    public KmApiLiveData<List<KmUserDto>> load(boolean reload) {
        if (kmUsers == null || reload) {
            // kmUsers must be assigned before requestBirthdays, which hands it to the observer.
            // That way the new request's result reaches only the new instance, which is the one
            // returned to the caller.
            kmUsers = new KmApiLiveData<>();
            requestBirthdays();
        }
        return kmUsers;
    }

    private void requestBirthdays() {
        orgRestService.getBirthdaysOfOrg(selectedParentOrg.getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LoadListObserver<>(kmUsers));
    }
}
