package com.lornelin.component.subcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lornelin.feature.home.news.UnreadBadgeCounts;

public final class NewsServiceFactory implements Factory<UnreadBadgeCounts> {
  public NewsServiceFactory() {
  }

  @Override
  public UnreadBadgeCounts get() {
    return provideNewsService();
  }

  public static NewsServiceFactory create() {
    return new NewsServiceFactory();
  }

  /**
   * Takes no arguments; UnreadBadgeCounts comes straight from AppProvidersKt.provideNewsFeature.
   */
  public static UnreadBadgeCounts provideNewsService() {
    UnreadBadgeCounts badgeCounts = AppProvidersKt.provideNewsFeature();
    Preconditions.checkNotNull(badgeCounts, "Cannot return null from a non-@Nullable @Provides method");
    return badgeCounts;
  }
}
