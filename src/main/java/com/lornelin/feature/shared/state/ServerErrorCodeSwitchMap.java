/*
 * Holds two lookup tables that turn a ServerErrorCode ordinal into a small case number. Both are
 * filled once in the static initializer. Any code not assigned there keeps the int array default
 * of 0.
 */
package com.lornelin.feature.shared.state;

import com.lornelin.core.networking.common.error.ServerErrorCode;

public final class ServerErrorCodeSwitchMap {
    /**
     * Sized from values().length, so every ordinal is a valid index. For example,
     * OBJECT_NOT_FOUND.ordinal() reads back 3 and NETWORK_FAILURE reads 1.
     */
    public static final int[] $SwitchMap$com$lornelin$core$networking$common$error$ServerErrorCode = new int[ServerErrorCode.values().length];
    /**
     * This table is created inside the static block after the first one. The same NHSP_SERVER_DOWN
     * constant reads 1 here but 2 in the first table.
     */
    public static final int[] $SwitchMap$com$lornelin$core$networking$common$error$ServerErrorCode$;

    static {
        $SwitchMap$com$lornelin$core$networking$common$error$ServerErrorCode[ServerErrorCode.NETWORK_FAILURE.ordinal()] = 1;
        ServerErrorCode code = ServerErrorCode.NHSP_SERVER_DOWN;
        $SwitchMap$com$lornelin$core$networking$common$error$ServerErrorCode[code.ordinal()] = 2;
        $SwitchMap$com$lornelin$core$networking$common$error$ServerErrorCode[ServerErrorCode.OBJECT_NOT_FOUND.ordinal()] = 3;
        $SwitchMap$com$lornelin$core$networking$common$error$ServerErrorCode[ServerErrorCode.UNKNOWN_ERROR_CODE.ordinal()] = 4;
        $SwitchMap$com$lornelin$core$networking$common$error$ServerErrorCode$ = new int[ServerErrorCode.values().length];
        $SwitchMap$com$lornelin$core$networking$common$error$ServerErrorCode$[code.ordinal()] = 1;
        $SwitchMap$com$lornelin$core$networking$common$error$ServerErrorCode$[ServerErrorCode.NHSP_PASSWORD_RENEWAL_REQUIRED.ordinal()] = 2;
    }
}
