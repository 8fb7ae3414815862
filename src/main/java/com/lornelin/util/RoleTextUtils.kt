/*
 * Turns a list of roles into a short label: up to two names joined by commas, or the first name
 * plus a count of the rest through the profile_more string. formatRoles can also style the part
 * after the first name with spans, while summarizeRoles and getUserTypeLabel return plain text.
 */
package com.lornelin.util

import android.text.Spannable
import android.text.SpannableString
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.profile.DataObject
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory as SpanProvider
import com.lornelin.util.resources.StringProvider

fun addRolesSpan(
    roleTextLength: CharSequence,
    descriptionText: CharSequence,
    spanProvider: SpanProvider
): SpannableString {
   return buildRolesSpan(roleTextLength, descriptionText, spanProvider)
}

private fun buildRolesSpan(
    roleTextLength: CharSequence,
    descriptionText: CharSequence,
    spanProvider: SpanProvider
): SpannableString {
    // Expects descriptionText to begin with the role text. With a 5-character role name, the text
    // appearance and white color start at index 5 and the underline at index 6, each running to
    // the end.
    val stringProfession = SpannableString(descriptionText)
    stringProfession.setSpan(
        spanProvider.createUnderlineSpan(),
        roleTextLength.length + 1,
        stringProfession.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    stringProfession.setSpan(
        spanProvider.createTextAppearanceSpan(R.style.TextMedium),
        roleTextLength.length,
        stringProfession.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    stringProfession.setSpan(
        spanProvider.createForegroundColorSpan(R.color.white),
        roleTextLength.length,
        stringProfession.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return stringProfession
}

fun formatRoles(
    stringProvider: StringProvider,
    spanProvider: SpanProvider,
    roles: List<DataObject>,
    formatter: (CharSequence, CharSequence, SpanProvider) -> CharSequence = ::addRolesSpan
): CharSequence {
    // Example: four roles pass roles[0].name and 3 to profile_more. One or two roles are just
    // joined with ", ", and an empty list gives an empty string.
    return if (roles.size > 2) {
        formatter(
            roles[0].name,
            stringProvider.getString(
                R.string.profile_more,
                roles[0].name,
                roles.size - 1
            ),
            spanProvider
        )
    } else {
        roles.take(2).joinToString(", ") { it.name }
    }
}

fun summarizeRoles(stringProvider: StringProvider, roles: List<DataObject>): CharSequence =
    if (roles.size > 2) {
        stringProvider.getString(
            R.string.profile_more,
            roles[0].name,
            roles.size - 1
        )
    } else {
        roles.take(2).joinToString(", ") { it.name }
    }

fun getUserTypeLabel(
    userType: BaseUser.UserType,
    roles: List<DataObject>?,
    stringProvider: StringProvider
): CharSequence =
    when (userType) {
        BaseUser.UserType.BANK_ADMIN -> stringProvider.getString(R.string.bank_admin)
        BaseUser.UserType.DOCTOR,
        BaseUser.UserType.NURSE,
        BaseUser.UserType.BASIC -> {
            // A null roles list makes this branch null, which the elvis after the when turns into
            // an empty string.
            roles?.let {
                if (it.isNotEmpty()) {
                    summarizeRoles(stringProvider, it).toString()
                } else
                    ""
            }
        }
        BaseUser.UserType.NONE -> ""
    } ?: ""
