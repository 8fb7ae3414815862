/*
 * Pauses image requests while the list scrolls fast and resumes them when it slows or stops.
 */
package com.lornelin.feature.shared.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.component.integration.glide.GlideRequestFactory
import kotlin.math.abs

class GlideScrollListener(private val context: Context) : RecyclerView.OnScrollListener() {
    private val requestManager = GlideRequestFactory.with(context)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val dY = abs(dy)
        val isPaused = requestManager.isPaused()
        // A step of 100 pixels or more pauses and a smaller one resumes; for example dy = -150
        // gives 150 and pauses if requests are running. The paused check avoids repeated calls.
        if (dY < 100 && isPaused) {
            requestManager.resumeRequests()
        } else if (dY >= 100 && !isPaused) {
            requestManager.pauseRequests()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val isPaused = requestManager.isPaused()
        if (isPaused && newState == RecyclerView.SCROLL_STATE_IDLE) requestManager.resumeRequests()
    }
}
