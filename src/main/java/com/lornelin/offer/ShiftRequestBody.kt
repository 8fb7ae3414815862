/*
 * Builds the JSON body for a shift request. The shift id and optional message are copied into
 * private fields, and the user id goes under doctor_id or nurse_id by user type.
 */
package com.lornelin.offer

import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.BaseUser

class ShiftRequestBody(userId: String, userType: BaseUser.UserType, shiftId: String, message: String?) {

    @SerializedName("shift_id")
    private val shiftId: String = shiftId

    @SerializedName("message")
    private val message: String? = message

    /**
     * init sets only one of doctorId and nurseId, and the other stays null. For example, a NURSE
     * user fills nurseId.
     */
    @SerializedName("doctor_id")
    private var doctorId: String? = null

    @SerializedName("nurse_id")
    private var nurseId: String? = null

    init {
        // Doctors are sent as doctor_id, every other user type as nurse_id
        if (userType == BaseUser.UserType.DOCTOR) {
            doctorId = userId
        } else {
            nurseId = userId
        }
    }
}
