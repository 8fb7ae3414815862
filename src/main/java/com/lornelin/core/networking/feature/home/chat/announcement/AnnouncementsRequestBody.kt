/*
 * Announcement payload for AnnouncementService.postAnnouncement: a message with an optional image
 * or video URL and optional audience filters.
 */
package com.lornelin.core.networking.feature.home.chat.announcement

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so callers name only the filters they use. The id lists map to
 * plural keys; for example, wardIds goes out as wards and skillIds as skills.
 */
data class AnnouncementsRequestBody(
    @SerializedName("role_type")
    val roleType: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("country_code")
    val countryCode: String? = null,

    @SerializedName("memberships")
    val membershipIds: List<String>? = null,

    @SerializedName("roles")
    val roleIds: List<String>? = null,

    @SerializedName("wards")
    val wardIds: List<String>? = null,

    @SerializedName("skills")
    val skillIds: List<String>? = null,

    @SerializedName("bands")
    val bandIds: List<String>? = null,

    @SerializedName("grades")
    val gradeIds: List<String>? = null,

    @SerializedName("languages")
    val languageIds: List<String>? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("video_url")
    val videoUrl: String? = null
)
