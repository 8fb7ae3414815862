/*
 * Shows a single-choice list of languages for a given user type and country, and hands the picked
 * entries back to the caller. The caller builds the launch Intent with createIntent. loadData
 * reads the user type and country back from the extras, subscribes to the view model's state and
 * asks it to load the list. A loaded state fills the list and a failed one goes to handleError. On
 * Done, the selected ids are matched against the view model's last loaded list and returned under
 * the "languages" extra.
 */
package com.lornelin.feature.shared.selector.language

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.profile.DataObject
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.shared.selector.BaseSelectorActivity
import com.lornelin.feature.shared.selector.SelectableListAdapter
import com.lornelin.feature.shared.selector.language.LanguageSelectorViewModel.LanguageState
import com.lornelin.rightnurse.R
import javax.inject.Inject

class LanguageSelectorActivity : BaseSelectorActivity<LanguageSelectorViewModel, DataObject>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userPreferences: UserPreferences

    companion object {
        private const val USER_TYPE_ID = "userType"
        private const val USER_COUNTRY_CODE = "countryCode"

        /**
         * A null id array is stored as an empty one. The user type is stored as its int value so
         * that loadData can rebuild it with BaseUser.fromValue.
         */
        fun createIntent(
                context: Context,
                selectedLanguageIds: Array<String>?,
                userType: BaseUser.UserType,
                countryCode: String
        ): Intent = Intent(context, LanguageSelectorActivity::class.java)
                .putExtra("selectedIds", selectedLanguageIds.orEmpty())
                .putExtra(USER_TYPE_ID, userType.value)
                .putExtra(USER_COUNTRY_CODE, countryCode)
    }

    override val shouldShowDoneButton = true
    override val isSingleChoice: Boolean = true

    override val titleRes = R.string.profile_languages

    override fun createViewModel(): LanguageSelectorViewModel {
        return ViewModelProvider(viewModelStore, viewModelFactory).get(LanguageSelectorViewModel::class.java);
    }

    override fun loadData() {
        // The observer is attached before the request starts, so the loaded or failed state
        // reaches this screen.
        viewModel.state.observe(this, Observer {
            when (it) {
                is LanguageState.LanguagesLoaded -> populateItems(it.data, true)
                is LanguageState.LanguageLoadingFailed -> handleError(it.exception)
            }
        })

        // A missing user type falls back to BASIC, and a missing country code falls back to an
        // empty string.
        viewModel.loadLanguages(
                BaseUser.fromValue(intent.getIntExtra(USER_TYPE_ID, BaseUser.UserType.BASIC.value)),
                intent.getStringExtra(USER_COUNTRY_CODE).orEmpty())
    }

    /**
     * Without unsaved changes no result is set, but the screen closes either way.
     */
    override fun onDone() {
        if (hasUnsavedChanges) {
            // Each loaded language is kept once for every id in selectedIds equal to its own, so
            // the order follows the loaded list. For example, loaded [a, b, c] with selectedIds
            // [c, a] gives [a, c]. If nothing has loaded yet, the result is empty.
            val selectedLanguages = viewModel.languages.value?.flatMap { language ->
                selectedIds.filter { id -> id == language.id }.map { language } } ?: emptyList()
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("languages", selectedLanguages.toMutableList() as ArrayList<DataObject>?))
        }
        closeScreen()
    }

    override fun createAdapter(dataSet: List<DataObject>): SelectableListAdapter<DataObject> =
            SelectableListAdapter(selectionCallback, dataSet, selectedIds, false)
}
