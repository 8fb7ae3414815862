package standin;

import com.lornelin.component.RyaltoApplication;
import com.lornelin.component.injection.AppComponentImpl;
import com.lornelin.di.component.AppComponent;
import com.lornelin.di.component.DaggerAppComponent;
import com.lornelin.util.TimeFormatter;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import dagger.android.AndroidInjector;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The host's Application (tests and the start command, not part of the app): the app's own
 * RyaltoApplication with its graph pointed at the stand-ins — the backend stand-in's URL for the
 * main API, the news feed and Salesforce, the PubNub stand-in as the chat client's origin — seeded
 * afresh on each start, on a default network with internet as a device with a working connection
 * has, and with no RxJava work left from an earlier start (src/test/resources/robolectric.properties
 * names it for every test).
 */
public class StandInApplication extends RyaltoApplication {
    private static final long SETTLE_MILLIS = 150;

    private AppComponent core;

    @Override
    public void onCreate() {
        // A new process holds no work of the one before: the retries and timers that an earlier test's
        // app left on RxJava's shared pools (they outlive Robolectric's application) end here.
        Schedulers.shutdown();
        Schedulers.start();
        StandIns.reset();
        // A device with a working connection has a default network with internet; Robolectric's has none.
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        NetworkCapabilities network = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        Shadows.shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(network).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), network);
        // Android installs the manifest's start-up providers before Application.onCreate; Robolectric does not.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.lornelin.rightnurse.firebaseinitprovider");
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.lornelin.rightnurse.androidx-startup");
        super.onCreate();
    }

    /**
     * The test ends here (Robolectric empties the main looper after this), as the app's process would:
     * the RxJava work the app left ends, and what was under way is let land now, not in the next test.
     */
    @Override
    public void onTerminate() {
        Schedulers.shutdown();
        try {
            Thread.sleep(SETTLE_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        super.onTerminate();
    }

    @Override
    protected AndroidInjector<RyaltoApplication> buildComponent() {
        String url = StandIns.apiUrl();
        core = DaggerAppComponent.factory().create(this, new TimeFormatter(this), url, url, url);
        return AppComponentImpl.create(StandIns.pubNubOrigin()).build(core);
    }

    /** The current graph's core (rebuilt by reinitialize), for tests that sign in or read its objects. */
    public AppComponent core() {
        return core;
    }
}
