/*
 * Loads the two candidate lists for a room access entry and keeps the form state that the fragment
 * reads back on approval. Member candidates of the parent org are fetched once and cached. Each
 * org search sends a new request into one shared live data, so callers observe that single
 * instance. Requests run on the io scheduler and deliver results on the Android main thread
 * through a LoadListObserver. The org rest service and the parent org id must be set before the
 * first load.
 */
package rocks.konzertmeister.production.fragment.room.createedit.access.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.room.RoomAccessMode;
import rocks.konzertmeister.production.model.room.RoomAccessType;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.OrgRestService;
import rocks.konzertmeister.production.service.rest.RoomRestService;

/**
 * Handles loading of data for creating a room access
 */
public class CreateRoomAccessViewModel extends BaseObservable {

    RoomRestService roomRestService;

    OrgRestService orgRestService;

    Context context;

    private Long selectedParentOrgId;

    /**
     * Created and requested on first use; later calls return it without a new request.
     */
    private KmApiLiveData<List<KmUserDto>> members;

    /**
     * One instance serves every search, and each query's result is written into it.
     */
    private KmApiLiveData<List<OrgDto>> orgs;

    private RoomAccessMode selectedMode;

    private RoomAccessType selectedType;

    /**
     * The mail address entered for the access, null until bound input sets it.
     */
    private ObservableField<String> mail = new ObservableField<>();

    /**
     * Starts false, so a typed mail is refused on approval until this is set to true.
     */
    private ObservableField<Boolean> mailAccepted = new ObservableField<>(false);

    // -----------------------------------------------------------
    // Load data
    // -----------------------------------------------------------

    public KmApiLiveData<List<KmUserDto>> loadMemberCandidates() {
        // Only the first call sends a request, so a reload needs a new view model.
        if(members == null) {

            members = new KmApiLiveData<>();

            requestMembers();
        }

        return members;
    }

    public KmApiLiveData<List<OrgDto>> loadOrgsBySearchTerm(String searchTerm) {
        if(orgs == null) {

            orgs = new KmApiLiveData<>();

        }

        // Unlike the member request, this is sent on every call.
        requestOrgs(searchTerm);

        return orgs;
    }

    private void requestMembers() {
        // The call runs on the io scheduler, and the observer fills members on the main thread.
        orgRestService.getApprovedMembersOfOrg(selectedParentOrgId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LoadListObserver<>(members));

    }

    private void requestOrgs(String searchTerm) {
        orgRestService.searchOrgsByName(searchTerm, 0).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new LoadListObserver<>(orgs));
    }

    // -----------------------------------------------------------
    // Setter - Getter
    // -----------------------------------------------------------


    public void setSelectedMode(RoomAccessMode selectedMode) {
        this.selectedMode = selectedMode;
    }

    public void setSelectedType(RoomAccessType selectedType) {
        this.selectedType = selectedType;
    }

    public void setRoomRestService(RoomRestService roomRestService) {
        this.roomRestService = roomRestService;
    }

    public void setOrgRestService(OrgRestService orgRestService) {
        this.orgRestService = orgRestService;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSelectedParentOrgId(Long selectedParentOrgId) {
        this.selectedParentOrgId = selectedParentOrgId;
    }

    @Bindable
    public ObservableField<String> getMail() {
        return mail;
    }

    @Bindable
    public ObservableField<Boolean> getMailAccepted() {
        return mailAccepted;
    }

    public RoomAccessMode getSelectedMode() {
        return selectedMode;
    }
}
