package com.lornelin.di.providers;

import com.lornelin.analytics.AnalyticsEventBus;
import com.lornelin.analytics.BaseAnalyticsTracker.UserPropertyStreamProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProcessorHandlerFactory implements Factory<UserPropertyStreamProvider> {

    private final Provider<AnalyticsEventBus> dependencyProvider;

    public ProcessorHandlerFactory(Provider<AnalyticsEventBus> analyticsEventBusProvider) {
        this.dependencyProvider = analyticsEventBusProvider;
    }

    public static ProcessorHandlerFactory create(Provider<AnalyticsEventBus> analyticsEventBusProvider) {
        return new ProcessorHandlerFactory(analyticsEventBusProvider);
    }

    /**
     * Like ActionHandlerFactory, returns the given bus itself, cast to UserPropertyStreamProvider.
     * A bus lacking that interface throws ClassCastException.
     */
    public static UserPropertyStreamProvider provideProcessorHandler(AnalyticsEventBus analyticsEventBus) {
        AnalyticsModule.provideUserPropertyStreamProvider(analyticsEventBus);
        // A null bus reaching this check throws NullPointerException, so the cast never sees null.
        Preconditions.checkNotNull(analyticsEventBus, "Cannot return null from a non-@Nullable @Provides method");
        return (UserPropertyStreamProvider) analyticsEventBus;
    }

    @Override
    public UserPropertyStreamProvider get() {
        return provideProcessorHandler(this.dependencyProvider.get());
    }
}
