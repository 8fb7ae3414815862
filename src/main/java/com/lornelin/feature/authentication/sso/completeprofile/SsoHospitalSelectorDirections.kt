/*
 * Builds the argument-free navigation action that moves to the hospital selector screen.
 */
package com.lornelin.feature.authentication.sso.completeprofile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lornelin.rightnurse.R

class SsoHospitalSelectorDirections {

    companion object {
        fun actionToHospitalSelector(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_hospital_selector)
        }
    }

}
