package com.lornelin.chat.pubnub

/**
 * A page of announcements with the time token to ask for the next one; timeToken may be null.
 */
data class AnnouncementFetchResponseBody(
    val timeToken: Long?,
    val announcements: List<PnAnnouncement>
) {
    val timeTokenValue get() = timeToken
}
