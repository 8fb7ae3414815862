/*
 * Shows the detail screen for one offer. A view model keyed by the "offerId" extra loads the
 * offer, and the screen renders a shift card, a list of messages and either a live expiry
 * countdown or a fixed "cancellable in" notice. OfferDetailViewModel2 pushes events, and
 * EventObserver routes each one to refreshDetail, startCountdown, showCancellableCountdown, error
 * handling or the support chat. Accepting or cancelling opens the reply screen with request code
 * 345. Its result refreshes the card, reloads the offer and hands an updateOffersType result back
 * to the caller. The two countdown paths share countDownTimer and isCountdownEnabled, and once the
 * cancellable notice is shown, later expiry countdowns are ignored.
 */
package com.lornelin.feature.home.offer.detail

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.CalendarContract
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.OfferDetailBinding
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.business.offer.OfferWithMessages
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.InjectableActivity
import com.lornelin.feature.home.offer.detail2.OfferMessageView
import com.lornelin.feature.home.offer.reply.OfferReplyActivity
import com.lornelin.feature.home.offer.reply.OfferReplyViewModel.ReplyType
import com.lornelin.feature.home.profile.others.OtherProfileActivity
import com.lornelin.feature.home.shift.detail.ShiftDetailActivity
import com.lornelin.rightnurse.R
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.analytics.SupportTopic
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.openSupportChat
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.managers.DeepLinkManager
import com.lornelin.util.managers.RatingPromptManager
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import io.branch.referral.Branch
import javax.inject.Inject
import kotlin.math.roundToInt

class OfferDetailActivity : InjectableActivity() {

    @Inject
    lateinit var viewModelFactoryBuilder: OfferDetailViewModelFactory

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    @Inject
    lateinit var appRatingManager: RatingPromptManager

    private lateinit var binding: OfferDetailBinding
    /**
     * Holds the single running timer. It is cancelled before a replacement starts, when the
     * cancellable notice appears, and in onDestroy so that ticks stop touching the binding once
     * the screen is gone.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Starts true and is only ever set to false, in showCancellableCountdown. After that,
     * startCountdown does nothing for the rest of this instance's life.
     */
    private var isCountdownEnabled = true

    private lateinit var viewModel: OfferDetailViewModel2

    companion object {
        /**
         * onCreate and createParentIntent read the "offerId" extra back, and both turn a missing
         * extra into an empty string.
         */
        fun createIntent(context: Context, offerId: String): Intent = Intent(context, OfferDetailActivity::class.java).putExtra("offerId", offerId)
    }

    /**
     * Sends the back key through the same path as the toolbar's up button, so both leave the
     * screen the same way.
     */
    override fun onBackPressed() {
        onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offer_detail)

        setToolbarAsActionBar(binding.toolbar)

        val factory = viewModelFactoryBuilder.createFactory(intent.getStringExtra("offerId") ?: "")
        // Because the provider uses this activity's ViewModelStore, it returns the same
        // OfferDetailViewModel2 after a configuration change instead of building a new one.
        viewModel = ViewModelProvider(this.viewModelStore, factory)[OfferDetailViewModel2::class.java]

        binding.viewModel = viewModel

        // The shift card gets its own OfferDetailViewModel, built here on every onCreate from this
        // context and from dependencies borrowed from viewModel. Its trust is filled in later by
        // the user observer in setUpListeners.
        binding.shiftCard.viewModel = (OfferDetailViewModel(SpanFactory(this), TimeFormatter(this),
            StringProvider(this), viewModel.sharedPreferencesManager, viewModel.shiftRepository, viewModel.schedulers))
        setTitle(viewModel.titleRes)

        binding.refreshLayout.setColorSchemeResources(R.color.accent, R.color.accent_secondary)

        // Turning on CHANGING transitions animates size changes in the scroll content, for example
        // when refreshDetail clears and refills the message container.
        binding.scrollContent.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        binding.shiftCard.setExpanded(true)

        setUpListeners()

