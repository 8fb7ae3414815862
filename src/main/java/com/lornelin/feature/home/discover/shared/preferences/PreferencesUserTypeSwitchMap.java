/*
 * Builds two int tables indexed by BaseUser.UserType ordinal, both filled once in the static block
 * when the class loads, so a switch can turn an enum constant into a small case number. The first
 * table numbers NURSE and DOCTOR only, while the second also numbers BASIC.
 */
package com.lornelin.feature.home.discover.shared.preferences;

import com.lornelin.core.data.model.user.BaseUser;

// Ordinal lookup tables for two separate switches over BaseUser.UserType.
public final class PreferencesUserTypeSwitchMap {

  /**
   * Sized to the enum's constant count, so every ordinal is in bounds; constants not set here,
   * BASIC included, keep 0, which matches no case number.
   */
  public static final int[] $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType = new int[BaseUser.UserType.values().length];

  public static final int[] $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$;

  static {
    BaseUser.UserType nurseType = BaseUser.UserType.NURSE;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[nurseType.ordinal()] = 1;
    BaseUser.UserType doctorType = BaseUser.UserType.DOCTOR;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[doctorType.ordinal()] = 2;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$ = new int[BaseUser.UserType.values().length];
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$[nurseType.ordinal()] = 1;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$[doctorType.ordinal()] = 2;
    // Only the second table numbers BASIC: it reads 3 here but 0 in the first table.
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$[BaseUser.UserType.BASIC.ordinal()] = 3;
  }
}
