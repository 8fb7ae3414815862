package testsupport;

import android.app.Activity;
import android.content.Intent;

import com.lornelin.feature.onboarding.LauncherActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import standin.StandInApplication;
import standin.StandIns;

/**
 * Test support: starts the app as Android does (the application, then the launcher), signed in as a
 * seeded user of the backend stand-in or not, and follows the screens a user goes through. Network
 * calls run on background threads: {@link #waitUntil} lets the main looper run until a condition holds.
 */
public final class AppFlow {
    private static final long TIMEOUT_MS = 10_000;

    private AppFlow() {
    }

    public static StandInApplication app() {
        return (StandInApplication) RuntimeEnvironment.getApplication();
    }

    /** Launches LauncherActivity (signed in as {@code email}, or signed out if null) and returns the screen it opens. */
    public static Activity start(String email) {
        forgetFileProviderRoots();
        if (email != null) StandIns.signIn(app(), email);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return follow(launcher);
    }

    /**
     * FileProvider keeps the files root of the first test in a static cache, while each test has its
     * own data directory: the roots are read again from the manifest for this test.
     */
    private static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that {@code from} started last, as Android would, and returns it (created, resumed, visible). */
    public static Activity follow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        return open(next);
    }

    /** Opens the activity this intent names. */
    public static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main looper and background work run until {@code condition} holds (fails after 10 s). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
