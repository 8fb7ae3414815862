/*
 * Lists the sections of the profile edit screen, each tied to the string resource shown as its
 * title.
 */
package com.lornelin.feature.home.profile.edit

import androidx.annotation.StringRes
import com.lornelin.rightnurse.R

enum class ProfileEditSection(
  @StringRes val titleRes: Int
) {
  ACCOUNT_DETAIL(
    R.string.profile_edit_account_details_title
  ),
  COMPETENCIES(
    R.string.profile_edit_competencies_title
  )
}
