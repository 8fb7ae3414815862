/*
 * Holds a named promotion and its points value, mapped from JSON by Gson and parcelled by
 * @Parcelize.
 */
package com.lornelin.core.data.model.business

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Promotion(
    @SerializedName("name") val name: String,
    @SerializedName("points") val points: Int
) : Parcelable
