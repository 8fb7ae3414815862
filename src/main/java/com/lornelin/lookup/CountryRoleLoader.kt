/*
 * Loads the nurse and BASIC user types for one country code and returns both lists together as a
 * Pair, with nurses first.
 */
package com.lornelin.lookup

import com.lornelin.profile.DataObject
import com.lornelin.contractor.discovery.RoleCache
import com.lornelin.core.data.model.user.BaseUser
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class CountryRoleLoader(private val roleRepository: RoleCache) {

    fun loadRolesByCountry(countryCode: String): Single<Pair<List<DataObject>, List<DataObject>>> {
        val nurses = roleRepository.getUserTypes(countryCode, BaseUser.UserType.NURSE)
        val allied = roleRepository.getUserTypes(countryCode, BaseUser.UserType.BASIC)
        // zip subscribes to both requests and emits once both succeed. If either fails, the result
        // fails with that error and no Pair is produced.
        return Single.zip(nurses, allied, RolePairZipper)
    }

    private object RolePairZipper : BiFunction<List<DataObject>, List<DataObject>, Pair<List<DataObject>, List<DataObject>>> {
        override fun apply(nurseRoles: List<DataObject>, basicRoles: List<DataObject>): Pair<List<DataObject>, List<DataObject>> {
            return Pair(nurseRoles, basicRoles)
        }
    }

}
