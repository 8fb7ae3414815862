/*
 * Makes one AnalyticsEventBus serve as both the event stream provider and the user property stream
 * provider, and passes both to a Firebase-backed tracker.
 */
package com.lornelin.di.providers

import android.content.Context
import com.lornelin.analytics.AnalyticsEventBus
import com.lornelin.analytics.BaseAnalyticsTracker
import com.lornelin.analytics.FirebaseAnalyticsTracker

object AnalyticsModule {
    /**
     * Each call returns a new bus. The tracker sees a single bus only if the caller passes the
     * same instance to both stream providers.
     */
    @JvmStatic fun provideAnalytics() = AnalyticsEventBus()

    /**
     * Returns the bus itself, upcast to the event stream interface.
     */
    @JvmStatic fun provideEventStreamProvider(analytics: AnalyticsEventBus): BaseAnalyticsTracker.EventStreamProvider {
        return analytics
    }

    @JvmStatic fun provideUserPropertyStreamProvider(analytics: AnalyticsEventBus): BaseAnalyticsTracker.UserPropertyStreamProvider {
        return analytics
    }

    @JvmStatic fun provideAnalyticsStreamProvider(
        context: Context,
        eventStreamProvider: BaseAnalyticsTracker.EventStreamProvider,
        userPropertyStreamProvider: BaseAnalyticsTracker.UserPropertyStreamProvider
    ): BaseAnalyticsTracker<*, *> {
        return FirebaseAnalyticsTracker(
            context,
            eventStreamProvider,
            userPropertyStreamProvider
        )
    }
}
