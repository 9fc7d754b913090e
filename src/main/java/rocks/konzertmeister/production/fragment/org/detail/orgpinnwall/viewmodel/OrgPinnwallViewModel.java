/*
 * Loads the pinnwall entries of one org page by page into a single live data list. load resets to
 * page 0 and creates a fresh live data when none exists yet or a reload is forced. more moves to
 * the next page and requests it into the same live data, so load must run first. requestAnswers
 * fetches on the io scheduler and hands the answer to LoadListObserver on the main thread.
 */
package rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rocks.konzertmeister.production.model.org.OrgDto;
import rocks.konzertmeister.production.model.org.OrgPinnwallDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadListObserver;
import rocks.konzertmeister.production.service.rest.OrgPinnwallRestService;

public class OrgPinnwallViewModel extends BaseObservable {

   /**
    * Page index sent with each request. It is 0 after load and grows by one with each call to
    * more.
    */
   private int page = 0;
   private OrgDto selectedOrg;
   private KmApiLiveData<List<OrgPinnwallDto>> pinnwallMessages;
   private ObservableField<String> answerText = new ObservableField<>();
   private OrgPinnwallRestService orgPinnwallRestService;

   public OrgPinnwallViewModel(OrgDto selectedOrg, OrgPinnwallRestService orgPinnwallRestService) {
      this.orgPinnwallRestService = orgPinnwallRestService;
      this.selectedOrg = selectedOrg;
   }

   public KmApiLiveData<List<OrgPinnwallDto>> load(boolean forceReLoad) {
      // Without forceReLoad a second load returns the existing live data and sends no request.
      if (pinnwallMessages == null || forceReLoad) {
         page = 0;
         pinnwallMessages = new KmApiLiveData<>();
         requestAnswers();
      }

      return pinnwallMessages;
   }

   public KmApiLiveData<List<OrgPinnwallDto>> more() {
      // The page is raised before the request, so after load, two calls to more fetch page 1 and
      // then page 2.
      page++;
      requestAnswers();
      return pinnwallMessages;
   }

   private void requestAnswers() {

      orgPinnwallRestService.getPinnwallEntries(selectedOrg.getId(), page)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new LoadListObserver<>(pinnwallMessages));
   }


   /**
    * True from a load until the first call to more.
    */
   public boolean isInitalPage() {
      return this.page == 0;
   }

   @Bindable
   public ObservableField<String> getAnswerText() {
      return answerText;
   }
}
