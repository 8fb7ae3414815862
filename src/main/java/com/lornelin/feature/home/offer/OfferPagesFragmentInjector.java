/*
 * Static helpers that each assign one dependency straight into an OfferPagesFragment field, with
 * no null checks. Call order does not matter, since each helper writes a separate field.
 */
package com.lornelin.feature.home.offer;

import com.lornelin.component.EventBus;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.locale.UserPreferences;

public final class OfferPagesFragmentInjector {
    /**
     * Stores the builder, which is not itself a ViewModelProvider.Factory. A usable factory comes
     * from its createFactory(boolean), which binds the calendar-state flag.
     */
    public static void injectViewModelFactory(OfferPagesFragment offerPagesFragment, OfferViewModelFactory offerViewModelFactory) {
        offerPagesFragment.viewModelFactoryBuilder = offerViewModelFactory;
    }

    public static void injectEventTracker(OfferPagesFragment offerPagesFragment, UserPreferences userPreferences) {
        offerPagesFragment.sharedPreferencesManager = userPreferences;
    }

    public static void injectImageLoader(OfferPagesFragment offerPagesFragment, EventBus eventBus) {
        offerPagesFragment.bus = eventBus;
    }

    public static void injectNetworkMonitor(OfferPagesFragment offerPagesFragment, AnalyticsTracker analyticsTracker) {
        offerPagesFragment.analyticsManager = analyticsTracker;
    }
}
