/*
 * Decides where the app goes on launch. onCreate checks for a usable network, then asks the status
 * service for the current service state. An OK state, or a failed fetch, leads on to deep-link
 * handling, then a client version check, then a logged-in user lookup that forwards to either the
 * main screen or the signup/login chooser. A non-OK state swaps the launcher view for a status
 * panel with retry and status-page buttons. Results arrive through Retrofit callbacks and an
 * RxJava observer, and each step starts the next from inside its callback, so the steps run
 * strictly one after another.
 */
package rocks.konzertmeister.production.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.KmApplication;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.fragment.GeneralCallback;
import rocks.konzertmeister.production.model.clientversioncheck.ClientVersionCheckResultDto;
import rocks.konzertmeister.production.model.notification.NotificationPayload;
import rocks.konzertmeister.production.model.status.KmStatus;
import rocks.konzertmeister.production.model.status.StatusDto;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.fcm.PushRegistration;
import rocks.konzertmeister.production.service.rest.ClientVersionCheckRestService;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.service.rest.StatusRestService;
import rocks.konzertmeister.production.service.tracking.TrackingEvent;
import rocks.konzertmeister.production.service.tracking.TrackingService;
import rocks.konzertmeister.production.util.AppLanguageUtil;
import rocks.konzertmeister.production.util.DeepLinkingUtil;
import rocks.konzertmeister.production.util.StringUtil;

public class StartActivity extends Activity {

    /**
     * The injected fields below are filled by the application component in onCreate and stay null
     * until that call; every network step relies on them.
     */
    @Inject
    KmUserRestService kmUserRestService;

    @Inject
    ClientVersionCheckRestService clientVersionCheckRestService;

    @Inject
    LocalStorage localStorage;

    @Inject
    TrackingService trackingService;

    @Inject
    PushRegistration pushRegistration;

    @Inject
    StatusRestService statusRestService;

    /**
     * Last status received in onNext. It is set before either status callback runs, so the error
     * callback can read it, and it is replaced on each retry.
     */
    private StatusDto currentStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        ((KmApplication) this.getApplication()).appComponent.inject(this);

        TextView appNameView = findViewById(R.id.appname);

        // Runs after injection because it reads localStorage; it applies the stored language to
        // the base context before the string resources below are loaded.
        AppLanguageUtil.updateLanguageFromAppSettings(localStorage, this.getBaseContext());

