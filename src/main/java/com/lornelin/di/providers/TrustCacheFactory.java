/*
 * Builds a TrustCache from a TrustApi, the type TrustApiFactory supplies, so the chain runs from
 * ServiceManager to TrustApi to TrustCache. The static method delegates to
 * ProvidersKt.provideTrust and rejects null.
 */
package com.lornelin.di.providers;

import com.lornelin.contractor.discovery.TrustCache;
import com.lornelin.core.networking.feature.authentication.signup.TrustApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wraps a TrustApi into a TrustCache via ProvidersKt.provideTrust. The provider is resolved on
 * every get().
 */
public final class TrustCacheFactory implements Factory<TrustCache> {
    /**
     * Final and assigned once by the constructor.
     */
    private final Provider<TrustApi> dependencyProvider;

    public TrustCacheFactory(Provider<TrustApi> trustApiProvider) {
        this.dependencyProvider = trustApiProvider;
    }

    /**
     * Equivalent to the constructor.
     */
    public static TrustCacheFactory create(Provider<TrustApi> trustApiProvider) {
        return new TrustCacheFactory(trustApiProvider);
    }

    public static TrustCache provideTrustCache(TrustApi trustApi) {
        TrustCache provideTrust = ProvidersKt.provideTrust(trustApi);
        // A null TrustCache throws NullPointerException.
        Preconditions.checkNotNull(provideTrust, "Cannot return null from a non-@Nullable @Provides method");
        // The value from ProvidersKt.provideTrust is returned as is. The check above is used only
        // for its throw.
        return provideTrust;
    }

    @Override
    public TrustCache get() {
        return provideTrustCache(this.dependencyProvider.get());
    }
}
