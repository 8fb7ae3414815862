/*
 * Maps each DeepLinkType ordinal to a case number, filled once at class load: CONVERSATION 1,
 * SHIFT_OFFER 2, PROFILE 3, TIMESHEET_APPROVAL 4, UNKNOWN 5. UNKNOWN therefore reads 5, not the
 * default 0 that any unlisted type keeps.
 */
package com.lornelin.util.managers;

public final class DeepLinkTypeSwitchMap {
    public static final int[] $SwitchMap$com$lornelin$util$managers$DeepLinkManager$DeepLinkType = new int[DeepLinkManager.DeepLinkType.values().length];

    static {
        $SwitchMap$com$lornelin$util$managers$DeepLinkManager$DeepLinkType[DeepLinkManager.DeepLinkType.CONVERSATION.ordinal()] = 1;
        $SwitchMap$com$lornelin$util$managers$DeepLinkManager$DeepLinkType[DeepLinkManager.DeepLinkType.SHIFT_OFFER.ordinal()] = 2;
        $SwitchMap$com$lornelin$util$managers$DeepLinkManager$DeepLinkType[DeepLinkManager.DeepLinkType.PROFILE.ordinal()] = 3;
        $SwitchMap$com$lornelin$util$managers$DeepLinkManager$DeepLinkType[DeepLinkManager.DeepLinkType.TIMESHEET_APPROVAL.ordinal()] = 4;
        $SwitchMap$com$lornelin$util$managers$DeepLinkManager$DeepLinkType[DeepLinkManager.DeepLinkType.UNKNOWN.ordinal()] = 5;
    }
}
