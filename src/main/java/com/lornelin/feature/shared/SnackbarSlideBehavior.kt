package com.lornelin.feature.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import kotlin.math.abs

/**
 * A [CoordinatorLayout.Behavior] that depends on [Snackbar] views and moves its view out of the way
 * of overlapping Snackbars.
 *
 * @param context The application [Context].
 * @param attrs   The attributes of the XML tag that is inflating the view.
 */
class SnackbarSlideBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * The last y-axis translation offset applied to the view.
     */
    private var lastTranslationOffset = 0.0f

    /**
     * Restricts onDependentViewChanged and onDependentViewRemoved to Snackbar layouts.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
            dependency is Snackbar.SnackbarLayout

    override fun onDependentViewChanged(parent: CoordinatorLayout, view: View, dependency: View): Boolean {
        // Only intercept Snackbars
        if (dependency is Snackbar.SnackbarLayout) {
            // Calculate the y-axis translation value from the Snackbars that overlap the view.
            val translationOffset = parent.getDependencies(view)
                    .filterIsInstance<Snackbar.SnackbarLayout>()
                    .filter { parent.doViewsOverlap(view, it) }
                    .map { it.translationY - it.height }
                    .sorted().firstOrNull() ?: 0.0f

            // If the translation value has not changed, stop translation altogether
            return if (lastTranslationOffset == translationOffset) {
                // Both branches return false because only translation changes, never the view's
                // size or layout position.
                false
            } else {

                // Animate the view if it's currently visible and the view is currently translated a significant
                // distance (i.e. more than 2/3rds the height of the view). If not, then let's just translate
                // the view immediately.
                view.animate().cancel()
                // Example: for a view 90 tall the threshold is about 60, so a 120 jump is animated
                // and a 40 jump is applied directly.
                if (view.isShown && abs(view.translationY - translationOffset) > view.height * 0.667f) {
                    view.animate().translationY(translationOffset)
                } else {
                    view.translationY = translationOffset
                }
                // Remembered so repeated callbacks with the same offset do nothing.
                lastTranslationOffset = translationOffset
                false
            }
        }
        return false
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        // Always animates back to 0, whether or not the view is shown.
        child.animate().translationY(0.0f)
        lastTranslationOffset = 0.0f
    }
}