        analyticsManager.trackShiftOfferOpened()
    }

    private fun setUpListeners() {
        // The tap does nothing until both the offer and its shift are loaded. Request code 345 is
        // the code onActivityResult waits for.
        binding.primaryButton.setOnClickListener {
            viewModel.offerDetail.get()?.let { offerDetail ->
                viewModel.shift?.let {
                    startActivityForResult(OfferReplyActivity.createIntent(this,
                        ReplyType.ACCEPT, offerDetail, it), 345)
                }
            }
        }

        binding.secondaryButton.setOnClickListener { shareOffer() }


        // Copies the user's trust onto the shift card's view model each time the user changes. A
        // null user leaves the card as it is.
        viewModel.user.observe(this, { user ->
            user?.let { binding.shiftCard.viewModel?.trust = it.trust }
        })

        viewModel.events.observe(this, OfferDetailActivity.EventObserver<OfferDetailViewModel2.ViewEvent?>(this))

        // Any non-null dialog state shows the rating dialog, and a null state is ignored.
        appRatingManager.dialogState.observe(this, {
            if (it != null) {
                appRatingManager.showRatingDialog(this)
            }
        })
    }


    /**
     * The menu is rebuilt every time invalidateOptionsMenu runs: after a load, after a reply
     * result, and when a tick finds the cancel window has passed. The profile item is always
     * hidden and disabled. The cancel item follows canCancelOffer, and bank admins see a different
     * title for it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.offer_detail, menu)

        menu.findItem(R.id.offer_detail_view_profile).isVisible = false
        menu.findItem(R.id.offer_detail_view_profile).isEnabled = false

        menu.findItem(R.id.offer_detail_cancel).isVisible = viewModel.canCancelOffer()

        if (viewModel.userType == BaseUser.UserType.BANK_ADMIN) {
            menu.findItem(R.id.offer_detail_cancel).setTitle(R.string.offer_cancel_offer)
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * Returns true for the three items it handles and passes every other item to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.offer_detail_view_profile -> {
                viewModel.currentUser?.let {
                    startActivity(OtherProfileActivity.createIntentWithDetails(this, it.id, it.profileImage, it.name))
                }
            }
            // Cancelling uses the same reply screen as accepting, with ReplyType.CANCEL and the
            // same request code 345. That code is how onActivityResult handles both outcomes the
            // same way.
            R.id.offer_detail_cancel -> {
                viewModel.offerDetail.get()?.let { offerDetail ->
                    viewModel.shift?.let {
                        startActivityForResult(OfferReplyActivity.createIntent(this,
                            ReplyType.CANCEL, offerDetail, it), 345)
                    }
                }
            }
            // Support chat needs the user to be loaded; without a user the item is consumed and
            // nothing happens.
            R.id.ask_support -> {
                viewModel.user.value?.let {
                    openSupportChat(it, SupportTopic.OFFER_DETAIL)
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Builds a Branch short link whose canonical identifier is "<id>-<type>" and that carries
     * offerId as metadata. If Branch reports an error, nothing further happens. On success, the
     * link goes into the description of a new calendar event.
     */
    private fun shareOffer() {
        viewModel.offerDetail.get()?.let {
            val linkProperties = io.branch.referral.util.LinkProperties()
            linkProperties.setFeature("share")

            val branchObject = io.branch.indexing.BranchUniversalObject()
            branchObject.setCanonicalIdentifier("${it.id}-${it.type}")
            val contentMetaData = io.branch.referral.util.ContentMetadata()
            contentMetaData.addCustomMetadata("offerId", it.id)
            branchObject.setContentMetadata(contentMetaData)

            branchObject.generateShortUrl(this, linkProperties, Branch.BranchLinkCreateListener { url, error ->
                error ?: run {

                    // The event title is the hospital name and the location is the user's trust
                    // name. Start and end are stored in seconds and become milliseconds here, so a
                    // startDate of 3600 becomes 3_600_000.
                    val calendarEvent = Intent(Intent.ACTION_INSERT).apply {
                        data = CalendarContract.Events.CONTENT_URI
                    }.putExtra(CalendarContract.Events.TITLE, it.hospital?.name)
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, viewModel.user.value?.trust?.name)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.startDate * 1000L)
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.endDate * 1000L)
                        .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
                        .putExtra(CalendarContract.Events.DESCRIPTION, url)

                    // Checking resolveActivity first avoids starting an intent that no installed
                    // app can handle. In that case a message is shown instead.
                    if (calendarEvent.resolveActivity(packageManager) != null) {
                        startActivity(calendarEvent)
                    } else {
                        showMessage(R.string.offer_no_calendar_client_found, -1)
                    }
                }
            })
        }
    }

    /**
     * Ticks once a second until the offer expires, unless showCancellableCountdown has already
     * disabled countdowns.
     */
    private fun startCountdown(millisUntilOfferExpires: Long) {
        if (isCountdownEnabled) {

            // Stops any earlier timer so that only one timer writes to remainingTimeText.
            countDownTimer?.cancel()

            binding.remainingTimeText.visibility = View.VISIBLE
            countDownTimer = object : CountDownTimer(millisUntilOfferExpires, 1000) {

                override fun onFinish() {
                    // The archived result is set only when the timer was started with zero
                    // milliseconds. A timer that runs down from a positive value only changes the
                    // text and hides the notice.
                    if (millisUntilOfferExpires == 0L) {
                        // Archive the offer
                        val data = Intent().putExtra("updateOffersType", Offer.OfferType.ARCHIVED.value)
                        setResult(Activity.RESULT_OK, data)
                    }
                    binding.remainingTimeText.setText(R.string.shift_detail_offer_expired)
                    viewModel.updateNoticeVisible(false)
                }

                // Belongs to this timer object, so it carries the last computed text from one tick
                // to the next.
                private var remainingText = ""

                override fun onTick(millisUntilFinished: Long) {
                    val dayMillis = 86400000L
                    // Breaks the remaining time into whole units. For example, 90_061_000 ms gives
                    // 1 day, 1 hour, 1 minute and 1 second.
                    val days = (millisUntilFinished / dayMillis).toInt()
                    val hourMillis = 3600000L
                    val hours = (millisUntilFinished % dayMillis / hourMillis).toInt()
                    val minuteMillis = 60000L
                    val minutes = (millisUntilFinished % hourMillis / minuteMillis).toInt()
                    val secondMillis = 1000L
                    val seconds = (millisUntilFinished % minuteMillis / secondMillis).toInt()


                    // With days left, the text pairs days with hours. If hours are zero it falls
                    // back to days with minutes, and if both are zero it shows days alone. Seconds
                    // never appear beside days.
                    if (days > 0) {
                        remainingText = if (hours > 0) {
                            getString(
                                R.string.shift_detail_offer_expires_in_and,
                                resources.getQuantityString(
                                    R.plurals.shift_detail_days,
                                    days, days
                                ),
                                resources.getQuantityString(
                                    R.plurals.shift_detail_hours,
                                    hours, hours
                                )
                            )
                        } else if (minutes > 0) {
                            getString(
                                R.string.shift_detail_offer_expires_in_and,
                                resources.getQuantityString(
                                    R.plurals.shift_detail_days,
                                    days, days
                                ),
                                resources.getQuantityString(
                                    R.plurals.shift_detail_minutes,
                                    minutes, minutes
                                )
                            )
                        } else {
                            resources.getQuantityString(
                                R.plurals.shift_detail_days,
                                days, days
                            )
                        }
                    } else if (hours > 0) {
                        // Under a day, hours pair with minutes when minutes are nonzero; otherwise
                        // hours appear alone.
                        remainingText = if (minutes > 0) {
                            getString(
                                R.string.shift_detail_offer_expires_in_and,
                                resources.getQuantityString(
                                    R.plurals.shift_detail_hours,
                                    hours, hours
                                ),
                                resources.getQuantityString(
                                    R.plurals.shift_detail_minutes,
                                    minutes, minutes
                                )
                            )
                        } else {
                            resources.getQuantityString(
                                R.plurals.shift_detail_hours,
                                hours, hours
                            )
                        }
                    } else if (minutes > 0) {
                        // Under an hour, minutes pair with seconds, or appear alone when the
                        // seconds are zero.
                        remainingText = if (seconds > 0) {
                            getString(
                                R.string.shift_detail_offer_expires_in_and,
                                resources.getQuantityString(
                                    R.plurals.shift_detail_minutes,
                                    minutes, minutes
                                ),
                                resources.getQuantityString(
                                    R.plurals.shift_detail_seconds,
                                    seconds, seconds
                                )
                            )
                        } else {
                            resources.getQuantityString(
                                R.plurals.shift_detail_minutes,
                                minutes, minutes
                            )
                        }
                    } else {
                        // Under a minute only seconds are shown, and the value can be 0 on the
                        // last tick.
                        remainingText = resources.getQuantityString(
                            R.plurals.shift_detail_seconds,
                            seconds, seconds
                        )
                    }

                    if (remainingText != binding.remainingTimeText.text.toString()) {
                        binding.remainingTimeText.text =
                            getString(R.string.shift_detail_offer_expires_in, remainingText)
                    }

                    viewModel.offerDetail.get()?.let {
                        // cancellableUntil is in seconds, hence the multiplication by 1000. Each
                        // tick checks whether it has passed according to dateHandler's calendar.
                        // If it has, the cancel state is reset and the menu is rebuilt, which asks
                        // canCancelOffer again.
                        if (it.cancellableUntil * secondMillis < viewModel.dateHandler.getCalendar(System.currentTimeMillis()).timeInMillis) {
                            viewModel.resetCancelable()
                            invalidateOptionsMenu()
                        }
                    }
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Acts only while the offer's start time, in seconds, is still in the future. It shows a fixed
     * message instead of a ticking one.
     */
    private fun showCancellableCountdown(offerStartDate: Long, offerCancelableDate: Long) {
        if (offerStartDate * 1000 > System.currentTimeMillis()) {
            val timeDiff: Long = offerStartDate - offerCancelableDate
            // The difference is in seconds, and integer division truncates it. For example,
            // 183_600 s gives 51 hours, which is 2 days with 3 hours left. A difference under 3600
            // s gives 0 hours.
            val hours = timeDiff.toDouble().roundToInt() / 3600
            val days = hours / 24

            val hoursLeft = hours - days * 24

            // Stops the expiry countdown. Setting isCountdownEnabled to false below keeps later
            // StartCounter events from restarting it.
            countDownTimer?.cancel()

            val remainingTimeText = if (days > 0) {
                if (hoursLeft > 0) {
                    getString(
                        R.string.shift_detail_offer_expires_in_and,
                        resources.getQuantityString(R.plurals.shift_detail_days, days, days),
                        resources.getQuantityString(
                            R.plurals.shift_detail_hours, hoursLeft, hoursLeft
                        )
                    )
                } else {
                    resources.getQuantityString(R.plurals.shift_detail_days, days, days)
                }
            } else {
                resources.getQuantityString(R.plurals.shift_detail_hours, hoursLeft, hoursLeft)
            }

            isCountdownEnabled = false
            // The wording depends on whether the user is a bank admin or a contractor.
            binding.remainingTimeText.text = getString(
                if (viewModel.userType == BaseUser.UserType.BANK_ADMIN) R.string.shift_detail_offer_cancellable_in_bank_admin else R.string.shift_detail_offer_cancellable_in_contractor,
                remainingTimeText
            )
            binding.remainingTimeText.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the message list from scratch on every load. Timesheet messages are added first,
     * then offer messages, and a running count is passed between the two helpers. The card's shift
     * is replaced only when updateCollapsingCard is true.
     */
    private fun refreshDetail(updateCollapsingCard: Boolean, shift: Shift?, offerDetail: OfferWithMessages) {

        if (updateCollapsingCard) {
            binding.shiftCard.setShift(shift)
        }
        binding.shiftCard.visibility = View.VISIBLE
        invalidateOptionsMenu()
        binding.messagesContainer.removeAllViews()
        val numItems = addOfferItemViews(offerDetail, addTimesheetViews(offerDetail, 0))

        // After this, dataLoading is true exactly when at least one message view was added. It is
        // written only when that value changes.
        if (viewModel.dataLoading.get() != (numItems != 0)) {
            viewModel.dataLoading.set(numItems != 0)
        }
    }

    /**
     * Adds one OfferMessageView per offer message, full width (-1) and wrap-content height. Each
     * view loads its users through the view model's repositories. A null message list adds nothing
     * and returns numItemsFrom unchanged.
     */
    private fun addOfferItemViews(offerDetail: OfferWithMessages, numItemsFrom: Int): Int {

        var numItems = numItemsFrom

        offerDetail.messages?.forEach {
            binding.messagesContainer.addView(
                OfferMessageView(this, it).also { messageView ->
                    messageView.loadUsers(viewModel.baseUserRepository, viewModel.userRepository, viewModel.schedulers)
                }, -1, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            numItems++
        }
        return numItems
    }

    /**
     * Works like addOfferItemViews but reads the timesheet's messages. A missing timesheet or a
     * missing message list adds no views.
     */
    private fun addTimesheetViews(offerDetail: OfferWithMessages, numItemsFrom: Int): Int {

        var numItems = numItemsFrom

        offerDetail.timesheet?.messages?.forEach {
            binding.messagesContainer.addView(
                OfferMessageView(this, it).also { messageView ->
                    messageView.loadUsers(viewModel.baseUserRepository, viewModel.userRepository, viewModel.schedulers)
                }, -1, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            numItems++
        }
        return numItems
    }

    /**
     * Starts a Branch session on every onStart using this intent's data. A deep link is handled
     * only when there is no error and the parameters say a Branch link was clicked.
     */
    override fun onStart() {
        super.onStart()
        // Branch init
        Branch.getInstance().initSession(Branch.BranchReferralInitListener { referringParams, error ->
            if (error == null && referringParams?.optBoolean("+clicked_branch_link") == true) {
                deepLinkManager.handleDeepLink(this@OfferDetailActivity, referringParams)
            }
        }, intent.data, this)
    }

    /**
     * Only RESULT_OK with request code 345 is handled here. A result with no "shift" extra is
     * ignored. Otherwise the card is updated, the offer reloads without refreshing the card, and
     * the first offer's type is passed up; that type is null when the shift has no offers.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                345 -> {
                    data?.getParcelableExtra<Shift>("shift")?.let { shift ->
                        binding.shiftCard.updateShift(shift)
                        viewModel.loadOffer(false)
                        invalidateOptionsMenu()
                        setResult(Activity.RESULT_OK, Intent().putExtra("updateOffersType", shift.offers?.firstOrNull()?.type?.value))
                    }
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Snackbars from the base class are anchored to the coordinator layout.
     */
    override fun getSnackbarAnchor(): View {
        return binding.coordinator
    }

    /**
     * Casts each event to ViewEvent? and ignores nulls. Because exhaustive is applied to the when,
     * every ViewEvent subtype must have a branch. LoadError offers a retry that reloads with the
     * same refresh flag.
     */
    class EventObserver<T>(private val activity: OfferDetailActivity) : Observer<T> {
        override fun onChanged(event: T) {

            (event as OfferDetailViewModel2.ViewEvent?)?.let {
                when (it) {
                    is OfferDetailViewModel2.ViewEvent.LoadDone ->
                        activity.refreshDetail(it.refreshCollapsingCard, it.shift, it.offerDetail)
                    is OfferDetailViewModel2.ViewEvent.LoadError ->
                        activity.handleServerErrorWithAction(it.serverErrorException) { _ ->
                            activity.viewModel.loadOffer(it.refreshCollapsingCard)
                        }
                    is OfferDetailViewModel2.ViewEvent.StartCounter ->
                        activity.startCountdown(it.millisUntilOfferExpires)
                    is OfferDetailViewModel2.ViewEvent.CancelOffer ->
                        activity.showCancellableCountdown(it.offerStartDate, it.offerCancelableDate)
                    // Retry opens the support chat rather than reloading, and only when a user is
                    // loaded.
                    OfferDetailViewModel2.ViewEvent.Retry ->
                        activity.viewModel.user.value?.let { user ->
                            activity.openSupportChat(user, SupportTopic.OFFER_DETAIL)
                        }
                }.exhaustive
            }
        }
    }

    /**
     * Takes the base parent intent and tags it with this offer's id through withId, which is
     * resolved inside ShiftDetailActivity's companion scope.
     */
    override fun createParentIntent(): Intent? {
        return with(ShiftDetailActivity) { super.createParentIntent().withId(intent.getStringExtra("offerId") ?: "") }
    }
}