        // Without a network no request is made; the error is shown only while the activity is not
        // finishing.
        if (isDeviceConnectedToNetwork()) {
            checkKonzertmeisterStatus(() -> continueAfterStatusCheck(), getStatusErrorCallback());
        } else {
            if (!isFinishing()) {
                new ErrorDisplayHelper(this,
                        getString(R.string.err_no_network_header),
                        getString(R.string.err_no_network_body)
                ).handleError();
            }
        }
    }

    /**
     * Returns a fresh callback each time. It hides the launcher layout, shows the status panel
     * filled from currentStatus, and wires the retry button to rerun the whole status check with a
     * new callback of the same kind.
     */
    private GeneralCallback getStatusErrorCallback() {
        return () -> {
            (findViewById(R.id.launcherLayout)).setVisibility(View.GONE);
            (findViewById(R.id.errorStatusLayout)).setVisibility(View.VISIBLE);

            TextView statusTextView = findViewById(R.id.status_text);

            // Only the three non-OK states set text; for any other value the text view keeps what
            // it had.
            switch (currentStatus.getCurrentStatus()) {
                case WARNING:
                    statusTextView.setText(getString(R.string.info_status_warning));
                    break;
                case ERROR:
                    statusTextView.setText(getString(R.string.info_status_error));
                    break;
                case MAINTENANCE:
                    statusTextView.setText(getString(R.string.info_status_maintenance));
                    break;
            }

            TextView latestUpdateView = findViewById(R.id.status_latest_update);
            // Shows the reason of the first entry in the updates list, so with two updates only
            // element 0 is used; an absent or empty list hides the view.
            if (currentStatus.getUpdates() != null && !currentStatus.getUpdates().isEmpty()) {
                latestUpdateView.setText(currentStatus.getUpdates().get(0).getReason());
                latestUpdateView.setVisibility(View.VISIBLE);
            } else {
                latestUpdateView.setVisibility(View.GONE);
            }

            findViewById(R.id.btn_retry).setOnClickListener(view -> {
                checkKonzertmeisterStatus(() -> continueAfterStatusCheck(), getStatusErrorCallback());
            });

            findViewById(R.id.btn_open_status).setOnClickListener(view -> {
                openKonzertmeisterStatus();
            });
        };
    }

    /**
     * Deep links take priority. If the launch intent carries a URI that DeepLinkingUtil turns into
     * an intent, that intent is started and the version check and login lookup are skipped; a null
     * result falls back to the normal path.
     */
    private void continueAfterStatusCheck() {
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            if (forwardToMainFromDeepLink(intent.getData())) {
                return;
            }
        }

        checkUpdateRequiredAndProceed();
    }

    /**
     * Asks the server whether this client must update. A successful response with updateRequired
     * set shows a dialog that back or an outside tap cannot dismiss: one button opens the store,
     * the other closes all activities of this task via finishAffinity. Any other response,
     * including an unsuccessful one, continues to the login routing; only a transport failure
     * stops here with an error.
     */
    private void checkUpdateRequiredAndProceed() {
        final Activity activity = this;
        clientVersionCheckRestService.checkClientVersion(new Callback<ClientVersionCheckResultDto>() {
            @Override
            public void onResponse(Call<ClientVersionCheckResultDto> call, Response<ClientVersionCheckResultDto> response) {
                if (response.isSuccessful() && (response.body().isUpdateRequired())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(false);
                    builder.setMessage(getString(R.string.info_update_required)).setPositiveButton(getString(R.string.wg_open_store), (dialog, id) -> {
                        openPlayStore();
                    }).setNegativeButton(getString(R.string.sw_close), (dialog, id) -> {
                        finishAffinity();
                    }).show();
                } else {
                    handleAutoLoginRouting();
                }
            }

            @Override
            public void onFailure(Call<ClientVersionCheckResultDto> call, Throwable t) {
                if (!activity.isFinishing()) {
                    new ErrorDisplayHelper(activity).handleErrorWithThrowable(t);
                }
            }
        });
    }

    /**
     * A non-null body means a session user exists: the user and its id are stored, the auto-login
     * is tracked, push is registered, and the main screen opens with the launch extras. A null
     * body, which Retrofit also gives for unsuccessful responses, sends the user to the
     * signup/login chooser.
     */
    private void handleAutoLoginRouting() {
        final Activity activity = this;
        kmUserRestService.getLoggedInUser(new Callback<KmUserDto>() {
            @Override
            public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {
                final KmUserDto loggedInUser = response.body();
                if (loggedInUser != null) {
                    localStorage.storeLoggedInUser(loggedInUser);
                    localStorage.storeLoggedInUserId(loggedInUser);
                    trackingService.log(TrackingEvent.USER_AUTO_LOGIN);
                    pushRegistration.registerPush();
                    forwardToMain();
                } else {
                    forwardToChooseSignupLogin();
                }
            }

            @Override
            public void onFailure(Call<KmUserDto> call, Throwable t) {
                if (!activity.isFinishing()) {
                    new ErrorDisplayHelper(activity,
                            getString(R.string.err_server_error_header),
                            getString(R.string.err_server_error_body)).handleErrorWithThrowable(t);
                }

            }
        });
    }

    /**
     * Opens the status page URL from string resources with ACTION_VIEW.
     */
    private void openKonzertmeisterStatus() {
        final String launchUrl = getString(R.string.status_site_url);

        final Intent statusIntent = new Intent(Intent.ACTION_VIEW);
        statusIntent.setData(Uri.parse(launchUrl));
        startActivity(statusIntent);
    }

    /**
     * The request runs on the io scheduler and results are delivered on the main thread, so both
     * callbacks may touch views. An OK status calls statusOkCallback; any other status calls
     * statusErrorCallback if it is not null.
     */
    private void checkKonzertmeisterStatus(GeneralCallback statusOkCallback, GeneralCallback statusErrorCallback) {
        statusRestService.getStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StatusDto>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(StatusDto currentStatus) {
                        StartActivity.this.currentStatus = currentStatus;

                        if (StartActivity.this.currentStatus.getCurrentStatus() == KmStatus.OK) {
                            statusOkCallback.onEvent();
                        } else if (statusErrorCallback != null) {
                            statusErrorCallback.onEvent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Proceed as if the status were OK when it cannot be fetched
                        statusOkCallback.onEvent();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns true only for an active network with an accepted transport. Below API 23 it uses
     * NetworkInfo and accepts only a connected Wi-Fi or mobile network; from API 23 it reads the
     * capabilities of the active network and accepts cellular, Wi-Fi, VPN, Ethernet or Bluetooth.
     * No connectivity manager or no active network gives false. Only the transport is checked, not
     * whether the internet is reachable.
     */
    private boolean isDeviceConnectedToNetwork() {
        final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            if (Build.VERSION.SDK_INT < 23) {
                final NetworkInfo ni = cm.getActiveNetworkInfo();

                if (ni != null) {
                    return ni.isConnected() &&
                            (ni.getType() == ConnectivityManager.TYPE_WIFI || ni.getType() == ConnectivityManager.TYPE_MOBILE);
                }
            } else {
                final Network n = cm.getActiveNetwork();

                if (n != null) {
                    final NetworkCapabilities nc = cm.getNetworkCapabilities(n);

                    return nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                            nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
                }
            }
        }

        return false;
    }

    /**
     * Copies the eight notification extras from the launch intent to the MainActivity intent,
     * skipping any that StringUtil.hasText rejects, such as an absent extra, so MainActivity sees
     * only keys that carry values.
     */
    private void forwardToMain() {
        final String appointment = getIntent().getStringExtra(NotificationPayload.APPOINTMENT.getId());
        final String appointmentCheckin = getIntent().getStringExtra(NotificationPayload.APPOINTMENT_CHECKIN.getId());
        final String org = getIntent().getStringExtra(NotificationPayload.ORG.getId());
        final String notification = getIntent().getStringExtra(NotificationPayload.NOTIFICATION.getId());
        final String message = getIntent().getStringExtra(NotificationPayload.MESSAGE.getId());
        final String notificationTyp = getIntent().getStringExtra(NotificationPayload.NOTIFICATION_TYP.getId());
        final String room = getIntent().getStringExtra(NotificationPayload.ROOM.getId());
        final String roomBooking = getIntent().getStringExtra(NotificationPayload.ROOM_BOOKING.getId());

        Intent intent = new Intent(this, MainActivity.class);
        if (StringUtil.hasText(notificationTyp)) {
            intent.putExtra(NotificationPayload.NOTIFICATION_TYP.getId(), notificationTyp);
        }

        if (StringUtil.hasText(appointment)) {
            intent.putExtra(NotificationPayload.APPOINTMENT.getId(), appointment);
        }

        if (StringUtil.hasText(appointmentCheckin)) {
            intent.putExtra(NotificationPayload.APPOINTMENT_CHECKIN.getId(), appointmentCheckin);
        }

        if (StringUtil.hasText(org)) {
            intent.putExtra(NotificationPayload.ORG.getId(), org);
        }

        if (StringUtil.hasText(message)) {
            intent.putExtra(NotificationPayload.MESSAGE.getId(), message);
        }

        if (StringUtil.hasText(room)) {
            intent.putExtra(NotificationPayload.ROOM.getId(), room);
        }

        if (StringUtil.hasText(roomBooking)) {
            intent.putExtra(NotificationPayload.ROOM_BOOKING.getId(), roomBooking);
        }

        if (StringUtil.hasText(notification)) {
            intent.putExtra(NotificationPayload.NOTIFICATION.getId(), notification);
        }

        startActivity(intent);
    }

    /**
     * Returns true only when an intent was built and started, which tells continueAfterStatusCheck
     * to stop.
     */
    private boolean forwardToMainFromDeepLink(Uri data) {
        Intent intent = new DeepLinkingUtil().extractIntentFromUri(data, this);

        if (intent != null) {
            startActivity(intent);
            return true;
        }

        return false;
    }

    private void forwardToChooseSignupLogin() {
        Intent intent = new Intent(this, ChooseSignupLoginActivity.class);
        startActivity(intent);
    }

    /**
     * Tries the store app through the market scheme first; if no activity handles it,
     * ActivityNotFoundException triggers a fallback to the store web page. The flags keep the
     * store out of this task's history and open it as a separate document.
     */
    private void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getBaseContext().getPackageName())));
        }
    }
}
