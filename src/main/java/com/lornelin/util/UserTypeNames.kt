/*
 * Maps each user type to its localized display name through the StringProvider. The when has no
 * else, so each UserType value needs a branch, and NONE shares the "nothing" string that
 * TimeFormatter also uses.
 */
package com.lornelin.util

import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider

fun BaseUser.UserType.getUserTypeName(
    stringProvider: StringProvider
): String {
    return when (this) {
        BaseUser.UserType.NURSE -> stringProvider.getString(R.string.nurse)
        BaseUser.UserType.DOCTOR -> stringProvider.getString(R.string.doctor)
        BaseUser.UserType.BANK_ADMIN -> stringProvider.getString(R.string.bank_admin)
        BaseUser.UserType.BASIC -> stringProvider.getString(R.string.basic_user)
        BaseUser.UserType.NONE -> stringProvider.getString(R.string.nothing)
    }
}
