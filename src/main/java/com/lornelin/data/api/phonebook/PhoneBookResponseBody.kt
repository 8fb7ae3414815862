/*
 * Gson target for the phone book response, holding one entry list per group.
 */
package com.lornelin.data.api.phonebook

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.business.phonebook.PhoneBookEntry

/**
 * A group missing from the JSON stays null rather than empty.
 */
data class PhoneBookResponseBody(
    @SerializedName("trusts") var trusts: List<PhoneBookEntry>? = null,
    @SerializedName("hospitals") var hospitals: List<PhoneBookEntry>? = null,
    @SerializedName("memberships") var memberships: List<PhoneBookEntry>? = null
)
