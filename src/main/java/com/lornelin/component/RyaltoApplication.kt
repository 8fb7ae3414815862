/*
 * Sets up the app process: it builds the dependency graph, injects its own fields from it, and
 * supplies the activity, fragment and service injectors. onCreate clears the media folders and
 * builds the graph before super.onCreate. It then enables crash collection, starts Branch, and
 * registers broadcast receivers and analytics subscriptions. reinitialize tears these down, then
 * builds the graph and registers again. The injected flag drives initComponent: true means a build
 * is needed, and the build throws if the flag is still true after inject, so something run during
 * inject must call markNotInjected.
 */
package com.lornelin.component

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.analytics.BaseAnalyticsTracker
import com.lornelin.viewstate.StateHolder
import com.lornelin.di.component.DaggerAppComponent
import com.lornelin.locale.LocaleManager
import com.lornelin.component.injection.AppComponentImpl
import com.lornelin.component.injection.component.ApplicationComponent
import com.lornelin.component.injection.WorkerInjector
import com.lornelin.component.notification.ImageUploadRetryReceiver
import com.lornelin.component.notification.VoipReceiver
import com.lornelin.feature.home.news.NewsBadgeManager
import com.lornelin.rightnurse.BuildConfig
import com.lornelin.rightnurse.R
import com.lornelin.util.deleteMediaFolders
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.managers.RatingPromptManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector
import dagger.android.support.HasSupportFragmentInjector
import io.branch.referral.Branch
import javax.inject.Inject

open class RyaltoApplication :
        Application(),
        HasActivityInjector,
        HasSupportFragmentInjector,
        HasServiceInjector {

    @Inject
    lateinit var activityInjector: DispatchingAndroidInjector<Activity>
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var serviceInjector: DispatchingAndroidInjector<Service>
    @Inject
    lateinit var broadcastReceiverInjector: DispatchingAndroidInjector<BroadcastReceiver>

    @Inject
    internal lateinit var localeManager: LocaleManager
    @Inject
    internal lateinit var analyticsTracker: BaseAnalyticsTracker<*, *>
    @Inject
    internal lateinit var appManager: RatingPromptManager
    @Inject
    internal lateinit var newsFeedUpdater: NewsBadgeManager
    @Inject
    internal lateinit var voipReceiver: VoipReceiver
    @Inject
    internal lateinit var localeChangeReceiver: LocaleChangeReceiver
    @Inject
    internal lateinit var configManager: StateHolder
    @Inject
    internal lateinit var analyticsManager: AnalyticsTracker

    /**
     * Worker injector taken from the built component; it is null until initComponent first runs
     * and is replaced on reinitialize.
     */
    var applicationComponent: WorkerInjector? = null
        private set
    /**
     * Volatile so that the unlocked first check in initComponent sees writes made on other
     * threads.
     */
    @Volatile
    private var injected = true
    /**
     * A single instance is kept so that reinitialize unregisters the same object that was
     * registered.
     */
    private val imageUploadRetryReceiver = ImageUploadRetryReceiver()
    /**
     * Set only when registered, which is on API 22 and up; otherwise it stays null and
     * listOfNotNull in reinitialize skips it.
     */
    private var shareReceiver: ShareReceiver? = null

    override fun onCreate() {
        deleteMediaFolders()
        // Runs before super.onCreate so that the injected fields exist when the later steps use
        // them.
        initComponent()
        super.onCreate()

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        Branch.getAutoInstance(this)
        registerReceivers()
        analyticsManager.trackAppOpen()
    }

    override fun onTerminate() {
        analyticsTracker.dispose()
        super.onTerminate()
    }

    private fun registerReceivers() {
        analyticsTracker.subscribeAll()
        newsFeedUpdater.registerLifecycleCallbacks()

        ContextCompat.registerReceiver(this, voipReceiver, IntentFilter().apply {
            addAction("voip.action.accept")
            addAction("voip.action.open")
            addAction("voip.action.dismiss")
            addAction("voip.action.call.back")
        }, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Registered with the plain platform call, without the not-exported flag used for the
        // other receivers.
        registerReceiver(localeChangeReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_LOCALE_CHANGED)
        })

        ContextCompat.registerReceiver(this, imageUploadRetryReceiver, IntentFilter().apply {
            addAction("action.retry.upload")
        }, ContextCompat.RECEIVER_NOT_EXPORTED)

        // The chooser's EXTRA_CHOSEN_COMPONENT exists from API 22, so ShareReceiver is registered
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ContextCompat.registerReceiver(this, ShareReceiver(analyticsManager).also { shareReceiver = it }, IntentFilter().apply {
                addAction(ShareReceiver.ACTION_SHARE_APP)
                addAction(ShareReceiver.ACTION_SHARE_ARTICLE)
            }, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun serviceInjector(): AndroidInjector<Service> = serviceInjector

    override fun activityInjector(): AndroidInjector<Activity> = activityInjector

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    /**
     * Open so that a subclass can supply a different graph; the three URLs are passed to the graph
     * factory.
     */
    protected open fun buildComponent(): AndroidInjector<RyaltoApplication> =
            AppComponentImpl.create().build(DaggerAppComponent.factory()
                .create(
                    this,
                    TimeFormatter(this),
                    "https://api.shiftcare.example/",
                    "https://news-feed.shiftcare.example/",
                    "https://webto.salesforce.com/"
                ))

    protected fun initComponent() {
        // The outer check skips the lock once the graph is built; the inner check stops two
        // threads from both building it.
        if (injected) {
            synchronized(this) {
                if (injected) {
                    val appComponent = buildComponent()
                    // The cast throws ClassCastException if the built injector is not also an
                    // ApplicationComponent.
                    applicationComponent = (appComponent as ApplicationComponent).workerInjector()
                    appComponent.inject(this)

                    // The flag should have been cleared through markNotInjected while inject ran;
                    // if not, startup fails here.
                    if (injected) throw IllegalStateException("Did not inject the Application")
                }
            }
        }
    }

    /**
     * Releases the earlier graph's receivers and subscriptions, rebuilds the graph, replacing every
     * injected field and the worker injector, then registers the receivers again.
     */
    fun reinitialize() {
        analyticsTracker.dispose()
        unregisterActivityLifecycleCallbacks(newsFeedUpdater)
        // Must run before initComponent replaces these fields; afterwards it would target the new
        // receivers, which were never registered.
        listOfNotNull(voipReceiver, localeChangeReceiver, imageUploadRetryReceiver, shareReceiver).forEach { unregisterReceiver(it) }
        // Resetting the flag to true makes initComponent build again.
        injected = true
        initComponent()
        registerReceivers()
    }

    fun markNotInjected() {
        injected = false
    }

    fun getLocaleManagerValue() = localeManager

    companion object {
        /**
         * Throws ClassCastException if the application context is not this class.
         */
        fun get(context: Context): RyaltoApplication = context.applicationContext as RyaltoApplication

        /**
         * Makes sure the graph is built before a screen that starts the app asks it for anything.
         */
        fun inject(activity: Activity) {
            get(activity).initComponent()
        }

        fun applyTaskDescription(activity: Activity) {
            // Builds other than release add the build type in parentheses, e.g. a debug build's
            // label ends in " (debug)".
            activity.setTaskDescription(ActivityManager.TaskDescription(
                "${activity.getString(R.string.app_name)}${if (BuildConfig.BUILD_TYPE == "release") "" else " (${BuildConfig.BUILD_TYPE})"}",
                BitmapFactory.decodeResource(activity.resources, R.drawable.ic_stat_notify_24dp),
                activity.getColorCompat(R.color.primary))
            )
        }
    }

}
