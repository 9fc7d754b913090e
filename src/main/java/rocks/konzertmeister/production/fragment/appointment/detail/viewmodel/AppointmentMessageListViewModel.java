/*
 * Loads the message list for one appointment, or its polls when built in poll mode, and hands
 * callers a live data object that the REST result fills. load creates and caches that object. The
 * request runs on the io scheduler, and its result is delivered on the Android main thread through
 * LoadListObserver.
 */
package rocks.konzertmeister.production.fragment.appointment.detail.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;

public class AppointmentMessageListViewModel {

    AppointmentRestService appointmentRestService;

    private Long appointmentContext;
    private KmApiLiveData<List<MessageDto>> messages;
    private boolean pollMode;

    public AppointmentMessageListViewModel(Long appointmentId, boolean polls, AppointmentRestService appointmentRestService) {
        this.appointmentRestService = appointmentRestService;
        this.appointmentContext = appointmentId;
        this.pollMode = polls;
    }

    /**
     * Returns the cached live data unless none exists yet or forceReload is set. In that case a
     * fresh object replaces it before the request starts, so observers of the previous object get
     * nothing from the new request.
     */
    public KmApiLiveData<List<MessageDto>> load(boolean forceReload) {
        if (messages == null || forceReload) {
            messages = new KmApiLiveData<>();
            if(pollMode) {
                requestPolls();
            }
            else {
                requestMessages();
            }
        }
        return messages;
    }

    private void requestMessages() {
        appointmentRestService.getMessagesForAppointment(appointmentContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(messages));
    }

    private void requestPolls() {
        appointmentRestService.getPollsForAppointment(appointmentContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver<>(messages));
    }


}
