/*
 * Drives the offer detail screen for one shift, using fields inherited from
 * ShiftOfferBaseViewModel such as expanded, header and actionEnabled. updateShift binds the first
 * offer at once and then calls loadShift. loadShift fetches the shift by id and stores it in the
 * shift LiveData, then rebinds with shift-level values; on failure it sets state to an error. The
 * expanded flag is true for bank admins from construction. It decides whether the status label,
 * colour and action rule read the shift itself or the user's offer from findUserOffer.
 */
package com.lornelin.feature.home.offer.detail

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.business.timesheet.Timesheet
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.Trust
import com.lornelin.core.networking.common.error.isNhspServerDown
import com.lornelin.data.repository.ShiftRepository
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.home.offer.offerStatusColor
import com.lornelin.feature.home.offer.shiftStatusColor
import com.lornelin.feature.shared.ShiftOfferBaseViewModel
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import io.reactivex.disposables.Disposable

class OfferDetailViewModel(
    spanProvider: SpanFactory,
    dateHandler: TimeFormatter,
    stringProvider: StringProvider,
    private val sharedPreferences: UserPreferences,
    private val shiftRepository: ShiftRepository,
    private val schedulers: RxSchedulers
) : ShiftOfferBaseViewModel(spanProvider, dateHandler, stringProvider) {

    var trust: Trust? = null
    val state = ObservableField<StateLayout.State>(StateLayout.State.LOADING)
    val shift = MutableLiveData<Shift>()
    /**
     * Only updateShift sets this, so loadShift does nothing until updateShift has run.
     */
    private var shiftId: String? = null
    /**
     * Holds the subscription from the most recent loadShift call and can only be reassigned inside
     * this class.
     */
    var shiftDisposable: Disposable? = null
        private set
    val detailsExpanded = ObservableBoolean()

    init {
        expanded.set(sharedPreferences.userType == BaseUser.UserType.BANK_ADMIN)
    }

    /**
     * On success this overwrites the values bound from the first offer with the shift's own rates
     * and dates.
     */
    fun loadShift() {
        shiftId?.let { id ->
            shiftDisposable = shiftRepository.getShiftById(id)
                .scheduleNetworkToUISingle(schedulers)
                .subscribe({ sh ->
                    shift.value = sh
                    bindOffer(
                        sh.hospital?.name,
                        sh.coreRate,
                        sh.enhancedRateValue,
                        sh.band?.name,
                        sh.startDate,
                        sh.endDate,
                        sh.shiftType,
                        trust?.systemType
                    )
                    header.set(
                        when (sh.roleType) {
                            // Any role type other than nurse or doctor gives the nothing string as
                            // the header.
                            BaseUser.UserType.NURSE -> stringProvider.getString(R.string.shift_detail_nurse_shift)
                            BaseUser.UserType.DOCTOR -> stringProvider.getString(R.string.shift_detail_doctor_shift)
                            else -> stringProvider.getString(R.string.nothing)
                        }
                    )
                }, { error ->
                    val serverError = error.toServerErrorException()
                    // A server error that isNhspServerDown recognises shows SERVER_INTERNAL_ERROR;
                    // every other failure, including plain connectivity errors, shows
                    // NETWORK_ERROR.
                    state.set(
                        if (serverError.isNhspServerDown()) {
                            StateLayout.State.SERVER_INTERNAL_ERROR
                        } else {
                            StateLayout.State.NETWORK_ERROR
                        }
                    )
                })
        }
    }

    fun toggleExpanded() {
        detailsExpanded.set(detailsExpanded.get().not())
    }

    /**
     * The shift LiveData is not set here; it changes only when loadShift succeeds.
     */
    fun updateShift(shift: Shift) {
        shiftId = shift.id
        val offers = shift.offers
        if (!offers.isNullOrEmpty()) {
            val offer = offers[0]
            bindOffer(
                shift.hospital?.name,
                offer.coreRate,
                offer.enhancedRateValue,
                shift.band?.name,
                offer.startDate,
                offer.endDate,
                shift.shiftType,
                trust?.systemType
            )
        }
        loadShift()
    }

    /**
     * Unlike updateShift, this never fetches, and a shift with no offers is neither stored nor
     * bound.
     */
    fun showShift(shift: Shift) {
        val offers = shift.offers
        if (!offers.isNullOrEmpty()) {
            this.shift.value = shift
            val offer = offers[0]
            bindOffer(
                shift.hospital?.name,
                offer.coreRate,
                offer.enhancedRateValue,
                shift.band?.name,
                offer.startDate,
                offer.endDate,
                shift.shiftType,
                trust?.systemType
            )
        }
    }

    /**
     * Returns the current user's offer on the shift, or the shift's first offer.
     */
    private fun findUserOffer() = shift.value?.offers?.let { offers ->
        offers.find {
            // Offers without a doctor never match, so a user with no offer of their own falls back
            // to the first offer.
            sharedPreferences.userId == it.doctor?.id
        } ?: offers.firstOrNull()
    }

    /**
     * Example: a completed offer whose timesheet is NOT_LOGGED, or which has no timesheet, gives
     * the nothing string; a completed offer with any other timesheet status gives the logged
     * string.
     */
    override fun getStatusLabel(): String =
        (if (expanded.get()) {
            shift.value?.shiftStatus?.name
        } else {
            findUserOffer()?.let {
                if (it.type == Offer.OfferType.COMPLETED) {
                    // A non-null timesheet whose statusValue is null is not in the list, so it
                    // counts as logged.
                    if (it.timesheet != null && listOf(
                            Timesheet.StatusValue.NOT_LOGGED,
                            Timesheet.StatusValue.DECLINED
                        ).contains(it.timesheet?.statusValue).not()
                    ) {
                        stringProvider.getString(R.string.logged)
                    } else {
                        stringProvider.getString(R.string.nothing)
                    }
                } else {
                    it.offerStatus?.name ?: stringProvider.getString(R.string.nothing)
                }
            }
        }) ?: stringProvider.getString(R.string.nothing)

    override fun getTextColorRes(): Int =
        (if (expanded.get()) {
            shift.value?.shiftStatus?.let {
                it.shiftStatusColor()
            }
        } else {
            // The completed-timesheet check sits inside offerStatus?.let, so an offer without a
            // status falls through to text_primary even when it is completed.
            findUserOffer()?.let { offer ->
                offer.offerStatus?.let {
                    if (offer.type == Offer.OfferType.COMPLETED && offer.timesheet != null && listOf(
                            Timesheet.StatusValue.NOT_LOGGED,
                            Timesheet.StatusValue.DECLINED
                        ).contains(offer.timesheet?.statusValue).not()
                    ) {
                        // Completed offers with a logged timesheet reuse the cancelled colour.
                        R.color.offer_list_cancelled
                    } else {
                        it.offerStatusColor()
                    }
                }
            }
        }) ?: R.color.text_primary

    override fun onTrustChanged(type: Trust.SystemType?) {
        // A missing creation time counts as not within one day, which keeps the action disabled.
        val createdWithinOneDay = (if (expanded.get()) shift.value?.createdAt else findUserOffer()?.createdAt)
            ?.let { isWithinOneDay(it) } ?: false
        // In expanded mode the offer type is not checked, so only creation time and system type
        // decide the result.
        val offerTypeIsOpen = expanded.get() || findUserOffer()?.type == Offer.OfferType.OPEN
        // The with block brings Trust.SystemType's isNotNhsp extension into scope for the possibly
        // null type.
        actionEnabled.set(createdWithinOneDay && with(Trust.SystemType) { type.isNotNhsp } && offerTypeIsOpen)
    }

    override fun onShiftBound() {
        // A shift without a promotion leaves promoted and secondaryText as they were.
        shift.value?.promotion?.let {
            promoted.set(true)
            secondaryText.set(it.name)
        }
    }
}
