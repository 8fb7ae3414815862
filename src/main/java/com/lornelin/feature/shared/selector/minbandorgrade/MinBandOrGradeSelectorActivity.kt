/*
 * Lets the user pick one minimum band or grade and hands it back to the caller. createIntent packs
 * the selected ids, the user type and an optional upper band or grade into extras. loadData passes
 * that limit to MinBandOrGradeViewModel and fills the list from its view state. onDone reads the
 * chosen items back from the view model's dataSet.
 */
package com.lornelin.feature.shared.selector.minbandorgrade

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.profile.DataObject
import com.lornelin.feature.shared.selector.BaseSelectorActivity
import com.lornelin.feature.shared.selector.SelectableListAdapter
import com.lornelin.rightnurse.R
import javax.inject.Inject

class MinBandOrGradeSelectorActivity : BaseSelectorActivity<MinBandOrGradeViewModel, DataObject>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * True only when the "userType" extra equals the DOCTOR value, and this picks the grade title
     * over the band title.
     */
    private val isDoctorUser: Boolean get() = (intent.getSerializableExtra("userType")) == BaseUser.UserType.DOCTOR.value

    override fun createAdapter(dataSet: List<DataObject>) = SelectableListAdapter(selectionCallback, dataSet, selectedIds, true)

    override val titleRes: Int get() = if (isDoctorUser) R.string.profile_minimum_accepted_grade_capitalised else R.string.profile_minimum_accepted_band_capitalised

    override val isSingleChoice = true

    override val shouldShowDoneButton = true

    override fun onDone() {
        // The result is set only when the selection changed, but closeScreen runs in both cases.
        if (hasUnsavedChanges) {
            // Always an empty list at least, even when no data has been loaded
            val selected = ArrayList<BandOrGrade>()
            // Maps the selected ids back to full items: with ids {"b"} over items a, b and c, the
            // result is [b].
            viewModel.dataSet.value?.filter { selectedIds.contains(it.id) }?.let { selected.addAll(it) }
            val result = Intent().putParcelableArrayListExtra("minBandOrGrade", selected)
            setResult(Activity.RESULT_OK, result)
        }

        closeScreen()
    }

    override fun loadData() {
        val bandOrGrade = intent.getParcelableExtra<BandOrGrade>("bandOrGrade")
        // Starts the load before the observer is attached. A null extra means the full, unfiltered
        // list is shown.
        viewModel.selectBandOrGrade(bandOrGrade)
        viewModel.viewState.observe(this, Observer { viewState ->
            when (viewState) {
                is MinBandOrGradeViewModel.ViewState.MinBandOrGradeLoaded -> populateItems(viewState.data, true)
                is MinBandOrGradeViewModel.ViewState.MinBandOrGradeLoadingFailed -> handleError(viewState.exception)
            }
        })
    }

    /**
     * viewModelFactory must be injected before this call, since reading an unset lateinit property
     * throws.
     */
    override fun createViewModel() = ViewModelProvider(viewModelStore, viewModelFactory).get(MinBandOrGradeViewModel::class.java)

    companion object {
        // A null selectedIds becomes an empty array, so the "selectedIds" extra is always present.
        fun createIntent(context: Context, selectedIds: Array<String>?, userType: BaseUser.UserType, bandOrGrade: BandOrGrade?): Intent {
            return Intent(context, MinBandOrGradeSelectorActivity::class.java)
                    .putExtra("selectedIds", selectedIds ?: emptyArray<String>())
                    .putExtra("bandOrGrade", bandOrGrade)
                    .putExtra("userType", userType.value)
        }
    }
}
