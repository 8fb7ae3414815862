/*
 * Pairs an option id with its display name, mapped from JSON by Gson and parcelled by @Parcelize.
 */
package com.lornelin.core.data.model.business

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CancelOption(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
) : Parcelable
