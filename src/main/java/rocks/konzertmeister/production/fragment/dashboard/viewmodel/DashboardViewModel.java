/*
 * Loads the dashboard and passes two message-setting changes on to the REST layer. loadDashboard
 * keeps one KmApiLiveData in the dashboard field and reuses it until an update is requested.
 * requestDashboard runs the service call off the main thread and feeds the result into that live
 * data through LoadSingleObserver, so loadDashboard must assign the field before it calls
 * requestDashboard.
 */
package rocks.konzertmeister.production.fragment.dashboard.viewmodel;

import android.content.Context;

import androidx.databinding.BaseObservable;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rocks.konzertmeister.production.model.dashboard.DashboardConfigInputDto;
import rocks.konzertmeister.production.model.dashboard.DashboardDto;
import rocks.konzertmeister.production.mvvm.load.KmApiLiveData;
import rocks.konzertmeister.production.mvvm.load.LoadSingleObserver;
import rocks.konzertmeister.production.service.rest.DashboardRestService;
import rocks.konzertmeister.production.service.rest.MessageRestService;

public class DashboardViewModel extends BaseObservable {

    DashboardRestService dashboardRestService;
    MessageRestService messageRestService;
    Context context;
    /**
     * Null until the first loadDashboard call. Each update replaces it rather than refilling it,
     * so observers of an older instance get no further results.
     */
    private KmApiLiveData<DashboardDto> dashboard;

    public DashboardViewModel(Context ctx, DashboardRestService dashboardRestService, MessageRestService messageRestService) {
        this.dashboardRestService = dashboardRestService;
        this.messageRestService = messageRestService;
        this.context = ctx;
    }

    /**
     * If an instance is cached and update is false, the config argument is ignored and no request
     * is sent. Callers must observe the returned object, not one kept from an earlier call.
     */
    public KmApiLiveData<DashboardDto> loadDashboard(boolean update, DashboardConfigInputDto dashboardConfigInputDto) {
        if (dashboard == null || update) {
            dashboard = new KmApiLiveData<>();
            requestDashboard(dashboardConfigInputDto);
        }
        return dashboard;
    }

    private void requestDashboard(DashboardConfigInputDto dashboardConfigInputDto) {
        dashboardRestService.getDashboard(dashboardConfigInputDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadSingleObserver<>(dashboard));
    }

    /**
     * Returns the service's Completable with no scheduler added here, as does toggleAnswerEnabled,
     * so the caller chooses the threads and does the subscribing.
     */
    public Completable toggleSendAnswerNotification(Long id, boolean newSendAnswerNotification) {
        return messageRestService.updateSendAnswerNotification(id, newSendAnswerNotification);
    }

    public Completable toggleAnswerEnabled(Long id, boolean newAnswerEnabled) {
        return messageRestService.updateAnswerEnabled(id, newAnswerEnabled);
    }
}
