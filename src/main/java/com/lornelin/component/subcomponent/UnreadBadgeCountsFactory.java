/*
 * Supplies UnreadBadgeCounts to Dagger by delegating to the static provideUnreadBadgeCounts, which
 * get() calls and other code can call directly.
 */
package com.lornelin.component.subcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.lornelin.feature.home.news.UnreadBadgeCounts;

public final class UnreadBadgeCountsFactory implements Factory<UnreadBadgeCounts> {
  public UnreadBadgeCountsFactory() {
  }

  @Override
  public UnreadBadgeCounts get() {
    return provideUnreadBadgeCounts();
  }

  /**
   * Returns a new factory on each call, because no shared instance is kept.
   */
  public static UnreadBadgeCountsFactory create() {
    return new UnreadBadgeCountsFactory();
  }

  /**
   * Takes no arguments; UnreadBadgeCounts comes straight from AppProvidersKt.provideNewsFeature.
   */
  public static UnreadBadgeCounts provideUnreadBadgeCounts() {
    UnreadBadgeCounts badgeCounts = AppProvidersKt.provideNewsFeature();
    // A null from provideNewsFeature fails here with a NullPointerException carrying this message,
    // so null never reaches the code that injects the counts.
    Preconditions.checkNotNull(badgeCounts, "Cannot return null from a non-@Nullable @Provides method");
    return badgeCounts;
  }
}
