/*
 * Builds a phone-book lookup for the current user. It fetches the user, loads the hospitals of the
 * user's trust, then queries phone numbers filtered by that trust, those hospital ids and the
 * user's membership ids. Each step is a flatMap on one Single, so a failure at any stage ends the
 * chain with that error.
 */
package com.lornelin.lookup

import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.contractor.discovery.HospitalCache
import com.lornelin.data.repository.PhoneBookRepository
import com.lornelin.core.data.model.business.phonebook.PhoneBookEntry
import com.lornelin.core.data.model.business.phonebook.PhoneBookQuery
import com.lornelin.core.data.model.user.User
import io.reactivex.Single

class UserHospitalsLoader(
    private val userRepository: CurrentUserRouter,
    private val hospitalRepository: HospitalCache,
    private val phoneBookRepository: PhoneBookRepository
) {

    fun loadUserSummaries(): Single<List<PhoneBookEntry>> =
        userRepository
            .getSingleUser2()
            .flatMap(this::combineHospitalsWithUser)
            .flatMap { (user, hospitals) ->
                val trusts = user.trust?.let { listOf( it.id ) }
                // Hospitals without an id are dropped. trusts and membershipIds stay null when the
                // user has no trust or no memberships.
                val hospitalIds = hospitals.mapNotNull { hospital -> hospital.id?.let { it } }
                val membershipIds = user.memberships?.map { it.id }
                    phoneBookRepository.loadPhoneNumbers(
                        PhoneBookQuery(
                            trustIds = trusts,
                            hospitalIds = hospitalIds,
                            membershipIds = membershipIds
                        )
                    )
            }

    private fun combineHospitalsWithUser(user: User) =
        user.trust?.let {
            hospitalRepository
                .loadHospitals(it.id)
                .map { hospitals -> user to hospitals }
        } ?: Single.just(user to emptyList())

}
