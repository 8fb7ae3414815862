/*
 * Runs a screen where the user must pick at least one hospital before going on. The view model
 * loads hospitals and publishes loading, layout state and save results as live data, which
 * onCreate observes. The list adapter writes picks into a shared list that is pushed to the view
 * model on each change. Save triggers saveHospitalSelection, whose outcome comes back through
 * handleEvent. Back and up never leave directly; they open a dialog that either stays or closes
 * the app.
 */
package com.lornelin.feature.home.profile.hospitalupdate

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornelin.RecyclerStateToolbarBinding
import com.lornelin.profile.DataObject
import com.lornelin.util.extensions.exhaustive
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardActivity
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.ToolbarProgressActivity
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.feature.shared.selector.SelectableListAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.intentFor
import javax.inject.Inject

class HospitalUpdateActivity : ToolbarProgressActivity() {

    /**
     * Read in onCreate to build the view model, so it has to be injected before that point.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: RecyclerStateToolbarBinding
    private lateinit var viewModel: HospitalUpdateViewModel
    /**
     * One list instance shared with the adapter, which edits it in place, and handed to the view
     * model on every selection change.
     */
    private val selectedHospitals = ArrayList<String>()

    /**
     * Not cancelable: OK only dismisses and keeps the user here, while the other button finishes
     * every activity in the task.
     */
    private fun showMandatoryDialog() {
            AlertDialog.Builder(this, R.style.AlertDialog)
                    .setTitle(R.string.profile_hospital_required_info)
                    .setMessage(R.string.profile_hospital_mandatory)
                    .setCancelable(false)
                    .setPositiveButton(R.string.profile_hospital_ok, null)
                    .setNegativeButton(R.string.profile_hospital_close_app) { _, _ -> finishAffinity() }
                    .show()
    }

    /**
     * WardsMissing leads to a dialog offering the profile wizard; a failed save shows the server
     * error with a retry that resends the same selection.
     */
    private fun handleEvent(event: HospitalUpdateViewModel.UpdateState) {
        when (event) {
            is HospitalUpdateViewModel.UpdateState.Selection -> when (event) {
                // Done closes the screen without the confirmation dialog.
                HospitalUpdateViewModel.UpdateState.Selection.Done -> {
                    finish()
                }

                HospitalUpdateViewModel.UpdateState.Selection.WardsMissing -> {
                    showUpdatedDialog()
                }
            }

            is HospitalUpdateViewModel.UpdateState.UpdateFailed -> {
                handleServerErrorWithAction(event.serverErrorException) {
                    viewModel.saveHospitalSelection()
                }
            }
        }.exhaustive
    }

    /**
     * Builds a fresh adapter for each hospital list emitted, passing the same selectedHospitals
     * list each time.
     */
    private fun setHospitals(hospitals: List<DataObject>) {
        binding.selectorRecyclerView.adapter = SelectableListAdapter(
            {
                // selectedHospitals is the same list given to the adapter below. On each selection
                // change, Save is shown only if the view model reports a selected hospital.
                viewModel.selectedHospitalIds.value = selectedHospitals
                setToolbarButtonVisible(viewModel.hasSelectedHospitals(), true)
            },
            hospitals,
            selectedHospitals,
            false
        )
    }

    /**
     * Every way out finishes this screen: OK also opens the profile wizard first, and dismissing
     * by any means runs finish through the dismiss listener.
     */
    private fun showUpdatedDialog() {
        AlertDialog.Builder(this, R.style.AlertDialog)
            .setTitle(R.string.profile_hospital_updated)
            .setMessage(R.string.profile_hospital_message)
            .setOnDismissListener { finish() }
            .setPositiveButton(R.string.profile_hospital_ok) { _, _ ->
                startActivity(ProfileWizardActivity.createIntent(this))
                finish()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> finish() }
            .show()
    }

    companion object {

        /**
         * Lets other activities force this screen open; it cannot be dismissed by touching
         * outside, and Back closes the app instead of the dialog.
         */
        fun showRequiredDialog(activity: AppCompatActivity) {
            AlertDialog.Builder(activity, R.style.AlertDialog)
                .setTitle(R.string.profile_hospital_required_info)
                .setMessage(R.string.profile_hospital_needs_to_be_filled_explanation)
                .setCancelable(false)
                .setPositiveButton(R.string.update) { _, _ ->
                    activity.startActivity(
                        createIntent(activity)
                    )
                }
                .setNegativeButton(R.string.profile_hospital_close_app) { _, _ -> activity.finishAffinity() }
                .setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        activity.finishAffinity()
                        // Returning true consumes the back key so the dialog does not also handle
                        // it.
                        return@setOnKeyListener true
                    } else {
                        false
                    }
                }
                .show()
        }

        fun createIntent(context: Context) = context.intentFor(HospitalUpdateActivity::class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_selector)
        viewModel =
            ViewModelProvider(viewModelStore, viewModelFactory).get(HospitalUpdateViewModel::class.java)

        // Set before layoutState is observed. Each time the layout enters the network error state
        // its retry button is looked up, and a tap shows loading and asks the view model to reload
        // the hospitals.
        binding.stateLayout.setOnStateChange { state ->
            if (state == StateLayout.State.NETWORK_ERROR) {
                binding.stateLayout.getStateView()?.findViewById<View>(R.id.error_try_again_button)
                    ?.setOnClickListener {
                        binding.stateLayout.setState(StateLayout.State.LOADING)
                        viewModel.loadHospitals()
                    }
            }
        }

        setToolbarAsActionBar(
            binding.selectorToolbar,
            shouldShowTitle = true,
            upAsCancelIcon = false,
            shouldShowText = true,
            actionTextRes = R.string.save,
            title = R.string.contractor_sign_up_hospital_desc
        )

        // Save starts hidden and appears only once the selection callback finds a selected
        // hospital.
        setToolbarButtonVisible(false, false)
        binding.selectorRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.selectorRecyclerView.addItemDecoration(ListDividerDecoration(this))
        // Null emissions are ignored by every observer here.
        viewModel.hospitals.observe(this) { if (it != null) setHospitals(it) }
        viewModel.updateResult.observe(this) { if (it != null) handleEvent(it) }
        viewModel.loading.observe(this) { is_loading ->
            if(is_loading != null) {
                if(is_loading) showToolbarProgress() else resetToolbarView()
            }
        }
        viewModel.layoutState.observe(this) {
            if(it != null) binding.stateLayout.setState(it)
        }
    }

    /**
     * The button is hidden when nothing is selected, but the check still guards the save and shows
     * an error message otherwise.
     */
    override fun onToolbarButtonClick() {
        if (viewModel.hasSelectedHospitals()) {
            viewModel.saveHospitalSelection()
        } else {
            showMessage(R.string.profile_edit_hospital_error_not_enough, 0)
        }
    }

    override fun getSnackbarAnchor() = binding.root

    /**
     * Up navigation below takes the same route, so this screen is left only through a dialog or a
     * save result.
     */
    override fun onBackPressed() {
        // Disable back button and show dialog
        showMandatoryDialog()
    }

    override fun onSupportNavigateUp(): Boolean {
        showMandatoryDialog()
        return true
    }
}
