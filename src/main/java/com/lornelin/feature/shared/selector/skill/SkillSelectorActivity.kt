/*
 * Lets the user pick skills and returns the chosen ones as an activity result, using the same
 * launch, load and return flow as the role selector. The skill list always loads without
 * animation, and the title is fixed. Done goes straight to the base class's handling, with no
 * check for an empty selection. onDone filters the view model's fetched skills by the selected ids
 * and sends them back under the skills extra.
 */
package com.lornelin.feature.shared.selector.skill

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.profile.DataObject
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.shared.selector.BaseSelectorActivity
import com.lornelin.feature.shared.selector.SelectableAdapter
import com.lornelin.feature.shared.selector.SelectableListAdapter
import com.lornelin.rightnurse.R
import javax.inject.Inject

class SkillSelectorActivity : BaseSelectorActivity<SkillSelectorViewModel, DataObject>() {

    companion object {
        /**
         * A null selection becomes an empty array; the user type is stored as its int value and
         * rebuilt with BaseUser.fromValue in loadData.
         */
        fun newIntent(context: Context, selectedSkillIds: Array<String>?, userType: BaseUser.UserType, countryCode: String): Intent =
            Intent(context, SkillSelectorActivity::class.java)
                .putExtra("selectedIds", selectedSkillIds ?: arrayOf<String>())
                .putExtra("userType", userType.value)
                .putExtra("countryCode", countryCode)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var sharedPreferencesManager: UserPreferences

    override val titleRes get() = R.string.profile_skills

    override fun loadData() {
        // Registered before loadSkills is called; loaded skills are always shown with animation
        // turned off.
        viewModel.state.observe(this, Observer {
            when (it) {
                is SkillSelectorViewModel.UiState.SkillsLoaded -> populateItems(it.data, false)
                is SkillSelectorViewModel.UiState.SkillsLoadFailed -> handleError(it.exception)
            }
        })
        // A missing userType extra falls back to BASIC, and a missing country code becomes an
        // empty string.
        viewModel.loadSkills(
            BaseUser.fromValue(intent.getIntExtra("userType", BaseUser.UserType.BASIC.value)),
            intent.getStringExtra("countryCode").orEmpty())
    }

    override fun createViewModel(): SkillSelectorViewModel =
        ViewModelProvider(viewModelStore, viewModelFactory).get(SkillSelectorViewModel::class.java)

    override val shouldShowDoneButton = true

    override fun onDone() {
        // When nothing changed, no RESULT_OK is set; closeScreen runs in both cases.
        if (hasUnsavedChanges) {
            val selectedSkills = ArrayList<DataObject>().apply {
                // Preserve original data order
                val data = viewModel.skills.value
                // Filtering viewModel.skills keeps the header row out and keeps fetch order;
                // skills [X, Y, Z] with Z and X selected gives [X, Z].
                val selectedItems = data?.filter { selectedIds.contains(it.id) }
                if (selectedItems != null) addAll(selectedItems)
            }
            val data = Intent().putParcelableArrayListExtra("skills", selectedSkills)
            setResult(RESULT_OK, data)
        }
        closeScreen()
    }

    override val isSingleChoice = true

    override fun createAdapter(dataSet: List<DataObject>): SelectableListAdapter<DataObject> = SelectableAdapter<DataObject>(
        selectionCallback,
        dataSet,
        selectedIds,
        false,
        "Select your skills",
        true,
        null,
        true)
}
