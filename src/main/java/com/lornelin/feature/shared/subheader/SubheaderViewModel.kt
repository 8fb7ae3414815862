/*
 * Holds a subheader title as an observable field for data binding.
 */
package com.lornelin.feature.shared.subheader

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class SubheaderViewModel(title: String = "") : ViewModel() {

  val title = ObservableField(title)
}
