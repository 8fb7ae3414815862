/*
 * Maps UserType ordinals to case numbers, filled once at class load: NURSE 1, DOCTOR 2, BASIC 3.
 * Every other type, including BANK_ADMIN and NONE, keeps the default 0.
 */
package com.lornelin.util.managers;

import com.lornelin.core.data.model.user.BaseUser;

public final class UserTypeManagerSwitchMap {
    public static final int[] $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType = new int[BaseUser.UserType.values().length];

    static {
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.NURSE.ordinal()] = 1;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.DOCTOR.ordinal()] = 2;
        $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.BASIC.ordinal()] = 3;
    }
}
