/*
 * Loads reminder action logs for an appointment or for a message from the REST service. The
 * request runs on the IO scheduler and its results are delivered on the Android main thread. Both
 * methods feed the same actionLogs instance and return it at once, so an observer sees whichever
 * load reported last.
 */
package rocks.konzertmeister.production.fragment.actionlog.viewmodel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rocks.konzertmeister.production.model.actionlog.ActionLogDto
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData
import rocks.konzertmeister.production.mvvm.load.LoadListObserver
import rocks.konzertmeister.production.service.rest.ActionLogRestService

class ActionLogViewModel(val actionLogRestService: ActionLogRestService) {

    val actionLogs = KmApiLiveData<List<ActionLogDto>>()

    fun loadActionLogsAppointments(appointmentId : Long): KmApiLiveData<List<ActionLogDto>> {
        actionLogRestService.getAllAppointmentRemindLogs(appointmentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoadListObserver(actionLogs))
        return actionLogs
    }

    /**
     * Fetches through getAllPollRemindLogs with the message id, and its results land in the same
     * actionLogs as the appointment logs.
     */
    fun loadActionLogsMessage(messageId : Long): KmApiLiveData<List<ActionLogDto>> {
        actionLogRestService.getAllPollRemindLogs(messageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoadListObserver(actionLogs))
        return actionLogs
    }
}
