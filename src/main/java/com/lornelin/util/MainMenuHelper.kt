/*
 * Shows or hides three menu entries based on whether the user's trust id is in a fixed list. Taps
 * on those entries go to a Play Store page, a configured website or a support chat, and the first
 * two record an analytics event first.
 */
package com.lornelin.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import com.lornelin.core.data.model.user.User
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.analytics.SupportTopic
import com.lornelin.feature.RyaltoFragment
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.openSupportChat
import com.lornelin.util.extensions.openUrl

fun updateMenuVisibility(menu: Menu, user: User?) {
    // All three items share one eligibility flag, so they are always shown or hidden together.
    val eligibleUser = isEligibleUser(user)
    menu.findItem(R.id.allocate_me_app).isVisible = eligibleUser
    menu.findItem(R.id.nhs_professionals).isVisible = eligibleUser
    menu.findItem(R.id.help).isVisible = eligibleUser
}

/**
 * Returns true for the three handled ids, so the caller treats the tap as consumed, and false for
 * any other id.
 */
fun onMenuItemSelected(
    menuItem: MenuItem,
    fragment: RyaltoFragment,
    analytics: AnalyticsTracker,
    user: User?
): Boolean =
    when (menuItem.itemId) {
        R.id.allocate_me_app -> {
            openAllocateMeApp(fragment.requireContext(), analytics)
            true
        }
        R.id.nhs_professionals -> {
            openNhsProfessionalsSite(fragment.requireContext(), analytics)
            true
        }
        R.id.help -> {
            // With a null user nothing opens, yet the tap still counts as handled.
            user?.let { fragment.openSupportChat(it, SupportTopic.SHIFT_HERTFORDSHIRE) }
            true
        }
        else -> false
    }

/**
 * A null user or trust gives a null id, which is never in the list, so the result is false.
 */
internal fun isEligibleUser(user: User?) =
    "1258fcda-9288-4652-85b3-4d1259ab0a62,c93be5b7-7cf0-4a87-9880-b76a74dfed9e,74634897-d535-42b1-8808-c753b9f37b08,6ef91762-f488-445d-9a77-f87b77bf42aa,7362fa88-3327-45d6-8063-3cac5cdcd527".split(
        ","
    ).contains(user?.trust?.id)

fun openAllocateMeApp(context: Context, analyticsTracker: AnalyticsTracker) {
    analyticsTracker.trackThirdPartyRediAllocateMe()
    // The market: URI opens the Play Store app; if no app handles it, the catch falls back to the
    // web store page.
    try {
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getString(R.string.allocate_me_package))
            )
        )
    } catch (e: ActivityNotFoundException) {
        context.openUrl("http://play.google.com/store/apps/details?id=" + context.getString(R.string.allocate_me_package))
    }
}

fun openNhsProfessionalsSite(context: Context, analyticsTracker: AnalyticsTracker) {
    analyticsTracker.trackThirdPartyRediMyBank()
    context.openUrl(context.getString(R.string.nhsp_url))
}
