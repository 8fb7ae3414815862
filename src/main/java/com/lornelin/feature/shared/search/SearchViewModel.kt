/*
 * The contract that search screens and the animator use for the editable query, the open and
 * enabled state, and the search events.
 */
package com.lornelin.feature.shared.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface SearchViewModel {

	fun getQuery(): MutableLiveData<String>

	fun onSearchOpening()

	fun isSearchOpen(): LiveData<Boolean>

	fun onSearchDismissed()

	fun onSearchClosing()

	fun isSearchEnabled(): LiveData<Boolean>
}
