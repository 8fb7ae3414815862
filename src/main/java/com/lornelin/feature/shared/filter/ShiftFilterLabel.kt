/*
 * Builds a one-line summary of a saved shift filter from its start date, ward selection, shift
 * icons, promoted-only flag and new flag. A separator comes before each part that follows an
 * earlier part. Shift icons are first added as "*" placeholders whose offsets are recorded. Once
 * all the text is in place, each placeholder is covered by an ImageSpan. getHighlightIcons turns
 * the preference's start and end keys into the list of icon resources.
 */
package com.lornelin.feature.shared.filter

import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import android.text.format.DateUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.core.text.buildSpannedString
import com.lornelin.core.data.model.business.ShiftFilterPreference
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions2.hasText
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.resources.DrawableProvider

object ShiftFilterLabel {
	fun buildFilterLabel(context: Context, shiftFilterPreference: ShiftFilterPreference): SpannedString {
		val drawableProvider = DrawableProvider(context)
		val dateHandler = TimeFormatter(context)
		val startDay = dateHandler.getCalendar(System.currentTimeMillis())
		// startDate is in seconds, so 1000 becomes 1,000,000 milliseconds.
		val startTime = shiftFilterPreference.startDate?.let { dateHandler.getCalendar(it * 1000L) }

		val shifts = getHighlightIcons(dateHandler, shiftFilterPreference)

		return buildSpannedString {
			if (startTime != null) {
				// A start date of today is formatted with abbreviated month, day and year. Any
				// other date leaves out the year.
				if (dateHandler.isSameDay(startDay, startTime)) {
					append(dateHandler.formatDateTimeFlags(startTime.timeInMillis,
						DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR))
				} else {
					append(dateHandler.formatDateTimeFlags(startTime.timeInMillis,
						DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE))
				}
			}

			if (shiftFilterPreference.wards.isNotEmpty()) {
				if (startTime != null) {
					append(context.getString(R.string.comma))
					append(" ")
				}

				// Equal counts show the all-wards text. Otherwise the format string receives the
				// selected and total counts, for example 3 and 7.
				if (shiftFilterPreference.wards?.size == shiftFilterPreference.wardCount) {
					append(context.getString(R.string.filter_selected_wards_all))
				} else {
					append(context.getString(R.string.filter_selected_wards, shiftFilterPreference.wards?.size
						?: 0, shiftFilterPreference.wardCount))
				}
			}

			val offsets = mutableListOf<Int>()
			if (shifts.isNotEmpty()) {
				if (startTime != null || shiftFilterPreference.wards.isNotEmpty()) {
					// This separator is a literal ", ", while the other parts use R.string.comma
					// followed by a space.
					append(", ")
				}

				shifts.forEach {
					append("*")
					// Records the index of the "*" just appended. If the text is "All wards, " (11
					// characters), the first placeholder sits at 11.
					offsets.add(this.length - 1)
				}
			}

			if (shiftFilterPreference.priorityOnly == true) {
				if (startTime != null || shiftFilterPreference.wards.isNotEmpty() || shifts.isNotEmpty()) {
					append(context.getString(R.string.comma))
				}
				append(" ")
				append(context.getString(R.string.filter_promoted_shifts))
			}

			if (shiftFilterPreference.createdSince.hasText()) {
				if (startTime != null || shiftFilterPreference.wards.isNotEmpty() || shifts.isNotEmpty() || shiftFilterPreference.priorityOnly == true) {
					append(context.getString(R.string.comma))
				}
				append(" ")
				append(context.getString(R.string.filter_new))
			}

			// Only icons that resolve to a drawable advance to the next placeholder
			var i = 0
			shifts.forEach { resId ->
				val drawable = drawableProvider.getDrawable(resId)
				drawable?.apply {
					// The drawable is drawn at its intrinsic size, shifted 3 pixels to the right.
					setBounds(3, 0, 3 + intrinsicWidth, intrinsicHeight)
					val span = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM)
					// The span covers exactly one placeholder character.
					setSpan(span, offsets[i], offsets[i] + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
					i++
				}
			}
		}
	}

	/**
	 * Start Early with end Night gives early, late and night icons. Start Early with end Late
	 * gives early and late, and any other Early end gives early. Start Late with end Night gives
	 * late and night, and start Night with end Early gives early and night. Start keys that match
	 * nothing give an empty list, so no icons or separator appear.
	 */
	fun getHighlightIcons(dateHandler: TimeFormatter, shiftFilterPreference: ShiftFilterPreference): List<Int> {
		return mutableListOf<Int>().apply {
			if (shiftFilterPreference.startTime == ShiftType.Early.getShiftTypeKey(dateHandler)) {
				if (shiftFilterPreference.endTime == ShiftType.Night.getShiftKey(dateHandler)) {
					addAll(listOf(R.drawable.ic_shift_early, R.drawable.ic_shift_late, R.drawable.ic_shift_night))
				} else if (shiftFilterPreference.endTime == ShiftType.Late.getShiftKey(dateHandler)) {
					addAll(listOf(R.drawable.ic_shift_early, R.drawable.ic_shift_late))
				} else {
					add(R.drawable.ic_shift_early)
				}
			} else if (shiftFilterPreference.startTime == ShiftType.Late.getShiftTypeKey(dateHandler)) {
				if (shiftFilterPreference.endTime == ShiftType.Night.getShiftKey(dateHandler)) {
					addAll(listOf(R.drawable.ic_shift_late, R.drawable.ic_shift_night))
				} else {
					add(R.drawable.ic_shift_late)
				}
			} else if (shiftFilterPreference.startTime == ShiftType.Night.getShiftTypeKey(dateHandler)) {
				if (shiftFilterPreference.endTime == ShiftType.Early.getShiftKey(dateHandler)) {
					addAll(listOf(R.drawable.ic_shift_early, R.drawable.ic_shift_night))
				} else {
					add(R.drawable.ic_shift_night)
				}
			}
		}
	}
}
