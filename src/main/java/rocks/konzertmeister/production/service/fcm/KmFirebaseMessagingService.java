/*
 * Turns incoming push messages into notifications. onCreate fills the injected fields, and
 * onNewToken sends each refreshed token to the server. onMessageReceived checks the push key,
 * copies the known payload entries into an Intent for MainActivity and wraps it with its parent
 * back stack in a PendingIntent. It then posts a notification on the main channel, which is set up
 * again before each message on Android O and later. Answers to messages are also announced inside
 * the app through a local broadcast.
 */
package rocks.konzertmeister.production.service.fcm;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.KmApplication;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.model.notification.NotificationPayload;
import rocks.konzertmeister.production.model.notification.NotificationType;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.util.StringUtil;

public class KmFirebaseMessagingService extends FirebaseMessagingService {
	@Inject
	KmUserRestService kmUserRestService;
	
	@Inject
	LocalStorage localStorage;
	
	/**
	 * Channel id used both to create the channel and to build each notification; the two must
	 * match for notifications to appear on Android O and later.
	 */
	private static final String KM_MAIN_CHANNEL = "KM_MAIN_CHANNEL_";
	
	/**
	 * Assigned at the start of each onMessageReceived; setupChannels reads it, so that assignment
	 * must come first.
	 */
	private NotificationManager notificationManager;
	
	public KmFirebaseMessagingService() {}
	
	/**
	 * Fills kmUserRestService and localStorage from the application's component before any
	 * callback uses them.
	 */
	@Override
	public void onCreate() {
		((KmApplication) getApplication()).appComponent.inject(this);
	}
	
	/**
	 * Called when token is refreshed
	 *
	 * @param token the firebase token
	 */
	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		sendRegistrationToServer(token);
	}
	
	private void sendRegistrationToServer(String token) {
		// The outcome of the server call is ignored either way, so a failed registration is not
		// retried here.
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
	
	@Override
	public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
		this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Runs for every message; creating a channel whose id already exists does not add a
			// second channel.
			setupChannels();
		}
		
		// Random id in 0..59999, so separate messages normally get separate notifications instead
		// of replacing one another.
		int notificationId = new Random().nextInt(60000);
		
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Intent i = new Intent(this, MainActivity.class);
		
		// A message without data, or with an empty data map, shows nothing.
		if (remoteMessage.getData() != null && !remoteMessage.getData().isEmpty()) {
			String kmPushKey = remoteMessage.getData().get(NotificationPayload.KM_PUSH_KEY.getId());
			
			if (kmPushKey == null || !kmPushKey.equals("KM_PUSH_KEY_PLACEHOLDER")) {
				// Ignore messages without the expected push key
				return;
			}
			
			// Known payload entries are copied into the Intent under their own keys for
			// MainActivity. The type is copied whenever present, the others only when they hold
			// text.
			if(remoteMessage.getData().get(NotificationPayload.NOTIFICATION_TYP.getId()) != null) {
				i.putExtra(NotificationPayload.NOTIFICATION_TYP.getId(),remoteMessage.getData().get(NotificationPayload.NOTIFICATION_TYP.getId()));
			}
			
			if (StringUtil.hasText(remoteMessage.getData().get(NotificationPayload.APPOINTMENT.getId()))) {
				i.putExtra(NotificationPayload.APPOINTMENT.getId(), remoteMessage.getData().get(NotificationPayload.APPOINTMENT.getId()));
			}
			
			if (StringUtil.hasText(remoteMessage.getData().get(NotificationPayload.ORG.getId()))) {
				i.putExtra(NotificationPayload.ORG.getId(), remoteMessage.getData().get(NotificationPayload.ORG.getId()));
			}
			
			if (StringUtil.hasText(remoteMessage.getData().get(NotificationPayload.ROOM.getId()))) {
				i.putExtra(NotificationPayload.ROOM.getId(), remoteMessage.getData().get(NotificationPayload.ROOM.getId()));
			}
			
			if (StringUtil.hasText(remoteMessage.getData().get(NotificationPayload.ROOM_BOOKING.getId()))) {
				i.putExtra(NotificationPayload.ROOM_BOOKING.getId(), remoteMessage.getData().get(NotificationPayload.ROOM_BOOKING.getId()));
			}
			
			// MESSAGE and NOTIFICATION exclude each other: when both are present only MESSAGE is
			// passed on.
			if (StringUtil.hasText(remoteMessage.getData().get(NotificationPayload.MESSAGE.getId()))) {
				i.putExtra(NotificationPayload.MESSAGE.getId(), remoteMessage.getData().get(NotificationPayload.MESSAGE.getId()));
				Integer pushType = Integer.parseInt(remoteMessage.getData().get(NotificationPayload.NOTIFICATION_TYP.getId()));
				
				if(pushType.equals(NotificationType.NEW_MESSAGE_ANSWER.getId())) {
					// An answer is also announced in-app with its parent message id, for receivers
					// registered under MESSAGE_ANSWER_RECEIVED.
					Intent localIntent = new Intent(LocalNotificationAction.MESSAGE_ANSWER_RECEIVED);
					localIntent.putExtra("parentMessageId", remoteMessage.getData().get(NotificationPayload.MESSAGE.getId()));
					LocalBroadcastManager.getInstance(KmFirebaseMessagingService.this).sendBroadcast(localIntent);
				}
			} else if (StringUtil.hasText(remoteMessage.getData().get(NotificationPayload.NOTIFICATION.getId()))) {
				i.putExtra(NotificationPayload.NOTIFICATION.getId(), remoteMessage.getData().get(NotificationPayload.NOTIFICATION.getId()));
			}
			
			PendingIntent pendingIntent;
			// Create the TaskStackBuilder and add the intent, which inflates the back stack
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
			stackBuilder.addNextIntentWithParentStack(i);
			// Get the PendingIntent containing the entire back stack
			
			pendingIntent = stackBuilder.getPendingIntent((int) (System.currentTimeMillis() & 0xfffffff), PendingIntent.FLAG_IMMUTABLE);
			
			// Title and body are read from the data map's title and body entries.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(this, KM_MAIN_CHANNEL)
				.setSmallIcon(R.drawable.ic_konzertmeister_push)
				.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_konzertmeister_push))
				.setContentTitle(remoteMessage.getData().get("title"))
				.setContentText(remoteMessage.getData().get("body"))
				.setAutoCancel(true)
				.setSound(defaultSoundUri)
				.setContentIntent(pendingIntent);
			
			notificationManager.notify(notificationId, builder.build());
		}
	}
	
	@TargetApi(Build.VERSION_CODES.O)
	private void setupChannels() {
		CharSequence adminChannelName = "Konzertmeister Main Channel";
		String adminChannelDescription = "Main Konzertmeister Notification Channel";
		
		NotificationChannel adminChannel;
		// On O and later, sound, lights and vibration come from these channel settings rather than
		// from the notification builder.
		adminChannel = new NotificationChannel(KM_MAIN_CHANNEL, adminChannelName, NotificationManager.IMPORTANCE_DEFAULT);
		adminChannel.setDescription(adminChannelDescription);
		adminChannel.enableLights(true);
		adminChannel.setLightColor(Color.BLUE);
		adminChannel.enableVibration(true);
		adminChannel.setShowBadge(true);
		
		//API 26 ++
		AudioAttributes attributes = new AudioAttributes.Builder()
			.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
			.setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
			.build();
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		adminChannel.setSound(soundUri, attributes);
		
		// The channel is simply not created when the system service came back null.
		if (notificationManager != null) {
			notificationManager.createNotificationChannel(adminChannel);
		}
	}
}
