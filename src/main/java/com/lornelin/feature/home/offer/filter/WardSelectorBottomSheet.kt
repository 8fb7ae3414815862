/*
 * Shows a bottom sheet dialog where the user picks wards from a list that the view model loads,
 * seeded with ids passed in the fragment arguments. Each row click toggles the adapter's
 * selection, copies the selected ids into the view model and shows the save button only while
 * hasChanges() is true. Save hands the ward count and matching areas to a parent fragment
 * implementing SelectorListener. The view model's expanded flag drives the action bar elevation
 * through a callback that is unregistered by a disposable in onDestroyView.
 */
package com.lornelin.feature.home.offer.filter

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lornelin.OfferFilterBinding2
import com.lornelin.profile.DataObject
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.extensions2.removeDuplicates
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.decoration.SubheaderDividerDecoration
import com.lornelin.rightnurse.R
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import javax.inject.Inject
import kotlin.math.min

class WardSelectorBottomSheet : BottomSheetDialogFragment() {

    companion object Factory {

        /**
         * A null array is stored as an empty array, so later reads of "selectedIds" find an array
         * whenever this factory was used.
         */
        fun newInstance(selectedIds: Array<String>?): WardSelectorBottomSheet {
            val fragment = WardSelectorBottomSheet()
            fragment.arguments = Bundle().apply {
                putStringArray("selectedIds", selectedIds ?: emptyArray())
            }

            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Holds only the removal of the elevation callback, so disposing it detaches that callback
     * from the expanded flag.
     */
    private var disposable: Disposable? = null

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private lateinit var binding: OfferFilterBinding2
    private lateinit var viewModel: WardSelectorViewModel
    private lateinit var adapter: WardSelectorBottomSheetAdapter

    /**
     * Called after every row click; shows the save button only while the view model reports a
     * difference from the starting selection.
     */
    val onSelectionChanged = {
        binding.saveButton.visibility = if (viewModel.hasChanges()) View.VISIBLE else View.GONE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // setup binding and dialog view
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ward_selector_bottom_sheet, null, false)

        // The view model is scoped to this fragment's own store, and viewModelFactory is already
        // injected because onCreate injects before super.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(WardSelectorViewModel::class.java).apply {
            binding.setViewModel(this)
        }
        dialog.setContentView(binding.root)

        // The parent only exists after setContentView, and the cast assumes the dialog wraps
        // content in a CoordinatorLayout child with a BottomSheetBehavior.
        val bottomSheet = binding.root.parent as View
        bottomSheetBehavior = (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>

        // set peek height to 0 so that dialog is closed by default
        bottomSheetBehavior.peekHeight = 0

        // setup adapter
        adapter = WardSelectorBottomSheetAdapter()

        val displayMetrics = DisplayMetrics()
        // If the fragment has no activity, the metrics stay zero, and both the minimum height and
        // the peek cap become 0.
        this.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // set content to a minimum height derived from half the screen height
        binding.root.minimumHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, displayMetrics.heightPixels.toFloat() / 2, displayMetrics).toInt()

        // also adjust peek height to be at most 9/16 of screen height
        val viewTreeObserver = binding.root.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // For example, with heightPixels 1920 the minimum height is 960 and the cap is
                // 1080, so a 1200 px root peeks at 1080 and an 800 px root would still measure at
                // least 960.
                bottomSheetBehavior.peekHeight =
                        min(binding.root.height, (displayMetrics.heightPixels * 0.5625f).toInt())

                // The listener removes itself after its first layout pass; a dead observer must
                // not be used, so the root's current observer is used instead.
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        // initialise the expanded flag from the current sheet state
        viewModel.expanded.set(bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED)

        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Only an offset of exactly 1 counts as expanded, and the flag is written only
                // when it must flip, so callbacks fire once per change.
                val isExpanded = (slideOffset == 1f)
                if (viewModel.expanded.get() == isExpanded) {
                    viewModel.expanded.set(!isExpanded)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Swiping the sheet away dismisses the whole dialog fragment.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
        })

        // observe changes in the list
        viewModel.items.observe(this, Observer { items ->
            displayItems(items)
        })

        // The retry button is looked up each time the error state shows, since the state view may
        // be recreated.
        binding.stateLayout.setOnStateChangedListener { state: StateLayout.State ->
            if (state == StateLayout.State.NETWORK_ERROR) {
                binding.stateLayout.stateView?.findViewById<View>(R.id.error_try_again_button)?.let {
                    it.setOnClickListener { viewModel.loadWards() }
                }
            }
        }

