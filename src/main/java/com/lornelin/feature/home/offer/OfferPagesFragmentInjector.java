package com.lornelin.feature.home.offer;

import com.lornelin.component.EventBus;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.locale.UserPreferences;

/**
 * Field setters for OfferPagesFragment. Each assigns one field without checks, so all must run
 * before the fragment first uses these fields.
 */
public final class OfferPagesFragmentInjector {
    public static void injectViewModelFactory(OfferPagesFragment offerPagesFragment, OfferViewModelFactory offerViewModelFactory) {
        offerPagesFragment.offerViewModelFactory = offerViewModelFactory;
    }

    public static void injectEventTracker(OfferPagesFragment offerPagesFragment, UserPreferences userPreferences) {
        offerPagesFragment.userPreferences = userPreferences;
    }

    public static void injectImageLoader(OfferPagesFragment offerPagesFragment, EventBus eventBus) {
        offerPagesFragment.eventBus = eventBus;
    }

    public static void injectNetworkMonitor(OfferPagesFragment offerPagesFragment, AnalyticsTracker analyticsTracker) {
        offerPagesFragment.analyticsTracker = analyticsTracker;
    }
}
