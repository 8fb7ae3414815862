/*
 * Supplies a RoleCache built by ProvidersKt.provideRole from a PositionApi. get() resolves the
 * PositionApi provider and calls the static provideRoleCache, which can also be called directly
 * with an api in hand.
 */
package com.lornelin.di.providers;

import com.lornelin.contractor.discovery.RoleCache;
import com.lornelin.core.networking.feature.authentication.signup.PositionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RoleCacheFactory implements Factory<RoleCache> {
    private final Provider<PositionApi> dependencyProvider;

    public RoleCacheFactory(Provider<PositionApi> positionApiProvider) {
        this.dependencyProvider = positionApiProvider;
    }

    public static RoleCacheFactory create(Provider<PositionApi> positionApiProvider) {
        return new RoleCacheFactory(positionApiProvider);
    }

    public static RoleCache provideRoleCache(PositionApi positionApi) {
        RoleCache provideRole = ProvidersKt.provideRole(positionApi);
        // A null from provideRole fails here with a NullPointerException and this message.
        Preconditions.checkNotNull(provideRole, "Cannot return null from a non-@Nullable @Provides method");
        return provideRole;
    }

    @Override
    public RoleCache get() {
        // Nothing is cached: each call resolves the provider and goes through provideRole again.
        return provideRoleCache(this.dependencyProvider.get());
    }
}
