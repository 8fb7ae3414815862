/*
 * PlaceDTO is the JSON shape of a place. Its Gson annotations map snake_case keys such as
 * trust_avatar and phone_number to camelCase properties, and toPlace copies it into Place.
 */
package com.lornelin.zd.dto

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.business.Hospital
import com.lornelin.core.data.model.business.phonebook.PhoneNumber

data class PlaceDTO(
  @SerializedName("id") val id: String,
  @SerializedName("name") val name: String,
  @SerializedName("avatar") val avatar: String,
  @SerializedName("trust_avatar") val trustAvatar: String,
  @SerializedName("hospital") val hospital: Hospital,
  @SerializedName("phone_number") val phoneNumber: PhoneNumber,
  @SerializedName("latitude") val latitude: Double,
  @SerializedName("longitude") val longitude: Double,
  @SerializedName("address") val address: String
)
