/*
 * Holds one unsupported announcement's placeholder text, sender name and date as observable fields
 * for data binding; bind refreshes all three from the given item.
 */
package com.lornelin.feature.home.chat.announcement.detail

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.util.TimeFormatter

/**
 * View model for a single announcement item which serves as a bridge between business logic and 
 * data binding variable.
 */
class AnnouncementItemViewModel2(
        private val dateHandler: TimeFormatter
) {
    private val _placeholderTextRes = ObservableInt()
    val placeholderTextRes: ObservableInt
        get() = _placeholderTextRes
    private val _senderName = ObservableField<String>()
    val senderName: ObservableField<String>
        get() = _senderName
    private val _dateText = ObservableField<String>()
    val dateText: ObservableField<String>
        get() = _dateText

    /**
     * The sender name is set to null when the item has no participant, and the date is rendered by
     * the injected TimeFormatter's formatSmartDate.
     */
    fun bind(announcement: AnnouncementItem.NotSupportedAnnouncement) {
        _placeholderTextRes.set(announcement.placeholderTextRes)
        _senderName.set(announcement.announcementItem.participant?.name)
        _dateText.set(dateHandler.formatSmartDate(announcement.announcementItem.lastUpdated))
    }
}
