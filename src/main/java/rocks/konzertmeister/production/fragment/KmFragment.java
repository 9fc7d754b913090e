/*
 * Base class for the app's fragments. When a fragment attaches, the application's component
 * injects the shared REST services, caches, storage and helpers into the protected fields, and the
 * action bar is shown again. Subclasses mark server calls with setRequestActive and
 * setRequestInactive, which also lock and unlock the host's back button. The storage and
 * notification helpers pair a check method with a request method, and the request results come
 * back in onRequestPermissionsResult under codes 14 and 44. Failed responses are shown to the user
 * through ErrorDisplayHelper.
 */
package rocks.konzertmeister.production.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rocks.konzertmeister.production.KmApplication;
import rocks.konzertmeister.production.R;
import rocks.konzertmeister.production.activity.MainActivity;
import rocks.konzertmeister.production.cache.AppFilterCache;
import rocks.konzertmeister.production.cache.AppointmentTagsCache;
import rocks.konzertmeister.production.cache.GroupOrgsMemberCache;
import rocks.konzertmeister.production.cache.ParentOrgsMemberCache;
import rocks.konzertmeister.production.cache.UserPermissionContextCache;
import rocks.konzertmeister.production.dialog.error.ErrorDisplayHelper;
import rocks.konzertmeister.production.dialog.payment.PaymentDialog;
import rocks.konzertmeister.production.event.EventService;
import rocks.konzertmeister.production.model.user.KmUserDto;
import rocks.konzertmeister.production.model.user.UpdateKmUserDto;
import rocks.konzertmeister.production.security.LocalStorage;
import rocks.konzertmeister.production.service.fcm.PushRegistration;
import rocks.konzertmeister.production.service.rest.AbsenceRestService;
import rocks.konzertmeister.production.service.rest.ActionLogRestService;
import rocks.konzertmeister.production.service.rest.AppFilterRestService;
import rocks.konzertmeister.production.service.rest.AppointmentRestService;
import rocks.konzertmeister.production.service.rest.AttendanceRealRestService;
import rocks.konzertmeister.production.service.rest.AttendanceRestService;
import rocks.konzertmeister.production.service.rest.DashboardRestService;
import rocks.konzertmeister.production.service.rest.ForwardRestService;
import rocks.konzertmeister.production.service.rest.GroupRestService;
import rocks.konzertmeister.production.service.rest.KmFileRestService;
import rocks.konzertmeister.production.service.rest.KmRoleRestService;
import rocks.konzertmeister.production.service.rest.KmUserRestService;
import rocks.konzertmeister.production.service.rest.MessageRestService;
import rocks.konzertmeister.production.service.rest.MusicPieceRestService;
import rocks.konzertmeister.production.service.rest.OrgPinnwallRestService;
import rocks.konzertmeister.production.service.rest.OrgRestService;
import rocks.konzertmeister.production.service.rest.PinnwallRestService;
import rocks.konzertmeister.production.service.rest.RepresentationRestService;
import rocks.konzertmeister.production.service.rest.RoomRestService;
import rocks.konzertmeister.production.service.rest.SubstituteRestService;
import rocks.konzertmeister.production.service.rest.TagRestService;
import rocks.konzertmeister.production.service.rest.UploadRestService;
import rocks.konzertmeister.production.service.tracking.TrackingService;

/**
 * Subclasses must be hosted by an activity whose application is KmApplication, because onAttach
 * casts to it. setRequestActive, setRequestInactive and toggleDrawer also cast the host to
 * MainActivity.
 */
public abstract class KmFragment extends Fragment {

    /**
     * This field and all the injected fields below are filled by appComponent.inject in onAttach,
     * so they stay null until the fragment is attached.
     */
    @Inject
    protected KmUserRestService kmUserRestService;

    @Inject
    protected KmRoleRestService kmRoleRestService;

    @Inject
    protected OrgRestService orgRestService;

    @Inject
    protected GroupRestService groupRestService;

    @Inject
    protected AppointmentRestService appointmentRestService;

    @Inject
    protected SubstituteRestService substituteRestService;

    @Inject
    protected AppFilterRestService appFilterRestService;

    @Inject
    protected OrgPinnwallRestService orgPinnwallRestService;