        // save button method
        binding.saveButton.setOnClickListener {

            // only update selection if changes has been made
            if (viewModel.hasChanges()) {
                // The mutable copy is de-duplicated before the areas are looked up; a null value
                // gives an empty list.
                val ids = viewModel.selectedIds.value?.toMutableList() ?: mutableListOf()
                ids.removeDuplicates()
                // notify that selection has been made
                (parentFragment as? SelectorListener)?.onSelectionResult(viewModel.wardCount,
                        viewModel.findSelectedAreas(ids))
            }

            dismiss()
        }

        binding.closeButton.setOnClickListener {
            // While the flag is true, the first tap only expands the sheet, and a tap while
            // expanded reports an empty result and closes.
            when (viewModel.expanded.get()) {
                true  -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                false -> {
                    // notify that nothing is selected
                    (parentFragment as? SelectorListener)?.onSelectionResult(0, null)
                    dismiss()
                }
            }
        }

        // get selected ids (if any)
        viewModel.selectedIds.value = arguments?.getStringArray("selectedIds")?.toMutableList() ?: mutableListOf()
        // initialIds keeps the argument list unchanged, apart from selectedIds, which clicks
        // replace.
        viewModel.initialIds.value = arguments?.getStringArray("selectedIds")?.asList().orEmpty()

        val expanded = viewModel.expanded
        val elevationCallback = ElevationCallback(this)
        expanded.addOnPropertyChangedCallback(elevationCallback)
        // Wrapping removal in a Disposable lets onDestroyView detach the callback without keeping
        // its own references.
        disposable = Disposables.fromAction(RemoveCallbackAction(elevationCallback, expanded))

        return dialog
    }

    // action bar is elevated only while the expanded flag is not set
    private class ElevationCallback(private val sheet: WardSelectorBottomSheet) : Observable.OnPropertyChangedCallback() {

        /**
         * The sender is assumed to be the ObservableBoolean it was registered on; elevation is
         * applied only while the flag is false.
         */
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val expanded = sender as ObservableBoolean

            val elevation = if (!expanded.get()) sheet.resources.getDimension(R.dimen.toolbar_elevation) else 0f
            sheet.binding.actionBar.elevation = elevation
        }
    }

    /**
     * A null or empty list leaves the recycler view unchanged; otherwise the adapter is
     * preselected from the argument ids, not from the view model.
     */
    private fun displayItems(list: List<Any>?) {

        if (list != null) {

            if (list.isNotEmpty()) {

                // set and bind recycler view
                binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.addItemDecoration(SubheaderDividerDecoration(requireContext(), R.dimen.large_content_padding))
                adapter.setItems(list, arguments?.getStringArray("selectedIds")?.asList().orEmpty())
                // The handler keeps this list and sheet, so each new list gets a fresh click
                // handler.
                adapter.setItemClickListener(SelectionHandler(adapter, list, this)::onPositionSelected)

                binding.recyclerView.adapter = adapter
            }

        }
    }

    /**
     * Every dismissal, including those after save, also reports a count of 0 and a null list to
     * the parent.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        (parentFragment as? SelectorListener)?.onSelectionResult(0, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must precede super so the factory exists when the dialog is created.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the elevation callback from the expanded flag; safe to call when onCreateDialog
        // never ran because the field is then null.
        disposable?.dispose()
    }

    private class SelectionHandler(private val adapter: WardSelectorBottomSheetAdapter,
                                   private val list: List<Any>, private val sheet: WardSelectorBottomSheet) {

        /**
         * Position 0 is the select-all row; every other position toggles its own row.
         */
        fun onPositionSelected(position: Int) {

            if (position == 0) {
                adapter.toggleSelectAll()
            } else {
                adapter.toggleItem(position)
            }

            // update selected ids
            sheet.viewModel.selectedIds.value = adapter.getSelectedCompetencyIds().toList()
            sheet.onSelectionChanged()
        }
    }

    interface SelectorListener {

        /**
         * areaCount is the view model's ward count, or 0 when the sheet reports no selection.
         */
        fun onSelectionResult(areaCount: Int, areaList: List<DataObject>?)
    }

    private class RemoveCallbackAction(private val callback: ElevationCallback, private val observable: Observable) : Action {

        /**
         * Runs once the disposable is disposed and detaches the elevation callback from the
         * observable.
         */
        override fun run() {
            observable.removeOnPropertyChangedCallback(callback)
        }
    }
}
