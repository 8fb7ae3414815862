/*
 * Holds the PIN typed during sign-up and the text resources that depend on the user type fixed at
 * construction. The hint, title and message are all chosen once, when the object is built.
 * showDialog only displays the title and message.
 */
package com.lornelin.feature.authentication.signup.contractor.pin

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.ScopedViewModel
import com.lornelin.rightnurse.R

class PinSignUpViewModel(val userType: BaseUser.UserType) : ScopedViewModel() {

    /**
     * Bound to the layout; the fragment seeds it once, when this object is first created.
     */
    val pinNumber = ObservableField<String>()

    /**
     * Only DOCTOR gets the GMC hint. Any other type gets the NMC hint, while titleRes and
     * messageRes below pick NMC only for NURSE.
     */
    val hint = ObservableInt(
        when (userType) {
            BaseUser.UserType.DOCTOR -> R.string.gmc_number
            else -> R.string.nmc_code
        }
    )

    private val titleRes = if (userType == BaseUser.UserType.NURSE) R.string.contractor_professional_sign_up_nmc_title else R.string.contractor_professional_sign_up_gmc_title
    private val messageRes = if (userType == BaseUser.UserType.NURSE) R.string.contractor_professional_sign_up_nmc_message else R.string.contractor_professional_sign_up_gmc_message

    fun showDialog(context: Context) {
        // The positive button has a null listener, so tapping OK only dismisses the dialog.
        AlertDialog.Builder(context, R.style.AlertDialog)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
