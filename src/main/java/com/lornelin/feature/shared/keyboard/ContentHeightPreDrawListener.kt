/*
 * Checks a frame's height before each draw and reports every change as a
 * KeyboardVisibilityChanged, with shrinking counted as visible. On a change it returns false,
 * which cancels that frame.
 */
package com.lornelin.feature.shared.keyboard

import android.view.ViewGroup
import android.view.ViewTreeObserver

internal class ContentHeightPreDrawListener(
    private val contentViewFrame: ViewGroup,
    private val listener: (KeyboardVisibilityChanged) -> Unit
) : ViewTreeObserver.OnPreDrawListener {

    /**
     * Starts at -1, so the first real height always counts as a change and is reported as not
     * visible.
     */
    private var lastHeight = -1

    override fun onPreDraw(): Boolean = !dispatchHeightChange()

    private fun dispatchHeightChange(): Boolean {
        val contentHeight = contentViewFrame.height

        if (contentHeight == lastHeight) {
            return false
        }

        listener(
            KeyboardVisibilityChanged(
                contentHeight < lastHeight,
                contentHeight,
                lastHeight
            )
        )

        lastHeight = contentHeight
        return true
    }
}
