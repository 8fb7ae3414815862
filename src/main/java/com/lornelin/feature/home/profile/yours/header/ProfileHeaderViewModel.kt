/*
 * Derives every display value of the profile header from the single user held in userObservable.
 * Each other observable is built with that field, or with a field derived from it, as a
 * dependency, and overrides get to compute its value from the current user on each read, so
 * setting the user is the only input needed. The padding values chain through
 * hasTrustNameObservable, which in turn depends on trustNameObservable. Colours and dimensions
 * come from the injected providers, and the description text comes from buildDescription.
 */
package com.lornelin.feature.home.profile.yours.header

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser as Contractor
import com.lornelin.core.data.model.user.SearchUser
import com.lornelin.core.data.model.user.User
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions2.hasText
import com.lornelin.util.formatRoles
import com.lornelin.util.resources.ColorProvider
import com.lornelin.util.resources.DimensionProvider
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class ProfileHeaderViewModel(
    colorProvider: ColorProvider,
    dimensionProvider: DimensionProvider,
    private val stringProvider: StringProvider,
    private val spanProvider: SpanFactory
) {
    /**
     * This is the only input state; the view sets it, and every observable below reads it through
     * the user property.
     */
    val userObservable: ObservableField<User> = ObservableField()
    val verifiedColorObservable = object : ObservableInt(userObservable) {
        override fun get(): Int {
            // The colour resource is resolved to an actual colour value through the provider,
            // unlike the text and icon fields below, which return bare resource ids for the layout
            // to load.
            return colorProvider.getColor(if (User.isVerified(user)) R.color.home_verified_profile else R.color.home_verification_pending)
        }
    }

    val verifiedTextObservable = object : ObservableInt(userObservable) {
        override fun get(): Int {
            return if (User.isVerified(user)) R.string.profile_verified else R.string.profile_verification_pending
        }
    }

    val verifiedIconObservable = object : ObservableInt(userObservable) {
        override fun get(): Int {
            return if (User.isVerified(user)) R.drawable.ic_verified_24dp else R.drawable.ic_profile_verification_pending_20dp
        }
    }

    val descriptionObservable: ObservableField<CharSequence> = object : ObservableField<CharSequence>(userObservable) {
        override fun get(): CharSequence {
            return buildDescription()
        }
    }

    val trustNameObservable: ObservableField<String?> = object : ObservableField<String?>(userObservable) {
        override fun get(): String? {
            // Null when there is no user or the user has no trust; otherwise the trust's trustIcon
            // value.
            return user?.trust?.trustIcon
        }
    }

    /**
     * Depends on trustNameObservable rather than on the user directly, so a user change reaches it
     * through that chain.
     */
    val hasTrustNameObservable = object : ObservableBoolean(trustNameObservable) {
        override fun get() = trustNameObservable.get().hasText()
    }

    val notBankAdminObservable = object : ObservableBoolean(userObservable) {
        // True when there is no user, because a null roleType never equals BANK_ADMIN.
        override fun get() = user?.roleType != BaseUser.UserType.BANK_ADMIN
    }

    val contentPaddingObservable = object : ObservableInt(hasTrustNameObservable) {
        // Yields the content_padding size in pixels when a trust name is present, otherwise 0.
        override fun get() = when (hasTrustNameObservable.get() == true) {
            true -> dimensionProvider.getDimensionPixelSize(R.dimen.content_padding)
            else -> 0
        }
    }

    val extraPaddingObservable = object : ObservableField<Float>(hasTrustNameObservable) {
        // Same choice as contentPaddingObservable but using the extra large size, converted to
        // Float; with no trust name the result is 0f.
        override fun get() = when (hasTrustNameObservable.get() == true) {
            true -> dimensionProvider.getDimensionPixelSize(R.dimen.extra_large_content_padding)
            else -> 0
        }.toFloat()
    }

    // Initial values shown before a user has been set
    init {
        verifiedColorObservable.set(colorProvider.getColor(R.color.home_verified_profile))
        verifiedTextObservable.set(R.string.profile_verified)
        verifiedIconObservable.set(R.drawable.ic_verified_profile_12dp)
        descriptionObservable.set("")
        trustNameObservable.set(null)
        hasTrustNameObservable.set(false)
        notBankAdminObservable.set(false)
        contentPaddingObservable.set(0)
        extraPaddingObservable.set(0f)
    }

    val user: User?
        get() = userObservable.get()

    private fun buildDescription(): CharSequence {
        val user = user
        // A SearchUser always maps to the bank admin label. A DetailedUser gets its roles
        // formatted by formatRoles, or an empty string when the roles are null or empty. Any other
        // user, or no user at all, also gives an empty string.
        if (user is SearchUser) {
            return stringProvider.getString(R.string.bank_admin)
        } else if (user is Contractor) {
            val roleObjects = (this.user as Contractor).roles
            if (!roleObjects.isNullOrEmpty()) {
                return formatRoles(stringProvider, spanProvider, roleObjects)
            } else {
                return ""
            }
        } else {
            return ""
        }
    }
}
