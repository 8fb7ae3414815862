/*
 * Shows a paged tutorial whose button advances one page and, on the last page, finishes with
 * RESULT_OK. A page-change listener shows the start text on page 3. A page transformer fades and
 * slides each page's images according to scroll position. It tells the pages apart by the position
 * tag the adapter sets on each page root.
 */
package com.lornelin.feature.shared.tutorial

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.lornelin.OnboardingPagerBinding
import com.lornelin.component.RyaltoApplication
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.rightnurse.R

class TutorialActivity : InjectableRyaltoActivity() {

	override fun getSnackbarAnchor(): View = binding.rootLayout

	private lateinit var binding: OnboardingPagerBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		RyaltoApplication.inject(this)

		binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial)

		binding.tutorialNext.setText(R.string.tutorial_next)

		binding.tutorialPager.apply {
			overScrollMode = View.OVER_SCROLL_NEVER
			offscreenPageLimit = 3
			adapter = TutorialPagerAdapter(this@TutorialActivity)
		}

		binding.tutorialNext.setOnClickListener {
			// The bound is the last index, count - 1. With no adapter the bound is -1, so a click
			// finishes the activity at once.
			if (binding.tutorialPager.currentItem < (binding.tutorialPager.adapter?.count ?: 0) - 1) {
				binding.tutorialPager.setCurrentItem(binding.tutorialPager.currentItem + 1, true)
			} else {
				setResult(Activity.RESULT_OK)
				finish()
			}
		}

		val iconsInterpolator = AccelerateInterpolator(2.0f)
		val imageInterpolator = AccelerateInterpolator(2.5f)

		binding.tutorialPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {}

			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

			override fun onPageSelected(position: Int) {
				binding.tutorialNext.setText(if (position == 3) R.string.start else R.string.tutorial_next)
			}
		})

		binding.tutorialPager.setPageTransformer(true) { page, position ->

			if (page.tag == 4) {
				binding.tutorialNext.alpha = if (position < 0.5f) 0f else Math.abs(1 - 2 * position)
				binding.pagerContainer.translationX = if (position > 1) 0f else (position - 1) * binding.pagerContainer.width
			}

			if (position < -1 || position > 1) {
				return@setPageTransformer // This page is way off-screen
			}

			if (page.tag == 0 || page.tag == 4) {
				val logo = page.findViewById<View>(R.id.tutorial_logo)
				// The logo is fully faded by about |position| 0.45, because 2.2 × 0.45 ≈ 1 and the
				// interpolator returns 1 at input 1. Page 0 slides its logo left, and other tags
				// slide it right.
				logo.alpha = 1 - iconsInterpolator.getInterpolation(Math.abs(position * 2.2f))
				logo.translationX = imageInterpolator.getInterpolation(Math.abs(position * 2f)) * page.width / 2f * if (page.tag == 0) -1 else 1
			} else {
				val imageTop = page.findViewById<View>(R.id.tutorial_image_top)
				val imageCenter = page.findViewById<View>(R.id.tutorial_image_center)
				val imageBottom = page.findViewById<View>(R.id.tutorial_image_bottom)

				// The top, centre and bottom images are fully faded at |position| 0.5, 0.25 and
				// 0.125, so the bottom image at 0.1 has alpha 0.2. The centre and bottom images
				// move 2/3 and 2.5 page widths per unit of offset.
				imageTop.alpha = 1 - imageInterpolator.getInterpolation(Math.abs(position * 2f))
				imageCenter.alpha = 1 - imageInterpolator.getInterpolation(Math.abs(position * 4f))
				imageBottom.alpha = 1 - Math.abs(position) * 8f
				imageCenter.translationX = position * (page.width / 1.5f)
				imageBottom.translationX = position * (page.width * 2.5f)
			}
		}
	}
}
