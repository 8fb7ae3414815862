/*
 * Wraps ProvidersKt.provideSupport for the injection graph. The static provideSupportRepository
 * does the work for both get() and direct callers, and instances of the factory are made through
 * the public constructor.
 */
package com.lornelin.di.providers;

import com.lornelin.data.repository.SupportRepository;
import com.lornelin.service.base.ServiceMarker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a SupportRepository from a ServiceMarker, the type ServiceMarkerFactory supplies. get()
 * resolves that provider on each call.
 */
public final class SupportRepositoryFactory implements Factory<SupportRepository> {
    private final Provider<ServiceMarker> dependencyProvider;

    public SupportRepositoryFactory(Provider<ServiceMarker> serviceMarkerProvider) {
        this.dependencyProvider = serviceMarkerProvider;
    }

    public static SupportRepository provideSupportRepository(ServiceMarker serviceMarker) {
        SupportRepository provideSupport = ProvidersKt.provideSupport(serviceMarker);
        // If provideSupport returns null, this throws NullPointerException with the message rather
        // than handing null on.
        Preconditions.checkNotNull(provideSupport, "Cannot return null from a non-@Nullable @Provides method");
        return provideSupport;
    }

    @Override
    public SupportRepository get() {
        // Nothing is held between calls, so each call repeats the ServiceMarker lookup and the
        // provideSupport call.
        return provideSupportRepository(this.dependencyProvider.get());
    }
}
