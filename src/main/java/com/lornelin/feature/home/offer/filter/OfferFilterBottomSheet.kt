/*
 * A bottom-sheet dialog for editing a shift filter held in OfferFilterViewModel, seeded from an
 * optional ShiftFilterPreference argument. onCreateDialog builds the binding and view model, finds
 * the sheet's BottomSheetBehavior and caps its peek height after the first layout pass. The view
 * model's areasSelected flag tracks whether the sheet is not fully expanded, and ElevationCallback
 * turns that flag into the action bar's elevation. Tapping the profile entry hides this sheet
 * while a child WardSelectorBottomSheet is shown; its result returns through onSelectionResult,
 * which restores the earlier sheet state. Applying saves the filter and posts a reset event before
 * dismissing.
 */
package com.lornelin.feature.home.offer.filter

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lornelin.OfferFilterBottomSheetBinding
import com.lornelin.component.EventBus
import com.lornelin.core.data.model.business.ShiftFilterPreference
import com.lornelin.profile.DataObject
import com.lornelin.feature.home.offer.OfferPagesFragment
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.resources.SpanFactory
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import javax.inject.Inject
import kotlin.math.min

class OfferFilterBottomSheet : BottomSheetDialogFragment(), WardSelectorBottomSheet.SelectorListener {

