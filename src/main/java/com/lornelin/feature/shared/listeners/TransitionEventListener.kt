/*
 * TransitionListener with empty defaults for start, end, cancel and pause; onTransitionResume has
 * no default and must be implemented.
 */
package com.lornelin.feature.shared.listeners

import android.transition.Transition

interface TransitionEventListener : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) { /* No-op. */
    }

    override fun onTransitionEnd(transition: Transition) { /* No-op. */
    }

    override fun onTransitionCancel(transition: Transition) { /* No-op. */
    }

    override fun onTransitionPause(transition: Transition) { /* No-op. */
    }
}
