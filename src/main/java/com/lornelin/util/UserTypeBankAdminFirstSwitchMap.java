/*
 * Maps each BaseUser.UserType ordinal to a case number in one table filled once at class load:
 * BANK_ADMIN 1, NURSE 2, DOCTOR 3, BASIC 4, NONE 5. Any type not listed reads 0.
 */
package com.lornelin.util;

import com.lornelin.core.data.model.user.BaseUser;

public final class UserTypeBankAdminFirstSwitchMap {
    /**
     * Sized by values().length, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType = new int[BaseUser.UserType.values().length];

    static {
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.BANK_ADMIN.ordinal()] = 1;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.NURSE.ordinal()] = 2;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.DOCTOR.ordinal()] = 3;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.BASIC.ordinal()] = 4;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.NONE.ordinal()] = 5;
    }
}
