/*
 * Predicates on user type, where isNurse and isNurseOrDoctor also accept null and give false for
 * it.
 */
package com.lornelin.util.extensions2

import com.lornelin.core.data.model.user.BaseUser

fun BaseUser.UserType.isBankAdmin(): Boolean = this == BaseUser.UserType.BANK_ADMIN
fun BaseUser.UserType.isDoctor(): Boolean = this == BaseUser.UserType.DOCTOR
fun BaseUser.UserType.isBasic(): Boolean = this == BaseUser.UserType.BASIC
/**
 * Every type other than DOCTOR gives true, BASIC and BANK_ADMIN included.
 */
fun BaseUser.UserType.isNotDoctor(): Boolean = this != BaseUser.UserType.DOCTOR
fun BaseUser.UserType?.isNurse(): Boolean = this == BaseUser.UserType.NURSE
fun BaseUser.UserType?.isNurseOrDoctor(): Boolean = when (this) {
    BaseUser.UserType.DOCTOR, BaseUser.UserType.NURSE -> true
    else -> false
}
