/*
 * Keeps paging state for one org's messages and pushes each requested page into a single LiveData
 * that the fragment observes. load starts or restarts at page 0 with a fresh LiveData, and more
 * advances the page and requests it into the same LiveData. isInitalPage tells the observer
 * whether the latest request was page 0.
 */
package rocks.konzertmeister.production.fragment.org.orgmessage.viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.message.MessageDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.OrgRestService;

public class OrgMessageListViewModel {

  private Long orgContext;

  private int page = 0;

  private KmApiLiveData<List<MessageDto>> messages;

  OrgRestService orgRestService;

  public OrgMessageListViewModel(Long orgContext, OrgRestService orgRestService) {
    this.orgRestService = orgRestService;
    this.orgContext = orgContext;
  }


  /**
   * Returns the cached LiveData without a request unless none exists or reload is set; for
   * example, after two more() calls page is 2, and load(true) resets it to 0.
   */
  public KmApiLiveData<List<MessageDto>> load(boolean reload) {
    if (messages == null || reload) {
      page = 0;
      messages = new KmApiLiveData<>();
      requestMessages();
    }
    return messages;
  }

  public KmApiLiveData<List<MessageDto>> more() {
    page++;
    requestMessages();
    return messages;
  }

  /**
   * Requests the current page again without resetting it.
   */
  public KmApiLiveData<List<MessageDto>> reload() {
    requestMessages();
    return messages;
  }

  private void requestMessages() {
    orgRestService.getMessagesOfOrg(orgContext, page).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new LoadListObserver(messages));

  }

  public boolean isInitalPage() {
    return page == 0;
  }
}
