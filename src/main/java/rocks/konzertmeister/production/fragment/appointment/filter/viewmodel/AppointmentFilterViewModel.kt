/*
 * Supplies the appointment filter screen with parent orgs, groups, appointment tags and saved
 * filters read from their caches, and creates or deletes saved filters through the REST service.
 * Each load method hands its cache a callback that posts either the payload or the error to one
 * live-data field. It then returns that field right away, so the caller can observe it while the
 * read is still running. After a create or a delete succeeds, the filter cache is invalidated and
 * then onAppFilterChanged emits true. Failures of both writes go to appFilters.
 */
package rocks.konzertmeister.production.fragment.appointment.filter.viewmodel

import io.reactivex.CompletableObserver
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import rocks.konzertmeister.production.cache.AppFilterCache
import rocks.konzertmeister.production.cache.AppointmentTagsCache
import rocks.konzertmeister.production.cache.GroupOrgsMemberCache
import rocks.konzertmeister.production.cache.ParentOrgsMemberCache
import rocks.konzertmeister.production.cache.ReadCacheCallback
import rocks.konzertmeister.production.model.appointment.AppFilterDto
import rocks.konzertmeister.production.model.appointment.AppointmentFilterInputDto
import rocks.konzertmeister.production.model.appointment.CreateAppFilterInputDto
import rocks.konzertmeister.production.model.group.GroupDto
import rocks.konzertmeister.production.model.org.OrgDto
import rocks.konzertmeister.production.model.tag.TagDto
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData
import rocks.konzertmeister.production.service.rest.AppFilterRestService

class AppointmentFilterViewModel(
    val parentOrgMemberCache: ParentOrgsMemberCache,
    val groupOrgsMemberCache: GroupOrgsMemberCache,
    val appointmentTagCache: AppointmentTagsCache,
    val appFilterCache: AppFilterCache,
    val appFilterRestService: AppFilterRestService
    ) {

    /**
     * Each of these four fields is created once and reused by every call of its load method, so an
     * observer of one instance also sees the results of later loads.
     */
    val parentOrgs = KmApiLiveData<List<OrgDto>>();
    val groups = KmApiLiveData<List<GroupDto>>();
    val appointmentTags = KmApiLiveData<List<TagDto>>();
    val appFilters = KmApiLiveData<List<AppFilterDto>>();
    /**
     * Emits true after a filter is created or deleted. Failures are posted to appFilters, so this
     * subject is never terminated.
     */
    val onAppFilterChanged : PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    /**
     * Returns parentOrgs before the cache has answered, and the success or failure arrives later
     * through the callback.
     */
    fun loadParentOrgs(): KmApiLiveData<List<OrgDto>> {
        parentOrgMemberCache.getParentOrgs(object: ReadCacheCallback<List<OrgDto>> {
            override fun onSuccess(payload: List<OrgDto>) {
                parentOrgs.postSuccess(payload)
            }

            override fun onFailure(t: Throwable) {
                parentOrgs.postError(t)
            }
        })
        return parentOrgs
    }

    fun loadGroups(): KmApiLiveData<List<GroupDto>> {
        groupOrgsMemberCache.getGroups(object: ReadCacheCallback<List<GroupDto>> {
            override fun onSuccess(payload: List<GroupDto>) {
                groups.postSuccess(payload)
            }

            override fun onFailure(t: Throwable) {
                groups.postError(t)
            }
        })
        return groups
    }

    fun loadAppointmentTags(): KmApiLiveData<List<TagDto>> {
        appointmentTagCache.getTags(object: ReadCacheCallback<List<TagDto>> {
            override fun onSuccess(payload: List<TagDto>) {
                appointmentTags.postSuccess(payload)
            }

            override fun onFailure(t: Throwable) {
                appointmentTags.postError(t)
            }
        })
        return appointmentTags
    }

    /**
     * appFilters also receives the write errors from createFilter and deleteFilter, so its
     * observer sees them the same way as a failed load.
     */
    fun loadAppFilters(): KmApiLiveData<List<AppFilterDto>> {
        appFilterCache.getFilters(object: ReadCacheCallback<List<AppFilterDto>> {
            override fun onSuccess(payload: List<AppFilterDto>) {
                appFilters.postSuccess(payload)
            }

            override fun onFailure(t: Throwable) {
                appFilters.postError(t)
            }
        })
        return appFilters
    }

    /**
     * Wraps the name and the filter in a create request, sends it on the IO scheduler and handles
     * the reply on the main thread.
     */
    fun createFilter(name: String, filter: AppointmentFilterInputDto) {
        val dto = CreateAppFilterInputDto()
        dto.name = name
        dto.filter = filter
        appFilterRestService.create(dto)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<AppFilterDto> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    // Currently not handled
                }

                // The returned filter is not stored here. The cache is invalidated before the
                // emission, so a subscriber that reacts by calling loadAppFilters reaches an
                // already invalidated cache.
                override fun onNext(t: AppFilterDto) {
                    appFilterCache.invalidate()
                    onAppFilterChanged.onNext(true)
                }

                // On a failed create the cache is left as it is and nothing is emitted on
                // onAppFilterChanged.
                override fun onError(e: Throwable) {
                    appFilters.postError(e)
                }
            })
    }

    /**
     * A delete reports only completion, so the invalidation and the change event happen in
     * onComplete instead of onNext.
     */
    fun deleteFilter(appFilter: AppFilterDto) {
        appFilterRestService.delete(appFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                // The same order as in createFilter: invalidate first, then notify, so reloads
                // triggered by the event do not see the state from before the delete.
                override fun onComplete() {
                    appFilterCache.invalidate()
                    onAppFilterChanged.onNext(true)
                }

                override fun onSubscribe(d: Disposable) {
                }

                // A failed delete leaves the cache as it is, emits nothing on
                // onAppFilterChanged and posts the error to appFilters.
                override fun onError(e: Throwable) {
                    appFilters.postError(e)
                }

            })
    }
}