    @Inject
    protected PinnwallRestService pinnwallRestService;

    @Inject
    protected AttendanceRestService attendanceRestService;

    @Inject
    protected AttendanceRealRestService attendanceRealRestService;

    @Inject
    protected AbsenceRestService absenceRestService;

    @Inject
    protected RepresentationRestService representationRestService;

    @Inject
    protected ActionLogRestService actionLogRestService;

    @Inject
    protected RoomRestService roomRestService;

    @Inject
    protected DashboardRestService dashboardRestService;

    @Inject
    protected TagRestService tagRestService;

    @Inject
    protected MusicPieceRestService musicPieceRestService;

    @Inject
    protected MessageRestService messageRestService;

    @Inject
    protected ForwardRestService forwardRestService;

    @Inject
    protected KmFileRestService kmFileRestService;

    @Inject
    protected UploadRestService uploadRestService;

    @Inject
    protected ParentOrgsMemberCache parentOrgsMemberCache;

    @Inject
    protected GroupOrgsMemberCache groupOrgsMemberCache;

    @Inject
    protected UserPermissionContextCache userPermissionContextCache;

    @Inject
    protected AppointmentTagsCache appointmentTagsCache;

    @Inject
    protected TrackingService trackingService;

    @Inject
    protected LocalStorage localStorage;

    @Inject
    protected AppFilterCache appFilterCache;

    @Inject
    protected PushRegistration pushRegistration;

    @Inject
    protected PaymentDialog paymentDialog;

    @Inject
    protected EventService eventService;

    /**
     * Indicates, if any request is currently active. Helpful to block Buttons.
     */
    protected boolean requestActive;

    /**
     * Injection runs here because onAttach comes before onCreate and onCreateView, so subclasses
     * can use the injected fields in those callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        KmApplication app = ((KmApplication) getActivity().getApplication());
        app.appComponent.inject(this);
        // Shows the action bar again in case an earlier fragment hid it through
        // setCustomActionBar.
        setDefaultActionBar();
    }


    /**
     * Keeps this fragment instance, and so its fields, across configuration changes such as
     * rotation, instead of recreating it.
     */
    protected void enableRotate() {
        setRetainInstance(true);
    }

    /**
     * Unlike setDefaultActionBar, this does not check for a missing support action bar, so the
     * host must have one set.
     */
    protected void setToolbarTitle(String title) {
        getMainActivity().getSupportActionBar().setTitle(title);
    }

    protected void setDefaultActionBar() {
        // A host without a support action bar is skipped quietly.
        if (getMainActivity().getSupportActionBar() != null) {

            getMainActivity().getSupportActionBar().show();
        }
    }

    protected void setCustomActionBar() {
        getMainActivity().getSupportActionBar().hide();
    }

    /**
     * The flag is set even when the fragment is detached. The back button is only touched while a
     * host activity exists, for example when a response arrives after the user has left.
     */
    protected void setRequestActive() {
        requestActive = true;
        if (getMainActivity() != null) {
            ((MainActivity) getMainActivity()).disableBackButton();
        }
    }

    protected void setRequestInactive() {
        requestActive = false;
        if (getMainActivity() != null) {
            ((MainActivity) getMainActivity()).enableBackButton();
        }
    }

    /**
     * Returns null when the fragment is not attached, which is why the request-state helpers check
     * for null.
     */
    private AppCompatActivity getMainActivity() {
        return (AppCompatActivity) getActivity();
    }

    /**
     * Needs an attached fragment, because getResources reads from the host context.
     */
    protected String resolveString(int key) {
        return getResources().getString(key);
    }

    /**
     * GONE removes the bar from layout, so surrounding views take its space.
     */
    protected void hideProgess(ProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE hides the bar but keeps its space, so the layout does not shift.
     */
    protected void invisibleProgess(ProgressBar progressBar) {
        progressBar.setVisibility(View.INVISIBLE);
    }

    protected void showProgess(ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The check depends on the API level. Below 23 there are no runtime permissions, so it returns
     * true. From 23 to 32 it checks WRITE_EXTERNAL_STORAGE. From 33 on it checks only
     * READ_MEDIA_IMAGES. Example: on API 30 with write denied, the second test fails and the final
     * expression is false because 30 < 33.
     */
    protected boolean isAllowedToAccessExternalStorage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        //for |Marshmallow till Tiramisu
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_IMAGES)
                        == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * POST_NOTIFICATIONS became a runtime permission in API 33. Below that, notifications need no
     * grant, so the method returns true.
     */
    protected boolean isAllowedToSendNotifications() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }

