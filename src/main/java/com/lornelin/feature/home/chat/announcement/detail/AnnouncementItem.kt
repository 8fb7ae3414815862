/*
 * Wraps chat metadata as list rows of two kinds: a supported announcement, and an unsupported one
 * that also carries a placeholder string resource.
 */
package com.lornelin.feature.home.chat.announcement.detail

import androidx.annotation.StringRes
import com.lornelin.chat.ChatMetadata

sealed class AnnouncementItem {
    /**
     * Both subclasses return the conversation id, which the adapter's diff callback uses to match
     * rows.
     */
    abstract val title: String

    data class Announcement(val announcementItem: ChatMetadata) : AnnouncementItem() {
        override val title: String
            get() = announcementItem.conversationId
    }

    data class NotSupportedAnnouncement(
        @StringRes val placeholderTextRes: Int,
        val announcementItem: ChatMetadata
    ) : AnnouncementItem() {
        override val title: String
            get() = announcementItem.conversationId
    }
}
