/*
 * Shows the profile header as an app bar whose content reaches the views through data binding from
 * a ProfileHeaderViewModel built here from context-backed resource providers. Callers pass a user
 * to setUser, which sets the view model's user field so the bound values recompute. Tapping the
 * subtitle reads that same user back to choose and show a verification dialog, whose positive
 * button opens support for that user. Tapping the avatar opens profile editing.
 */
package com.lornelin.feature.home.profile.yours.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.lornelin.ProfileHeaderBinding
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser as Contractor
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.home.profile.edit.EditProfileActivity
import com.lornelin.feature.shared.support.SupportActivity
import com.lornelin.locale.UserPreferences
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.resources.ColorProvider
import com.lornelin.util.resources.DimensionProvider
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class ProfileHeaderView(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true adds the header layout as this app bar's child, so no
     * separate addView is needed.
     */
    private val binding = ProfileHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    private val viewModel = ProfileHeaderViewModel(
        ColorProvider(context),
        DimensionProvider(context),
        StringProvider(context),
        SpanFactory(context)
    )

    var sharedPreferencesManager: UserPreferences? = null
    var analyticsManager: AnalyticsTracker? = null

    val toolbar: Toolbar
        get() = binding.toolbar

    init {
        minimumHeight = context.resources.getDimensionPixelSize(R.dimen.profile_header_size)
        // After this, views change only through the view model's observables, never through direct
        // setters here.
        binding.setViewModel(viewModel)

        binding.subtitle.setOnClickListener { showVerificationDialog() }
        binding.avatar.setOnClickListener { context.startActivity(context.intentFor(EditProfileActivity::class)) }
    }

    fun setUser(user: User) {
        // Every observable in the view model that depends on this field is notified, so colour,
        // text, icon, description and paddings refresh together.
        viewModel.userObservable.set(user)
    }

    /**
     * Returns a string resource id. A DetailedUser uses its own verified flag and, when
     * unverified, its role: roleType NURSE gives the nurse text and any other role the doctor
     * text. Any other User gets the bank admin texts.
     */
    private fun getVerificationDialogMessage(user: User): Int {
        val contractor = user as? Contractor
        if (contractor != null) {
            return if (contractor.verified) {
                R.string.profile_verification_dialog_verified
            } else {
                if (contractor.roleType == BaseUser.UserType.NURSE) R.string.profile_verification_dialog_not_verified
                else R.string.profile_verification_dialog_not_verified_doctor
            }
        } else {
            return if (user.verified) {
                R.string.profile_verification_dialog_verified_bank_admin
            } else {
                R.string.profile_verification_dialog_not_verified_bank_admin
            }
        }
    }

    private fun showVerificationDialog() {
        val user = viewModel.user
        // Until setUser has been called there is no user, so the tap shows nothing.
        if (user != null) {
            val message = getVerificationDialogMessage(user)
            AlertDialog.Builder(context, R.style.AlertDialog).apply {
                setTitle(R.string.profile_what_is_a_verified_profile)
                setMessage(message)
                setNegativeButton(R.string.dismiss, null)
                setPositiveButton(R.string.complete_profile_ask_support) { _, _ ->
                    context.startActivity(SupportActivity.createIntent(context, user))
                }
            }.show()
        }
    }
}
