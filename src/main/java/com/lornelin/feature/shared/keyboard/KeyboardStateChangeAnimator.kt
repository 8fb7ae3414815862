/*
 * Moves keyboard-driven height changes of the content frame into animated resizes. attach
 * registers a ContentHeightPreDrawListener on the decor view that watches one nested frame. On
 * each reported change it passes the visibility flag to keyboardVisibilityListener and sets the
 * height of android.R.id.content. A shrink is animated with ChangeBounds over 300 ms; a growth is
 * applied at once. The class observes the lifecycle as soon as it is built and removes both the
 * pre-draw listener and itself on ON_DESTROY, so attach has to run before then.
 */
package com.lornelin.feature.shared.keyboard

import android.app.Activity
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

internal class KeyboardStateChangeAnimator(
    private val lifecycle: Lifecycle,
    val keyboardVisibilityListener: (Boolean) -> Unit
) : LifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    private var decorView: ViewGroup? = null
    private var preDrawListener: ContentHeightPreDrawListener? = null

    private fun animateContentHeight(decorView: View, event: KeyboardVisibilityChanged) {
        val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)

        if (event.visible) {
            // Pins the content back to its earlier height so ChangeBounds has a start value. For
            // 1800 to 1000, it sets 1800, starts the transition, then sets 1000.
            if (contentView.height != event.contentHeightBeforeResize) {
                setViewHeight(contentView, event.contentHeightBeforeResize)
            }

            val transition = TransitionSet()
            transition.addTransition(
                ChangeBounds()
                    .setInterpolator(FastOutSlowInInterpolator())
            )
            transition.duration = 300

            TransitionManager.beginDelayedTransition(contentView, transition)

            setViewHeight(contentView, event.contentHeight)
        } else {
            // Growing back is applied without a transition.
            setViewHeight(contentView, event.contentHeight)
        }
    }

    private fun setViewHeight(view: View, height: Int) {
        val lp = view.layoutParams
        lp.height = height
        view.layoutParams = lp
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun detach() {
        // Safe calls cover the case where attach never ran, since both fields are still null then.
        decorView?.viewTreeObserver?.removeOnPreDrawListener(preDrawListener)
        lifecycle.removeObserver(this)
    }

    fun attach(
        activity: Activity
    ) {
        val decorView = activity.window.decorView as ViewGroup
        // Expects the decor's first child to be a ViewGroup with at least two children, the second
        // also a ViewGroup; otherwise the cast or getChildAt fails.
        val content = (decorView.getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup

        this.decorView = decorView
        this.preDrawListener =
            ContentHeightPreDrawListener(content) { keyboardAnimationProperties ->
                keyboardVisibilityListener(keyboardAnimationProperties.visible)
                animateContentHeight(decorView, keyboardAnimationProperties)
            }
        decorView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }
}
