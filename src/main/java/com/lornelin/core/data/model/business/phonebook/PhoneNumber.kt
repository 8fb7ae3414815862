/*
 * A phone book number with an id, a name, an external number and an internal number, all optional
 * and set by Gson.
 */
package com.lornelin.core.data.model.business.phonebook

import com.google.gson.annotations.SerializedName

class PhoneNumber {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("phone_number")
    var phoneNumber: String? = null

    @SerializedName("internal_number")
    var internalNumber: String? = null

    override fun equals(other: Any?): Boolean {

        if (this === other) {

            return true
        }

        if (other !is PhoneNumber) {

            return false
        }

        // Equality covers all four fields, and two nulls in the same field count as matching.
        return id == other.id &&
                name == other.name &&
                phoneNumber == other.phoneNumber &&
                internalNumber == other.internalNumber
    }

    override fun hashCode(): Int {

        // Null fields hash to 0 here, which keeps hashCode in step with equals.
        var result = id.hashCode()

        result = 31 * result + name.hashCode()

        result = 31 * result + phoneNumber.hashCode()

        result = 31 * result + internalNumber.hashCode()

        return result
    }

    override fun toString(): kotlin.String {
        // Logs phoneNumber under the label externalNumber.
        return "PhoneNumber(id=$id, name=$name, externalNumber=$phoneNumber, internalNumber=$internalNumber)"
    }
}
