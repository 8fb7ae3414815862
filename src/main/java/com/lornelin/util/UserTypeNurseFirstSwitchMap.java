/*
 * Holds two UserType lookup tables, both filled once at class load, that each turn an ordinal into
 * a case number. The first numbers NURSE 1, DOCTOR 2 and BASIC 3. The second numbers DOCTOR 1,
 * NURSE 2 and BANK_ADMIN 3. Any type not listed in a table reads 0 there.
 */
package com.lornelin.util;

import com.lornelin.core.data.model.user.BaseUser;

public final class UserTypeNurseFirstSwitchMap {
    public static final int[] $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType = new int[BaseUser.UserType.values().length];
    /**
     * This table is created in the static block using the same locals as the first. As a result,
     * DOCTOR reads 2 in the first table and 1 here.
     */
    public static final int[] $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$;

    static {
        BaseUser.UserType type = BaseUser.UserType.NURSE;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[type.ordinal()] = 1;
        BaseUser.UserType type1 = BaseUser.UserType.DOCTOR;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[type1.ordinal()] = 2;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.BASIC.ordinal()] = 3;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$ = new int[BaseUser.UserType.values().length];
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$[type1.ordinal()] = 1;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$[type.ordinal()] = 2;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$[BaseUser.UserType.BANK_ADMIN.ordinal()] = 3;
    }
}
