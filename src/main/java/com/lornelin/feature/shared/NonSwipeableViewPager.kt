package com.lornelin.feature.shared

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A [ViewPager] that disallows all swipes.
 *
 * @param context The [Context] the [NonSwipeableViewPager] is being created in.
 * @param attrs   The attributes of the XML tag that is inflating the view.
 */
class NonSwipeableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Never intercepts, so child views still receive their touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Consumes no touches, so pages change only through code such as setCurrentItem.
        return false
    }
}
