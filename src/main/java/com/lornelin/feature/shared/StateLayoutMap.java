/*
 * Maps each StateLayout.State ordinal to a case number from 1 to 7, so a switch over layout states
 * can branch on an int.
 */
package com.lornelin.feature.shared;

/**
 * Ordinal-to-case lookup used by switches over {@link StateLayout.State}.
 */
public final class StateLayoutMap {
    /**
     * The array is indexed by ordinal(), read when the class loads, so reordering the State
     * constants keeps each mapping correct. A State constant not listed in the static block stays
     * 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$lornelin$feature$shared$StateLayout$State = new int[StateLayout.State.values().length];

    static {
        $SwitchMap$com$lornelin$feature$shared$StateLayout$State[StateLayout.State.NORMAL.ordinal()] = 1;
        $SwitchMap$com$lornelin$feature$shared$StateLayout$State[StateLayout.State.EMPTY.ordinal()] = 2;
        $SwitchMap$com$lornelin$feature$shared$StateLayout$State[StateLayout.State.LOADING.ordinal()] = 3;
        $SwitchMap$com$lornelin$feature$shared$StateLayout$State[StateLayout.State.NETWORK_ERROR.ordinal()] = 4;
        $SwitchMap$com$lornelin$feature$shared$StateLayout$State[StateLayout.State.GENERAL_ERROR.ordinal()] = 5;
        $SwitchMap$com$lornelin$feature$shared$StateLayout$State[StateLayout.State.SERVER_INTERNAL_ERROR.ordinal()] = 6;
        $SwitchMap$com$lornelin$feature$shared$StateLayout$State[StateLayout.State.INVALID.ordinal()] = 7;
    }
}