    companion object Factory {
        /**
         * The preference is stored under "shiftFilterPreference" only when non-null;
         * onCreateDialog reads the same key, so a null preference leaves the view model's own
         * defaults in place.
         */
        fun newInstance(shiftFilterPreference: ShiftFilterPreference?): OfferFilterBottomSheet {
            return OfferFilterBottomSheet().apply {
                arguments = Bundle().apply {
                    shiftFilterPreference?.let { putParcelable("shiftFilterPreference", it) }
                }
            }
        }
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var bus: EventBus

    private lateinit var binding: OfferFilterBottomSheetBinding
    private lateinit var viewModel: OfferFilterViewModel
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var displayMetrics: DisplayMetrics

    /**
     * Last settled state, expanded or collapsed, kept so applySheetState can put the sheet back
     * after the ward selector hid it; null falls back to collapsed.
     */
    private var savedState: Int? = null
    /**
     * Set while the ward selector is shown so that hiding this sheet for it does not dismiss the
     * dialog in onStateChanged.
     */
    private var wardSelectorOpen = false
    /**
     * Holds the removal of the elevation callback, run in onDestroyView.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory and bus are set before
        // onCreateDialog reads them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = OfferFilterBottomSheetBinding.inflate(LayoutInflater.from(context))
        binding.lifecycleOwner = this

        // Builds a two-paragraph label: the title in TextMedium, a newline, then the description
        // in Body1 with the secondary text colour.
        binding.shiftFilterNew.text = SpannedString(SpannableStringBuilder().apply {
            val spanFactory = SpanFactory(requireContext())
            val text1Style = spanFactory.createTextAppearanceSpan(R.style.TextMedium)

            var start = length
            append(getString(R.string.shift_filter_newly_added))
            setSpan(text1Style, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            append("\n")

            val greyColor = requireContext().getColorCompat(R.color.text_secondary)
            val subTextGreyColor = ForegroundColorSpan(greyColor)
            start = length

            val text2Style = spanFactory.createTextAppearanceSpan(R.style.TextAppearance_AppCompat_Body1)
            start = length
            append(getString(R.string.shift_filter_newly_added_description))
            setSpan(text2Style, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(subTextGreyColor, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })

        viewModel = ViewModelProvider(this, viewModelFactory)[OfferFilterViewModel::class.java]
        binding.setFilter(viewModel)
        dialog.setContentView(binding.root)


        val optionsLayout = binding.optionsLayout
        // Assumes optionsLayout's parent has CoordinatorLayout params carrying a
        // BottomSheetBehavior; either cast throws otherwise.
        bottomSheetBehavior = (optionsLayout.parent as View).let {
            (it.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
        }
        // Peek height stays zero until the layout listener sets the real value.
        bottomSheetBehavior.setPeekHeight(0)

        // If the fragment has no activity, the metrics keep their zero defaults, so the peek
        // height cap becomes 0.
        displayMetrics = DisplayMetrics().apply {
            activity?.windowManager?.defaultDisplay?.getMetrics(this)
        }

        optionsLayout.viewTreeObserver.let {
            it.addOnGlobalLayoutListener(PeekHeightLayoutListener(optionsLayout, it))
        }

        // true while the sheet is not expanded
        viewModel.areasSelected.set(bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED)

        // Keeps areasSelected in step with whether the sheet is fully expanded, and records
        // settled states in savedState.
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // whenever expanded
                if (slideOffset == 1F) {
                    savedState = BottomSheetBehavior.STATE_EXPANDED
                }

                val isExpanded = slideOffset == 1F
                // Writes only when the flag disagrees: an offset of 1 with the flag true sets it
                // false, and an offset of 0.99 with the flag false sets it true.
                if (viewModel.areasSelected.get() == isExpanded) {
                    viewModel.areasSelected.set(!isExpanded)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    savedState = newState
                }

                // Hiding the sheet closes the dialog, except when the ward selector caused the
                // hide.
                if (newState == BottomSheetBehavior.STATE_HIDDEN && !wardSelectorOpen) {
                    dismiss()
                }
            }
        })

        arguments?.let {
            val preference = it.getParcelable<ShiftFilterPreference>("shiftFilterPreference")
            preference?.let(viewModel::applyFilterPreference)
        }

        binding.profileEntry.setOnClickListener {
            // The flag must be set before the state change below, or onStateChanged would dismiss
            // the dialog on STATE_HIDDEN.
            wardSelectorOpen = true
            childFragmentManager.beginTransaction()
                    .add(WardSelectorBottomSheet.newInstance(viewModel.selectedWardIds), tag)
                    .commit()
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        binding.applyButton.setOnClickListener {
            // The filter is saved and tracked first; the posted bus event runs only after
            // dismiss() has returned.
            viewModel.saveFilter()
            viewModel.trackFilterApplied()

            // send the refresh event on the next pass of the view's message queue
            binding.root.post { bus.post(OfferPagesFragment.ResetEvent()) }
            dismiss()
        }
        binding.closeButton.setOnClickListener { dismiss() }

        // the callback is removed again when the disposable is disposed
        val areasSelectedBool = viewModel.areasSelected
        val onPropertyChangedCallback = ElevationCallback()
        areasSelectedBool.addOnPropertyChangedCallback(onPropertyChangedCallback)
        disposable = Disposables.fromAction(RemoveCallbackAction(onPropertyChangedCallback, areasSelectedBool))

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path, including apply, close and hiding the sheet.
        viewModel.analyticsManager.trackShiftFilterClosed()
    }


    /**
     * Restores savedState, or collapsed if none, and recomputes areasSelected from the state just
     * requested.
     */
    private fun applySheetState() {
        bottomSheetBehavior.state = savedState ?: BottomSheetBehavior.STATE_COLLAPSED
        viewModel.areasSelected.set(bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * A null list means the selector closed without a result, so the sheet state is restored at
     * once; otherwise the count and areas go to the view model. Either way a one-shot layout
     * listener re-caps the peek height and re-applies the state once the content lays out again.
     */
    override fun onSelectionResult(wardCount: Int, selectedIds: List<DataObject>?) {
        wardSelectorOpen = false
        if (selectedIds == null) {
            applySheetState()
        } else {
            viewModel.selectedCount = wardCount
            viewModel.setAreas(selectedIds)
        }

        val optionsLayout = binding.optionsLayout
        optionsLayout.viewTreeObserver.let {
            it.addOnGlobalLayoutListener(SheetStateLayoutListener(optionsLayout, it))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the elevation callback from areasSelected, so the view model's observable no
        // longer reaches this fragment's binding.
        disposable?.dispose()
    }


    //
    // Inner classes
    //

    inner class ElevationCallback : Observable.OnPropertyChangedCallback() {
        /**
         * True, meaning the sheet is not expanded, gives the action bar no elevation; false gives
         * it toolbar_elevation.
         */
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val hideElevation = (sender as ObservableBoolean).get()
            binding.actionBar.elevation = if (hideElevation) 0F
            else resources.getDimension(R.dimen.toolbar_elevation)
        }
    }

    /**
     * Wrapped by Disposables.fromAction, which runs this once when the disposable is disposed.
     */
    class RemoveCallbackAction(private val callback: Observable.OnPropertyChangedCallback,
                               private val observable: Observable) : Action {
        override fun run() {
            observable.removeOnPropertyChangedCallback(callback)
        }
    }

    inner class PeekHeightLayoutListener(private val contentView: View,
                                         private val observer: ViewTreeObserver)
        : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The peek height is the smaller of the root height and 56.25% of the screen height:
            // on a 1920px screen the cap is 1080, so a 1400px root peeks at 1080 and an 800px root
            // peeks at 800.
            bottomSheetBehavior.peekHeight = min(binding.root.height, (displayMetrics.heightPixels * 0.5625F).toInt())
            // The listener removes itself so it runs once; if the stored observer is no longer
            // alive, it is removed from the view's current observer instead.
            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(this)
            } else {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    inner class SheetStateLayoutListener(private val contentView: View,
                                         private val observer: ViewTreeObserver)
        : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Same cap as the peek listener, applied before the saved state is restored, so that
            // restoring to collapsed uses the updated peek height.
            bottomSheetBehavior.peekHeight = min(binding.root.height, (displayMetrics.heightPixels * 0.5625F).toInt())
            applySheetState()
            if (observer.isAlive) {
                observer.removeOnGlobalLayoutListener(this)
            } else {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
