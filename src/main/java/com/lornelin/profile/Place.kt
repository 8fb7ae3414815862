/*
 * Holds a place's display data, hospital, phone number and coordinates; PlaceDTO.toPlace fills it
 * field by field.
 */
package com.lornelin.profile

import com.lornelin.core.data.model.business.Hospital
import com.lornelin.core.data.model.business.phonebook.PhoneNumber

data class Place(
  val id: String,
  val name: String,
  val avatar: String,
  val trustAvatar: String,
  val hospital: Hospital,
  val phoneNumber: PhoneNumber,
  val latitude: Double,
  val longitude: Double,
  val address: String
)
