package com.lornelin.feature.home.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The News tab's unread count, kept for the app's lifetime: articles published after [lastSeenTime]
 * are unread. Showing the News page marks everything read.
 */
class UnreadBadgeCounts {

    var lastSeenTime: Long = System.currentTimeMillis()
        private set

    private val unreadCount = MutableLiveData(0)

    val count: LiveData<Int>
        get() = unreadCount

    fun setCount(count: Int) {
        unreadCount.value = count
    }

    fun markAllRead() {
        lastSeenTime = System.currentTimeMillis()
        unreadCount.postValue(0)
    }
}
