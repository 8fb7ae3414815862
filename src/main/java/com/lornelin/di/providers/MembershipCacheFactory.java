/*
 * Turns a MembershipApi into a MembershipCache for the injection graph through
 * ProvidersKt.provideMembership. get() pulls the api from its provider and passes it to the static
 * provideMembershipCache, which also serves callers that already hold an api.
 */
package com.lornelin.di.providers;

import com.lornelin.contractor.discovery.MembershipCache;
import com.lornelin.contractor.profile.MembershipApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MembershipCacheFactory implements Factory<MembershipCache> {
    private final Provider<MembershipApi> dependencyProvider;

    public MembershipCacheFactory(Provider<MembershipApi> membershipApiProvider) {
        this.dependencyProvider = membershipApiProvider;
    }

    public static MembershipCacheFactory create(Provider<MembershipApi> membershipApiProvider) {
        return new MembershipCacheFactory(membershipApiProvider);
    }

    public static MembershipCache provideMembershipCache(MembershipApi membershipApi) {
        MembershipCache provideMembership = ProvidersKt.provideMembership(membershipApi);
        // A null from provideMembership stops here as a NullPointerException carrying this message
        // instead of reaching the caller.
        Preconditions.checkNotNull(provideMembership, "Cannot return null from a non-@Nullable @Provides method");
        return provideMembership;
    }

    @Override
    public MembershipCache get() {
        // The provider is asked on every call, and no result is stored.
        return provideMembershipCache(this.dependencyProvider.get());
    }
}
