/*
 * Ends a fade-out started by DynamicStateLayout: when the fade ends, it removes the faded view and
 * applies the layout's pending state.
 */
package com.lornelin.feature.shared.state

import android.view.View
import android.view.animation.Animation
import com.lornelin.feature.shared.listeners.AnimationEventListener

class HideAnimationListener(
  private val view: View,
  private val layout: DynamicStateLayout
) : AnimationEventListener {
  override fun onAnimationEnd(animation: Animation) {
    layout.removeView(view)
    layout.applyStateAfterHide()
  }
}
