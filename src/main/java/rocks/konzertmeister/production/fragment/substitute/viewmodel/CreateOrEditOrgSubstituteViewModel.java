/*
 * Holds the form state for creating or editing an organisation's substitute and sends it to the
 * substitute REST service. It is built without arguments, so the REST services, context and parent
 * org id come in through setters before use. editSubstitute fills the fields from an existing
 * substitute, and selectSubOrg maps a spinner position to a sub-organisation. createSubstitute and
 * updateSubstitute build the same kind of input DTO from the fields. Both publish into the single
 * result LiveData and return it.
 */
package rocks.konzertmeister.production.fragment.substitute.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Callback;

import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.substitute.CreateOrUpdateSubstituteInputDto;
import rocks.konzertmeister.production.model.substitute.SubstituteDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.service.rest.OrgRestService;
import rocks.konzertmeister.production.service.rest.SubstituteRestService;
import rocks.konzertmeister.production.util.BoolUtil;

public class CreateOrEditOrgSubstituteViewModel extends BaseObservable {


    SubstituteRestService substituteRestService;
    OrgRestService orgRestService;
    Context context;


    private Long selectedParentOrgId;
    private OrgDto selectedSubOrg;

    /**
     * Shared by create and update; callers observe the instance those methods return.
     */
    private KmApiLiveData<SubstituteDto> result = new KmApiLiveData();

    private List<OrgDto> allSubOrgs;


    private ObservableField<String> firstname = new ObservableField<>();
    private ObservableField<String> lastname = new ObservableField<>();
    private ObservableField<String> mail = new ObservableField<>();
    private ObservableField<String> mobile = new ObservableField<>();
    /**
     * Defaults used for a new substitute; editSubstitute overwrites both.
     */
    private boolean informAppointment=false;
    private boolean active=true;



    /**
     * Stays null until editSubstitute receives a non-null substitute; updateSubstitute needs it
     * set.
     */
    private SubstituteDto substituteToEdit;

    public CreateOrEditOrgSubstituteViewModel() {


    }


    /**
     * Position 0 means all sub-orgs and clears the selection; position n from 1 up maps to
     * allSubOrgs index n-1, so position 3 selects index 2. With allSubOrgs still null, a positive
     * position leaves the previous selection unchanged, and a null position fails when unboxed.
     */
    public void selectSubOrg(Integer spinnerPos) {

        if (spinnerPos == 0) {
            selectedSubOrg = null; //Selected All sub orgs.
        }

        if (allSubOrgs == null ||  spinnerPos <= 0) {
            return;
        }

        selectedSubOrg = allSubOrgs.get(spinnerPos - 1);
    }


    public void editSubstitute(SubstituteDto substitute) {
        if (substitute == null) {
            return;
        }
        this.substituteToEdit = substitute;

        firstname.set(substitute.getKmUser().getFirstname());
        lastname.set(substitute.getKmUser().getLastname());
        informAppointment = BoolUtil.isTrue(substitute.getInformAppointment());
        active = BoolUtil.isTrue(substitute.getActive());
        // The mail field is filled only when the user's mail is flagged as real; otherwise it
        // keeps its current value.
        if (BoolUtil.isTrue(substitute.getKmUser().isRealMail())) {
            mail.set(substitute.getKmUser().getMail());
        }
        mobile.set(substitute.getKmUser().getMobilePhone());
    }


    public KmApiLiveData<SubstituteDto> createSubstitute() {

        CreateOrUpdateSubstituteInputDto substituteInputDto = new CreateOrUpdateSubstituteInputDto();
        substituteInputDto.setFirstname(firstname.get());
        substituteInputDto.setLastname(lastname.get());
        substituteInputDto.setMail(mail.get());
        substituteInputDto.setPhone(mobile.get());
        // A new substitute is always sent as active, whatever the active field holds;
        // updateSubstitute sends the field.
        substituteInputDto.setActive(true);
        // Appointment notification is sent as requested only when a non-empty mail is present; a
        // null or empty mail forces false.
        if (substituteInputDto.getMail() != null && substituteInputDto.getMail().length() > 0) {
            substituteInputDto.setInformAppointment(informAppointment);
        } else {
            substituteInputDto.setInformAppointment(false);
        }

        // Without a selected sub-org the DTO's sub-org id is not set.
        if (this.selectedSubOrg != null) {
            substituteInputDto.setSubOrgId(this.selectedSubOrg.getId());
        }

        substituteInputDto.setParentOrgId(this.selectedParentOrgId);

        // The request runs on the io scheduler, and CreateItemObserver delivers its outcome into
        // result on the main thread.
        substituteRestService
                .createSubstitute(substituteInputDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<>(result));

        return result;
    }


    public KmApiLiveData<SubstituteDto> updateSubstitute() {
        CreateOrUpdateSubstituteInputDto substituteInputDto = new CreateOrUpdateSubstituteInputDto();
        // Throws NullPointerException if editSubstitute was never called with a substitute.
        substituteInputDto.setId(this.substituteToEdit.getId());
        substituteInputDto.setFirstname(firstname.get());
        substituteInputDto.setLastname(lastname.get());
        substituteInputDto.setMail(mail.get());
        substituteInputDto.setPhone(mobile.get());
        substituteInputDto.setActive(active);
        if (substituteInputDto.getMail() != null && substituteInputDto.getMail().length() > 0) {
            substituteInputDto.setInformAppointment(informAppointment);
        } else {
            substituteInputDto.setInformAppointment(false);
        }

        if (this.selectedSubOrg != null) {
            substituteInputDto.setSubOrgId(this.selectedSubOrg.getId());
        }

        substituteInputDto.setParentOrgId(this.selectedParentOrgId);

        substituteRestService
                .updateSubstitute(substituteInputDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreateItemObserver<>(result));

        return result;
    }


    public void loadSubOrgs(OrgDto org, Callback<List<OrgDto>> callback) {
        // orgRestService must have been set through setOrgRestService; the callback receives the
        // sub-organisations.
        this.orgRestService.getSubOrgs(org, callback);
    }


    public void setSubstituteRestService(SubstituteRestService substituteRestService) {
        this.substituteRestService = substituteRestService;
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
    public ObservableField<String> getFirstname() {
        return firstname;
    }

    @Bindable
    public ObservableField<String> getLastname() {
        return lastname;
    }

    @Bindable
    public ObservableField<String> getMail() {
        return mail;
    }

    @Bindable
    public ObservableField<String> getMobile() {
        return mobile;
    }

    public boolean isInformAppointment() {
        return informAppointment;
    }

    public void setInformAppointment(boolean informAppointment) {
        this.informAppointment = informAppointment;
    }


    public SubstituteDto getSubstituteToEdit() {
        return substituteToEdit;
    }

    public List<OrgDto> getAllSubOrgs() {
        return allSubOrgs;
    }

    public void setAllSubOrgs(List<OrgDto> allSubOrgs) {
        this.allSubOrgs = allSubOrgs;
    }

    public void setSelectedSubOrg(OrgDto selectedSubOrg) {
        this.selectedSubOrg = selectedSubOrg;
    }


    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
