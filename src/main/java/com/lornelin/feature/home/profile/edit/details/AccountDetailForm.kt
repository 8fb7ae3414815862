/*
 * Shares validation for first name, last name and email between implementers, which supply the
 * LiveData holding each field's text and error resource. The checks read the current text values.
 * applyValidationErrors only sets errors and never clears them. The per-field update methods set
 * or clear an error depending on focus, using 0 to mean no error.
 */
package com.lornelin.feature.home.profile.edit.details

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.lornelin.util.extensions2.trimmed
import com.lornelin.rightnurse.R
import com.lornelin.util.isNotBlank
import com.lornelin.util.isValidEmail

interface AccountDetailForm {

  fun getFirstNameText(): MutableLiveData<String>

  fun getFirstNameErrorRes(): MutableLiveData<Int?>

  fun getLastNameText(): MutableLiveData<String>

  fun getLastNameErrorRes(): MutableLiveData<Int?>

  fun getEmailText(): MutableLiveData<String>

  fun getEmailErrorRes(): MutableLiveData<Int?>

  fun isFirstNameValid(): Boolean = isNotBlank(getFirstNameText().value)

  fun isLastNameValid(): Boolean = isNotBlank(getLastNameText().value)

  /**
   * Only the email is trimmed before checking; the names pass if they are merely not blank.
   */
  fun isEmailValid(): Boolean = isValidEmail(getEmailText().value.trimmed())

  fun applyValidationErrors() {
    // if the field is invalid, show error
    if (!isFirstNameValid()) getFirstNameErrorRes().value = R.string.invalid_first_name
    if (!isLastNameValid()) getLastNameErrorRes().value = R.string.invalid_last_name
    if (!isEmailValid()) getEmailErrorRes().value = R.string.invalid_email
  }

  /**
   * For example, when the first name loses focus (hasFocus false) while blank, the error becomes
   * invalid_first_name; when it regains focus, the error resets to 0 whatever the text is.
   */
  private fun updateFieldError(
    hasFocus: Boolean,
    isValid: Boolean,
    errorRes: MutableLiveData<Int?>,
    @StringRes message: Int
  ) {
    if (!hasFocus) {
      // not currently focused
      errorRes.value = if (isValid) 0 else message
    } else {
      // is currently focused - always clear error state
      errorRes.value = 0
    }
  }

  fun updateEmailError(hasFocus: Boolean) = updateFieldError(
    hasFocus,
    isEmailValid(),
    getEmailErrorRes(),
    R.string.invalid_email
  )

  fun updateFirstNameError(hasFocus: Boolean) = updateFieldError(
    hasFocus,
    isFirstNameValid(),
    getFirstNameErrorRes(),
    R.string.invalid_first_name
  )

  fun updateLastNameError(hasFocus: Boolean) = updateFieldError(
    hasFocus,
    isLastNameValid(),
    getLastNameErrorRes(),
    R.string.invalid_last_name
  )
}
