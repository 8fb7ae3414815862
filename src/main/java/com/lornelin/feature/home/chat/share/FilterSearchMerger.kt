/*
 * An observer that, on each new search string, writes a ContactsActiveFilter into the merged
 * LiveData, pairing the string with the filter model's current value.
 */
package com.lornelin.feature.home.chat.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.feature.home.chat.contacts.picker.ContactsActiveFilter

class FilterSearchMerger(
    private val result: MediatorLiveData<ContactsActiveFilter>,
    private val filter: LiveData<UserFilterModel>
) : Observer<String?> {
    override fun onChanged(searchString: String?) {
        result.value = ContactsActiveFilter(searchString, filter.value)
    }
}
