/*
 * Requests a client version check from ClientVersionCheckResource and delivers the
 * ClientVersionCheckResultDto, or the failure, to the caller's Callback asynchronously.
 */
package rocks.konzertmeister.production.service.rest;

import retrofit2.Call;
import retrofit2.Callback;

import rocks.konzertmeister.production.model.clientversioncheck.ClientVersionCheckResultDto;
import rocks.konzertmeister.production.resource.ClientVersionCheckResource;

public class ClientVersionCheckRestService {

	private ClientVersionCheckResource clientVersionCheckResource;

	public ClientVersionCheckRestService(
			ClientVersionCheckResource clientVersionCheckResource) {
		this.clientVersionCheckResource = clientVersionCheckResource;
	}

	/**
	 * Takes no input of its own, and a new Call is enqueued on every invocation, so each check
	 * makes its own network request.
	 */
	public void checkClientVersion(Callback<ClientVersionCheckResultDto> callback) {
		Call<ClientVersionCheckResultDto> call = clientVersionCheckResource.checkClientVersion();
		call.enqueue(callback);
	}
}
