/*
 * Dagger factory for the analytics event bus. create always returns the one shared factory
 * instance, and each get delegates to AnalyticsModule.provideAnalytics. A null result from the
 * module is rejected by Preconditions.checkNotNull, which throws a NullPointerException with the
 * message shown.
 */
package com.lornelin.di.providers;

import com.lornelin.analytics.AnalyticsEventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsEventBusFactory implements Factory<AnalyticsEventBus> {
    private static final AnalyticsEventBusFactory INSTANCE = new AnalyticsEventBusFactory();

    public static AnalyticsEventBusFactory create() {
        return INSTANCE;
    }

    public static AnalyticsEventBus provideAnalyticsEventBus() {
        AnalyticsEventBus provideAnalytics = AnalyticsModule.provideAnalytics();
        Preconditions.checkNotNull(provideAnalytics, "Cannot return null from a non-@Nullable @Provides method");
        return provideAnalytics;
    }

    @Override
    public AnalyticsEventBus get() {
        return provideAnalyticsEventBus();
    }
}
