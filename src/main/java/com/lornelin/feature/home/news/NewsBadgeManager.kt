package com.lornelin.feature.home.news

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lornelin.component.RxSchedulers
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.core.data.repository.news.ArticleRepository
import com.lornelin.feature.home.HomeActivity
import com.lornelin.locale.UserPreferences
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.scheduleNetworkToUI
import io.reactivex.disposables.Disposable

/**
 * Keeps the News tab's badge: each time the home screen comes to the front, the organisation feed
 * is fetched and the articles published since the News page was last shown are counted.
 */
class NewsBadgeManager(
    private val application: Application,
    private val articleRepository: ArticleRepository,
    private val userRepository: CurrentUserRouter,
    private val userPreferences: UserPreferences,
    private val unreadBadgeCounts: UnreadBadgeCounts,
    private val timeFormatter: TimeFormatter,
    private val schedulers: RxSchedulers
) : Application.ActivityLifecycleCallbacks {

    var isTracking = false
        private set

    private var request: Disposable? = null

    /**
     * Registers once; later calls (a rebuilt graph, a recreated home screen) do nothing.
     */
    fun registerLifecycleCallbacks() {
        if (!isTracking) {
            application.registerActivityLifecycleCallbacks(this)
            isTracking = true
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is HomeActivity) {
            updateBadge(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is HomeActivity) {
            request?.dispose()
        }
    }

    private fun updateBadge(homeActivity: HomeActivity) {
        request?.dispose()
        request = userRepository.getSingleUser()
            .flatMap { user ->
                articleRepository.fetchMyOrganizationArticles(
                    userPreferences.userTrustId,
                    user.hospitals?.map { it.id },
                    user.memberships.orEmpty().map { it.id })
            }
            .map { articles ->
                articles.count { timeFormatter.parseIsoDate(it.published) > unreadBadgeCounts.lastSeenTime }
            }
            .scheduleNetworkToUI(schedulers)
            .subscribe({ count ->
                unreadBadgeCounts.setCount(count)
                showBadge(homeActivity)
            }, {
                // The badge keeps its last value when the feed cannot be reached.
            })
    }

    /**
     * Shows the kept count on the home screen's bar: when a count comes back, and again once the
     * home screen has built the bar, as a count that came back before then was not shown.
     */
    fun showBadge(homeActivity: HomeActivity) {
        val count = unreadBadgeCounts.count.value ?: 0
        homeActivity.setBadgeCount(count > 0, count)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
