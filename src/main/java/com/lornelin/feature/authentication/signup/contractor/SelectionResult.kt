/*
 * Sealed set of result types, each wrapping one nullable selection made during contractor sign-up.
 * The type argument records the kind of value carried. Because of out, a
 * SelectionResult<List<String>> is usable where SelectionResult<Any> is expected, and a when over
 * the sealed subclasses can be exhaustive.
 */
package com.lornelin.feature.authentication.signup.contractor

import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.networking.feature.authentication.signup.SignUpRequestBody
import com.lornelin.profile.DataObject

sealed class SelectionResult<out T>{
    data class CountrySelectionResult(val data: String?): SelectionResult<String>()
    /**
     * Besides the chosen value, this result carries a non-null list of DataObject.
     */
    data class TrustSelectionResult(val data: String?, val dataSet: List<DataObject>): SelectionResult<String>()
    data class HospitalSelectionResult(val data: List<String>?): SelectionResult<List<String>>()
    data class ClinicalSelectionResult(val data: List<String>?): SelectionResult<List<String>>()
    data class UserTypeSelectionResult(val data: BaseUser.UserType?): SelectionResult<BaseUser.UserType>()
    data class RoleSelectionResult(val data: List<String>?): SelectionResult<List<String>>()
    data class MembershipSelectionResult(val data: List<String>?): SelectionResult<List<String>>()
    data class PersonalSelectionResult(val data: SignUpRequestBody?): SelectionResult<SignUpRequestBody>()
}
