/*
 * Filters for a phone book lookup by trust, hospital or membership ids, each null by default.
 */
package com.lornelin.core.data.model.business.phonebook

data class PhoneBookQuery(
    val trustIds: List<String>? = null,
    val hospitalIds: List<String>? = null,
    val membershipIds: List<String>? = null
)
