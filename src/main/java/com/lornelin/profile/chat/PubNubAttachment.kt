/*
 * Holds an attachment's id and URL decoded from JSON; either may be null.
 */
package com.lornelin.profile.chat

import com.google.gson.annotations.SerializedName

data class PubNubAttachment(
    @SerializedName("id") val id: String? = null,
    @SerializedName("url") val url: String? = null,
) {

}
