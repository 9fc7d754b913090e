/*
 * Lists the users who hold one role in an org and removes single users from that role.
 * loadUsersInRole caches its live data and rebuilds it only when asked to reload or on first use.
 * removeFromRole sends one user id to the remove endpoint for targetRole. It reports the outcome
 * on one of three subjects: success, an HTTP error body, or a general error.
 */
package rocks.konzertmeister.production.fragment.org.role.viewmodel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import okhttp3.ResponseBody

import retrofit2.HttpException

import rocks.konzertmeister.production.model.org.OrgDto
import rocks.konzertmeister.production.model.org.RolesInputDto
import rocks.konzertmeister.production.model.user.KmRole
import rocks.konzertmeister.production.model.user.KmUserDto
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData
import rocks.konzertmeister.production.mvvm.load.LoadListObserver
import rocks.konzertmeister.production.service.rest.OrgRestService

class OrgRoleViewModel(val orgRestService: OrgRestService, val targetRole: KmRole, val org: OrgDto) {

    /**
     * Stays null until the first loadUsersInRole call.
     */
    var usersInRole: KmApiLiveData<List<KmUserDto>>? = null

    val onRoleRemoved: PublishSubject<Boolean> = PublishSubject.create()
    val onRoleRemovedError: PublishSubject<ResponseBody> = PublishSubject.create()
    val onRoleRemovedGeneralError: PublishSubject<Boolean> = PublishSubject.create()

    fun loadUsersInRole(reload: Boolean): KmApiLiveData<List<KmUserDto>>? {
        // Example: a first call with false creates and fills a new instance, and a second call
        // with false returns that same one. A call with true replaces it, so observers of the old
        // instance see no new data.
        if (reload || usersInRole == null) {
            usersInRole = KmApiLiveData()
            var usersObservable: Observable<List<KmUserDto>>? = null

            when (targetRole) {
                KmRole.LEADER -> usersObservable = orgRestService.getLeadersOfOrg(org, true)
                KmRole.SECRETARY -> usersObservable = orgRestService.getSecretariesOfOrg(org)
                KmRole.CO_LEADER -> usersObservable = orgRestService.getCoLeadersOfOrg(org)
                else -> {}
            }

            usersObservable?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(LoadListObserver(usersInRole!!))
        }

        return usersInRole
    }

    fun removeFromRole(kmUser: KmUserDto?) {
        val dto = RolesInputDto()
        dto.orgId = org.id
        // A null user still produces a one-element list whose only id is null.
        dto.kmUserIds = listOf(kmUser?.id)

        var removeObservable: Completable? = null

        when (targetRole) {
            KmRole.LEADER -> removeObservable = orgRestService.removeLeadersFromOrg(dto)
            KmRole.SECRETARY -> removeObservable = orgRestService.removeSecretariesFromOrg(dto)
            KmRole.CO_LEADER -> removeObservable = orgRestService.removeCoLeadersFromOrg(dto)
            else -> {}
        }

        // For unhandled roles, removeObservable is null, so nothing is sent and no subject emits.
        removeObservable?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ onRoleRemoved.onNext(true) }, { error ->
                    run {
                        if (error is HttpException) {
                            // An HTTP error without a body emits on none of the subjects.
                            error.response()?.errorBody()?.let { onRoleRemovedError.onNext(it) }
                        } else {
                            onRoleRemovedGeneralError.onNext(true)
                        }
                    }
                })
    }
}
