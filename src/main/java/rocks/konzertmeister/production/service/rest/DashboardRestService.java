/*
 * Returns the dashboard for a DashboardConfigInputDto by passing the input straight to
 * DashboardResource; unlike most sibling services here, it exposes an Observable instead of taking
 * a Callback.
 */
package rocks.konzertmeister.production.service.rest;

import io.reactivex.Observable;

import rocks.konzertmeister.production.model.dashboard.DashboardConfigInputDto;
import rocks.konzertmeister.production.model.dashboard.DashboardDto;
import rocks.konzertmeister.production.resource.DashboardResource;

public class DashboardRestService {

	private DashboardResource dashboardResource;

	public DashboardRestService(DashboardResource dashboardResource) {
		this.dashboardResource = dashboardResource;
	}

	public Observable<DashboardDto> getDashboard(DashboardConfigInputDto input) {
		return dashboardResource.getDashboard(input);
	}
}
