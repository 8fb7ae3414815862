package com.lornelin.di.providers;

import com.lornelin.analytics.AnalyticsEventBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies and no state, so one shared INSTANCE serves every caller of create().
 */
public final class DatabaseConfigFactory implements Factory<AnalyticsEventBus> {
    private static final DatabaseConfigFactory INSTANCE = new DatabaseConfigFactory();

    public static DatabaseConfigFactory create() {
        return INSTANCE;
    }

    public static AnalyticsEventBus provideDatabaseConfig() {
        AnalyticsEventBus provideAnalytics = AnalyticsModule.provideAnalytics();
        // A null analytics bus throws NullPointerException here.
        Preconditions.checkNotNull(provideAnalytics, "Cannot return null from a non-@Nullable @Provides method");
        return provideAnalytics;
    }

    @Override
    public AnalyticsEventBus get() {
        return provideDatabaseConfig();
    }
}
