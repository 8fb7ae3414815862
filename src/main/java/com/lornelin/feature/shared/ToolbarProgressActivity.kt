/*
 * Base activity that puts a switcher holding a button or a progress view into its toolbar.
 * setToolbarAsActionBar must run first, because it inflates the layout into the toolbar, assigns
 * the lateinit binding and marks the toolbar ready, and every other method reaches the binding.
 * Clicks are passed on only while the switcher shows child 0, and showToolbarProgress and
 * resetToolbarView flip between child 1 and child 0.
 */
package com.lornelin.feature.shared

import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.lornelin.FrameSwitcherBinding
import com.lornelin.feature.InjectableActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.setToolbarAsActionBar

abstract class ToolbarProgressActivity : InjectableActivity() {

	lateinit private var binding: FrameSwitcherBinding

	/**
	 * Guards setToolbarButtonVisible until the binding exists.
	 */
	private var isToolbarReady : Boolean = false

	// The button is shown when the toolbar is set up.
	private var isToolbarButtonShown : Boolean = true

	protected abstract fun onToolbarButtonClick()

	fun resetToolbarView() {
		// Skipped once the activity is finishing.
		if (!isFinishing && binding.toolbarViewSwitcher.displayedChild != 0) {
			binding.toolbarViewSwitcher.displayedChild = 0
		}
	}

	protected fun isToolbarButtonEnabled(): Boolean {
		return binding.toolbarButton.isEnabled
	}

	fun setToolbarButtonEnabled(isEnabled: Boolean) {
		binding.toolbarButton.isEnabled = isEnabled
		// Half alpha marks a disabled button.
		binding.toolbarButton.alpha = if (isEnabled) 1f else 0.5f
	}

	fun setToolbarButtonVisible(isVisible: Boolean, shouldAnimate: Boolean) {
		// The shown state is kept apart from isEnabled, so a button disabled by
		// setToolbarButtonEnabled can still be hidden. Nothing runs when the state is unchanged.
		if (isToolbarReady && isVisible != isToolbarButtonShown) {
			// The button is enabled only while it is shown, so a hidden button cannot be pressed.
			isToolbarButtonShown = isVisible
			binding.toolbarButton.isEnabled = isVisible
			if (shouldAnimate) {
				binding.toolbarViewSwitcher.visibility = View.VISIBLE
				binding.toolbarViewSwitcher.startAnimation(AnimationUtils.loadAnimation(this,
						(if (isVisible) R.anim.fade_zoom_in else R.anim.fade_zoom_out)))
			} else {
				binding.toolbarViewSwitcher.visibility = if (isVisible) View.VISIBLE else View.GONE
			}
		}
	}

	fun setToolbarText(actionTextRes: Int) {
		binding.toolbarText.setText(actionTextRes)
	}

	protected fun setToolbarAsActionBar(toolbar: Toolbar, shouldShowTitle: Boolean, upAsCancelIcon: Boolean,
	                           shouldShowText: Boolean, actionTextRes: Int = R.string.save,
	                           title: Int? = null) {

		// With four arguments this call resolves to the imported extension, not to this method.
		setToolbarAsActionBar(toolbar, shouldShowTitle, upAsCancelIcon, title)

		// Attaches the inflated view to the toolbar as a child.
		binding = DataBindingUtil.inflate(LayoutInflater.from(this),
				R.layout.view_toolbar_progress_button, toolbar, true)
		isToolbarReady = true
		binding.toolbarButton.setOnClickListener {
			// Clicks are ignored while the progress child is shown.
			if (binding.toolbarViewSwitcher.displayedChild == 0) {
				onToolbarButtonClick()
			}
		}

		// Text mode hides the icon; otherwise the text is hidden and the icon stays.
		if (shouldShowText) {
			binding.toolbarIcon.visibility = View.GONE
			binding.toolbarText.setText(actionTextRes)
		} else {
			binding.toolbarText.visibility = View.GONE
		}
	}

	fun showToolbarProgress() {
		if (binding.toolbarViewSwitcher.displayedChild != 1) {
			binding.toolbarViewSwitcher.displayedChild = 1
		}
	}
}
