/*
 * Dagger factory for the analytics tracker. On every get it pulls a Context, an event stream
 * provider and a user property stream provider from their providers. It passes them through the
 * static provideBaseAnalyticsTracker to AnalyticsModule.provideAnalyticsStreamProvider, which
 * throws if the module returns null. Nothing is cached in this factory, so each get calls the
 * module again.
 */
package com.lornelin.di.providers;

import android.content.Context;
import com.lornelin.analytics.BaseAnalyticsTracker;
import com.lornelin.analytics.BaseAnalyticsTracker.EventStreamProvider;
import com.lornelin.analytics.BaseAnalyticsTracker.UserPropertyStreamProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseAnalyticsTrackerFactory implements Factory<BaseAnalyticsTracker<?, ?>> {
    private final Provider<EventStreamProvider> actionHandlerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<UserPropertyStreamProvider> processorProvider;

    /**
     * The constructor takes context, event stream and user property stream in that order, which
     * differs from the field declaration order; each argument is stored by name.
     */
    public BaseAnalyticsTrackerFactory(Provider<Context> contextProvider, Provider<EventStreamProvider> actionHandlerProvider, Provider<UserPropertyStreamProvider> processorProvider) {
        this.contextProvider = contextProvider;
        this.actionHandlerProvider = actionHandlerProvider;
        this.processorProvider = processorProvider;
    }

    public static BaseAnalyticsTrackerFactory create(Provider<Context> contextProvider, Provider<EventStreamProvider> actionHandlerProvider, Provider<UserPropertyStreamProvider> processorProvider) {
        return new BaseAnalyticsTrackerFactory(contextProvider, actionHandlerProvider, processorProvider);
    }

    public static BaseAnalyticsTracker<?, ?> provideBaseAnalyticsTracker(Context context, EventStreamProvider eventStreamProvider, UserPropertyStreamProvider userPropertyStreamProvider) {
        BaseAnalyticsTracker provideAnalyticsStreamProvider = AnalyticsModule.provideAnalyticsStreamProvider(context, eventStreamProvider, userPropertyStreamProvider);
        // A null from the module surfaces here as a NullPointerException carrying this message, so
        // callers never receive null.
        Preconditions.checkNotNull(provideAnalyticsStreamProvider, "Cannot return null from a non-@Nullable @Provides method");
        return provideAnalyticsStreamProvider;
    }

    @Override
    public BaseAnalyticsTracker<?, ?> get() {
        // Each call reads all three providers fresh, in the same order the static method takes its
        // arguments.
        return provideBaseAnalyticsTracker(this.contextProvider.get(), this.actionHandlerProvider.get(), this.processorProvider.get());
    }
}
