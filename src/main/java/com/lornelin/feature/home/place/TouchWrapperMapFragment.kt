/*
 * Extends the map fragment with a transparent overlay over the whole map that calls an optional
 * callback when a touch starts or ends. Every event is then passed on, so the map still gets its
 * gestures.
 */
package com.lornelin.feature.home.place

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment
import com.lornelin.util.extensions.getColorCompat

class TouchWrapperMapFragment : SupportMapFragment() {

    /**
     * Read at event time, so it can be set after the view exists; while null, touches are only
     * passed through.
     */
    private var touchListener: (() -> Unit)? = null

    fun setTouchListener(listener: () -> Unit) {
        touchListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Added last and full size, the overlay sits above the map's own views and sees each touch
        // first; this relies on the map view being a ViewGroup.
        val interceptLayout = TouchInterceptLayout(requireContext())
        interceptLayout.setBackgroundColor(requireContext().getColorCompat(android.R.color.transparent))

        (view as ViewGroup).addView(
            interceptLayout,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return view
    }

    // transparent overlay that reports touch down/up to the listener
    inner class TouchInterceptLayout(context: Context) : FrameLayout(context) {
        /**
         * Only exact ACTION_DOWN and ACTION_UP call back; moves and cancels do not, and the result
         * comes from normal dispatch, not from this override.
         */
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchListener?.invoke()
                }
                MotionEvent.ACTION_UP -> {
                    touchListener?.invoke()
                }
            }
            return super.dispatchTouchEvent(event)
        }
    }
}
