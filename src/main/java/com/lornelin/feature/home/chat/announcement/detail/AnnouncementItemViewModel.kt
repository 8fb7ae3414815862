/*
 * Holds observable fields that a row layout binds to, filled by bind from one chat metadata entry:
 * participant name, last message text as title, and the update time formatted then parsed as HTML.
 */
package com.lornelin.feature.home.chat.announcement.detail

import android.text.Spanned
import androidx.databinding.ObservableField
import com.lornelin.chat.ChatMetadata
import com.lornelin.util.HtmlUtils
import com.lornelin.util.TimeFormatter

class AnnouncementItemViewModel(private val dateHandler: TimeFormatter) {

    val title = ObservableField<CharSequence>()
    val authorName = ObservableField<String>()
    val dateText = ObservableField<Spanned>()

    fun bind(announcement: ChatMetadata) {
        // A missing participant sets the author name to null.
        authorName.set(announcement.participant?.name)
        val formattedDate = dateHandler
            .formatAnnouncementTime(announcement.lastUpdated)
        dateText.set(HtmlUtils.fromHtml(formattedDate))
        title.set(announcement.lastMessageText)
    }
}
