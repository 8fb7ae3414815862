package standin;

import com.lornelin.component.RyaltoApplication;
import com.lornelin.component.injection.AppComponentImpl;
import com.lornelin.di.component.AppComponent;
import com.lornelin.di.component.DaggerAppComponent;
import com.lornelin.util.TimeFormatter;

import dagger.android.AndroidInjector;

import org.robolectric.Robolectric;

/**
 * The host's Application (tests and the start command, not part of the app): the app's own
 * RyaltoApplication with its graph pointed at the stand-ins — the backend stand-in's URL for the
 * main API, the news feed and Salesforce, the PubNub stand-in as the chat client's origin — seeded
 * afresh on each start (src/test/resources/robolectric.properties names it for every test).
 */
public class StandInApplication extends RyaltoApplication {
    private AppComponent core;

    @Override
    public void onCreate() {
        StandIns.reset();
        // Android installs the manifest's start-up providers before Application.onCreate; Robolectric does not.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.lornelin.rightnurse.firebaseinitprovider");
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.lornelin.rightnurse.androidx-startup");
        super.onCreate();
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
