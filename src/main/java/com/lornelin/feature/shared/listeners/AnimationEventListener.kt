package com.lornelin.feature.shared.listeners

import android.view.animation.Animation

/**
 * All three callbacks default to no-op, so an object expression can override only onAnimationEnd.
 */
interface AnimationEventListener : Animation.AnimationListener {
    /**
     * Notifies the start of the original animation.
     */
    override fun onAnimationStart(animation: Animation) { /* No-op. */
    }

    /**
     * Notifies the end of the original animation.
     */
    override fun onAnimationEnd(animation: Animation) { /* No-op. */
    }

    /**
     * Notifies the repetition of the original animation.
     */
    override fun onAnimationRepeat(animation: Animation) { /* No-op. */
    }
}
