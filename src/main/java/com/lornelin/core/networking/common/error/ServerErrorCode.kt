/*
 * Internal error codes, each with a numeric value. The interceptor and converter assign the
 * negative ones themselves, while server codes are matched against every value, negative ones
 * included, through the converter's lookup map.
 */
package com.lornelin.core.networking.common.error

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the build shrinker from removing or renaming the constants, which values() and Gson
 * reach reflectively.
 */
@Keep
enum class ServerErrorCode(val value: Int) {
    SOMETHING_WENT_WRONG(-10),
    UNKNOWN_ERROR_CODE(-5),
    REQUEST_CANCELED(-4),
    SERVER_FAILURE(-3),
    JSON_PARSING_FAILURE(-2),
    /**
     * Has no SerializedName, so Gson writes or reads it by its constant name, though the converter
     * still maps 403 to it.
     */
    Access_Restricted(403),
    NETWORK_FAILURE(-1),
    /**
     * SerializedName sets the JSON string Gson uses when the enum itself is serialized; the
     * converter's int lookup uses value instead.
     */
    @SerializedName("11") INVALID_REGISTRATION(11),
    @SerializedName("12") EXISTING_REGISTRATION(12),
    @SerializedName("13") INVALID_TOKEN(13),
    @SerializedName("14") INVALID_LOGIN(14),
    @SerializedName("27") EMAIL_LOGIN_NOT_FOUND(27),
    @SerializedName("15") INVALID_SOCIAL(15),
    @SerializedName("16") INVALID_PASSWORD_CHANGE(16),
    @SerializedName("17") INVALID_API_VERSION(17),
    @SerializedName("18") INVALID_REQUEST_PARAMETERS(18),
    @SerializedName("19") OBJECT_NOT_FOUND(19),
    @SerializedName("20") PERMISSION_DENIED(20),
    @SerializedName("21") SHIFT_ALREADY_ACCEPTED(21),
    @SerializedName("50") NHSP_AUTHENTICATION_FAILED(50),
    @SerializedName("51") NHSP_SHIFT_ACCEPTANCE_NOT_CONFIRMED(51),
    @SerializedName("52") NHSP_SHIFT_CANCELATION_NOT_CONFIRMED(52),
    @SerializedName("53") NHSP_AUTHENTICATION_FAILED_INVALID(53),
    @SerializedName("54") NHSP_INVALID_BOOKING_ID(54),
    @SerializedName("55") NHSP_LOGIN_OR_ACCEPT_FAILED(55),
    @SerializedName("56") NHSP_SHIFT_CANCELLATION_UNSUCCESSFUL(56),
    @SerializedName("57") INVALID_CANCELLATION_REASON(57),
    @SerializedName("59") NHSP_SERVER_DOWN(59),
    @SerializedName("70") LOGIN_ACCOUNT_LOCKED(70),
    @SerializedName("73") NO_USER_MET_THE_ANNOUNCEMENT_CRITERIA(73),
    @SerializedName("99") NHSP_SHIFT_NOT_OWNED(99),
    @SerializedName("75") NHSP_PASSWORD_RENEWAL_REQUIRED(75)
}
