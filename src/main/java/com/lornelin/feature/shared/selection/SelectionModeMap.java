package com.lornelin.feature.shared.selection;

/**
 * Ordinal-to-case lookups used by switches over {@link Selector.Mode}.
 */
public final class SelectionModeMap {
    /**
     * SINGLE maps to case 1 and MULTIPLE to case 2; any other Mode constant reads 0.
     */
    public static final int[] $SwitchMap$com$lornelin$feature$shared$selection$Selector$Mode = new int[Selector.Mode.values().length];
    public static final int[] $SwitchMap$com$lornelin$feature$shared$selection$Selector$Mode$;

    static {
        Selector.Mode single = Selector.Mode.SINGLE;
        $SwitchMap$com$lornelin$feature$shared$selection$Selector$Mode[single.ordinal()] = 1;
        Selector.Mode multiple = Selector.Mode.MULTIPLE;
        $SwitchMap$com$lornelin$feature$shared$selection$Selector$Mode[multiple.ordinal()] = 2;
        // A blank final, this second array is assigned once in the static block and holds the same
        // mapping as the first.
        $SwitchMap$com$lornelin$feature$shared$selection$Selector$Mode$ = new int[Selector.Mode.values().length];
        $SwitchMap$com$lornelin$feature$shared$selection$Selector$Mode$[single.ordinal()] = 1;
        $SwitchMap$com$lornelin$feature$shared$selection$Selector$Mode$[multiple.ordinal()] = 2;
    }
}
