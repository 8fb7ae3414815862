/*
 * Maps each of the five BandOrGradeSort constants, by ordinal, to a case number from 1 to 5,
 * following the order of the static block, which runs once when the class loads.
 */
package com.lornelin.feature.home.discover.shared.preferences;

import com.lornelin.core.data.model.user.profile.BandOrGradeSort;

// Ordinal lookup table for switches over SortOrder.
public final class SortOrderSwitchMap {

  /**
   * Sized from BandOrGradeSort.values(), so a constant added to that enum gets a slot that stays 0
   * until it is listed here; for example, LOWEST_BAND_OR_GRADE reads 3.
   */
  public static final int[] $SwitchMap$com$lornelin$core$data$model$user$profile$SortOrder = new int[BandOrGradeSort.values().length];

  static {
    $SwitchMap$com$lornelin$core$data$model$user$profile$SortOrder[BandOrGradeSort.BEST_FIT.ordinal()] = 1;
    $SwitchMap$com$lornelin$core$data$model$user$profile$SortOrder[BandOrGradeSort.HIGHEST_BAND_OR_GRADE.ordinal()] = 2;
    $SwitchMap$com$lornelin$core$data$model$user$profile$SortOrder[BandOrGradeSort.LOWEST_BAND_OR_GRADE.ordinal()] = 3;
    $SwitchMap$com$lornelin$core$data$model$user$profile$SortOrder[BandOrGradeSort.ALPHABETICAL_NAME_ASCENDING.ordinal()] = 4;
    $SwitchMap$com$lornelin$core$data$model$user$profile$SortOrder[BandOrGradeSort.ALPHABETICAL_NAME_DESCENDING.ordinal()] = 5;
  }
}
