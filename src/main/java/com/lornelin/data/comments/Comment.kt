/*
 * Gson model for one post comment, as returned by the comments endpoint.
 */
package com.lornelin.data.comments

import com.google.gson.annotations.SerializedName

class Comment {

    // region Properties
    @SerializedName("id")
    var id: String? = null
        /**
         * The setters are private, so only Gson, which writes fields by reflection, fills these
         * values.
         */
        private set

    @SerializedName("body")
    var body: String? = null
        private set

    @SerializedName("post_id")
    var postId: String? = null
        private set

    @SerializedName("user_id")
    var userId: String? = null
        private set

    @SerializedName("created_at")
    var createdAt: String? = null
        private set
    // endregion
}
