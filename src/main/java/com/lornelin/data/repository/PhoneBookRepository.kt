/*
 * Fetches phone book entries for a query and keeps the last successful result in memory alongside
 * that query. loadPhoneNumbers returns the stored list when the query equals the last one and the
 * list is non-empty. Otherwise it calls PhoneBookApi and, on success, replaces both stored fields.
 * Results are grouped as trusts, then hospitals, then memberships. Each group is present only if
 * the query has ids for it, entries without numbers are dropped, entries are sorted by name, and
 * each entry's numbers are sorted by name ignoring case.
 */
package com.lornelin.data.repository

import com.lornelin.data.api.phonebook.PhoneBookApi
import com.lornelin.data.api.phonebook.PhoneBookResponseBody
import com.lornelin.util.extensions2.isNotNullOrEmpty
import com.lornelin.core.data.model.business.phonebook.PhoneBookEntry
import com.lornelin.core.data.model.business.phonebook.PhoneBookQuery
import com.lornelin.core.data.model.business.phonebook.PhoneNumber
import io.reactivex.Single
import java.util.Locale

class PhoneBookRepository(private val phoneBookService: PhoneBookApi) {

    private var phoneNumbers: List<PhoneBookEntry>? = null
    private var lastQuery: PhoneBookQuery? = null

    private fun isCached(query: PhoneBookQuery): Boolean {
        // An empty result never counts as cached, so a query that returned nothing is fetched
        // again each time. Matching relies on the query's equals.
        return lastQuery == query && phoneNumbers.isNotNullOrEmpty()
    }

    private fun buildEntries(query: PhoneBookQuery, responseBody: PhoneBookResponseBody): List<PhoneBookEntry> {
        val entries = mutableListOf<PhoneBookEntry>()

        // A group is added only when the query asked for it, even if the response carries data for
        // other groups.
        if (query.trustIds.isNotNullOrEmpty()) {
            entries.addAll(EntryListSorter.sort(responseBody.trusts))
        }

        if (query.hospitalIds.isNotNullOrEmpty()) {
            entries.addAll(EntryListSorter.sort(responseBody.hospitals))
        }

        if (query.membershipIds.isNotNullOrEmpty()) {
            entries.addAll(EntryListSorter.sort(responseBody.memberships))
        }

        return entries
    }

    private fun fetchEntries(query: PhoneBookQuery): Single<List<PhoneBookEntry>> {
        return phoneBookService.getPhoneBook(query.trustIds, query.hospitalIds, query.membershipIds)
            .map { body -> buildEntries(query, body) }
            .doOnSuccess { entries ->
                lastQuery = query
                phoneNumbers = entries
            }
    }

    fun loadPhoneNumbers(phoneBookQuery: PhoneBookQuery): Single<List<PhoneBookEntry>> {
        return when (isCached(phoneBookQuery)) {
            true -> Single.just(phoneNumbers)
            false -> fetchEntries(phoneBookQuery)
        }
    }

    object EntryListSorter {
        fun sort(entries: List<PhoneBookEntry>?): Sequence<PhoneBookEntry> {
            // A null list is treated as empty.
            return entries.orEmpty().asSequence()
                .filter(HasPhoneNumbers::hasNumbers)
                .sortedWith(EntryNameComparator())
                .map(SortedNumbersMapper::map)
        }

        class EntryNameComparator : Comparator<PhoneBookEntry> {
            override fun compare(a: PhoneBookEntry, b: PhoneBookEntry): Int {
                // compareValues puts null names first and compares case-sensitively, so "Zeta"
                // sorts before "alpha".
                return compareValues(a.name, b.name)
            }
        }

        object HasPhoneNumbers {
            fun hasNumbers(entry: PhoneBookEntry): Boolean {
                return entry.phoneNumbers.isNotEmpty()
            }
        }

        object SortedNumbersMapper {
            fun map(entry: PhoneBookEntry): PhoneBookEntry {
                // copy returns a new entry and leaves the original's list unsorted.
                return entry.copy(phoneNumbers = entry.phoneNumbers.sortedWith(NameComparator()))
            }

            class NameComparator : Comparator<PhoneNumber> {
                override fun compare(a: PhoneNumber, b: PhoneNumber): Int {
                    // Names are lowercased with the device's default locale, and null names sort
                    // before all others.
                    return compareValues(a.name?.lowercase(Locale.getDefault()), b.name?.lowercase(Locale.getDefault()))
                }
            }
        }
    }

}
