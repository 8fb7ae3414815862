/*
 * Holds the bindable preview state. The loader callback sets state, which starts at NORMAL, and
 * the progress indicator sets progress.
 */
package com.lornelin.feature.home.chat.detail.imagepreview

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.StateLayout

class ImagePreviewViewModel : ScopedViewModel() {
  val state: ObservableField<StateLayout.State> = ObservableField<StateLayout.State>(StateLayout.State.NORMAL)
  val progress = ObservableBoolean()
}
