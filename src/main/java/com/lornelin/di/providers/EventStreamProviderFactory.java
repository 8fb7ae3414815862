/*
 * Dagger factory that exposes the analytics event bus as the event stream provider: get takes the
 * bus from its provider and passes it to the static provideEventStreamProvider.
 */
package com.lornelin.di.providers;

import com.lornelin.analytics.AnalyticsEventBus;
import com.lornelin.analytics.BaseAnalyticsTracker.EventStreamProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventStreamProviderFactory implements Factory<EventStreamProvider> {

    private final Provider<AnalyticsEventBus> dependencyProvider;

    public EventStreamProviderFactory(Provider<AnalyticsEventBus> analyticsEventBusProvider) {
        this.dependencyProvider = analyticsEventBusProvider;
    }

    public static EventStreamProviderFactory create(Provider<AnalyticsEventBus> analyticsEventBusProvider) {
        return new EventStreamProviderFactory(analyticsEventBusProvider);
    }

    public static EventStreamProvider provideEventStreamProvider(AnalyticsEventBus analyticsEventBus) {
        // The module method is called with the bus, but its return value is not used for what this
        // method returns.
        AnalyticsModule.provideEventStreamProvider(analyticsEventBus);
        Preconditions.checkNotNull(analyticsEventBus, "Cannot return null from a non-@Nullable @Provides method");
        // The result is the same bus object that came in, cast to EventStreamProvider, so the bus
        // type must implement that interface or this cast throws a ClassCastException.
        return (EventStreamProvider) analyticsEventBus;
    }

    @Override
    public EventStreamProvider get() {
        return provideEventStreamProvider(this.dependencyProvider.get());
    }
}
