/*
 * Holds the player screen's state, starting at LOADING, which the activity sets and the layout
 * reads.
 */
package com.lornelin.feature.home.chat.detail.videoplayer

import androidx.databinding.ObservableField
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.StateLayout

class ExoVideoPlayerViewModel : ScopedViewModel() {
    val state = ObservableField(StateLayout.State.LOADING)
}
