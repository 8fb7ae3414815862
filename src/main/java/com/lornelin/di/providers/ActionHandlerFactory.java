package com.lornelin.di.providers;

import com.lornelin.analytics.AnalyticsEventBus;
import com.lornelin.analytics.BaseAnalyticsTracker.EventStreamProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActionHandlerFactory implements Factory<EventStreamProvider> {

    private final Provider<AnalyticsEventBus> dependencyProvider;

    public ActionHandlerFactory(Provider<AnalyticsEventBus> analyticsEventBusProvider) {
        this.dependencyProvider = analyticsEventBusProvider;
    }

    public static ActionHandlerFactory create(Provider<AnalyticsEventBus> analyticsEventBusProvider) {
        return new ActionHandlerFactory(analyticsEventBusProvider);
    }

    /**
     * Returns the given bus itself, cast to EventStreamProvider. A bus that does not implement
     * that interface fails with ClassCastException.
     */
    public static EventStreamProvider provideActionHandler(AnalyticsEventBus analyticsEventBus) {
        AnalyticsModule.provideEventStreamProvider(analyticsEventBus);
        // A null bus reaching this check throws NullPointerException, so the cast below never sees
        // null.
        Preconditions.checkNotNull(analyticsEventBus, "Cannot return null from a non-@Nullable @Provides method");
        return (EventStreamProvider) analyticsEventBus;
    }

    @Override
    public EventStreamProvider get() {
        return provideActionHandler(this.dependencyProvider.get());
    }
}
