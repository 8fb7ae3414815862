/*
 * Holds a table indexed by BaseUser.UserType ordinal that gives each of the five listed types its
 * own case number, 1 to 5, filled once when the class loads.
 */
package com.lornelin.feature.home.chat.share.forward;

import com.lornelin.core.data.model.user.BaseUser;

/**
 * Ordinal lookup table for switches over {@link BaseUser.UserType}.
 */
public final class UserTypeSwitchMap {
  public static final int[] $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType = new int[BaseUser.UserType.values().length];

  static {
    // Example: NURSE gives 2 and NONE gives 5, while any user type not listed here reads 0 and
    // matches no case.
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.BANK_ADMIN.ordinal()] = 1;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.NURSE.ordinal()] = 2;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.DOCTOR.ordinal()] = 3;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.BASIC.ordinal()] = 4;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.NONE.ordinal()] = 5;
  }
}
