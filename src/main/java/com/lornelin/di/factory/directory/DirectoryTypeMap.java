/*
 * Maps each SearchCategory ordinal to a small integer for switch dispatch: ALL 1, PEOPLE 2, PLACES
 * 3. Any other constant is left at 0.
 */
package com.lornelin.di.factory.directory;

import com.lornelin.core.data.model.user.SearchCategory;

// Ordinal lookup table for switches over DirectoryType.
public final class DirectoryTypeMap {
  /**
   * Keyed by SearchCategory ordinal even though its name mentions DirectoryType.
   */
  public static final int[] $SwitchMap$com$lornelin$core$data$model$user$DirectoryType = new int[SearchCategory.values().length];

  static {
    $SwitchMap$com$lornelin$core$data$model$user$DirectoryType[SearchCategory.ALL.ordinal()] = 1;
    $SwitchMap$com$lornelin$core$data$model$user$DirectoryType[SearchCategory.PEOPLE.ordinal()] = 2;
    $SwitchMap$com$lornelin$core$data$model$user$DirectoryType[SearchCategory.PLACES.ordinal()] = 3;
  }
}
