package rocks.konzertmeister.production;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import rocks.konzertmeister.production.activity.StartActivity;
import stub.backend.Backend;

/**
 * The host's part in Robolectric: it starts each activity the app asks for and runs the main
 * looper while the app waits for the stand-in backend. Run alone it is the app's start command
 * (see README): it starts the backend, launches StartActivity and reports the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static Application application;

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
     * Each test's application is a new process: static state the app sets once per process (its
     * Picasso singleton) is cleared when a new application is seen, as a new process starts without it.
     */
    private static void newProcess() {
        if (RuntimeEnvironment.getApplication() != application) {
            application = RuntimeEnvironment.getApplication();
            ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        }
    }

    /**
     * Runs the main looper while the app works; the activity started last comes on top and is set
     * up, until none is started for a while.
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
            } else {
                pause();
            }
        }
        return current;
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
            Thread.sleep(30);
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
