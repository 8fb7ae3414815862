/*
 * Supplies a TrustAreaCache to a Dagger graph from a WardApi. get() resolves the provider and
 * passes the result to provideTrustAreaCache, which delegates to ProvidersKt.provideAreaOfWork and
 * rejects null.
 */
package com.lornelin.di.providers;

import com.lornelin.contractor.discovery.TrustAreaCache;
import com.lornelin.contractor.profile.WardApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrustAreaCacheFactory implements Factory<TrustAreaCache> {
  /**
   * Final and set once. It holds a Provider<WardApi>, not an instance.
   */
  private final Provider<WardApi> source;

  public TrustAreaCacheFactory(Provider<WardApi> wardApiProvider) {
    source = wardApiProvider;
  }

  /**
   * Equivalent to the constructor.
   */
  public static TrustAreaCacheFactory create(Provider<WardApi> wardApiProvider) {
    return new TrustAreaCacheFactory(wardApiProvider);
  }

  /**
   * A null from ProvidersKt.provideAreaOfWork throws NullPointerException here, because this
   * binding is not marked nullable.
   */
  public static TrustAreaCache provideTrustAreaCache(WardApi wardSource) {
    return Preconditions.checkNotNull(ProvidersKt.provideAreaOfWork(wardSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TrustAreaCache get() {
    // The WardApi is resolved before the cache is built.
    return provideTrustAreaCache(source.get());
  }
}
