/*
 * Caches membership lists per country and user type, calling the service only when that pair has
 * no successful result stored yet.
 */
package com.lornelin.contractor.discovery

import com.lornelin.contractor.profile.MembershipApi
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.profile.DataObject
import io.reactivex.Single
import javax.inject.Inject

class MembershipCache @Inject constructor(private val membershipService: MembershipApi) {

    private val membershipMap = mutableMapOf<String, List<DataObject>>()

    fun loadMemberships(countryCode: String, userType: BaseUser.UserType): Single<List<DataObject>> {

        // The key is the country code, an underscore and the user type's string form, so each pair
        // gets its own entry.
        val mapKey = "${countryCode}_$userType"

        return membershipMap[mapKey]?.let { Single.just(it) }
                ?: membershipService.getMemberships(countryCode, userType.value).doOnSuccess { memberships ->
                    membershipMap[mapKey] = memberships
                }
    }
}
