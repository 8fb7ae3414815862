/*
 * Records which app the user picked from a share chooser, for app shares and for article shares.
 * createPendingIntent builds the broadcast that the chooser fires back. onReceive reads the chosen
 * component from it and reports its package name to analytics, or an empty string when there is
 * none. For an article share, it also reports whether the shared page matches the article detail
 * page name.
 */
package com.lornelin.component

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.feature.home.news.detail.ArticleDetailActivity

class ShareReceiver(
    private val analyticsManager: AnalyticsTracker
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        val componentName = extras?.get(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName

        val sharingApp = componentName?.packageName ?: ""
        var sharedPage = ""

        when (intent.action) {
            ACTION_SHARE_APP -> analyticsManager.trackSettingsShare(sharingApp)
            ACTION_SHARE_ARTICLE -> {
                sharedPage = intent.getStringExtra(EXTRA_SHARED_PAGE) ?: ""
                // A missing page extra becomes an empty string before the comparison.
                analyticsManager.trackNewsShare(sharedPage == ArticleDetailActivity.IntentHelper.pageName(), sharingApp)
            }
        }
    }

    companion object PendingIntentFactory {
        const val ACTION_SHARE_APP = "action.share.app"
        const val ACTION_SHARE_ARTICLE = "action.share.article"
        const val EXTRA_SHARED_PAGE = "articleSharedPage"

        /**
         * Extras are not part of PendingIntent identity, so every intent with the same action
         * reuses one PendingIntent. FLAG_UPDATE_CURRENT overwrites its extras with the latest
         * sharedPage. Mutable so the chooser can add EXTRA_CHOSEN_COMPONENT, hence explicit (this package).
         */
        private const val SHARE_PI_REQUEST_CODE = 0x6D21

        fun createPendingIntent(context: Context, action: String, sharedPage: String? = null): PendingIntent {
            // Setting the package makes this mutable broadcast explicit, so only this app receives
            // it.
            val intent = Intent().setPackage(context.packageName)
            intent.putExtra(EXTRA_SHARED_PAGE, sharedPage)
            intent.action = action
            return PendingIntent.getBroadcast(context, SHARE_PI_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        }
    }
}
