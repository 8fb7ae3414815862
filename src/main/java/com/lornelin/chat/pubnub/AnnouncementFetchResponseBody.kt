package com.lornelin.chat.pubnub

/**
 * Fields stay private; read them through getters. timeToken may be null.
 */
data class AnnouncementFetchResponseBody(
    private val timeToken: Long?,
    private val announcements: List<PnAnnouncement>
) {
    fun getAnnouncements() = announcements
    fun getTimeTokenValue() = timeToken
}
