/*
 * Loads a message's answers page by page and sends a new answer to it. load starts over at page 0
 * with a new live data, and more fetches the next page into that same live data. Both pass results
 * through LoadListObserver on the main thread. The answer text is a two-way bindable field that
 * sendAnswer reads and clearAnswerText empties.
 */
package rocks.konzertmeister.production.fragment.message.details.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.message.AnswerMessageDto;
import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.MessageRestService;

public class MessageDetailAnswerViewModel extends BaseObservable {

    private ObservableField<String> answerText = new ObservableField<>();

    private KmApiLiveData<List<MessageDto>> answers;
    /**
     * Zero-based page index: load resets it and more advances it before requesting, so load
     * followed by two more calls fetches pages 0, 1 and 2.
     */
    private int page = 0;
    private MessageRestService messageRestService;
    private MessageDto selectedMessage;

    public MessageDetailAnswerViewModel(MessageDto selectedMessage, MessageRestService messageRestService) {
        this.messageRestService = messageRestService;
        this.selectedMessage = selectedMessage;
    }

    public KmApiLiveData<List<MessageDto>> load(boolean reload) {
        if (answers == null || reload) {
            page = 0;
            answers = new KmApiLiveData<>();
            requestAnswers();
        }

        return answers;
    }

    /**
     * Reuses the live data from load, so load must be called first. Each later page is posted to
     * the same observers, who can use isInitalPage to tell a first page from a follow-up.
     */
    public KmApiLiveData<List<MessageDto>> more() {
        page++;
        requestAnswers();
        return answers;
    }

    private void requestAnswers() {
        this.messageRestService.getAnswers(selectedMessage.getMessageId(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadListObserver(answers));
    }

    public Completable sendAnswer() {
        AnswerMessageDto answerMessageDto = new AnswerMessageDto();
        answerMessageDto.setBody(this.answerText.get());
        answerMessageDto.setParentMessageId(this.selectedMessage.getMessageId());

        return this.messageRestService.answerMessage(answerMessageDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void clearAnswerText() {
        answerText.set("");
    }

    @Bindable
    public ObservableField<String> getAnswerText() {
        return answerText;
    }

    public boolean isInitalPage() {
        return page == 0;
    }
}
