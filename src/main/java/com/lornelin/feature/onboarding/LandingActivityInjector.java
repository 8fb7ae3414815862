/*
 * Sets a LandingActivity's session manager and analytics tracker by direct field assignment, one
 * independent static method per dependency, with no checks.
 */
package com.lornelin.feature.onboarding;

import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.util.managers.SessionManager;

public final class LandingActivityInjector {

    public static void injectUserManager(LandingActivity instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectCallbacks(LandingActivity instance, AnalyticsTracker component) {
        instance.analyticsSource = component;
    }
}
