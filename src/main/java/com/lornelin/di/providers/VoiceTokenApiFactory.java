/*
 * Dagger factory for VoiceTokenApi. The graph passes a Provider<ServiceManager> in through create
 * or the constructor. The static provideVoiceTokenApi delegates to ServiceModule and rejects a
 * null result, and get() feeds it the ServiceManager resolved at the moment of the call.
 */
package com.lornelin.di.providers;

import com.lornelin.data.api.services.VoiceTokenApi;
import com.lornelin.locale.ServiceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a VoiceTokenApi from a ServiceManager. Each get() resolves the ServiceManager provider
 * and calls ServiceModule.provideVoiceTokenApi again.
 */
public final class VoiceTokenApiFactory implements Factory<VoiceTokenApi> {
    /**
     * Stored unresolved and asked for a ServiceManager on every get().
     */
    private final Provider<ServiceManager> dependencyProvider;

    public VoiceTokenApiFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static VoiceTokenApiFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new VoiceTokenApiFactory(serviceManagerProvider);
    }

    /**
     * Needs no factory instance, only a ServiceManager already in hand.
     */
    public static VoiceTokenApi provideVoiceTokenApi(ServiceManager serviceManager) {
        VoiceTokenApi provideVoiceTokenApi = ServiceModule.provideVoiceTokenApi(serviceManager);
        // A null result throws NullPointerException instead of being injected.
        Preconditions.checkNotNull(provideVoiceTokenApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideVoiceTokenApi;
    }

    @Override
    public VoiceTokenApi get() {
        // Nothing is kept between calls, so each call yields whatever ServiceModule returns for
        // the current ServiceManager.
        return provideVoiceTokenApi(this.dependencyProvider.get());
    }
}
