/*
 * Builds two separate lookup arrays with identical content, each turning a
 * SelectableAdapter.SelectionMode ordinal into a switch case number.
 */
package com.lornelin.feature.shared.selection;

/**
 * Ordinal-to-case lookups used by switches over {@link SelectableAdapter.SelectionMode}.
 */
public final class SelectionModeMap {
    /**
     * SINGLE maps to case 1 and MULTIPLE to case 2; any other SelectionMode constant reads 0.
     */
    public static final int[] $SwitchMap$com$lornelin$feature$shared$selection$Selector$Mode = new int[SelectableAdapter.SelectionMode.values().length];
    /**
     * This array has no initializer. The static block assigns it after filling the first array, so
     * it is null only while the class is still initializing.
     */
    public static final int[] $SwitchMap$com$lornelin$feature$shared$selection$Selector$Mode$;

    static {
        // The locals let both arrays be filled from the same two ordinals.
        SelectableAdapter.SelectionMode single = SelectableAdapter.SelectionMode.SINGLE;
        $SwitchMap$com$lornelin$feature$shared$selection$Selector$Mode[single.ordinal()] = 1;
        SelectableAdapter.SelectionMode multiple = SelectableAdapter.SelectionMode.MULTIPLE;
        $SwitchMap$com$lornelin$feature$shared$selection$Selector$Mode[multiple.ordinal()] = 2;
        // Allocated separately from the first array, so the two never share storage, and writing
        // to one leaves the other unchanged.
        $SwitchMap$com$lornelin$feature$shared$selection$Selector$Mode$ = new int[SelectableAdapter.SelectionMode.values().length];
        $SwitchMap$com$lornelin$feature$shared$selection$Selector$Mode$[single.ordinal()] = 1;
        $SwitchMap$com$lornelin$feature$shared$selection$Selector$Mode$[multiple.ordinal()] = 2;
    }
}
