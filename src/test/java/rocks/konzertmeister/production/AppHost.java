package rocks.konzertmeister.production;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rocks.konzertmeister.production.activity.StartActivity;
import stub.backend.Backend;

/**
 * The host's part in Robolectric: it starts each activity the app asks for and runs the main
 * looper while the app waits for the stand-in backend. Run alone it is the app's start command
 * (see README): it starts the backend, launches StartActivity and reports the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static final long PAUSE_MS = 30;
    /** Pauses with no start and no request to the backend after which the app counts as settled. */
    private static final int SETTLED = 20;

    private static Application process;
    private static final Locale DEVICE_LOCALE = Locale.getDefault();

    /**
     * Launches the activity and follows the activities it starts; returns the screen reached.
     * Like Android, it first creates the manifest's content provider that starts Firebase.
     */
    public static Activity launch(Class<? extends Activity> activity) {
        newProcess();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "rocks.konzertmeister.production.firebaseinitprovider");
        return follow(Robolectric.buildActivity(activity).setup().get());
    }

    /**
     * Runs the main looper while the app works; the activity started last comes on top and is set
     * up, until the app settles: no start and no call to the backend for a while, and none running.
     */
    public static Activity follow(Activity current) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric hands out the most recent start first; the older ones lie below it.
            Intent next = shadowOf(current).getNextStartedActivity();
            while (shadowOf(current).getNextStartedActivity() != null) {
                // dropped
            }
            if (next != null && next.getComponent() != null) {
                current = Robolectric.buildActivity(activityClass(next), next).setup().get();
                i = 0;
            } else if (i >= SETTLED && Backend.quietSince(System.currentTimeMillis() - SETTLED * PAUSE_MS) && !callRunning()) {
                break;
            } else {
                pause();
            }
        }
        return current;
    }

    /**
     * True while the app's HTTP client runs a call, sending, waiting or handing the answer on:
     * OkHttp names its dispatcher thread "OkHttp " and the call's URL for that time.
     */
    private static boolean callRunning() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
    }

    /**
     * Each test gets a new application, as a new process would, but the classes stay loaded: the
     * image loader the app sets once per process, and the file provider's roots, which lie in the
     * test's own folders, are cleared for the first start in a test, and the default locale (the
     * app sets the chosen language's) is the device's again.
     */
    private static void newProcess() {
        if (process != RuntimeEnvironment.getApplication()) {
            process = RuntimeEnvironment.getApplication();
            Locale.setDefault(DEVICE_LOCALE);
            try {
                Field singleton = Picasso.class.getDeclaredField("singleton");
                singleton.setAccessible(true);
                singleton.set(null, null);
                Field roots = FileProvider.class.getDeclaredField("sCache");
                roots.setAccessible(true);
                ((Map<?, ?>) roots.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(PAUSE_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(Integer.getInteger("backend.port", 8090));
        try {
            System.out.println("Screen reached: " + launch(StartActivity.class).getClass().getSimpleName());
        } finally {
            backend.stop();
        }
    }
}
