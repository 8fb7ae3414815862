/*
 * Maps LoadingState.SHOW_LOADING to case 1 and HIDE_LOADING to case 2 by ordinal; any other
 * LoadingState constant reads 0 and reaches only a default branch.
 */
package com.lornelin.feature.home.chat.share;

import com.lornelin.feature.shared.LoadingState;

/**
 * Ordinal lookup table for switches over {@link LoadingEvent}.
 */
public final class LoadingStateSwitchMap {
  public static final int[] $SwitchMap$com$lornelin$feature$shared$LoadingEvent = new int[LoadingState.values().length];

  static {
    $SwitchMap$com$lornelin$feature$shared$LoadingEvent[LoadingState.SHOW_LOADING.ordinal()] = 1;
    $SwitchMap$com$lornelin$feature$shared$LoadingEvent[LoadingState.HIDE_LOADING.ordinal()] = 2;
  }
}
