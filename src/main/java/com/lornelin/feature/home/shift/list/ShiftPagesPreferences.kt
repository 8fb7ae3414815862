/*
 * Exposes the home screen's default page id as a data-binding observable, read from
 * UserPreferences through HomePage on every access.
 */
package com.lornelin.feature.home.shift.list

import androidx.databinding.BaseObservable
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.home.HomePage

class ShiftPagesPreferences(private val sharedPreferencesManager: UserPreferences): BaseObservable() {

    val savedPage: Int
        get() {
            return HomePage.getDefaultPageId(sharedPreferencesManager)
        }

}
