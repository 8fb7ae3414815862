/*
 * Shows a multi-choice list of the hospitals in one trust and returns the chosen ones to the
 * caller. createIntent stores the current selection, the trust id and a mandatory flag. loadData
 * asks HospitalSelectorViewModel for that trust's hospitals, and the observer registered in
 * onCreate fills the list or shows the error. When the flag is set, the toolbar button will not
 * finish with nothing selected. On done, selected ids are matched against the view model's cached
 * hospital list to build the result.
 */
package com.lornelin.feature.shared.selector.hospital

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.profile.DataObject
import com.lornelin.util.extensions.exhaustive
import com.lornelin.feature.shared.selector.BaseSelectorActivity
import com.lornelin.feature.shared.selector.SelectableListAdapter
import com.lornelin.rightnurse.R
import javax.inject.Inject

class HospitalSelectorActivity : BaseSelectorActivity<HospitalSelectorViewModel, DataObject>() {

    override val isSingleChoice: Boolean
        get() = false
    override val titleRes: Int
        get() = R.string.profile_hospitals
    override val shouldShowDoneButton: Boolean
        get() = true

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object IntentFactory {
        fun createIntent(context: Context, selectedIds: Array<String>?, trustId: String, isMandatory: Boolean): Intent {
            return Intent(context, HospitalSelectorActivity::class.java)
                .putExtra("selectedIds", selectedIds ?: emptyArray<String>())
                .putExtra("trustIdExtra", trustId)
                .putExtra("isMandatoryExtra", isMandatory)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getEvents().observe(this, Observer { state ->
            state?.let {
                // Used as an expression so every state has to be handled
                when (it) {
                    is HospitalSelectorViewModel.HospitalState.HospitalsLoaded -> {
                        populateItems(it.data, false)
                    }
                    is HospitalSelectorViewModel.HospitalState.HospitalsFailed -> {
                        handleError(it.exception)
                    }
                }.exhaustive
            }
        })
    }

    override fun onToolbarButtonClick() {
        // Example: opened with isMandatory true and every hospital deselected, size is 0, so a
        // message is shown and the screen stays open. A missing flag counts as not mandatory.
        if (selectedIds.size == 0 && intent.getBooleanExtra("isMandatoryExtra", false)) {
            showMessage(R.string.profile_edit_hospital_error_not_enough, 0)
        } else {
            // Otherwise the base selector handles the click as usual.
            super.onToolbarButtonClick()
        }
    }

    override fun onDone() {
        // Without changes no result is set, so the caller gets Android's default cancelled result.
        if (hasUnsavedChanges) {
            val selectedHospitals = arrayListOf<DataObject>()
            // Selected ids with no matching loaded hospital are dropped. A list that never loaded
            // gives an empty result.
            viewModel.getHospitals().value?.filter {
                selectedIds.contains(it.id)
            }?.forEach {
                selectedHospitals.add(it)
            }
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra("hospitals", selectedHospitals))
        }
        closeScreen()
    }

    override fun createAdapter(dataSet: List<DataObject>): SelectableListAdapter<DataObject> {
        return SelectableListAdapter(
            selectionCallback,
            dataSet,
            selectedIds,
            false
        )
    }

    override fun loadData() {
        // A missing trust id is sent as an empty string, and the request still goes ahead.
        val trustId: String = intent.getStringExtra("trustIdExtra") ?: ""
        viewModel.loadHospitals(trustId)
    }

    override fun createViewModel() =
        ViewModelProvider(viewModelStore, viewModelFactory).get(HospitalSelectorViewModel::class.java)
}
