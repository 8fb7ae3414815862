package com.lornelin.feature.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * An [AppBarLayout.Behavior] that stops non-touch nested scrolling when the scroll position of the
 * [AppBarLayout] has reached the top or bottom.
 */
class AppBarScrollingViewBehavior : AppBarLayout.Behavior {
    /**
     * Default constructor for instantiating AppBarScrollingViewBehavior in code.
     */
    constructor() : super()

    /**
     * Default constructor for inflating AppBarScrollingViewBehavior from layout.
     *
     * @param context The Context.
     * @param attrs   The AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Only non-touch (fling) scrolling is stopped; touch scrolling is never affected.
     * topAndBottomOffset runs from 0 (fully expanded) to -totalScrollRange (fully collapsed).
     */
    private fun stopNestedScrollAtEdge(dy: Int, child: AppBarLayout, target: View, type: Int) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // Example: with totalScrollRange 200, an offset of -200 and dy 30, the fling is
            // stopped. The same holds for an offset of 0 and dy -30. An offset of -100 lets either
            // pass.
            val scroll = topAndBottomOffset
            // Prevent nested scroll when the scroll position of the AppBarLayout is at the edge (i.e. top or bottom).
            if ((dy >= 0 || scroll != 0) && (dy <= 0 || scroll != -child.totalScrollRange)) {
                // Do not intercept scroll; allow the scrolling event to reach the child scrolling View
            } else {
                // Intercept the scroll and prevent nested scrolling
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH)
            }
        }
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        // Checked after super so the offset already reflects what the app bar consumed.
        stopNestedScrollAtEdge(dy, child, target, type)
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        // Uses dyUnconsumed, the part of the fling the scrolling child could not take.
        stopNestedScrollAtEdge(dyUnconsumed, child, target, type)
    }
}
