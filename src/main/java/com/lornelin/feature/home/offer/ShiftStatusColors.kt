/*
 * Maps each shift status value to its own colour resource for the shift list, with one distinct
 * colour per state.
 */
package com.lornelin.feature.home.offer

import com.lornelin.core.data.model.business.shift.ShiftStatus
import com.lornelin.rightnurse.R

fun ShiftStatus.shiftStatusColor(): Int
{
    // The when has no else branch, so a newly added status value will not compile until it is
    // given a colour here.
    return when (statusValue)
    {
        ShiftStatus.StatusValue.NEW ->
        {
            R.color.shift_list_new
        }
        ShiftStatus.StatusValue.IN_PROGRESS ->
        {
            R.color.shift_list_in_progress
        }
        ShiftStatus.StatusValue.ACCEPTED ->
        {
            R.color.shift_list_accepted
        }
        ShiftStatus.StatusValue.REOPENED ->
        {
            R.color.shift_list_reopened
        }
        ShiftStatus.StatusValue.EXPIRED ->
        {
            R.color.shift_list_expired
        }
    }
}
