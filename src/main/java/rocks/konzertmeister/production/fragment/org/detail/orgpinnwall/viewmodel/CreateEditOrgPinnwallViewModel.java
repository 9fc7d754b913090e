/*
 * Holds the form state for creating or editing an org pinnwall entry and sends it through
 * OrgPinnwallRestService. The state is the bound body text, the pinned-on-top flag, and either the
 * org id for a new entry or the entry being edited. Callers inject the rest service and context
 * through setters before calling validate, create or update, and validate needs the context for
 * its toast. create and update both run the request on the io scheduler, deliver on the main
 * thread, and return the shared result live data at once, before the request finishes.
 */
package rocks.konzertmeister.production.fragment.org.detail.orgpinnwall.viewmodel;

import android.content.Context;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.model.org.CreateOrgPinnwallDto;
import rocks.konzertmeister.production.model.org.OrgPinnwallDto;
import rocks.konzertmeister.production.model.org.UpdateOrgPinnwallDto;
import rocks.konzertmeister.production.mvvm.create.CreateItemObserver;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.service.rest.OrgPinnwallRestService;
import rocks.konzertmeister.production.util.BoolUtil;

public class CreateEditOrgPinnwallViewModel extends BaseObservable {
   /**
    * Bound to the form through getBody. setPinnwallToEdit prefills it, and validate, create and
    * update read it.
    */
   private ObservableField<String> body = new ObservableField<>();
   private boolean pinnedOnTop;
   private Long orgId;
   /**
    * Only setPinnwallToEdit sets this, and update reads its id, so update must not be called
    * before an entry to edit is set.
    */
   private OrgPinnwallDto pinnwallToEdit;
   OrgPinnwallRestService orgPinnwallRestService;
   Context context;

   public boolean validate() {
      // Null and empty text both fail. Whitespace-only text passes, because isEmpty does not trim.
      if (body.get() != null && !body.get().isEmpty()) {
         return true;
      }
      Toast.makeText(context, context.getString(R.string.info_missing_input), Toast.LENGTH_SHORT).show();
      return false;
   }

   /**
    * create and update push into this one live data, so an observer attached after one call also
    * receives the outcome of a later call on the same instance.
    */
   private KmApiLiveData<OrgPinnwallDto> result = new KmApiLiveData<>();

   public KmApiLiveData<OrgPinnwallDto> create() {
      CreateOrgPinnwallDto entryToCreate = new CreateOrgPinnwallDto();
      entryToCreate.setMessage(body.get());
      entryToCreate.setOrgId(orgId);
      entryToCreate.setPinnedOnTop(pinnedOnTop);

      // CreateItemObserver writes the server's answer, or its failure, into result on the main
      // thread.
      orgPinnwallRestService.sendPinnwallEntry(entryToCreate)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new CreateItemObserver<>(result));

      return result;
   }

   public KmApiLiveData<OrgPinnwallDto> update() {
      UpdateOrgPinnwallDto entryToUpdate = new UpdateOrgPinnwallDto();
      entryToUpdate.setMessage(body.get());
      // An update is addressed by the edited entry's id; orgId is not sent.
      entryToUpdate.setId(pinnwallToEdit.getId());
      entryToUpdate.setPinnedOnTop(pinnedOnTop);

      orgPinnwallRestService.updatePinnwallEntry(entryToUpdate)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new CreateItemObserver<>(result));

      return result;
   }

   @Bindable
   public ObservableField<String> getBody() {
      return body;
   }

   public boolean isPinnedOnTop() {
      return pinnedOnTop;
   }

   public void setPinnedOnTop(boolean pinnedOnTop) {
      this.pinnedOnTop = pinnedOnTop;
   }

   public void setOrgPinnwallRestService(OrgPinnwallRestService orgPinnwallRestService) {
      this.orgPinnwallRestService = orgPinnwallRestService;
   }

   public void setOrgId(Long orgId) {
      this.orgId = orgId;
   }

   public void setContext(Context context) {
      this.context = context;
   }

   public void setPinnwallToEdit(OrgPinnwallDto pinnwallToEdit) {
      this.pinnwallToEdit = pinnwallToEdit;
      body.set(pinnwallToEdit.getMessage());
      // The stored flag goes through BoolUtil.isTrue to give the primitive boolean this model
      // keeps.
      pinnedOnTop = BoolUtil.isTrue(pinnwallToEdit.getPinnedOnTop());
   }
}
