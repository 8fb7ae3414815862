/*
 * Copies each PlaceDTO field into a Place one to one, with no conversion or defaults.
 */
package com.lornelin.zd.mapper

import com.lornelin.zd.dto.PlaceDTO
import com.lornelin.profile.Place

fun PlaceDTO.toPlace(): Place =
  Place(
    id = id,
    name = name,
    avatar = avatar,
    trustAvatar = trustAvatar,
    hospital = hospital,
    phoneNumber = phoneNumber,
    latitude = latitude,
    longitude = longitude,
    address = address
  )
