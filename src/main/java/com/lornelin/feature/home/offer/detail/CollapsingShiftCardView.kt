/*
 * A card view that shows a shift's detail rows and a chevron that turns when the view model's
 * expanded flag changes. Assigning a view model binds it to the layout, subscribes to its expanded
 * flag, and observes its shift LiveData to rebuild the rows. The expanded subscription is a
 * Disposable that removes the callback. It is disposed on rebind and on detach, and re-created on
 * attach if already disposed. The hosting context must be a LifecycleOwner.
 */
package com.lornelin.feature.home.offer.detail

import android.animation.LayoutTransition
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.lornelin.OfferDetailBinding2
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.extensions2.joinNames
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.feature.home.profile.yours.ProfileEntryView
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action

class CollapsingShiftCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Assigning null is ignored and keeps the previous view model. A non-null value needs the
     * binding, which is only inflated outside edit mode.
     */
    var viewModel: OfferDetailViewModel? = null
        set(value) = value?.let {
            field = it
            binding.viewModel = it
            bindViewModel(it)
        } ?: Unit

    /**
     * Runs on each change of the expanded flag, turning the chevron and then notifying the
     * listener.
     */
    private inner class ExpandedChangeCallback : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val expanded = sender as ObservableBoolean

            // Cancel a running rotation and reset the chevron before rotating it again.
            binding.chevron.animate().cancel()

            // Worked example: expanding sets the chevron to 0 and it turns to 180. Collapsing sets
            // it to 180 and it turns to 360, which looks the same as 0.
            binding.chevron.rotation = if (expanded.get()) 0f else 180f
            binding.chevron.animate().rotationBy(180f).setDuration(300).start()

            expandedListener?.invoke(expanded.get())
        }
    }

    private var expandedListener: ((Boolean) -> Unit)? = null
    /**
     * Starts disposed, so the first dispose in bindViewModel does nothing and onAttachedToWindow
     * can tell that no subscription is live.
     */
    private var expandedDisposable: Disposable = Disposables.disposed()
    private lateinit var binding: OfferDetailBinding2

    init {
        if (!isInEditMode) {
            val inflater = LayoutInflater.from(context)
            binding = DataBindingUtil.inflate(inflater, R.layout.view_collapsing_shift_card, this, true)

            // Try-again handlers are installed only when the layout enters one of the two error
            // states. Each retry shows LOADING before reloading the shift.
            binding.stateLayout.setOnStateChangedListener {
                when (it) {
                    StateLayout.State.NETWORK_ERROR -> binding.stateLayout.setOnNetworkErrorTryAgainListener {
                        viewModel?.state?.set(StateLayout.State.LOADING)
                        viewModel?.loadShift()
                    }
                    StateLayout.State.SERVER_INTERNAL_ERROR -> binding.stateLayout.setServerInternalErrorTryAgainListener {
                        viewModel?.state?.set(StateLayout.State.LOADING)
                        viewModel?.loadShift()
                    }
                    else -> Unit
                }
            }

            // Index 0 is the first attribute of the styleable and defaults to showing the status.
            // The TypedArray is recycled once read.
            context.obtainStyledAttributes(attrs, R.styleable.CollapsingShiftCardView).apply {
                setShowStatus(getBoolean(0, true))
                recycle()
            }
            // Assumes actionContainer has a LayoutTransition. A zero delay lets the remaining
            // children move while a removed child is disappearing instead of waiting for it.
            binding.actionContainer.layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0)
        }
    }

    /**
     * Used as the disposal action, it detaches exactly the callback it was built with from that
     * observable.
     */
    private class CallbackRemover(private val callback: ExpandedChangeCallback,
            private val observable: Observable) : Action {

        @Throws(Exception::class)
        override fun run() = observable.removeOnPropertyChangedCallback(callback)
    }

    /**
     * Adds a new callback and overwrites expandedDisposable without disposing the old one. Callers
     * dispose first or check isDisposed, otherwise two callbacks would each turn the chevron.
     */
    private fun observeExpanded(observable: ObservableBoolean) {
        val callback = ExpandedChangeCallback()
        observable.addOnPropertyChangedCallback(callback)
        expandedDisposable = Disposables.fromAction(CallbackRemover(callback, observable))
    }

    private fun bindViewModel(viewModel: OfferDetailViewModel) {
        expandedDisposable.dispose()
        observeExpanded(viewModel.expanded)

        // The cast throws if the context is not a LifecycleOwner. Each bind adds another observer
        // tied to that owner.
        viewModel.shift.observe(context as LifecycleOwner, Observer {
            if (it != null) {
                with(binding.detailsLayout) {
                    // Rows are rebuilt from scratch on each non-null emission. A null emission
                    // leaves the previous rows and state.
                    removeAllViews()

                    // Worked example: a shift with roles and a grade but no band, skills,
                    // languages or notes gives two rows. Collection entries are joined one per
                    // line.
                    if (it.roles.isNotEmpty()) {
                        addView(ProfileEntryView(this@CollapsingShiftCardView.context,
                                R.string.shift_detail_role,
                                R.drawable.ic_job_role_24dp,
                                it.roles.joinNames("\n", "")))
                    }
                    it.band?.let {
                        addView(ProfileEntryView(this@CollapsingShiftCardView.context,
                                R.string.profile_band,
                                R.drawable.ic_minimum_band_or_grade_24dp,
                                it.name))
                    }
                    it.grade?.let {
                        addView(ProfileEntryView(this@CollapsingShiftCardView.context,
                                R.string.profile_grade,
                                R.drawable.ic_minimum_band_or_grade_24dp,
                                it.name))
                    }
                    if (it.skills.isNotEmpty()) {
                        addView(ProfileEntryView(this@CollapsingShiftCardView.context,
                                R.string.profile_skills,
                                R.drawable.ic_skills_24dp,
                                it.skills.joinNames("\n", "")))
                    }
                    if (it.languages.isNotEmpty()) {
                        addView(ProfileEntryView(this@CollapsingShiftCardView.context,
                                R.string.profile_languages,
                                R.drawable.ic_languages_24dp,
                                it.languages.joinNames("\n", "")))
                    }
                    if (!TextUtils.isEmpty(it.notes)) {
                        addView(ProfileEntryView(this@CollapsingShiftCardView.context,
                                R.string.shift_detail_notes,
                                R.drawable.ic_messages_24dp,
                                it.notes))
                    }
                }
                // Turning animation off makes the switch out of the loading state immediate.
                binding.stateLayout.isAnimationEnabled = false
                // EMPTY is chosen only when no field produced a row.
                viewModel.state.set(if (binding.detailsLayout.childCount == 0) StateLayout.State.EMPTY else StateLayout.State.NORMAL)
            }
        })
    }

    fun setExpanded(expanded: Boolean) {
        viewModel?.expanded?.set(expanded)
    }

    /**
     * Calls the view model's showShift and does nothing until a view model is set.
     */
    fun updateShift(shift: Shift) {
        viewModel?.showShift(shift)
    }

    fun setExpandedListener(listener: (Boolean) -> Unit) {
        expandedListener = listener
    }

    /**
     * A null shift is ignored. This goes to the view model's updateShift, while updateShift here
     * goes to showShift.
     */
    fun setShift(shift: Shift?) {
        shift?.let { viewModel?.updateShift(it) }
    }

    /**
     * Also called from init, so it needs the inflated binding.
     */
    fun setShowStatus(showStatus: Boolean) {
        binding.headerView.status.visibility = if (showStatus) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel?.let {
            // Restores the expanded subscription after a detach, without stacking a second one if
            // it is still live.
            if (expandedDisposable.isDisposed) observeExpanded(it.expanded)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        expandedDisposable.dispose()
        // Also disposes the view model's shiftDisposable, tying that work to this view's window
        // attachment.
        viewModel?.shiftDisposable?.dispose()
    }
}
