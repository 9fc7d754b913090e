/*
 * Pages through the pinnwall entries of one appointment and sends new entries typed into the bound
 * answer field. load and more share the page counter and one live data object. load starts over at
 * page 0 with a new object, while more asks for the next page into the same object. Every request
 * runs on the io scheduler and reports on the Android main thread.
 */
package rocks.konzertmeister.production.fragment.appointment.detail.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.appointment.AppointmentDto;
import rocks.konzertmeister.production.model.appointment.pinnwall.CreatePinnwallDto;
import rocks.konzertmeister.production.model.appointment.pinnwall.PinnwallDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.PinnwallRestService;

public class PinnwallViewModel extends BaseObservable {

    /**
     * Services
     */
    private PinnwallRestService pinnwallRestService;

    /**
     * Data
     */
    private int page = 0;
    private ObservableField<String> answerText = new ObservableField<>();

    private AppointmentDto selectedAppointment;
    private KmApiLiveData<List<PinnwallDto>> pinnwallMessages;


    public PinnwallViewModel(AppointmentDto appointment, PinnwallRestService pinnwallRestService) {

        this.pinnwallRestService = pinnwallRestService;
        this.selectedAppointment = appointment;
    }

    public KmApiLiveData<List<PinnwallDto>> load(boolean forceReload) {

        // A reload resets paging, so after load(true) isInitalPage is true again until more is
        // called.
        if (this.pinnwallMessages == null || forceReload) {
            page = 0;
            this.pinnwallMessages = new KmApiLiveData<>();
            requestAnswers();
        }
        return this.pinnwallMessages;
    }

    public KmApiLiveData<List<PinnwallDto>> more() {

        // Call load first, because more reuses the live data created there.
        page++;
        requestAnswers();
        return this.pinnwallMessages;
    }

    private void requestAnswers() {

        this.pinnwallRestService.getPinnwallEntries(this.selectedAppointment.getId(), this.page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(this.pinnwallMessages));
    }

    /**
     * Builds the entry from the current answer text and the appointment id. The returned
     * Completable does nothing until subscribed, and the text is not cleared here, since
     * clearAnswerText is a separate step.
     */
    public Completable sendPinnwallMessage() {

        CreatePinnwallDto dto = new CreatePinnwallDto();
        dto.setMessage(answerText.get());
        dto.setAppId(this.selectedAppointment.getId());

        return this.pinnwallRestService.sendPinnwallEntry(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void clearAnswerText() {
        answerText.set("");
    }

    public boolean isInitalPage() {
        return this.page == 0;
    }

    @Bindable
    public ObservableField<String> getAnswerText() {
        return answerText;
    }

}
