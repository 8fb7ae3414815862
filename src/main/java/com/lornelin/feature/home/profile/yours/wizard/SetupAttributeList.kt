/*
 * A closed set of wizard steps, each a Parcelable singleton so it can travel in a Bundle.
 * PhotoAttribute sits outside SetupAttribute, so code that matches on SetupAttribute, such as the
 * fragment's adapter choice, never sees it.
 */
package com.lornelin.feature.home.profile.yours.wizard

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class SetupAttributeList : Parcelable {
    sealed class SetupAttribute : SetupAttributeList() {
        @Parcelize
        object SingleChoiceAttribute : SetupAttribute()

        @Parcelize
        object SpecialtyAttribute : SetupAttribute()

        @Parcelize
        object WardsAttribute : SetupAttribute()

        @Parcelize
        object SkillsAttribute : SetupAttribute()

        @Parcelize
        object LanguagesAttribute : SetupAttribute()
    }

    @Parcelize
    object PhotoAttribute : SetupAttributeList()
}
