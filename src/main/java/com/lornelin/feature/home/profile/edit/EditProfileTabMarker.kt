package com.lornelin.feature.home.profile.edit

/**
 * Marks an edit-profile tab whose back handling is consulted before the screen closes.
 */
interface EditProfileTabMarker
