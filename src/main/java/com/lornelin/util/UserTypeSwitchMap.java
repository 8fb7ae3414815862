/*
 * Maps each BaseUser.UserType ordinal to a case number in one table filled once at class load:
 * NURSE 1, DOCTOR 2, BANK_ADMIN 3, BASIC 4, NONE 5. Any type not listed reads 0.
 */
package com.lornelin.util;

import com.lornelin.core.data.model.user.BaseUser;

public final class UserTypeSwitchMap {
    public static final int[] $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType = new int[BaseUser.UserType.values().length];

    static {
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.NURSE.ordinal()] = 1;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.DOCTOR.ordinal()] = 2;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.BANK_ADMIN.ordinal()] = 3;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.BASIC.ordinal()] = 4;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.NONE.ordinal()] = 5;
    }
}
