/*
 * Holds an image attachment payload that Gson fills from snake_case keys. It is chosen when the
 * announcement type is image_attachment. Each getter gives a default for a null or absent field:
 * empty strings for ids and URLs, and 512 for the thumbnail dimensions.
 */
package com.lornelin.chat.entity

import com.google.gson.annotations.SerializedName

data class PnImageEntity(
    @SerializedName(IMAGE_ID) private val _imageId: String?,
    @SerializedName(THUMBNAIL_IMAGE_ID) private val _thumbnailImageId: String?,
    @SerializedName(THUMBNAIL_URL) private val _thumbnailUrl: String?,
    @SerializedName(IMAGE_URL) private val _imageUrl: String?,
    @SerializedName(THUMBNAIL_WIDTH) private val _thumbnailWidth: Int?,
    @SerializedName(THUMBNAIL_HEIGHT) private val _thumbnailHeight: Int?,
) : PnEntity {
    val imageId get() = _imageId ?: ""
    val thumbnailImageId get() = _thumbnailImageId ?: ""
    val thumbnailUrl get() = _thumbnailUrl ?: ""
    val imageUrl get() = _imageUrl ?: ""
    /**
     * Each dimension defaults on its own. For example, a payload with only thumbnail_width 300
     * gives a 300 by 512 thumbnail.
     */
    val thumbnailWidth get() = _thumbnailWidth ?: 512
    val thumbnailHeight get() = _thumbnailHeight ?: 512

    companion object {
        const val IMAGE = "image_attachment"

        /**
         * The attachment_id and thumbnail_attachment_id keys are shared with PnVideoEntity, so the
         * JSON keys alone cannot tell an image from a video; the announcement type decides which
         * class is used.
         */
        private const val IMAGE_ID = "attachment_id"
        private const val THUMBNAIL_IMAGE_ID = "thumbnail_attachment_id"
        private const val THUMBNAIL_URL = "thumbnail_url"
        private const val IMAGE_URL = "image_url"
        private const val THUMBNAIL_WIDTH = "thumbnail_width"
        private const val THUMBNAIL_HEIGHT = "thumbnail_height"
    }
}
