/*
 * An observer that, on each new filter model, writes a ContactsActiveFilter into the merged
 * LiveData, pairing the model with the current search value.
 */
package com.lornelin.feature.home.chat.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.feature.home.chat.contacts.picker.ContactsActiveFilter

class SearchFilterMerger(
    private val result: MediatorLiveData<ContactsActiveFilter>,
    private val search: LiveData<String>
) : Observer<UserFilterModel?> {
    override fun onChanged(filterModel: UserFilterModel?) {
        result.value = ContactsActiveFilter(search.value, filterModel)
    }
}
