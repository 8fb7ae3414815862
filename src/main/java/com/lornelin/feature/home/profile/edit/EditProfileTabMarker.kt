package com.lornelin.feature.home.profile.edit

/**
 * Marks an edit-profile tab whose back handling is consulted before the screen closes.
 */
interface EditProfileTabMarker {
    /** True when the tab used the back press itself. */
    fun handleBackPressed(): Boolean
}
