/*
 * Exposes an AnalyticsEventBus to the injection graph under the UserPropertyStreamProvider type.
 * get() pulls the bus from its provider and passes it through the static
 * provideUserPropertyStreamProvider, so the object injected is that same bus.
 */
package com.lornelin.di.providers;

import com.lornelin.analytics.AnalyticsEventBus;
import com.lornelin.analytics.BaseAnalyticsTracker.UserPropertyStreamProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserPropertyStreamProviderFactory implements Factory<UserPropertyStreamProvider> {

    private final Provider<AnalyticsEventBus> dependencyProvider;

    public UserPropertyStreamProviderFactory(Provider<AnalyticsEventBus> analyticsEventBusProvider) {
        this.dependencyProvider = analyticsEventBusProvider;
    }

    public static UserPropertyStreamProviderFactory create(Provider<AnalyticsEventBus> analyticsEventBusProvider) {
        return new UserPropertyStreamProviderFactory(analyticsEventBusProvider);
    }

    /**
     * Like EventStreamProviderFactory, returns the given bus itself, cast to UserPropertyStreamProvider.
     * A bus lacking that interface throws ClassCastException.
     */
    public static UserPropertyStreamProvider provideUserPropertyStreamProvider(AnalyticsEventBus analyticsEventBus) {
        AnalyticsModule.provideUserPropertyStreamProvider(analyticsEventBus);
        // The null check applies to the incoming bus, so a null from the provider fails here with
        // NullPointerException before the cast is reached.
        Preconditions.checkNotNull(analyticsEventBus, "Cannot return null from a non-@Nullable @Provides method");
        return (UserPropertyStreamProvider) analyticsEventBus;
    }

    @Override
    public UserPropertyStreamProvider get() {
        // The bus provider is asked on every call, and nothing is stored here.
        return provideUserPropertyStreamProvider(this.dependencyProvider.get());
    }
}
