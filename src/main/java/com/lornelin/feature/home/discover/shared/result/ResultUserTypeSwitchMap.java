/*
 * Maps the BaseUser.UserType constants NURSE, DOCTOR and BASIC, by ordinal, to case numbers 1, 2
 * and 3, filled once when the class loads.
 */
package com.lornelin.feature.home.discover.shared.result;

import com.lornelin.core.data.model.user.BaseUser;

// Ordinal lookup table for switches over BaseUser.UserType.
public final class ResultUserTypeSwitchMap {

  /**
   * Unlisted constants keep 0, which matches none of these numbers.
   */
  public static final int[] $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType = new int[BaseUser.UserType.values().length];

  static {
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.NURSE.ordinal()] = 1;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.DOCTOR.ordinal()] = 2;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[BaseUser.UserType.BASIC.ordinal()] = 3;
  }
}
