/*
 * Obtains a forward access token from ForwardResource by enqueuing a new Retrofit Call per
 * request, and the ForwardAccessTokenDto or the failure arrives through the caller's Callback.
 */
package rocks.konzertmeister.production.service.rest;

import retrofit2.Call;
import retrofit2.Callback;

import rocks.konzertmeister.production.model.forward.ForwardAccessTokenDto;
import rocks.konzertmeister.production.resource.ForwardResource;

public class ForwardRestService {

	private ForwardResource forwardResource;

	public ForwardRestService(ForwardResource forwardResource) {
		this.forwardResource = forwardResource;
	}

	public void getForwardToken(Callback<ForwardAccessTokenDto> callback) {
		Call<ForwardAccessTokenDto> call = forwardResource.getForwardToken();
		call.enqueue(callback);
	}
}