        return ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks only when the permission is not already granted, so no dialog appears otherwise. Below
     * API 23 nothing is requested. Both branches use request code 14, which
     * onRequestPermissionsResult handles.
     */
    public void getPermissionToAccessStorage() {

        //for |Marshmallow till Tiramisu
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE}, 14);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_IMAGES)
                        != PackageManager.PERMISSION_GRANTED) {
            // On API 33 and later, three media permissions are requested together, so the result
            // array usually has three entries.
            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
            }, 14);
        }
    }

    /**
     * Uses request code 44, which onRequestPermissionsResult answers with a toast only when the
     * permission is granted.
     */
    public void getPermissionToSendNotifications() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 44);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 14 counts as granted only when the array has one, two or three entries and every
        // entry is granted. Example: on API 33, if video is denied among three results, the
        // not-granted toast is shown. An empty array, as when the dialog is cancelled, also shows
        // the not-granted toast.
        if (requestCode == 14) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), getString(R.string.info_permissions_granted), Toast.LENGTH_SHORT).show();
            } else if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), getString(R.string.info_permissions_granted), Toast.LENGTH_SHORT).show();
            } else if (grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), getString(R.string.info_permissions_granted), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), getString(R.string.info_permissions_not_granted), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 44) {
            // A refused notification permission shows no toast.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), getString(R.string.info_permissions_granted), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Other request codes fall through to the default fragment handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Checks for successful status and handles any error that may occured.
     *
     * @param response http response to check
     * @return true if call was successful, false otherwise.
     */
    protected boolean checkSuccessAndHandleError(retrofit2.Response response) {
        // When the call fails, the error body is shown against the host activity and false is
        // returned, so the caller should stop processing the response.
        if (!response.isSuccessful()) {

            new ErrorDisplayHelper(getActivity())
                    .handleError(response.errorBody());

            return false;
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Any IllegalStateException from the superclass save is swallowed, so that call saves no
        // state and the fragment keeps running.
        try {
            super.onSaveInstanceState(savedInstanceState);
        } catch (IllegalStateException ignored) {

            // ignored on purpose
        }
    }

    /**
     * Sends a partial user update that holds only the logged-in user's id and the flag set to
     * true. The callback is optional and may be null. It runs only after a successful response has
     * been stored. On an error status or a network failure an error is shown and the callback is
     * not called.
     */
    protected void allowGoogleServices(GeneralCallback generalCallback) {

        UpdateKmUserDto updateKmUserDto = new UpdateKmUserDto();
        updateKmUserDto.setId(localStorage.getLoggedInUserId());
        updateKmUserDto.setAllowGoogleServices(true);

        // The context is captured before the asynchronous call, so the callbacks use this context
        // rather than calling getContext later, when the fragment may be detached.
        Context context = getContext();

        kmUserRestService.update(updateKmUserDto, new Callback<KmUserDto>() {
            @Override
            public void onResponse(Call<KmUserDto> call, Response<KmUserDto> response) {

                if (!response.isSuccessful()) {
                    new ErrorDisplayHelper(context)
                            .handleError(response.errorBody());
                    return;
                }

                // Stores the returned user before calling the callback, so the callback reads the
                // updated user from local storage.
                localStorage.storeLoggedInUser(response.body());

                if (generalCallback != null) {
                    generalCallback.onEvent();
                }
            }

            @Override
            public void onFailure(Call<KmUserDto> call, Throwable t) {

                new ErrorDisplayHelper(context)
                        .handleError();
            }
        });
    }

    /**
     * Plays the device's default notification sound through the application context. Any
     * exception, including one from a null ringtone, is printed and not rethrown.
     */
    protected void playNotificationSound() {

        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getContext().getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The host must be MainActivity, which owns the drawer.
     */
    protected void toggleDrawer() {
        ((MainActivity) getMainActivity()).toggleDrawer();
    }
}
