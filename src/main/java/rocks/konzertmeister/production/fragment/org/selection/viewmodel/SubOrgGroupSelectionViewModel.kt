/*
 * Fetches the child organisations and groups of one parent org on the io scheduler and hands the
 * list, on the main thread, to a LoadListObserver that fills the shared orgs holder.
 * loadCandidatesForRole returns that holder at once, before the request completes.
 */
package rocks.konzertmeister.production.fragment.org.selection.viewmodel

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import rocks.konzertmeister.production.model.org.OrgDto
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData
import rocks.konzertmeister.production.mvvm.load.LoadListObserver
import rocks.konzertmeister.production.service.rest.OrgRestService

class SubOrgGroupSelectionViewModel(val orgRestService: OrgRestService, val parentOrg: OrgDto, val context: Context) {
    /**
     * The same instance is returned by every loadCandidatesForRole call, so each new request feeds
     * observers attached to it earlier.
     */
    val orgs : KmApiLiveData<List<OrgDto>> = KmApiLiveData()

    fun loadCandidatesForRole(): KmApiLiveData<List<OrgDto>> {
        orgRestService.getChildrenIncludingGroups(parentOrg)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoadListObserver(orgs))
        return orgs
    }
}
