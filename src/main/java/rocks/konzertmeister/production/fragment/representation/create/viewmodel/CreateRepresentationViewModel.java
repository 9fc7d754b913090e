/*
 * Collects the pieces of a new representation (child user, parent organisation, mode, chosen
 * parent user, and a parent mail address bound from the form) and posts them to the REST service
 * as one CreateRepresentationDto. The setters must be called before create(), which reads every
 * field at the moment it runs; anything left unset is sent as null. The request runs on the io
 * scheduler, and its outcome is delivered on the Android main thread into the result holder
 * through CreateItemObserver.
 */
package rocks.konzertmeister.production.fragment.representation.create.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.model.representation.CreateRepresentationDto;
import rocks.konzertmeister.production.model.representation.RepresentationDto;
import rocks.konzertmeister.production.model.representation.RepresentationMode;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.service.rest.RepresentationRestService;

public class CreateRepresentationViewModel extends BaseObservable {

    /**
     * Created once with the view model and never replaced, so every call to create() returns this
     * same instance and writes its outcome into it.
     */
    private KmApiLiveData<RepresentationDto> result = new KmApiLiveData<>();

    /**
     * Two-way bound to the form, so it holds whatever the user has typed when create() runs, or
     * null if the field was never touched.
     */
    private ObservableField<String> parentMail = new ObservableField<>();

    private ObservableField<Boolean> parentMailAccepted = new ObservableField<>(false);

    Context context;

    RepresentationRestService representationRestService;

    private Long childKmUserId;

    private Long parentOrgId;

    private RepresentationMode selectedMode;

    private Long selectedParentKmUserId;

    /**
     * Builds the DTO from the current field values, starts the request without blocking, and
     * returns the holder at once; the caller observes it for the created RepresentationDto.
     */
    public KmApiLiveData<RepresentationDto> create() {

        CreateRepresentationDto dto = new CreateRepresentationDto();
        dto.setChildKmUserId(childKmUserId);
        dto.setMode(selectedMode);
        dto.setParentKmUserId(selectedParentKmUserId);
        dto.setParentOrgId(parentOrgId);
        dto.setParentMail(parentMail.get());

        // Subscribing here starts the call; without observeOn the observer would run on an io
        // thread.
        representationRestService.createOrgRepresentation(dto).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<>(result));

        return result;
    }

    public void setRepresentationRestService(RepresentationRestService representationRestService) {
        this.representationRestService = representationRestService;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setChildKmUserId(Long childKmUserId) {
        this.childKmUserId = childKmUserId;
    }

    public void setParentOrgId(Long parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public void setSelectedMode(RepresentationMode selectedMode) {
        this.selectedMode = selectedMode;
    }

    public void setSelectedParentKmUserId(Long selectedParentKmUserId) {
        this.selectedParentKmUserId = selectedParentKmUserId;
    }

    @Bindable
    public ObservableField<String> getParentMail() {
        return parentMail;
    }

    @Bindable
    public ObservableField<Boolean> getParentMailAccepted() {
        return parentMailAccepted;
    }
}
