/*
 * Holds one flag per account detail field, where true marks that field's content as incorrect.
 */
package com.lornelin.feature.home.profile.edit.details

data class AccountDetailContentValidity(
  val incorrectFirstName: Boolean,
  val incorrectLastName: Boolean,
  val incorrectEmail: Boolean,
  val incorrectPhoneNumber: Boolean,
  val incorrectEmployeeNumber: Boolean
)
