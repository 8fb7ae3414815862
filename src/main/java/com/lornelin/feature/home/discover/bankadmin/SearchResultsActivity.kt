/*
 * Hosts a single search result fragment and picks what to search from the launching intent. The
 * two companion factories each put one kind of extra: a SearchPreference or a Shift. onCreate
 * checks for the preference extra first and otherwise reads the shift extra, then adds the
 * matching SearchResultFragment to the container. On every start it opens a Branch session with
 * the intent's data URI and hands the parameters of a clicked link to the injected
 * DeepLinkManager. Navigating up reports RESULT_OK before finishing.
 */
package com.lornelin.feature.home.discover.bankadmin

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import com.lornelin.FrameBinding
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.user.profile.SearchPreference
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.discover.shared.result.SearchResultFragment
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.intent
import com.lornelin.util.managers.DeepLinkManager
import io.branch.referral.Branch
import javax.inject.Inject

class SearchResultsActivity : InjectableRyaltoActivity() {

    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    private lateinit var binding: FrameBinding

    /**
     * A caller that started this screen for a result receives RESULT_OK whenever the user leaves
     * by the up button.
     */
    override fun onSupportNavigateUp(): Boolean {
        setResult(Activity.RESULT_OK)
        supportFinishAfterTransition()

        return true
    }

    override fun getSnackbarAnchor(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_result)

        // Only the presence of the key is checked, so if the preference extra exists but reads as
        // null, the shift extra is never tried and the fragment stays null.
        val fragment = if (intent.hasExtra(EXTRA_SEARCH_PREFERENCE))
            intent.getParcelableExtra<SearchPreference>(EXTRA_SEARCH_PREFERENCE)?.let {
                SearchResultFragment.createForPreference(it)
            }
        else
            intent.getParcelableExtra<Shift>(EXTRA_SHIFT_SEARCH)?.let {
                SearchResultFragment.createForShift(it)
            }

        // When neither extra yields a value, nothing is added and the container stays empty.
        if (fragment != null) {
            supportFragmentManager.commit {
                add(R.id.fragment_container, fragment)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Parameters are forwarded only when there is no error and the Branch flag
        // "+clicked_branch_link" is true, so ordinary launches skip deep link handling.
        Branch.getInstance().initSession(Branch.BranchReferralInitListener { referringParams, error ->
            if (error == null && referringParams?.optBoolean("+clicked_branch_link") == true) {
                deepLinkManager.handleDeepLink(this@SearchResultsActivity, referringParams)
            }
        }, intent.data, this)
    }

    companion object {
        /**
         * The two keys must differ so that onCreate can tell which factory built the intent.
         */
        private const val EXTRA_SHIFT_SEARCH = "shiftSearch"
        private const val EXTRA_SEARCH_PREFERENCE = "searchPreference"

        fun createShiftSearchIntent(context: Context, shiftSearch: Shift)
                = context.intent(SearchResultsActivity::class)
            .putExtra(EXTRA_SHIFT_SEARCH, shiftSearch)

        fun createSearchPreferenceIntent(context: Context, searchPreference: SearchPreference)
                = context.intent(SearchResultsActivity::class)
            .putExtra(EXTRA_SEARCH_PREFERENCE, searchPreference)
    }
}
