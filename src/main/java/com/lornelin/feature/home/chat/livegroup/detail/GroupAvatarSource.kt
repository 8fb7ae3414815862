/*
 * A read-only view of a group's chosen name and avatar URI, where either one may be null.
 */
package com.lornelin.feature.home.chat.livegroup.detail

import android.net.Uri

interface GroupAvatarSource {
    fun getName(): String?

    fun getAvatarUri(): Uri?
}
