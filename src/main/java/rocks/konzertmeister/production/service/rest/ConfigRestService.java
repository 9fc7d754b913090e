/*
 * Fetches the configuration by enqueuing a fresh Retrofit Call from ConfigResource on each get,
 * and the ConfigDto or the failure goes to the given Callback.
 */
package rocks.konzertmeister.production.service.rest;

import retrofit2.Call;
import retrofit2.Callback;

import rocks.konzertmeister.production.model.config.ConfigDto;
import rocks.konzertmeister.production.resource.ConfigResource;

public class ConfigRestService {

	private ConfigResource configResource;

	public ConfigRestService(ConfigResource configResource) {
		this.configResource = configResource;
	}

	public void get(Callback<ConfigDto> callback) {
		Call<ConfigDto> call = configResource.getConfig();
		call.enqueue(callback);
	}
}
