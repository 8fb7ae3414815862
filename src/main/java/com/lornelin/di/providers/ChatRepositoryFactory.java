package com.lornelin.di.providers;

import com.lornelin.zd.data.contractor.discovery.CompetenceCache;
import com.lornelin.contractor.profile.CompetencyApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatRepositoryFactory implements Factory<CompetenceCache> {
  private final Provider<CompetencyApi> source;

  public ChatRepositoryFactory(Provider<CompetencyApi> competencyApiProvider) {
    source = competencyApiProvider;
  }

  public static ChatRepositoryFactory create(Provider<CompetencyApi> competencyApiProvider) {
    return new ChatRepositoryFactory(competencyApiProvider);
  }

  /**
   * A null from ProvidersKt.provideDataSet throws NullPointerException here, because a
   * non-nullable CompetenceCache binding may not yield null.
   */
  public static CompetenceCache provideChatRepository(CompetencyApi competenceSource) {
    return Preconditions.checkNotNull(ProvidersKt.provideDataSet(competenceSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CompetenceCache get() {
    return provideChatRepository(source.get());
  }
}
