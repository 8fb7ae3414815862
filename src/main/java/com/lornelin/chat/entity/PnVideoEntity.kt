package com.lornelin.chat.entity

import com.google.gson.annotations.SerializedName

/**
 * Holds a video attachment payload that Gson fills from snake_case keys. It is chosen when the
 * announcement type is video_attachment. The getters turn null or absent ids and URLs into empty
 * strings and missing thumbnail dimensions into 512, each dimension on its own. For example, only
 * thumbnail_height 200 gives 512 by 200.
 */
data class PnVideoEntity(
    @SerializedName(VIDEO_ID) private val _videoId: String?,
    @SerializedName(THUMBNAIL_VIDEO_ID) private val _thumbnailVideoId: String?,
    @SerializedName(THUMBNAIL_URL) private val _thumbnailUrl: String?,
    @SerializedName(VIDEO_URL) private val _videoUrl: String?,
    @SerializedName(THUMBNAIL_WIDTH) private val _thumbnailWidth: Int?,
    @SerializedName(THUMBNAIL_HEIGHT) private val _thumbnailHeight: Int?,
) : PnEntity {
    val videoId get() = _videoId ?: ""
    val thumbnailVideoId get() = _thumbnailVideoId ?: ""
    val thumbnailUrl get() = _thumbnailUrl ?: ""
    val videoUrl get() = _videoUrl ?: ""
    val thumbnailWidth get() = _thumbnailWidth ?: 512
    val thumbnailHeight get() = _thumbnailHeight ?: 512

    companion object {
        const val VIDEO = "video_attachment"

        /**
         * These keys match PnImageEntity's except video_url, which replaces image_url, so the same
         * JSON parsed as an image would leave imageUrl empty.
         */
        private const val VIDEO_ID = "attachment_id"
        private const val THUMBNAIL_VIDEO_ID = "thumbnail_attachment_id"
        private const val THUMBNAIL_URL = "thumbnail_url"
        private const val VIDEO_URL = "video_url"
        private const val THUMBNAIL_WIDTH = "thumbnail_width"
        private const val THUMBNAIL_HEIGHT = "thumbnail_height"
    }
}
