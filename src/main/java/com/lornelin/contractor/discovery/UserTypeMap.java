/*
 * Holds two int arrays indexed by BaseUser.UserType ordinal, filled once in the static initializer
 * so code can switch on small integers instead of enum constants. Both arrays hold the same
 * mapping: NURSE 1, DOCTOR 2, BANK_ADMIN 3, BASIC 4. Any other constant keeps the default value 0.
 */
package com.lornelin.contractor.discovery;

import com.lornelin.core.data.model.user.BaseUser;

// Ordinal lookup tables for switches over BaseUser.UserType.
public final class UserTypeMap {
  /**
   * Sized from values(), so every constant has a slot even if it is not listed below; reading an
   * unlisted constant yields 0.
   */
  public static final int[] $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType = new int[BaseUser.UserType.values().length];
  /**
   * Declared without an initializer, so it stays null until the static block assigns it exactly
   * once, as a final field requires.
   */
  public static final int[] $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$;

  static {
    BaseUser.UserType nurse = BaseUser.UserType.NURSE;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[nurse.ordinal()] = 1;
    BaseUser.UserType doctor = BaseUser.UserType.DOCTOR;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[doctor.ordinal()] = 2;
    BaseUser.UserType bankAdmin = BaseUser.UserType.BANK_ADMIN;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[bankAdmin.ordinal()] = 3;
    BaseUser.UserType basic = BaseUser.UserType.BASIC;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType[basic.ordinal()] = 4;
    // The second table is allocated only after the first is filled, and its four entries reuse the
    // same enum locals.
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$ = new int[BaseUser.UserType.values().length];
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$[nurse.ordinal()] = 1;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$[doctor.ordinal()] = 2;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$[bankAdmin.ordinal()] = 3;
    $SwitchMap$com$lornelin$core$data$model$user$BaseUser$UserType$[basic.ordinal()] = 4;
  }
}
