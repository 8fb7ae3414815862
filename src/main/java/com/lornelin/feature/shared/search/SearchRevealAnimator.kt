/*
 * Runs the circular reveal animations that open and close a search mode in a toolbar, and tells
 * the view model at the start of each. Opening grows a reveal over the toolbar, turns it white and
 * focuses the query, then shows the keyboard when the reveal ends. Closing shrinks a separate
 * reveal view once the toolbar is next drawn. Both paths then reapply the toolbar as action bar
 * and invalidate the options menu.
 */
package com.lornelin.feature.shared.search

import android.animation.Animator
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewAnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OneShotPreDrawListener
import com.lornelin.feature.ErrorHandlingActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.KeyboardUtils
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.setToolbarAsActionBar

class SearchRevealAnimator(private val context: Context, private val viewModel: SearchViewModel) {

	/**
	 * The centre is the horizontal middle and top edge of the search item's window location when
	 * the toolbar contains that item. Otherwise it is three quarters across and half down the
	 * toolbar, so a 400 by 56 toolbar gives (300, 28).
	 */
	private fun computeRevealCenter(toolbar: Toolbar): Point {

		val anchor = toolbar.findViewById<View>(R.id.search)

		if (anchor != null) {
			val p = IntArray(2)
			anchor.getLocationInWindow(p)
			return Point((p[0] + anchor.width * 0.5f).toInt(), p[1])
		}

		return Point((toolbar.width * 0.75f).toInt(), (toolbar.height * 0.5f).toInt())
	}

	fun openSearch(activity: ErrorHandlingActivity?, toolbar: Toolbar, searchQuery: View, animate: Boolean = true) {

		viewModel.onSearchOpening()

		val center = computeRevealCenter(toolbar)

		if (animate) {
			// The end radius is the hypotenuse of the centre coordinates, so a centre of (300, 28)
			// gives about 301 pixels.
			ViewAnimationUtils.createCircularReveal(toolbar, center.x, center.y, 0f, Math.hypot(center.x.toDouble(), center.y.toDouble()).toFloat()).apply {
				duration = 350L

				addListener(object : Animator.AnimatorListener {
					override fun onAnimationStart(animation: Animator) {
						toolbar.setBackgroundColor(context.getColorCompat(R.color.white))
						searchQuery.requestFocus()
					}

					override fun onAnimationEnd(animation: Animator) {

					}

					override fun onAnimationCancel(animation: Animator) {}

					override fun onAnimationRepeat(animation: Animator) {}
				})

				addListener(object : Animator.AnimatorListener {
					override fun onAnimationStart(animation: Animator) {}

					override fun onAnimationEnd(animation: Animator) {
						KeyboardUtils.showKeyboard(searchQuery)
					}

					override fun onAnimationCancel(animation: Animator) {}

					override fun onAnimationRepeat(animation: Animator) {}
				})

				start()
			}
		} else {
			// Without animation the white background is set at once, but the query is neither
			// focused nor given the keyboard.
			toolbar.setBackgroundColor(context.getColorCompat(R.color.white))
		}

		activity?.setToolbarAsActionBar(toolbar, homeAsUp = false)
		activity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
		activity?.invalidateOptionsMenu()
	}

	fun closeSearch(activity: ErrorHandlingActivity?, toolbar: Toolbar, revealView: View, searchQuery: View, navigationIcon: Int) {

		viewModel.onSearchClosing()

		// The reveal view must be visible before its shrinking reveal runs, and it is set GONE
		// again when that reveal ends.
		revealView.visibility = View.VISIBLE

		// The hiding reveal starts once the toolbar is about to be drawn
		OneShotPreDrawListener.add(toolbar, RevealRunnable(toolbar, this, toolbar, revealView, searchQuery))

		// navigationIcon is passed on as titleRes.
		activity?.setToolbarAsActionBar(toolbar, titleRes = navigationIcon)
		activity?.invalidateOptionsMenu()
	}

	/**
	 * Computes the reveal centre only when run, so it uses the toolbar's layout at the next
	 * pre-draw.
	 */
	private class RevealRunnable(private val view: View, private val animator: SearchRevealAnimator, private val toolbar: Toolbar, private val revealView: View, private val searchQuery: View) : Runnable {

		override fun run() {

			val center = animator.computeRevealCenter(toolbar)

			ViewAnimationUtils.createCircularReveal(revealView, center.x, center.y, Math.hypot(center.x.toDouble(), center.y.toDouble()).toFloat(), 0f).apply {
				duration = 350L

				addListener(object : Animator.AnimatorListener {
					override fun onAnimationEnd(animation: Animator) {
						revealView.visibility = View.GONE
					}

					override fun onAnimationCancel(animation: Animator) {}

					override fun onAnimationRepeat(animation: Animator) {}

					override fun onAnimationStart(animation: Animator) {}
				})

				addListener(object : Animator.AnimatorListener {
					// When the shrink starts, the toolbar returns to the primary colour, the
					// reveal view is painted white, and focus and the keyboard are dropped.
					override fun onAnimationStart(animation: Animator) {
						toolbar.setBackgroundColor(animator.context.getColorCompat(R.color.primary))
						revealView.setBackgroundColor(animator.context.getColorCompat(R.color.white))
						searchQuery.clearFocus()
						KeyboardUtils.hideKeyboard(searchQuery)
					}

					override fun onAnimationCancel(animation: Animator) {}

					override fun onAnimationEnd(animation: Animator) {}

					override fun onAnimationRepeat(animation: Animator) {}
				})

				start()
			}
		}

	}
}
