/*
 * Shows a single-choice list of bands or grades for one user type and country, and hands the
 * chosen items back to the caller. Callers build the launch intent with createIntent, and loadData
 * later reads its extras to request the list from BandOrGradeViewModel. The loaded event fills the
 * list, and a failure event is passed to handleError. The title reads grade for doctors and band
 * otherwise. On done, selected ids are matched against the view model's cached data set, so the
 * result can only contain items that finished loading.
 */
package com.lornelin.feature.shared.selector.bandorgrade

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.profile.DataObject
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.profile.BandOrGrade
import com.lornelin.feature.shared.selector.BaseSelectorActivity
import com.lornelin.feature.shared.selector.SelectableListAdapter
import com.lornelin.rightnurse.R
import javax.inject.Inject

class BandOrGradeSelectorActivity : BaseSelectorActivity<BandOrGradeViewModel, DataObject>() {

    /**
     * Worked out from the launch extras on each read, so the title follows whatever user type
     * createIntent stored.
     */
    override val titleRes: Int
        get() = if (isDoctor()) {
            R.string.profile_grade
        } else {
            R.string.profile_band
        }
    override val isSingleChoice: Boolean
        get() = true
    override val shouldShowDoneButton: Boolean
        get() = true

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private fun isDoctor(): Boolean {
        // createIntent stores the enum's value rather than the enum itself, so the extra is
        // compared with DOCTOR.value.
        val userType = intent.getSerializableExtra("userType")
        return (userType == BaseUser.UserType.DOCTOR.value)
    }

    companion object IntentFactory {
        fun createIntent(
            context: Context,
            selectedIds: Array<String>?,
            userType: BaseUser.UserType,
            countryCode: String
        ) : Intent {
            // A null selection is stored as an empty array, so the selectedIds extra is always
            // present.
            return Intent(context, BandOrGradeSelectorActivity::class.java)
                .putExtra("selectedIds", selectedIds ?: emptyArray<String>())
                .putExtra("userType", userType.value)
                .putExtra("countryCode", countryCode)
        }
    }

    override fun onDone() {
        // With no changes no result is set, so the caller gets Android's default cancelled result.
        if (hasUnsavedChanges) {
            val selectedItems = arrayListOf<BandOrGrade>()
            // If the data set never loaded, value is null and nothing is added, so the result list
            // is empty.
            viewModel.getDataSet().value?.filter {
                selectedIds.contains(it.id)
            }?.forEach {
                selectedItems.add(it)
            }
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra("bandOrGrade", selectedItems))
        }
        closeScreen()
    }

    override fun createAdapter(dataSet: List<DataObject>): SelectableListAdapter<DataObject> {
        return SelectableListAdapter(
            selectionCallback,
            dataSet,
            selectedIds,
            true
        )
    }

    override fun loadData() {
        // The observer is attached before the request below is made, so the loaded or failed event
        // reaches this screen.
        viewModel.getEvents().observe(this, Observer {
            it?.let {
                when (it) {
                    is BandOrGradeViewModel.BandOrGradeState.BandOrGradeLoaded -> {
                        populateItems(it.data, true)
                    }
                    is BandOrGradeViewModel.BandOrGradeState.BandOrGradeLoadingFailed -> {
                        handleError(it.exception)
                    }
                }
            }
        })
        // A missing userType extra falls back to BASIC, and a missing country code is sent as an
        // empty string.
        val userType = BaseUser.fromValue(intent.getIntExtra("userType", BaseUser.UserType.BASIC.value))
        val countryCode: String = intent.getStringExtra("countryCode") ?: ""
        viewModel.loadBandsOrGrades(userType, countryCode)
    }

    override fun createViewModel() =
        ViewModelProvider(viewModelStore, viewModelFactory).get(BandOrGradeViewModel::class.java)
}
