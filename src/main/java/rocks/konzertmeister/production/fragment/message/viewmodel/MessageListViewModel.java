/*
 * Loads pages of messages from MessageRestService into one KmApiLiveData, either poll messages or
 * ordinary messages in the chosen sort. load starts again at page 0 with a fresh live data, more
 * moves to the next page, and reload requests the current page again. All three feed the same live
 * data through a LoadListObserver, with the request run on the io scheduler and the result
 * delivered on the main thread. markCurrentPageAsRead uses the same page counter, so it targets
 * the page most recently requested.
 */
package rocks.konzertmeister.production.fragment.message.viewmodel;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.model.message.MessageListSort;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.util.BoolUtil;

public class MessageListViewModel {

    /**
     * Zero-based page index; load resets it and more increments it.
     */
    private int page = 0;

    MessageRestService messageRestService;
    private KmApiLiveData<List<MessageDto>> messages;
    private boolean pollMode;
    /**
     * Used only outside poll mode; it stays null until setSort is called.
     */
    private MessageListSort sort;

    public MessageListViewModel(MessageRestService messageRestService, boolean pollMode) {
        this.messageRestService = messageRestService;
        this.pollMode = pollMode;
    }

    /**
     * Returns the cached live data unless none exists yet or forceReload is set. A forced load
     * creates a new live data object, so callers must observe the returned instance rather than an
     * earlier one.
     */
    public KmApiLiveData<List<MessageDto>> load(boolean forceReload) {
        if (messages == null || forceReload) {
            this.page = 0;
            this.messages = new KmApiLiveData<>();
            requestMessages();
        }
        return messages;
    }

    /**
     * After load, two calls request page 1 and then page 2 into the same live data. load must have
     * run first, or the observer receives a null target.
     */
    public KmApiLiveData<List<MessageDto>> more() {
        this.page += 1;
        requestMessages();
        return messages;
    }

    /**
     * Expects data to be loaded already. It returns true as soon as one message is marked and
     * false for an empty list.
     */
    public boolean hasMarkedMessages() {
        for (MessageDto message : this.messages.getValue().getData()) {
            if (BoolUtil.isTrue(message.getMarked())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests the current page again without changing the page counter.
     */
    public KmApiLiveData<List<MessageDto>> reload() {
        requestMessages();
        return this.messages;
    }

    private void requestMessages() {
        if (this.pollMode) {
            this.messageRestService.getPollMessages(this.page)
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribe(new LoadListObserver<>(this.messages));
        } else {
            this.messageRestService.getMessages(this.page, this.sort)
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribe(new LoadListObserver<>(this.messages));
        }
    }

    /**
     * In poll mode the poll variant is called. After load and two calls to more, page 2 is marked
     * as read.
     */
    public Completable markCurrentPageAsRead() {
        if (this.pollMode) {
            return this.messageRestService.markPollPageAsRead(this.page);
        }
        return this.messageRestService.markPageAsRead(this.page);
    }

    public Completable toggleSendAnswerNotification(Long messageId, boolean newValue) {
        return this.messageRestService.updateSendAnswerNotification(messageId, newValue);
    }

    public Completable toggleAnswerEnabled(Long messageId, boolean newValue) {
        return this.messageRestService.updateAnswerEnabled(messageId, newValue);
    }

    public boolean isInitalPage() {
        return this.page == 0;
    }

    public void setSort(MessageListSort sort) {
        this.sort = sort;
    }
}
