/*
 * Loads the receivers of one message into a cached live data. load makes a new live data and
 * starts a request only on first use or when reload is true; otherwise it returns the existing
 * one. requestReceivers runs the service call on the io scheduler and delivers the result on the
 * main thread through LoadListObserver.
 */
package rocks.konzertmeister.production.fragment.message.details.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.MessageReceiverDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.MessageRestService;

public class MessageDetailReceiversViewModel {

    /**
     * Null until the first load and replaced on each reload, so earlier observers are left on the
     * old instance.
     */
    private KmApiLiveData<List<MessageReceiverDto>> receivers;
    private MessageRestService messageRestService;
    private MessageDto selectedMessage;

    public MessageDetailReceiversViewModel(MessageDto selectedMessage, MessageRestService messageRestService) {
        this.messageRestService = messageRestService;
        this.selectedMessage = selectedMessage;
    }

    public KmApiLiveData<List<MessageReceiverDto>> load(boolean reload) {
        if (receivers == null || reload) {
            receivers = new KmApiLiveData<>();
            requestReceivers();
        }

        return receivers;
    }

    private void requestReceivers() {
        this.messageRestService.getReceivers(selectedMessage.getMessageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver(receivers));
    }

}
