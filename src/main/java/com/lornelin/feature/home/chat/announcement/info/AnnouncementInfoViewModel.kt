/*
 * Holds the filter the info screen was opened with and exposes it read-only; the activity forwards
 * it to the contact preview and compares against it on exit.
 */
package com.lornelin.feature.home.chat.announcement.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.feature.ScopedViewModel
import com.lornelin.util.extensions.initialize

class AnnouncementInfoViewModel(
        filter: UserFilterModel
) : ScopedViewModel() {

    private val filterState = MutableLiveData<UserFilterModel>().apply { initialize(filter) }

    val filter: LiveData<UserFilterModel>
        get() = filterState
}
