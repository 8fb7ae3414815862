/*
 * Setters that place four collaborators into an OfferDetailActivity's fields: a view model
 * factory, an analytics tracker, a deep link manager and a rating prompt manager. Each is a plain
 * assignment with no null check, so a repeat call replaces the previous value.
 */
package com.lornelin.feature.home.offer.detail;

import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.util.managers.DeepLinkManager;
import com.lornelin.util.managers.RatingPromptManager;

public final class OfferDetailActivityInjector {

    public static void injectViewModelFactory(OfferDetailActivity activity, OfferDetailViewModelFactory factory) {
        activity.viewModelFactoryBuilder = factory;
    }

    public static void injectSession(OfferDetailActivity activity, AnalyticsTracker session) {
        activity.analyticsManager = session;
    }

    public static void injectDeepLinkManager(OfferDetailActivity activity, DeepLinkManager manager) {
        activity.deepLinkManager = manager;
    }

    public static void injectUserPreferences(OfferDetailActivity activity, RatingPromptManager manager) {
        activity.appRatingManager = manager;
    }
}
