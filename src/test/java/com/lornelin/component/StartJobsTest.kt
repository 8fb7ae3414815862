package com.lornelin.component

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.lifecycle.ViewModelProvider
import com.lornelin.analytics.AnalyticsEvent
import com.lornelin.analytics.AnalyticsEventBus
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomeJobsTest
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.settings.SettingsActivity
import com.lornelin.feature.home.settings.SettingsViewModel
import com.lornelin.feature.onboarding.LandingActivity
import com.lornelin.feature.onboarding.LauncherActivity
import com.lornelin.viewstate.StateHolder.ViewState
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppFlow
import testsupport.Views

/** The start and what the application joins at start: receivers, connectivity, analytics, reinitialize. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    private val app get() = AppFlow.app()

    /** The graph's event stream, which the analytics tracker subscribed to at start. */
    private fun events(): MutableList<AnalyticsEvent> {
        val bus = app.core().analyticsTracker().javaClass.getDeclaredField("analytics")
            .apply { isAccessible = true }.get(app.core().analyticsTracker()) as AnalyticsEventBus
        assertTrue((bus.getEventStream() as PublishSubject).hasObservers())
        return mutableListOf<AnalyticsEvent>().also { list -> bus.getEventStream().subscribe { list.add(it) } }
    }

    @Test
    fun launcherRoutesByTheStoredToken() {
        assertTrue(AppFlow.start(null) is LandingActivity)

        val exit = Robolectric.buildActivity(LauncherActivity::class.java,
            Intent(app, LauncherActivity::class.java).putExtra("exitApp", true)).setup().get()
        assertTrue(exit.isFinishing)
        assertNull(shadowOf(exit).nextStartedActivity)

        val home = AppFlow.start("nurse@example.org") as HomeActivity
        val page = HomePage.getPageIdForManager(app.core().userPreferences())
        // The bottom navigation takes its page once its tabs are built.
        AppFlow.waitUntil("Home on page $page") { home.currentPage == page }
    }

    @Test
    fun receiversConnectivityAnalyticsAndReinitialize() {
        val home = AppFlow.start("nurse@example.org") as HomeActivity
        val events = events()

        // A locale change rebuilds the shortcuts of a signed-in user.
        ShortcutManagerCompat.removeAllDynamicShortcuts(app)
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        AppFlow.idle()
        assertEquals(setOf(app.getString(com.lornelin.rightnurse.R.string.shortcut_messages),
            app.getString(com.lornelin.rightnurse.R.string.shortcut_open_shifts),
            app.getString(com.lornelin.rightnurse.R.string.shortcut_upcoming_shifts),
            app.getString(com.lornelin.rightnurse.R.string.shortcut_calendar)),
            ShortcutManagerCompat.getDynamicShortcuts(app).map { it.shortLabel.toString() }.toSet())

        // The app shared from Settings; the chooser sends the chosen app through the app's IntentSender, as the
        // system does, and it is tracked and reaches the tracker's stream.
        HomeJobsTest.tabs(home)
        Views.clickText(HomeJobsTest.openSheet(home), "Settings")
        val settings = AppFlow.follow(home) as SettingsActivity
        AppFlow.waitUntil("the settings user") { ViewModelProvider(settings).get(SettingsViewModel::class.java).userLiveData.value != null }
        Views.clickText(settings.window.decorView, "Share the app")
        AppFlow.waitUntil("the share sheet") { shadowOf(settings).peekNextStartedActivity() != null }
        shadowOf(settings).nextStartedActivity.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!
            .sendIntent(settings, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "Compose")), null, null)
        AppFlow.idle()
        val share = events.single { it.name == "settings_share" }
        assertEquals("com.example.mail", share.parameters!!["selected_app"])

        // Losing the default network makes the state busy; a network with internet makes it idle.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callbacks = shadowOf(connectivity).networkCallbacks
        callbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        assertEquals(ViewState.Busy, app.configManager.currentState)
        val internet = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        callbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, internet) }
        assertEquals(ViewState.Idle, app.configManager.currentState)

        // Reinitialize builds a new graph, injects it and registers the new receivers in place of the earlier ones.
        val core = app.core()
        val receiver = app.localeChangeReceiver
        app.reinitialize()
        assertNotSame(core, app.core())
        assertNotSame(receiver, app.localeChangeReceiver)
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver === app.localeChangeReceiver })
        // The earlier graph's receivers are released, so a broadcast is handled once.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver === receiver })
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction("action.retry.upload") })
        val eventsAfter = events()
        app.analyticsManager.trackAppOpen()
        assertEquals(listOf("app_open"), eventsAfter.map { it.name })
        ShortcutManagerCompat.removeAllDynamicShortcuts(app)
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        AppFlow.idle()
        assertEquals(4, ShortcutManagerCompat.getDynamicShortcuts(app).size)
    }
}
