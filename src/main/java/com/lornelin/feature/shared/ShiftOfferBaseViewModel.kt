/*
 * Holds the data-binding fields for one shift offer row and fills them from raw offer values.
 * Subclasses call bindOffer, which sets the display fields, reads the subclass's status label and
 * text colour, and derives availability. It then runs the onShiftBound and onTrustChanged hooks
 * last. Timestamps arrive in seconds and are scaled to milliseconds where the time formatter needs
 * them, and backgroundColor is a computed field that follows promoted.
 */
package com.lornelin.feature.shared

import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.core.data.model.business.ShiftOfferType
import com.lornelin.core.data.model.user.Trust
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

abstract class ShiftOfferBaseViewModel constructor(
		private val spanProvider: SpanFactory,
		private val dateHandler: TimeFormatter,
		protected val stringProvider: StringProvider) {

	val expanded: ObservableBoolean = ObservableBoolean()

	val header: ObservableField<String> = ObservableField()

	val title: ObservableField<String> = ObservableField()

	val subtitle: ObservableField<String> = ObservableField()

	val dateTimeSpan: ObservableField<Spannable> = ObservableField()

	val iconField: ObservableInt = ObservableInt()

	val durationText: ObservableField<String> = ObservableField()

	val initialLoading: ObservableBoolean = ObservableBoolean(true)

	val available: ObservableBoolean = ObservableBoolean()

	val minRate: ObservableField<Double> = ObservableField()

	val maxRate: ObservableField<Double> = ObservableField()

	/**
	 * The setter is private, so callers can set the field's value but cannot replace the field
	 * itself.
	 */
	var statusText: ObservableField<String> = ObservableField()
		private set

	val textColorField: ObservableInt = ObservableInt(R.color.text_primary)

	val secondaryText: ObservableField<String> = ObservableField()

	val promoted: ObservableBoolean = ObservableBoolean()

	val actionEnabled: ObservableBoolean = ObservableBoolean()

	// recomputed from the promoted flag whenever it changes
	val backgroundColor: ObservableInt = ShiftBackgroundColor(arrayOf(promoted), this).apply { set(0) }

	/**
	 * Its get ignores the stored value and reads promoted, so the set(0) above never shows.
	 * Passing promoted as a dependency makes it notify bound views whenever promoted changes.
	 */
	private class ShiftBackgroundColor internal constructor(
			private val dependencies: Array<Observable>,
			private val viewModel: ShiftOfferBaseViewModel)
		: ObservableInt(*dependencies) {

		override fun get(): Int {
			return if (viewModel.promoted.get()) R.color.shift_promoted_background else android.R.color.white
		}
	}

	protected abstract fun getStatusLabel(): String

	protected abstract fun getTextColorRes(): Int

	/**
	 * Timestamps are Unix seconds, and multiplying by 1000 gives the milliseconds the formatter
	 * takes.
	 */
	protected fun isWithinOneDay(timestamp: Long): Boolean {
		return dateHandler.isWithinOneDay(timestamp * 1000)
	}

	protected fun bindOffer(
			locationName: String?,
			minRate: Double?,
			maxRate: Double?,
			timeZoneId: String?,
			start: Long,
			stop: Long,
			shiftType: ShiftOfferType?,
			trustSystem: Trust.SystemType?) {

		// Shift fields are set first and available is derived from statusText, so the hooks at the
		// end see every field already filled.
		bindShift(locationName, timeZoneId, start, stop, shiftType, minRate, maxRate)
		statusText.set(getStatusLabel())
		// Available is true during the initial load, and afterwards only when the status label
		// equals the logged string.
		available.set(initialLoading.get() || statusText.get() == stringProvider.getString(R.string.logged))
		textColorField.set(getTextColorRes())
		onShiftBound()
		onTrustChanged(trustSystem)
	}

	protected abstract fun onTrustChanged(trustSystem: Trust.SystemType?)

	protected abstract fun onShiftBound()

	private fun bindShift(
			locationName: String?,
			timeZoneId: String?,
			start: Long,
			stop: Long,
			shiftType: ShiftOfferType?,
			minRate: Double?,
			maxRate: Double?) {

		title.set(locationName)
		this.minRate.set(minRate)
		this.maxRate.set(maxRate)
		subtitle.set(timeZoneId)
		iconField.set(getShiftIcon(shiftType))
		durationText.set(dateHandler.formatUnixDateRange(start, stop))
		dateTimeSpan.set(formatShiftTime(start))
	}

	/**
	 * Builds the day-of-week name, a line break and a short date without the year, then styles the
	 * two parts separately. With a three-letter day, [0,3) gets medium body-size text, and
	 * [3,end), including the separator, gets regular small-caption text.
	 */
	private fun formatShiftTime(timestamp: Long): Spannable {
		val dayOfWeek = dateHandler.formatUnixPattern("EEE", seconds = timestamp)
		val ssb = SpannableString("$dayOfWeek \n " +
				dateHandler.formatDateTimeFlags(timestamp * 1000,
						DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH))
		ssb.setSpan(
				spanProvider.createTextAppearanceSpan(R.style.TextMedium),
				0, dayOfWeek.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
		ssb.setSpan(
				spanProvider.createAbsoluteSizeSpanWithDip(R.dimen.text_body, false),
				0, dayOfWeek.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
		ssb.setSpan(
				spanProvider.createTextAppearanceSpan(R.style.TextRegular),
				dayOfWeek.length, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
		ssb.setSpan(
				spanProvider.createAbsoluteSizeSpanWithDip(R.dimen.text_small_caption, false),
				dayOfWeek.length, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

		return ssb
	}

	/**
	 * Returns 0 for a null type, meaning no icon drawable; the when covers all four shift types.
	 */
	private fun getShiftIcon(shiftType: ShiftOfferType?): Int {
		if (shiftType != null) {
			return when (shiftType.value) {
				ShiftOfferType.ShiftType.EARLY -> R.drawable.ic_shift_early
				ShiftOfferType.ShiftType.LATE -> R.drawable.ic_shift_late
				ShiftOfferType.ShiftType.NIGHT -> R.drawable.ic_shift_night
				ShiftOfferType.ShiftType.LONG -> R.drawable.ic_shift_long
			}
		}
		return 0
	}
}
