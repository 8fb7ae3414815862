/*
 * Null-tolerant string checks for form input, with validate* wrappers that delegate to the generic
 * checks.
 */
package com.lornelin.util

import com.lornelin.util.extensions2.hasText
import com.lornelin.util.extensions2.trimmed

@Suppress("unused")
fun isValidEmail(email: String?): Boolean {
    return email.hasText()
            && email != null
            && email.matches("[^@]+@[^.]+\\..+".toRegex())
}

@Suppress("unused")
fun isValidLength(string: String?): Boolean {
    // Length is counted untrimmed and bounded inclusively: 9 characters fail, 10 and 50 pass, 51
    // fails.
    return string != null
            && string.hasText()
            && string.length >= 10
            && string.length <= 50
}

@Suppress("unused")
fun isNotBlank(string: String?): Boolean {
    return string.hasText()
}

@Suppress("unused")
fun isPresent(string: String?): Boolean {
    return isNonNullNonBlank(string)
}

@Suppress("unused")
fun isNotBlankOrFlag(string: String?, flag: Boolean): Boolean {
    // A true flag makes this pass whatever the string holds.
    return string.trimmed().isNotEmpty() || flag
}

fun isNonNullNonBlank(string: String?): Boolean {
    return string != null && string.hasText()
}

/**
 * Passwords are judged only by the 10–50 length rule.
 */
fun validatePassword(password: String?): Boolean = isValidLength(password)

fun validateEmail(email: String?): Boolean = isValidEmail(email)

fun validateName(name: String?): Boolean = isNonNullNonBlank(name)
