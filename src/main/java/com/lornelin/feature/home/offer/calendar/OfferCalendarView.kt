/*
 * Shows a month calendar of shift offers inside a card. Future days are marked with icons for
 * their exact mix of early, late and night offers, days with accepted offers get their own marker,
 * and today, past and disabled days get their own styles. Setup and decorator creation happen in
 * onFinishInflate, so setViewModel, setContent and updateDecorators must only run after inflation.
 * A month change goes through selectDate, which stores the shown day in `today`, drops the old
 * offers and asks the view model for data that setContent later hands back. updateDecorators
 * rebuilds the decorators' day sets on a background coroutine and then invalidates the calendar on
 * the main thread.
 */
package com.lornelin.feature.home.offer.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.style.LineBackgroundSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import androidx.viewpager.widget.ViewPager

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter
import com.lornelin.OfferCalendarBinding
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.core.data.model.business.ShiftOfferType.ShiftType
import com.lornelin.core.data.model.business.offer.OfferCalendarDayInfo
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.dayOfYear
import com.lornelin.util.extensions.getDrawableCompat
import com.lornelin.util.extensions.year
import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

/**
 * Built for XML inflation: the lateinit decorators and the calendar setup only exist once
 * onFinishInflate has run.
 */
class OfferCalendarView constructor(context: Context, attrs: AttributeSet?) :
    CardView(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout is already a child of this card;
     * `offerCalendar` is the MaterialCalendarView every method below works on.
     */
    private val binding: OfferCalendarBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_offer_calendar, this, true)
    private val helper = TimeFormatter(context)

    /**
     * Stays null until setViewModel; selectDate and loadOffersForSelectedMonth reach it through
     * `?.`, so before that they notify nobody.
     */
    private var viewModel: OfferCalendarViewModel? = null

    /**
     * One decorator per exact combination of shift types. Because matching uses set equality, a
     * day's offers can land in at most one of these seven.
     */
    private lateinit var lateDecorator: ShiftTypeDecorator
    private lateinit var nightDecorator: ShiftTypeDecorator
    private lateinit var earlyAndLateDecorator: ShiftTypeDecorator
    private lateinit var earlyAndNightDecorator: ShiftTypeDecorator
    private lateinit var lateAndNightDecorator: ShiftTypeDecorator
    private lateinit var allShiftTypesDecorator: ShiftTypeDecorator
    private lateinit var earlyDecorator: ShiftTypeDecorator

    private lateinit var bookedDayDecorator: BookedDayDecorator
    private lateinit var currentDayDecorator: CurrentDayDecorator
    private lateinit var currentDayFromOtherMonth: CurrentDayFromOtherMonthDecorator
    private lateinit var disabledDay: DisabledDayDecorator

    /**
     * Receives the tapped day as seconds, not milliseconds.
     */
    private var dateSelectionListener: ((dateTimeStamp: Long) -> Unit)? = null

    /**
     * Last list given to setContent. selectDate resets it to null, which empties every booked and
     * shift set on the next update until new content arrives.
     */
    private var offers: List<OfferCalendarDayInfo>? = null

    /**
     * Set by the date-change listener even when the day was deselected, so it can hold a day that
     * is no longer highlighted.
     */
    private var selectedDate: CalendarDay? = null
    /**
     * Despite its name, this holds the day last passed to selectDate, normally a day of the shown
     * month. It starts as the real current day and every today-based decorator compares months
     * against it.
     */
    private var today: CalendarDay = CalendarDay.today()

    /**
     * Starts as an empty Job so the first cancel in updateDecorators has something to act on.
     */
    private var decoratorJob: Job = Job()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.offerCalendar.run {
            // Weeks start on Monday, and the minimum date of today keeps earlier days from being
            // selected or paged back to; nothing takes effect until commit.
            val monthBuilder = state().edit()
            monthBuilder.setFirstDayOfWeek(Calendar.MONDAY)
            monthBuilder.setCalendarDisplayMode(CalendarMode.MONTHS)
            monthBuilder.setMinimumDate(CalendarDay.today())
            monthBuilder.commit()

            setShowOtherDates(MaterialCalendarView.SHOW_ALL)
            setLeftArrowMask(context.getDrawableCompat(R.drawable.ic_chevron_left_24dp))
            setRightArrowMask(context.getDrawableCompat(R.drawable.ic_chevron_right_24dp))
            setTitleAnimationOrientation(MaterialCalendarView.HORIZONTAL)
            setHeaderTextAppearance(R.style.CalendarHeaderText)
            setWeekDayTextAppearance(R.style.CalendarWeekDayText)
            setDateTextAppearance(R.style.OfferCalendarDayTextAppearance)
            setTitleFormatter(DateFormatTitleFormatter())
            // Padding days from neighbouring months are drawn (SHOW_ALL) but cannot be tapped.
            setAllowClickDaysOutsideCurrentMonth(false)
            setDynamicHeightEnabled(true)
            addDecorators(PreviousMonthDecorator(context), SelectedDayBackgroundDecorator(context))
            // Each page change hands the calendar's date for the new month to selectDate, which
            // refetches that month.
            setOnMonthChangedListener { _, date -> selectDate(date) }
            setOnDateChangedListener { _, date, selected ->
                this@OfferCalendarView.selectedDate = date
                if (selected) {
                    // Builds a Calendar from the tapped day and divides by 1000 with integer
                    // division, so the listener gets whole seconds.
                    dateSelectionListener?.invoke(getCalendar(date.year, date.month, date.day).timeInMillis / 1000)
                }
            }
            setSelectedDate(CalendarDay.today())
            setCurrentDate(CalendarDay.today())

            // Reaches into the calendar's second child, expected to be its ViewPager, and only
            // when it really is one. Overscroll glow is turned off, and decorators are recomputed
            // once a swipe settles or goes idle. A single swipe can pass through both states, but
            // each call cancels the job before it.
            if (binding.offerCalendar.childCount >= 2 && binding.offerCalendar.getChildAt(1) is ViewPager) {
                with(binding.offerCalendar.getChildAt(1) as ViewPager) {
                    overScrollMode = View.OVER_SCROLL_NEVER
                    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                        override fun onPageScrollStateChanged(state: Int) {
                            super.onPageScrollStateChanged(state)
                            if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
                                updateDecorators()
                            }
                        }
                    })
                }
            }
        }

        // Created here but only registered with the calendar in setViewModel. Until then,
        // updateDecorators fills their sets without any visible effect.
        currentDayDecorator = CurrentDayDecorator(context)
        currentDayFromOtherMonth = CurrentDayFromOtherMonthDecorator(context)
        disabledDay = DisabledDayDecorator(context)
        bookedDayDecorator = BookedDayDecorator(context)
        earlyDecorator = ShiftTypeDecorator(context, ShiftType.EARLY)
        lateDecorator = ShiftTypeDecorator(context, ShiftType.LATE)
        nightDecorator = ShiftTypeDecorator(context, ShiftType.NIGHT)
        earlyAndLateDecorator = ShiftTypeDecorator(context, ShiftType.EARLY, ShiftType.LATE)
        earlyAndNightDecorator = ShiftTypeDecorator(context, ShiftType.EARLY, ShiftType.NIGHT)
        lateAndNightDecorator = ShiftTypeDecorator(context, ShiftType.LATE, ShiftType.NIGHT)
        allShiftTypesDecorator =
            ShiftTypeDecorator(context, ShiftType.EARLY, ShiftType.LATE, ShiftType.NIGHT)

        // Background strip behind the week day names, one day cell high
        val daySize = context.resources.displayMetrics.widthPixels / 7
        // Index 0 puts the strip beneath the calendar in drawing order. The top margin of one cell
        // pushes it down by one row. For example, a 1080 px wide screen gives daySize 154, a strip
        // 154 px high starting 154 px from the top.
        with(View(context)) {
            background = ColorDrawable(context.getColorCompat(R.color.calendar_weekday_background))
            addView(this, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, daySize).apply {
                setMargins(leftMargin, daySize, rightMargin, bottomMargin)
            })
        }

    }

    /**
     * Recomputes the decorated days in the background and then invalidates the calendar decorators on the main thread.
     */

    fun updateDecorators() {
        // Cancelling the previous run means only the newest recompute reaches
        // invalidateDecorators, so a stale job cannot repaint with an outdated offer list.
        decoratorJob.cancel()
        // The sets are filled on Dispatchers.Default. Each setOffers takes the shared LOCK, so
        // shouldDecorate calls on the main thread never see a half-built set.
        decoratorJob = GlobalScope.launch(Dispatchers.Default) {
            // setOffers does not suspend, so cancellation only takes effect at these isActive
            // checks between steps. A step that has started always finishes.
            if (this.isActive) {
                disabledDay.setSelectedDay(today)
            }
            if (this.isActive) {
                currentDayDecorator.setSelectedDay(today)
            }
            if (this.isActive) {
                currentDayFromOtherMonth.setSelectedDay(today)
            }
            if (this.isActive) {
                bookedDayDecorator.setOffers(offers)
            }
            if (this.isActive) {
                earlyDecorator.setOffers(offers)
            }
            if (this.isActive) {
                lateDecorator.setOffers(offers)
            }
            if (this.isActive) {
                nightDecorator.setOffers(offers)
            }
            if (this.isActive) {
                earlyAndLateDecorator.setOffers(offers)
            }
            if (this.isActive) {
                earlyAndNightDecorator.setOffers(offers)
            }
            if (this.isActive) {
                lateAndNightDecorator.setOffers(offers)
            }
            if (this.isActive) {
                allShiftTypesDecorator.setOffers(offers)
            }
            if (this.isActive) {
                // Decorator invalidation touches views, so it is switched to the main thread.
                // withContext also aborts if the job was cancelled meanwhile.
                withContext(Dispatchers.Main) {
                    binding.offerCalendar.invalidateDecorators()
                }
            }
        }
    }

    fun setContent(content: List<OfferCalendarDayInfo>?) {
        // A null or empty list is ignored entirely, so `offers` keeps its previous value, which is
        // null right after a month change.
        if (content.isNullOrEmpty().not()) {
            helper.getCalendar(System.currentTimeMillis()).timeInMillis = content!![0].dayTimestamp * 1000
            // Stores a new list, so later changes to the caller's list do not alter what the
            // decorators read.
            offers = content.toList()
            // The first content selects the stored day. On later loads, the previous selection is
            // restored only when it lies in the shown month and year, because selectDate clears
            // the selection on every page change.
            if (firstLoad) {
                binding.offerCalendar.setSelectedDate(today.date)
                selectedDate = binding.offerCalendar.selectedDate
                firstLoad = false
            } else if (selectedDate?.year == today.year && selectedDate?.month == today.month) {
                binding.offerCalendar.setSelectedDate(selectedDate)
            }

            // Rebuilds the booked and shift sets from the new offers.
            updateDecorators()
        }
    }

    /**
     * Declared after setContent but initialised at construction, so it is true for the first
     * setContent call.
     */
    private var firstLoad = true

    fun setDateSelectionListener(onDateSelectedListener: (dateTimeStamp: Long) -> Unit) {
        this.dateSelectionListener = onDateSelectedListener
    }

    /**
     * Requires onFinishInflate to have run, since it touches the lateinit decorators. Calling it
     * twice would register the decorators twice.
     */
    fun setViewModel(offerCalendarViewModel: OfferCalendarViewModel) {
        binding.setViewModel(offerCalendarViewModel)
        viewModel = offerCalendarViewModel
        disabledDay.setViewModel(offerCalendarViewModel)
        disabledDay.setSelectedDay(today)
        currentDayDecorator.setSelectedDay(today)
        currentDayFromOtherMonth.setSelectedDay(today)
        // Registration order is the order the calendar applies them in, so the disabled styling is
        // added after the today styles and before the offer markers.
        binding.offerCalendar.addDecorators(
            currentDayDecorator, currentDayFromOtherMonth, disabledDay, bookedDayDecorator,
            earlyDecorator, lateDecorator, nightDecorator,
            earlyAndLateDecorator, earlyAndNightDecorator, lateAndNightDecorator,
            allShiftTypesDecorator
        )
        binding.offerCalendar.invalidateDecorators()
        // Treats the current month as newly shown: offers are cleared, the view model is asked for
        // this month, and the selection is cleared.
        selectDate(CalendarDay.today())
    }

    /**
     * Runs for every month change and once from setViewModel. `today` becomes the passed date, so
     * the today decorators and loadOffersForSelectedMonth follow the shown month from here on.
     */
    private fun selectDate(date: CalendarDay) {
        today = date
        val todayDate = CalendarDay.today()

        // Drops the old month's offers so their icons do not linger on the new page while data
        // loads.
        offers = null

        updateDecorators()

        // Only the month number is compared, not the year. Paging back to the current month
        // notifies the view model even though the page's date may lie before today.
        if (date.isAfter(todayDate) || date.month == todayDate.month) viewModel?.onDateSelected(date)
        // setContent may reselect a day later, once the new offers arrive.
        binding.offerCalendar.clearSelection()
    }

    /**
     * Only repaints the decorators with their current sets. Use updateDecorators to recompute
     * those sets from `offers`.
     */
    fun refreshCalendar() {
        binding.offerCalendar.invalidateDecorators()
    }

    fun loadOffersForSelectedMonth() {
        // When the shown day's year and month match today's, the range is built from the real
        // current day. Otherwise it is built from the stored `today`.
        val date = if (today.year == CalendarDay.today().year && today.month == CalendarDay.today().month) CalendarDay.today() else today
        // The range's start and end timestamps come from getDayRange and are passed unchanged to
        // the view model.
        val monthRange = getDayRange(date)
        viewModel?.loadCalendarRange(monthRange.startTimestamp, monthRange.endTimestamp)
    }

    /**
     * Marks days that have accepted offers. Its set holds pack(year, dayOfYear) keys, so a lookup
     * ignores the time of day.
     */
    private class BookedDayDecorator(context: Context) : DayViewDecorator {
        private val bookedDaySpan: BookedDaySpan
        private val bookedDays = ArraySet<Long>()
        private val shiftCalendar: Calendar
        /**
         * Captured once at construction, so the cutoff for "future" stays fixed for as long as
         * this decorator lives.
         */
        private val nowMillis: Long

        init {
            bookedDaySpan = BookedDaySpan(context)
            shiftCalendar = Calendar.getInstance()
            nowMillis = System.currentTimeMillis()
        }

        override fun decorate(view: DayViewFacade) {
            view.addSpan(bookedDaySpan)
        }

        override fun shouldDecorate(day: CalendarDay): Boolean {
            // Builds the key the same way setOffers does, from the day's year and DAY_OF_YEAR,
            // under the shared LOCK.
            return synchronized(LOCK) { bookedDays.contains(pack(day.year, day.calendar.get(Calendar.DAY_OF_YEAR))) }
        }

        /**
         * Clears and refills the whole set. A null or empty list therefore leaves no day marked.
         */
        fun setOffers(offers: List<OfferCalendarDayInfo>?) {
            synchronized(LOCK) {
                bookedDays.clear()
                if (offers.isNotEmpty() && offers != null) {
                    val shiftOffers = offers
                        .asSequence()
                        .filter { it.hasAcceptedOffers && it.dayTimestamp >= nowMillis }
                        .map {
                            shiftCalendar.timeInMillis = it.dayTimestamp
                            pack(shiftCalendar.year, shiftCalendar.dayOfYear)
                        }.toList()
                    bookedDays.addAll(shiftOffers)
                }
            }
        }

        /**
         * Draws the booked marker at full intrinsic size, one padding below the bottom of the
         * day's text line.
         */
        private class BookedDaySpan(context: Context) : LineBackgroundSpan {
            private val drawable = context.getDrawableCompat(R.drawable.bg_offer_calendar_booked_day) as GradientDrawable
            private val padding: Int

            init {
                padding = context.resources.getDimensionPixelSize(R.dimen.small_content_padding)
            }

            override fun drawBackground(
                c: Canvas, p: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int,
                text: CharSequence, start: Int, end: Int, lnum: Int
            ) {
                // Derived from right alone, so the marker is centred when the line starts at zero.
                // With right 100 and a 20 px wide drawable, it spans 40 to 60.
                val centerX = right / 2 - drawable.intrinsicWidth / 2
                val iconTop = bottom + padding
                drawable.setBounds(
                    centerX,
                    iconTop,
                    centerX + drawable.intrinsicWidth,
                    iconTop + drawable.intrinsicHeight
                )
                drawable.draw(c)
            }

        }

    }

    /**
     * Marks upcoming days without accepted offers whose set of offered shift types equals exactly
     * the types given here. Days with accepted offers are left to BookedDayDecorator.
     */
    private class ShiftTypeDecorator(context: Context, private vararg val shiftIntervals: ShiftType) : DayViewDecorator {
        private val shiftIconSpan: ShiftIconSpan
        private val shiftDays = ArraySet<Long>()
        private val calendar = Calendar.getInstance()
        /**
         * Read only for its time at construction, which becomes the lower bound for decorated
         * days.
         */
        private val today = Calendar.getInstance()


        init {
            shiftIconSpan = ShiftIconSpan(context, shiftIntervals)
        }

        private fun hasProperContentForDecorator(it: OfferCalendarDayInfo) =

            it.run {
                // Duplicates collapse in the HashSets. A day offering EARLY, NIGHT, EARLY equals
                // {EARLY, NIGHT} and matches only earlyAndNightDecorator. A day with no shift
                // types matches none, since every decorator here is built with at least one type.
                !hasAcceptedOffers && dayTimestamp >= today.timeInMillis &&
                        HashSet(offerShiftTypes.map { shiftType -> shiftType.value }) ==
                        HashSet(shiftIntervals.toList())
            }

        override fun decorate(view: DayViewFacade) {
            view.addSpan(shiftIconSpan)
        }

        override fun shouldDecorate(day: CalendarDay): Boolean {
            return synchronized(LOCK) { shiftDays.contains(pack(day.year, day.calendar.get(Calendar.DAY_OF_YEAR))) }
        }

        /**
         * Same clear-and-refill pattern as BookedDayDecorator, filtered by
         * hasProperContentForDecorator.
         */
        fun setOffers(offers: List<OfferCalendarDayInfo>?) {
            synchronized(LOCK) {
                shiftDays.clear()
                if (offers.isNotEmpty() && offers != null) {
                    val shiftOffers = offers
                        .asSequence()
                        .filter(::hasProperContentForDecorator)
                        .map {
                            calendar.timeInMillis = it.dayTimestamp
                            pack(calendar.year, calendar.dayOfYear)
                        }.toList()
                    shiftDays.addAll(shiftOffers)


                }
            }
        }

        /**
         * Draws one, two or three shift icons in a row below the day number, each at half its
         * intrinsic width and height.
         */
        private class ShiftIconSpan(context: Context, private val shiftTypes: Array<out ShiftType>) : LineBackgroundSpan {
            private val icons = ArrayMap<ShiftType, Drawable>()
            private val smallPadding: Int
            private val extraSmallPadding: Int

            init {
                icons[ShiftType.EARLY] = context.getDrawableCompat(R.drawable.ic_shift_early)
                icons[ShiftType.LATE] = context.getDrawableCompat(R.drawable.ic_shift_late)
                icons[ShiftType.NIGHT] = context.getDrawableCompat(R.drawable.ic_shift_night)
                smallPadding = context.resources.getDimensionPixelSize(R.dimen.small_content_padding)
                extraSmallPadding = context.resources.getDimensionPixelSize(R.dimen.extra_small_padding)
            }

            override fun drawBackground(
                c: Canvas, p: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int,
                text: CharSequence, start: Int, end: Int, lnum: Int
            ) {
                // Any other count draws nothing, and a type without an icon in the map skips the
                // whole day.
                when (shiftTypes.size) {
                    1 -> {
                        val icon = icons[shiftTypes[0]] ?: return
                        layoutOne(icon, left, right)
                        drawIcon(icon, bottom, c)
                    }
                    2 -> {
                        val icon1 = icons[shiftTypes[0]] ?: return
                        val icon2 = icons[shiftTypes[1]] ?: return
                        layoutTwo(icon1, icon2, left, right)
                        drawIcon(icon1, bottom, c)
                        drawIcon(icon2, bottom, c)
                    }
                    3 -> {
                        val icon1 = icons[shiftTypes[0]] ?: return
                        val icon2 = icons[shiftTypes[1]] ?: return
                        val icon3 = icons[shiftTypes[2]] ?: return
                        layoutThree(icon1, icon2, icon3, left, right)
                        drawIcon(icon1, bottom, c)
                        drawIcon(icon2, bottom, c)
                        drawIcon(icon3, bottom, c)
                    }
                }
            }

            /**
             * With centre 50, icons 24 px wide and extraSmallPadding 4, the centre icon spans 44
             * to 56, the left one 28 to 40 and the right one 60 to 72. Each side gap is exactly
             * extraSmallPadding. The right icon's position uses the left icon's width.
             */
            private fun layoutThree(leftIcon: Drawable, centerIcon: Drawable, rightIcon: Drawable, left: Int, right: Int) {
                val centerX = centerX(left, right)
                centerIcon.bounds.left = centerX - (centerIcon.intrinsicWidth / 4)
                centerIcon.bounds.right = centerX + (centerIcon.intrinsicWidth / 4)

                leftIcon.bounds.left = centerX - extraSmallPadding - (centerIcon.intrinsicWidth / 4) - (leftIcon
                    .intrinsicWidth / 2)
                leftIcon.bounds.right = leftIcon.bounds.left + (leftIcon.intrinsicWidth / 2)

                rightIcon.bounds.left = centerX + extraSmallPadding + (leftIcon.intrinsicWidth / 4)
                rightIcon.bounds.right = rightIcon.bounds.left + (leftIcon.intrinsicWidth / 2)
            }

            /**
             * With centre 50, 24 px icons and extraSmallPadding 4, the left icon spans 36 to 48
             * and the right one 52 to 64. Both widths come from the left icon.
             */
            private fun layoutTwo(leftIcon: Drawable, rightIcon: Drawable, left: Int, right: Int) {
                val centerX = centerX(left, right)
                leftIcon.bounds.left = centerX - (extraSmallPadding / 2) - (leftIcon.intrinsicWidth / 2)
                leftIcon.bounds.right = leftIcon.bounds.left + (leftIcon.intrinsicWidth / 2)

                rightIcon.bounds.left = centerX + (extraSmallPadding / 2)
                rightIcon.bounds.right = rightIcon.bounds.left + (leftIcon.intrinsicWidth / 2)
            }

            /**
             * A half-width icon centred on the cell: a 24 px icon at centre 50 spans 44 to 56.
             */
            private fun layoutOne(icon: Drawable, left: Int, right: Int) {
                val centerX = centerX(left, right)
                icon.bounds.left = centerX - (icon.intrinsicWidth / 4)
                icon.bounds.right = centerX + (icon.intrinsicWidth / 4)
            }

            /**
             * Edits the drawable's bounds Rect in place, placing the top one small padding below
             * the text line and giving it half the intrinsic height.
             */
            private fun drawIcon(icon: Drawable, bottom: Int, c: Canvas) {
                val iconTop = bottom + smallPadding
                icon.bounds.top = bottom + smallPadding
                icon.bounds.bottom = iconTop + (icon.intrinsicHeight / 2)
                icon.draw(c)
            }

            private fun centerX(left: Int, right: Int): Int = (left + right) / 2
        }
    }

    /**
     * Applies the same selection drawable to every day. If the drawable cannot be loaded, nothing
     * changes.
     */
    private class SelectedDayBackgroundDecorator(context: Context) : DayViewDecorator {
        private val drawable: Drawable?

        init {
            drawable = context.getDrawableCompat(R.drawable.bg_offer_calendar_item_selector)
        }

        override fun decorate(view: DayViewFacade) {
            drawable?.let { view.setSelectionDrawable(it) }
        }

        override fun shouldDecorate(day: CalendarDay): Boolean {
            return true
        }
    }

    /**
     * Greys every day before the real current day. today() is read on each check, so the cutoff
     * moves with the clock.
     */
    private class PreviousMonthDecorator(context: Context) : DayViewDecorator {
        private val span: TextAppearanceSpan = TextAppearanceSpan(context, R.style.OfferCalendarDayTextAppearance_Previous)

        override fun decorate(view: DayViewFacade) {
            view.addSpan(span)
        }

        override fun shouldDecorate(day: CalendarDay): Boolean {
            return day.isBefore(CalendarDay.today())
        }
    }

    /**
     * Styles days and makes them unclickable when the rules in shouldDecorate say so. The rules
     * read the shown day and the user state from the view model.
     */
    private class DisabledDayDecorator(context: Context) : DayViewDecorator {
        private val span: TextAppearanceSpan
        private var selectedDay: CalendarDay? = null
        private var viewModel: OfferCalendarViewModel? = null

        init {
            span = TextAppearanceSpan(context, R.style.CalendarDisabledDateText)
        }

        override fun decorate(view: DayViewFacade) {
            view.addSpan(span)
            view.setDaysDisabled(true)
        }

        /**
         * A day is disabled in four cases. It is in the shown month while showCalendar is true.
         * The user is not verified. It lies after today for a user where isVerifiedOrNhspUser() is
         * false. Or it is neither in the shown month nor today, which covers padding days. A null
         * user or view model disables none of the first three cases. Months are compared without
         * years.
         */
        override fun shouldDecorate(day: CalendarDay): Boolean {
            val isDisabledDay = selectedDay?.month == day.month || isToday(day)
            val isDisabledCurrentDay = selectedDay?.month == day.month && viewModel?.showCalendar?.get() == true
            val notSubscribedUser = viewModel?.user?.value?.isVerified == false
            val isRestrictedFutureDate = day.isAfter(CalendarDay.today()) && viewModel?.user?.value?.isVerifiedOrNhspUser() == false
            return isDisabledCurrentDay || notSubscribedUser || isRestrictedFutureDate || !isDisabledDay

        }

        fun setSelectedDay(date: CalendarDay?) {
            selectedDay = date
        }

        fun setViewModel(viewModel: OfferCalendarViewModel?) {
            this.viewModel = viewModel
        }
    }

    /**
     * Gives today's cell the current-day style and disables it when it shows up as a padding day
     * of another month's page.
     */
    private class CurrentDayFromOtherMonthDecorator(context: Context) : DayViewDecorator {
        private val span: TextAppearanceSpan
        private var selectedDay: CalendarDay? = null

        init {
            span = TextAppearanceSpan(context, R.style.OfferCalendarDayTextAppearance_Current)
        }

        override fun decorate(view: DayViewFacade) {
            view.addSpan(span)
            view.setDaysDisabled(true)
        }

        override fun shouldDecorate(day: CalendarDay): Boolean {
            // The today cell is styled and disabled only while the shown day's month differs from
            // today's. CurrentDayDecorator covers the case where they match.
            if (selectedDay?.month == CalendarDay.today().month) {
                return false
            }
            if (isToday(day)) {
                return true
            }
            return false
        }

        fun setSelectedDay(date: CalendarDay?) {
            selectedDay = date
        }
    }

    /**
     * Applies the current-day style to today only while the shown month number equals today's,
     * complementing CurrentDayFromOtherMonthDecorator.
     */
    private class CurrentDayDecorator(context: Context) : DayViewDecorator {
        private val span: TextAppearanceSpan
        private var selectedDay: CalendarDay? = null

        init {
            span = TextAppearanceSpan(context, R.style.OfferCalendarDayTextAppearance_Current)
        }

        override fun decorate(view: DayViewFacade) {
            view.addSpan(span)
        }

        override fun shouldDecorate(day: CalendarDay): Boolean {
            return day.month == selectedDay?.month && isToday(day)
        }

        fun setSelectedDay(date: CalendarDay?) {
            selectedDay = date
        }

    }

    companion object {
        /**
         * One lock shared by every booked and shift decorator, guarding their sets between the
         * background writer and main-thread reads.
         */
        private val LOCK = Object()

        /**
         * Packs a year (high 32 bits) and a day of the year (low 32 bits) into a single key.
         */
        fun pack(year: Int, day: Int): Long {
            // The year fills the high 32 bits. The day is masked with 4294967295 to keep only its
            // low 32 bits, so pack(1, 60) gives 4294967296 + 60 = 4294967356.
            var value = (year.toLong()) shl 32
            value = value or (day.toLong() and Integer.MAX_VALUE.toLong() * 2 + 1)
            return value
        }
    }

}
