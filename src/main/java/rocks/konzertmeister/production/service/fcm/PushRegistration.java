/*
 * Fetches the current Firebase token and sends it to the server through KmUserRestService, and
 * deletes the token on a background thread. Registration runs in two asynchronous steps: the token
 * arrives in a completion listener, and the server call reports to a Retrofit callback. A failure
 * of the first step is only logged, and the outcome of the second is ignored.
 */
package rocks.konzertmeister.production.service.fcm;

import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.util.StringUtil;

public class PushRegistration {
	private String TAG = "PushRegistration";
	
	KmUserRestService kmUserRestService;
	
	@Inject
	public PushRegistration(KmUserRestService kmUserRestService) {
		this.kmUserRestService = kmUserRestService;
	}
	
	public void registerPush() {
		FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
			if (!task.isSuccessful()) {
				Log.w(TAG, "getInstanceId failed", task.getException());
				return;
			}
			
			String token = task.getResult();
			
			// Blank tokens are not sent.
			if(StringUtil.hasText(token )) {
				kmUserRestService.registerPush(token, new Callback<Void>() {
					@Override
					public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
						// Nothing on success
					}
					
					@Override
					public void onFailure(final @NonNull Call<Void> call, final @NonNull Throwable t) {
						// Nothing on error
					}
				});
			}
		});
	}
	
	public static void unregisterPush() {
		AsyncTask<Void, Void, Void> e = new AsyncTask<Void, Void, Void>(){
			@Override
			protected Void doInBackground(Void... voids) {
				// deleteToken runs inside an AsyncTask off the main thread; being static,
				// unregisterPush needs no injected instance.
				FirebaseMessaging.getInstance().deleteToken();
				return null;
			}
		};
		
		e.execute();
	}
}
