/*
 * Kinds of remote notification, each carrying an Int value. Gson maps a JSON value such as "12" to
 * TIMESHEET_ACTION through @SerializedName, which matches the constant's number in every case. The
 * numbers run from -1 to 100 with gaps at 4, 9 and 17 to 99. @Keep stops the code shrinker from
 * removing or renaming the constants that Gson resolves by reflection.
 */
package com.lornelin.core.data.model.business

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class RemoteNotificationType(val value: Int) {

    @SerializedName("-1")
    MIXPANEL(-1),

    @SerializedName("1")
    OFFER_ACCEPTED(1),

    @SerializedName("2")
    OFFER_EXPIRATION_REMINDER(2),

    @SerializedName("3")
    OFFER_CANCELED(3),

    @SerializedName("5")
    OFFER_CREATED(5),

    @SerializedName("6")
    OFFER_DECLINED(6),

    @SerializedName("7")
    OFFER_EXPIRED(7),

    @SerializedName("8")
    OFFER_CANCELED_FOR_OTHERS(8),

    @SerializedName("10")
    UPCOMING_SHIFT_REMINDER(10),

    @SerializedName("11")
    ACCOUNT_VERIFIED(11),

    @SerializedName("12")
    TIMESHEET_ACTION(12),

    @SerializedName("13")
    TIMESHEET_REMINDER(13),

    @SerializedName("14")
    BIDDING_SHIFT_REQUEST_MADE(14),

    @SerializedName("15")
    BIDDING_SHIFT_REQUEST_ACCEPTED(15),

    @SerializedName("16")
    BIDDING_SHIFT_REQUEST_DECLINED(16),

    @SerializedName("100")
    ARTICLE_PUBLISHED(100)

}
