/*
 * Holds one organization's display name and SSO login URL, mapped from the JSON keys shown, and
 * can be passed between screens as a Parcelable.
 */
package com.lornelin.feature.authentication.sso.organization

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class SsoOrganization(
    @SerializedName("name")
    val name: String,
    @SerializedName("login_url")
    val url: String
) : Parcelable
