/*
 * Holds whether content shrank, its new height, and its earlier height.
 */
package com.lornelin.feature.shared.keyboard

internal data class KeyboardVisibilityChanged(
    val visible: Boolean,
    val contentHeight: Int,
    val contentHeightBeforeResize: Int
)
