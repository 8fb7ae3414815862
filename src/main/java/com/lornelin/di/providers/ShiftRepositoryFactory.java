package com.lornelin.di.providers;

import com.lornelin.contractor.discovery.TrustAreaCache;
import com.lornelin.contractor.profile.WardApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShiftRepositoryFactory implements Factory<TrustAreaCache> {
  private final Provider<WardApi> source;

  public ShiftRepositoryFactory(Provider<WardApi> wardApiProvider) {
    source = wardApiProvider;
  }

  public static ShiftRepositoryFactory create(Provider<WardApi> wardApiProvider) {
    return new ShiftRepositoryFactory(wardApiProvider);
  }

  /**
   * A null from ProvidersKt.provideAreaOfWork throws NullPointerException here, because this
   * binding is not marked nullable.
   */
  public static TrustAreaCache provideShiftRepository(WardApi wardSource) {
    return Preconditions.checkNotNull(ProvidersKt.provideAreaOfWork(wardSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TrustAreaCache get() {
    return provideShiftRepository(source.get());
  }
}
