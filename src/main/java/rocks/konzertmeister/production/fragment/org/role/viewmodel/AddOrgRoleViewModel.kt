/*
 * Backs a screen that adds users of an org to one role (leader, secretary or co-leader).
 * loadCandidatesForRole picks the candidate query for targetRole, runs it on an IO thread and
 * delivers the list on the main thread into usersInRole. addUsersToRole then sends the org id and
 * the selected user ids to the add endpoint for the same role. A successful response is signalled
 * through onRolesCreated, and any other outcome goes to ErrorDisplayHelper. For any other role
 * value, nothing is fetched or sent.
 */
package rocks.konzertmeister.production.fragment.org.role.viewmodel

import android.content.Context

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper
import rocks.konzertmeister.production.model.org.OrgDto
import rocks.konzertmeister.production.model.org.RolesInputDto
import rocks.konzertmeister.production.model.user.KmRole
import rocks.konzertmeister.production.model.user.KmUserDto
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData
import rocks.konzertmeister.production.mvvm.load.LoadListObserver
import rocks.konzertmeister.production.service.rest.OrgRestService
import rocks.konzertmeister.production.util.CollectionUtil
import rocks.konzertmeister.production.util.IdExtractorUtil

class AddOrgRoleViewModel(val orgRestService: OrgRestService, val targetRole: KmRole, val org: OrgDto, val context: Context) {
    /**
     * Created once with the view model. Each call to loadCandidatesForRole subscribes again and
     * feeds this same instance, so observers stay attached across reloads.
     */
    val usersInRole = KmApiLiveData<List<KmUserDto>>()
    /**
     * Emits true only when the server accepts the add. A PublishSubject does not replay, so the
     * screen must subscribe before calling addUsersToRole.
     */
    val onRolesCreated: PublishSubject<Boolean> = PublishSubject.create()

    fun loadCandidatesForRole(): KmApiLiveData<List<KmUserDto>> {
        // Stays null for roles other than the three handled below. The safe calls then skip the
        // subscription, and the returned live data gets nothing from this call.
        var usersObservable: Observable<List<KmUserDto>>? = null
        when (targetRole) {
            KmRole.LEADER -> usersObservable = orgRestService.getLeaderCandidatesForOrg(org)
            KmRole.SECRETARY -> usersObservable = orgRestService.getSecretaryCandidatesForOrg(org)
            KmRole.CO_LEADER -> usersObservable = orgRestService.getCoLeaderCandidatesForOrg(org)
            else -> {}
        }

        // The subscription is not kept, so nothing here disposes it if the screen goes away.
        usersObservable?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(LoadListObserver(usersInRole))

        return usersInRole
    }

    fun addUsersToRole(selection: List<KmUserDto>) {
        // An empty selection sends no request and emits no signal or error.
        if (CollectionUtil.isNotEmpty(selection)) {
            val dto = RolesInputDto()
            dto.orgId = org.id
            dto.kmUserIds = IdExtractorUtil<KmUserDto>().extractIds(selection)

            if (targetRole == KmRole.LEADER) {
                // A non-successful HTTP status is reported the same way as a network failure,
                // through a generic error display. onRolesCreated stays silent in both cases.
                orgRestService.addLeadersToOrg(dto, object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        if (response.isSuccessful) {
                            onRolesCreated.onNext(true)
                        } else {
                            ErrorDisplayHelper(context).handleError()
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        ErrorDisplayHelper(context).handleError()
                    }
                })
            } else if (targetRole == KmRole.SECRETARY) {
                // Same flow as the leader branch, using the secretary endpoint.
                orgRestService.addSecretariesToOrg(dto, object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        if (response.isSuccessful) {
                            onRolesCreated.onNext(true)
                        } else {
                            ErrorDisplayHelper(context).handleError()
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        ErrorDisplayHelper(context).handleError()
                    }
                })
            } else if (targetRole == KmRole.CO_LEADER) {
                // Same flow as the leader branch, using the co-leader endpoint.
                orgRestService.addCoLeadersToOrg(dto, object : Callback<Void> {
                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        if (response.isSuccessful) {
                            onRolesCreated.onNext(true)
                        } else {
                            ErrorDisplayHelper(context).handleError()
                        }
                    }

                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        ErrorDisplayHelper(context).handleError()
                    }
                })
            }
        }
    }
}
