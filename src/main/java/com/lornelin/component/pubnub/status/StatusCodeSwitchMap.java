/*
 * Holds int tables, one per enum-based switch, that turn an enum constant's ordinal into a small
 * case number. Each table is sized to its enum's values().length, so any ordinal is a valid index.
 * Constants that are not listed keep Java's default 0, which matches no numbered case. The static
 * block fills every table once when the class loads. The PNStatusCategory constants are read into
 * locals and reused across several tables, each with its own numbering because each table serves a
 * different switch.
 */
package com.lornelin.component.pubnub.status;

import com.pubnub.api.enums.PNOperationType;
import com.pubnub.api.enums.PNStatusCategory;
import com.lornelin.core.networking.common.error.ServerErrorCode;

/**
 * Lookup tables mapping enum constants to switch case indexes.
 */
public final class StatusCodeSwitchMap {
    /**
     * Created inline, unlike the others, which are allocated inside the static block before their
     * first write.
     */
    public static final int[] $SwitchMap$com$lornelin$core$networking$common$error$ServerErrorCode = new int[ServerErrorCode.values().length];
    public static final int[] $SwitchMap$com$pubnub$api$enums$PNStatusCategory;
    public static final int[] $SwitchMap$com$pubnub$api$enums$PNStatusCategory$;
    public static final int[] $SwitchMap$com$pubnub$api$enums$PNOperationType;
    public static final int[] $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$;
    public static final int[] $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$$;
    public static final int[] $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$$$;

    static {
        // The other ServerErrorCode constants stay 0; NETWORK_FAILURE maps to 1, so a switch over
        // this table reaches case 1 for it.
        $SwitchMap$com$lornelin$core$networking$common$error$ServerErrorCode[ServerErrorCode.NETWORK_FAILURE.ordinal()] = 1;
        $SwitchMap$com$lornelin$core$networking$common$error$ServerErrorCode[ServerErrorCode.SERVER_FAILURE.ordinal()] = 2;
        $SwitchMap$com$lornelin$core$networking$common$error$ServerErrorCode[ServerErrorCode.JSON_PARSING_FAILURE.ordinal()] = 3;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory = new int[PNStatusCategory.values().length];
        PNStatusCategory category = PNStatusCategory.PNConnectedCategory;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory[category.ordinal()] = 1;
        PNStatusCategory category1 = PNStatusCategory.PNReconnectedCategory;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory[category1.ordinal()] = 2;
        PNStatusCategory category2 = PNStatusCategory.PNDisconnectedCategory;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory[category2.ordinal()] = 3;
        PNStatusCategory category3 = PNStatusCategory.PNUnexpectedDisconnectCategory;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory[category3.ordinal()] = 4;
        PNStatusCategory category4 = PNStatusCategory.PNAccessDeniedCategory;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory[category4.ordinal()] = 5;
        // Same numbering as the table above but without PNAccessDeniedCategory, which stays 0
        // here.
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$ = new int[PNStatusCategory.values().length];
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$[category.ordinal()] = 1;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$[category1.ordinal()] = 2;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$[category2.ordinal()] = 3;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$[category3.ordinal()] = 4;
        // Only subscribe (1) and unsubscribe (2) are numbered; every other operation type maps to
        // 0.
        $SwitchMap$com$pubnub$api$enums$PNOperationType = new int[PNOperationType.values().length];
        $SwitchMap$com$pubnub$api$enums$PNOperationType[PNOperationType.PNSubscribeOperation.ordinal()] = 1;
        $SwitchMap$com$pubnub$api$enums$PNOperationType[PNOperationType.PNUnsubscribeOperation.ordinal()] = 2;
        // Uses a different order: access denied 1, network issues 2, unexpected disconnect 3,
        // timeout 4. The next table repeats this order exactly.
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$ = new int[PNStatusCategory.values().length];
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$[category4.ordinal()] = 1;
        PNStatusCategory category5 = PNStatusCategory.PNNetworkIssuesCategory;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$[category5.ordinal()] = 2;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$[category3.ordinal()] = 3;
        PNStatusCategory category6 = PNStatusCategory.PNTimeoutCategory;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$[category6.ordinal()] = 4;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$$ = new int[PNStatusCategory.values().length];
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$$[category4.ordinal()] = 1;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$$[category5.ordinal()] = 2;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$$[category3.ordinal()] = 3;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$$[category6.ordinal()] = 4;
        // Only two entries, access denied 1 and timeout 2, so PNConnectedCategory, for example,
        // reads 0 here.
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$$$ = new int[PNStatusCategory.values().length];
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$$$[category4.ordinal()] = 1;
        $SwitchMap$com$pubnub$api$enums$PNStatusCategory$$$$[category6.ordinal()] = 2;
    }
}
