/*
 * Supplies the tutorial pages: page 0 uses a title layout, and pages 1 to 3 add a section layout
 * and an icon. Each page inflates a shared frame and constrains its own layout above the text. It
 * styles the first line of its text as a title and tags its root with the position for the
 * activity's transformer.
 */
package com.lornelin.feature.shared.tutorial

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.lornelin.ImageTextBinding
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat

class TutorialPagerAdapter(context: Context) : PagerAdapter() {

	/**
	 * Needs at least getCount() entries, each holding a newline, because a text without one gives
	 * an end of -1 for its spans.
	 */
	private val pageTexts = context.resources.getStringArray(R.array.tutorial_texts)

	/**
	 * Icons for pages 1 to 3. Page 0 has none, which is why getCount adds one.
	 */
	private val pageIcons = intArrayOf(
			R.drawable.ic_profile_24dp,
			R.drawable.ic_offer_24dp,
			R.drawable.ic_messages_24dp
	)

	/**
	 * These span objects are shared by the text of every page.
	 */
	private val textColorSpan = ForegroundColorSpan(context.getColorCompat(R.color.text_primary_dark))
	private val titleAppearanceSpan = TextAppearanceSpan(context, R.style.TextMedium)
	private val titleSizeSpan = AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.text_title))

	/**
	 * Pages are keyed by their root view, which instantiateItem returns and destroyItem removes.
	 */
	override fun isViewFromObject(view: View, `object`: Any) = view === `object`

	override fun getCount() = pageIcons.size + 1

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		// Inflating with attachToRoot true adds the frame to the container before its root is
		// returned as the key.
		val binding = DataBindingUtil.inflate<ImageTextBinding>(LayoutInflater.from(container.context), R.layout.view_tutorial, container, true)

		@LayoutRes val layout = layoutForPage(position)


		val dynamicView = LayoutInflater.from(container.context).inflate(layout, binding.rootLayout, false)
		binding.rootLayout.addView(dynamicView)

		// Place the page-specific view above the text holder
		val set = ConstraintSet()
		set.clone(binding.rootLayout)
		set.connect(dynamicView.id, BOTTOM, binding.tutorialTextHolder.id, TOP)
		set.connect(dynamicView.id, END, PARENT_ID, END)
		set.connect(dynamicView.id, START, PARENT_ID, START)
		set.connect(dynamicView.id, TOP, PARENT_ID, TOP)
		// A bias of 0.65 sets the view nearer the text holder than the top, within the space
		// between them.
		set.setVerticalBias(dynamicView.id,0.65f)
		set.applyTo(binding.rootLayout)

		if (position != 0) {
			// position - 1 maps pages 1 to 3 onto the three icons.
			binding.imageView.setImageResource(pageIcons[position - 1])
		}

		// The first line of each text is styled as its title
		binding.tutorialText.text = SpannableString(pageTexts[position]).apply {
			val end = pageTexts[position].indexOf("\n")

			setSpan(titleAppearanceSpan, 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
			setSpan(titleSizeSpan, 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
			setSpan(textColorSpan, 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
		}

		// The activity's transformer compares this tag with 0 and 4.
		binding.root.tag = position

		return binding.root
	}

	override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
		container.removeView(`object` as View)
	}

	@LayoutRes
	private fun layoutForPage(index: Int) = when (index) {
		1 -> R.layout.view_tutorial_profile
		2 -> R.layout.view_tutorial_shifts
		3 -> R.layout.view_tutorial_chat
		else -> R.layout.view_tutorial_title
	}
}
