/*
 * Holds a chip's id and its displayed caption for ChipInputLayout.
 */
package com.lornelin.feature.shared.profile.update.chipinput

data class ChipInputData(
    val id: String,
    val caption: String
)
