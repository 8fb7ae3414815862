/*
 * Maps user types to string resources: one function returns a role-name id, the other resolves a
 * search-preference label through a StringProvider.
 */
package com.lornelin.util

import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.StringProvider

fun getUserTypeResId(userType: UserType): Int {
    // Only doctor, nurse and bank admin have role names; BASIC and any other type fall to
    // R.string.nothing.
    return when (userType) {
        UserType.DOCTOR -> R.string.doctor
        UserType.NURSE -> R.string.nurse
        UserType.BANK_ADMIN -> R.string.bank_admin
        else -> R.string.nothing
    }
}

fun getUserTypeLabel(userType: UserType, stringProvider: StringProvider): String {
    // The mapping differs from the one above: NURSE reads as clinical, BASIC as non-clinical, and
    // bank admin falls to the "any" label.
    val resourceId = when (userType) {
        UserType.NURSE -> R.string.search_preference_user_type_clinical
        UserType.DOCTOR -> R.string.discover_search_doctors
        UserType.BASIC -> R.string.search_preference_user_type_non_clinical
        else -> R.string.any
    }
    return stringProvider.getString(resourceId)
}
