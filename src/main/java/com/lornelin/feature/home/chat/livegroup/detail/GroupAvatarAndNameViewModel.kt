/*
 * Keeps the group name and avatar picked on the picker screen in LiveData. GroupAvatarSource
 * callers get the current value of each, which is null until it is set.
 */
package com.lornelin.feature.home.chat.livegroup.detail

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.feature.ScopedViewModel

class GroupAvatarAndNameViewModel : ScopedViewModel(), GroupAvatarSource {
    private val nameLiveData = MutableLiveData<String>()
    private val avatarUriLiveData = MutableLiveData<Uri>()

    fun getAvatarUriLiveData(): LiveData<Uri> = avatarUriLiveData

    /**
     * Returns the mutable holder, so callers can write the name directly, and getName reads
     * whatever was written last.
     */
    fun getNameLiveData(): MutableLiveData<String> = nameLiveData

    fun setAvatarUri(avatarUri: Uri) {
        avatarUriLiveData.value = avatarUri
    }

    override fun getName(): String? = nameLiveData.value

    override fun getAvatarUri(): Uri? = avatarUriLiveData.value
}
