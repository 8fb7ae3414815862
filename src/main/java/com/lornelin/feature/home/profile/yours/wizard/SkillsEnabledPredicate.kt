/*
 * Enables skills for UK doctors and for every user in the default country whatever their role,
 * because && binds tighter than ||.
 */
package com.lornelin.feature.home.profile.yours.wizard

import com.lornelin.locale.LocaleManager
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.core.data.model.user.DetailedUser

internal object SkillsEnabledPredicate {
    fun isSkillsEnabled(user: DetailedUser): Boolean {
        return user.roleType.isDoctor() && user.countryCode == LocaleManager.ukCountryCode
                || user.countryCode == LocaleManager.defaultCountryCode
    }
}
