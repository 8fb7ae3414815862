/*
 * Each selector screen has its own subclass, so a receiver can match on the type, for instance
 * with an exhaustive when. Single-choice selectors carry one nullable value; multi-choice ones
 * carry a nullable list beside the areAllSelected flag, which the sender sets rather than it being
 * worked out from the list.
 */
package com.lornelin.feature.shared.selectable

import android.os.Parcelable
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.core.data.model.user.profile.BandOrGradeSort
import com.lornelin.profile.DataObject
import com.lornelin.profile.Ward
import kotlinx.android.parcel.Parcelize

/**
 * What a search-criteria selector hands back under "selectorResultExtra": the chosen items, and for
 * multi-choice lists whether every item was chosen.
 */
sealed class SelectorResult : Parcelable {

    @Parcelize
    data class SortSelectorResult(val data: BandOrGradeSort?) : SelectorResult()

    @Parcelize
    data class UserTypeSelectorResult(val data: BaseUser.UserType?) : SelectorResult()

    @Parcelize
    data class BandOrGradeSelectorResult(val data: List<BandOrGrade>?, val areAllSelected: Boolean) : SelectorResult()

    @Parcelize
    data class LanguageSelectorResult(val data: List<DataObject>?, val areAllSelected: Boolean) : SelectorResult()

    @Parcelize
    data class MembershipSelectorResult(val data: List<DataObject>?, val areAllSelected: Boolean) : SelectorResult()

    @Parcelize
    data class RoleOrSpecialitySelectorResult(val data: List<DataObject>?, val areAllSelected: Boolean) : SelectorResult()

    @Parcelize
    data class SkillSelectorResult(val data: List<DataObject>?, val areAllSelected: Boolean) : SelectorResult()

    @Parcelize
    data class WardSelectorResult(val data: List<Ward>?, val areAllSelected: Boolean) : SelectorResult()
}
