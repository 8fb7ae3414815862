/*
 * A named phone book entry with its id and the phone numbers listed under it, read from JSON.
 */
package com.lornelin.core.data.model.business.phonebook

import com.google.gson.annotations.SerializedName

data class PhoneBookEntry(

    @SerializedName("id") val id: String,

    @SerializedName("name") val name: String,

    @SerializedName("phone_numbers") val phoneNumbers: List<PhoneNumber>
)
