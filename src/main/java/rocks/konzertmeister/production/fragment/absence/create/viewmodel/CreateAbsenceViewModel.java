/*
 * Holds the form state for a new absence and sends it to the server as either a personal or an
 * organisation absence. Setters and the data-bound description field fill the state.
 * createPersonal or createOrg then copies that state into a request DTO and runs the matching
 * AbsenceRestService call on an IO thread, with results observed on the Android main thread. Each
 * returns the shared result live data at once, before the request finishes. The rest service must
 * be set before either create method is called, or the call fails with a NullPointerException.
 */
package rocks.konzertmeister.production.fragment.absence.create.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import rocks.konzertmeister.production.model.absence.AbsenceDto;
import rocks.konzertmeister.production.model.absence.AbsenceInviteStrategy;
import rocks.konzertmeister.production.model.absence.CreateOrgAbsenceDto;
import rocks.konzertmeister.production.model.absence.CreateRoomDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.service.rest.AbsenceRestService;

public class CreateAbsenceViewModel extends BaseObservable {

    /**
     * Created once per view model and given to the observer of every create request, so
     * createPersonal and createOrg both return this same instance on every call.
     */
    private KmApiLiveData<AbsenceDto> result = new KmApiLiveData<>();

    /**
     * Two-way bindable text for the absence description. It is read only when a create method runs
     * and is null until something sets it.
     */
    private ObservableField<String> description = new ObservableField<>();

    @Bindable
    public ObservableField<String> getDescription() {
        return description;
    }

    private Calendar selectedAbsenceStart;

    private Calendar selectedAbsenceEnd;

    private AbsenceInviteStrategy selectedStrategy;

    private Long selectedParentOrgId;

    /**
     * Read by createOrg and getSelectedKmUserId; createPersonal does not send it.
     */
    private Long selectedKmUserId;

    Context context;

    AbsenceRestService absenceRestService;

    /**
     * Builds the personal request from the current selections without a user id, so any selected
     * kmUserId has no effect here.
     */
    public KmApiLiveData<AbsenceDto> createPersonal() {
        CreateRoomDto createAbsenceDto = new CreateRoomDto();

        createAbsenceDto.setDescription(description.get());

        createAbsenceDto.setStart(selectedAbsenceStart);
        createAbsenceDto.setEnd(selectedAbsenceEnd);

        createAbsenceDto.setInviteStrategy(selectedStrategy);
        createAbsenceDto.setParentOrgId(selectedParentOrgId);

        // The request runs on the IO scheduler and its outcome is observed on the Android main
        // thread. The returned live data therefore reaches the observer only after this method has
        // returned.
        absenceRestService.createPersonal(createAbsenceDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver(result));

        return result;
    }

    public KmApiLiveData<AbsenceDto> createOrg() {
        CreateOrgAbsenceDto createOrgAbsenceDto = new CreateOrgAbsenceDto();

        createOrgAbsenceDto.setDescription(description.get());

        createOrgAbsenceDto.setStart(selectedAbsenceStart);
        createOrgAbsenceDto.setEnd(selectedAbsenceEnd);

        createOrgAbsenceDto.setInviteStrategy(selectedStrategy);
        createOrgAbsenceDto.setParentOrgId(selectedParentOrgId);
        // This line is the only difference from createPersonal: the request also names the user
        // the absence is for.
        createOrgAbsenceDto.setKmUserId(selectedKmUserId);

        absenceRestService.createOrg(createOrgAbsenceDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver(result));

        return result;
    }

    public void setAbsenceRestService(AbsenceRestService absenceRestService) {
        this.absenceRestService = absenceRestService;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSelectedStrategy(AbsenceInviteStrategy selectedStrategy) {
        this.selectedStrategy = selectedStrategy;
    }

    public void setSelectedAbsenceStart(Calendar selectedAbsenceStart) {
        this.selectedAbsenceStart = selectedAbsenceStart;
    }

    public void setSelectedAbsenceEnd(Calendar selectedAbsenceEnd) {
        this.selectedAbsenceEnd = selectedAbsenceEnd;
    }

    public void setSelectedParentOrgId(Long selectedParentOrgId) {
        this.selectedParentOrgId = selectedParentOrgId;
    }

    public void setSelectedKmUserId(Long selectedKmUserId) {
        this.selectedKmUserId = selectedKmUserId;
    }

    public Long getSelectedKmUserId() {
        return selectedKmUserId;
    }
}
