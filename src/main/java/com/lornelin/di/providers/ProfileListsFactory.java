/*
 * Supplies ProfileLists to a Dagger graph from a CompetencyApi. get() resolves the provider each
 * call and passes the result to provideProfileLists, which delegates to
 * ProvidersKt.provideDataSet.
 */
package com.lornelin.di.providers;

import com.lornelin.contractor.discovery.ProfileLists;
import com.lornelin.contractor.profile.CompetencyApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileListsFactory implements Factory<ProfileLists> {
  /**
   * Final and set once. Despite its name, it holds a Provider<CompetencyApi>, not an instance.
   */
  private final Provider<CompetencyApi> source;

  public ProfileListsFactory(Provider<CompetencyApi> competencyApiProvider) {
    source = competencyApiProvider;
  }

  /**
   * Equivalent to the constructor.
   */
  public static ProfileListsFactory create(Provider<CompetencyApi> competencyApiProvider) {
    return new ProfileListsFactory(competencyApiProvider);
  }

  /**
   * A null from ProvidersKt.provideDataSet throws NullPointerException here, because a
   * non-nullable ProfileLists binding may not yield null.
   */
  public static ProfileLists provideProfileLists(CompetencyApi competenceSource) {
    return Preconditions.checkNotNull(ProvidersKt.provideDataSet(competenceSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProfileLists get() {
    // The CompetencyApi is resolved here rather than stored, so any scoping comes from the
    // provider.
    return provideProfileLists(source.get());
  }
}
