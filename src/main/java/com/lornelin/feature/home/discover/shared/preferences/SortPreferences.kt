/*
 * Declares a single accessor that returns a SearchPreference to callers.
 */
package com.lornelin.feature.home.discover.shared.preferences

import com.lornelin.core.data.model.user.profile.SearchPreference

  interface SortPreferences {

    fun getSortOption(): SearchPreference

  }
