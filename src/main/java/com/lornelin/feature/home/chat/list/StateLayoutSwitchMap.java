/*
 * One int table, indexed by StateLayout.State ordinal, gives NETWORK_ERROR case 1 and EMPTY case
 * 2; every other state keeps 0 and so reaches only a default branch.
 */
package com.lornelin.feature.home.chat.list;

import com.lornelin.feature.shared.StateLayout;

/**
 * Ordinal lookup table for switches over {@link StateLayout.State}.
 */
public final class StateLayoutSwitchMap {
  public static final int[] $SwitchMap$com$lornelin$feature$shared$StateLayout$State = new int[StateLayout.State.values().length];

  static {
    $SwitchMap$com$lornelin$feature$shared$StateLayout$State[StateLayout.State.NETWORK_ERROR.ordinal()] = 1;
    $SwitchMap$com$lornelin$feature$shared$StateLayout$State[StateLayout.State.EMPTY.ordinal()] = 2;
  }
}
