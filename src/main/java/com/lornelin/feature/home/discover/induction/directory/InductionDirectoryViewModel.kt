/*
 * Holds the phone book and the search state behind the directory screen. The book is loaded once,
 * when the view model is created, and published through phoneNumbers. Each later change to query
 * filters that loaded list into a FilteredPhoneBook on filteredResult, which also flags the first
 * character typed into an empty query. searchEnabled is derived from query rather than stored.
 */
package com.lornelin.feature.home.discover.induction.directory

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.phonebook.PhoneBookEntry
import com.lornelin.core.data.model.business.phonebook.PhoneNumber
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.lookup.UserHospitalsLoader
import com.lornelin.util.extensions2.hasText
import com.lornelin.feature.ScopedViewModel
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.functions.Consumer

class InductionDirectoryViewModel(
    userWithPhoneBookDataUseCase: UserHospitalsLoader,
    private val analyticsManager: AnalyticsTracker,
    schedulers: RxSchedulers
) : ScopedViewModel() {

    private val query = ObservableField<String>()

    // Enabled while the query has text
    private class SearchEnabledField(
        private val viewModel: InductionDirectoryViewModel,
        dependencies: Array<Observable>
    ) : ObservableBoolean(*dependencies) {
        // Computed from query on every read, so the set(false) below only fills an unused backing
        // value; listing query as a dependency makes its changes notify this field's observers.
        override fun get(): Boolean = viewModel.query.get().hasText()
    }

    private val searchEnabled: ObservableBoolean = SearchEnabledField(
        this,
        arrayOf<Observable>(query)
    ).apply {
        set(false)
    }

    /**
     * Query seen on the previous change, used to detect the step from empty to one character.
     */
    private var lastQuery = ""

    data class FilteredPhoneBook(
        val phoneNumbers: List<PhoneBookEntry>,
        val firstFilter: Boolean
    )

    private val phoneNumbers: MutableLiveData<List<PhoneBookEntry>> = MutableLiveData()
    private val filteredResult: MutableLiveData<FilteredPhoneBook> = MutableLiveData()

    init {
        disposables += userWithPhoneBookDataUseCase.loadUserSummaries()
            .scheduleNetworkToUISingle(schedulers)
            .subscribe(
                Consumer {
                    // Errors go to NoOpErrorConsumer and leave phoneNumbers unset, so later
                    // filters find no list and emit an empty result.
                    phoneNumbers.value = it
                },
                NoOpErrorConsumer
            )

        query.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // lastQueryCopy captures the previous query before lastQuery is overwritten at the
                // end of this callback.
                lastQuery.also { lastQueryCopy ->
                    (sender as ObservableField<String>).get().let { newQuery ->
                        phoneNumbers.value
                            ?.map {
                                // Every entry is kept and only its numbers are filtered; a null
                                // query becomes an empty string, which matches every number.
                                it.copy(
                                    phoneNumbers = it.phoneNumbers.filter { phoneNumber ->
                                        phoneNumber.matches((newQuery ?: "").lowercase())
                                    }
                                )
                            }
                            ?: listOf()
                    }.let {
                        // Examples for firstFilter: going from an empty query to "a" gives true,
                        // "a" to "ab" gives false, and clearing "ab" gives false because the new
                        // length is 0.
                        filteredResult.value = FilteredPhoneBook(
                            phoneNumbers = it,
                            firstFilter = query.get()?.length == 1 && lastQueryCopy.isEmpty()
                        )
                    }
                    lastQuery = query.get() ?: ""
                }
            }

            // Case-insensitive substring match against the name, phone number or internal number;
            // null fields never match.
            private fun PhoneNumber.matches(queryString: String): Boolean = when {
                name?.lowercase()?.contains(queryString) == true -> true
                phoneNumber?.lowercase()?.contains(queryString) == true -> true
                internalNumber?.lowercase()?.contains(queryString) == true -> true
                else -> false
            }
        })
    }

    // Loading errors are ignored
    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    fun clearQuery() {
        // Setting the empty string fires the query callback, which publishes the unfiltered list.
        query.set("")
    }

    fun getFilteredResult(): LiveData<FilteredPhoneBook> {
        return filteredResult
    }

    fun getPhoneNumbers(): LiveData<List<PhoneBookEntry>> {
        return phoneNumbers
    }

    fun getQuery(): ObservableField<String> {
        return query
    }

    fun getSearchEnabled(): ObservableBoolean {
        return searchEnabled
    }

    fun refresh() {
        analyticsManager.trackScreenDirectory()
    }
}
