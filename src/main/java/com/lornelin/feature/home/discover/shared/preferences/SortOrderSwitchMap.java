package com.lornelin.feature.home.discover.shared.preferences;

import com.lornelin.core.data.model.user.profile.SortOrder;

// Ordinal lookup table for switches over SortOrder.
public final class SortOrderSwitchMap {

  /**
   * Indexed by SortOrder ordinal, holding case numbers 1 to 5. A constant not listed here stays 0
   * and reaches the default branch.
   */
  public static final int[] $SwitchMap$com$lornelin$core$data$model$user$profile$SortOrder = new int[SortOrder.values().length];

  static {
    // Filled by ordinal at class initialisation, so reordering SortOrder constants keeps the
    // mapping right.
    $SwitchMap$com$lornelin$core$data$model$user$profile$SortOrder[SortOrder.BEST_FIT.ordinal()] = 1;
    $SwitchMap$com$lornelin$core$data$model$user$profile$SortOrder[SortOrder.HIGHEST_BAND_OR_GRADE.ordinal()] = 2;
    $SwitchMap$com$lornelin$core$data$model$user$profile$SortOrder[SortOrder.LOWEST_BAND_OR_GRADE.ordinal()] = 3;
    $SwitchMap$com$lornelin$core$data$model$user$profile$SortOrder[SortOrder.ALPHABETICAL_NAME_ASCENDING.ordinal()] = 4;
    $SwitchMap$com$lornelin$core$data$model$user$profile$SortOrder[SortOrder.ALPHABETICAL_NAME_DESCENDING.ordinal()] = 5;
  }
}
