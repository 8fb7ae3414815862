/*
 * Holds one URL decoded from the JSON key "url"; it is read-only outside the class.
 */
package com.lornelin.profile

import com.google.gson.annotations.SerializedName

class MediaUrl {

    @SerializedName("url")
    var url: String? = null
        private set

}
