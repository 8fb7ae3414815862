package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.news.UnreadBadgeCounts;

public final class NewsServiceFactory implements f.a.c_2<UnreadBadgeCounts> {
  /**
   * Takes no arguments; UnreadBadgeCounts comes straight from AppProvidersKt.provideNewsFeature.
   */
  public static UnreadBadgeCounts provideNewsService() {
    UnreadBadgeCounts badgeCounts = AppProvidersKt.provideNewsFeature();
    f.a.g_2.c(badgeCounts, "Cannot return null from a non-@Nullable @Provides method");
    return badgeCounts;
  }
}
