/*
 * Lists the two ways a shift can be booked, and Gson maps each constant from the JSON string in
 * its SerializedName.
 */
package com.lornelin.core.data.model.business.shift

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class BookingType(val value: String) {
    @SerializedName("bid")
    BIDDING("bid"),
    @SerializedName("regular")
    REGULAR("regular")
}
