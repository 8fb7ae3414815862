/*
 * Hosts the area-of-work picker. createIntent packs the preselected ids, a user type and a country
 * code into the launch intent, and loadData reads them back and asks the view model to load.
 * View-state events then either populate the list or show an error. When the user finishes, onDone
 * turns the selected ids back into Ward objects from the view model's loaded list and returns them
 * under RESULT_WARD_SELECTION_RESULT.
 */
package com.lornelin.feature.shared.selector.areaofwork

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.profile.Ward
import com.lornelin.feature.shared.selector.BaseSelectorActivity
import com.lornelin.feature.shared.selector.SelectableAdapter
import com.lornelin.feature.shared.selector.SelectableListAdapter
import com.lornelin.feature.shared.selector.areaofwork.AreaOfWorkViewModel.ViewState
import com.lornelin.rightnurse.R
import javax.inject.Inject

/**
 * Screen for selecting areas of work; returns the selected wards as its result.
 */
class AreaOfWorkSelectorActivity : BaseSelectorActivity<AreaOfWorkViewModel, Any>() {

    /**
     * Supplied by injection; it must be set before createViewModel runs, or the lateinit access
     * throws.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override val titleRes: Int
        get() = R.string.profile_areas_of_work_capitalised

    override val isSingleChoice: Boolean = true

    override val shouldShowDoneButton = true

    override fun createAdapter(dataSet: List<Any>): SelectableListAdapter<Any> {
        return SelectableAdapter(
            selectionCallback,
            dataSet,
            selectedIds,
            false,
            getString(R.string.profile_areas_of_work_description),
            false,
            SpannableString(getString(R.string.profile_setup_select_all))
        )
    }

    /**
     * With no unsaved changes no result is set here, so no wards are returned when the screen
     * closes.
     */
    override fun onDone() {
        if (hasUnsavedChanges) {
            setResult(
                RESULT_OK,
                Intent().putParcelableArrayListExtra(
                    IntentBuilder.RESULT_WARD_SELECTION_RESULT,
                    arrayListOf<Ward>().apply {
                        // The type filter drops headers and placeholder rows, and a ward is kept
                        // only if its id is in selectedIds; for example, loaded wards a, b, c with
                        // selectedIds {b} yield [b].
                        addAll(viewModel.areas.value.orEmpty()
                            .filterIsInstance<Ward>()
                            .filter { selectedIds.contains(it.id) }
                        )
                    }
                )
            )
        }
        closeScreen()
    }

    override fun loadData() {
        with(viewModel) {
            // The observer is registered before loadAreas, so the loaded or failed event is
            // received.
            viewState.observe(this@AreaOfWorkSelectorActivity, Observer<ViewState> { viewState ->
                when (viewState) {
                    is ViewState.AreasOfWorkLoaded ->
                        this@AreaOfWorkSelectorActivity.populateItems(viewState.data, true)
                    is ViewState.AreasOfWorkLoadingFailed ->
                        this@AreaOfWorkSelectorActivity.handleError(viewState.exception)
                }
            })
            loadAreas(
                BaseUser.fromValue(intent.getIntExtra(IntentBuilder.KEY_USER_TYPE, BaseUser.UserType.BASIC.value)),
                intent.getStringExtra(IntentBuilder.KEY_COUNTRY_CODE).orEmpty()
            )
        }
    }

    override fun createViewModel(): AreaOfWorkViewModel {
        return ViewModelProvider(viewModelStore, viewModelFactory).get(AreaOfWorkViewModel::class.java)
    }

    companion object IntentBuilder {
        private const val KEY_USER_TYPE = "userType"
        private const val KEY_COUNTRY_CODE = "countryCode"
        const val RESULT_WARD_SELECTION_RESULT = "wards"

        fun createIntent(
            context: Context,
            selectedIds: Array<String>?,
            userType: BaseUser.UserType,
            countryCode: String
        ): Intent {
            // A null selection is sent as an empty array.
            return Intent(context, AreaOfWorkSelectorActivity::class.java)
                .putExtra("selectedIds", selectedIds ?: emptyArray<String>())
                .putExtra(KEY_USER_TYPE, userType.value)
                .putExtra(KEY_COUNTRY_CODE, countryCode)
        }
    }
}
