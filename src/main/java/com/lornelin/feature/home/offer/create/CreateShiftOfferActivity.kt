/*
 * Screen where the user writes an offer of a shift to a contractor, optionally with the shift
 * already chosen. onCreate reads both from the launching intent, gets the view model from the
 * injected factory provider and binds it to the layout. If no shift is selected, Submit shows a
 * snackbar whose action calls publishContractor. The contractorEvent observer then opens
 * ShiftSelectionActivity with request code 231, and onActivityResult stores the returned shift in
 * selectedShift. Submit results either close the screen with RESULT_OK, show a blocking dialog for
 * INVALID_REQUEST_PARAMETERS, or report the server error with a retry that resends the current
 * text.
 */
package com.lornelin.feature.home.offer.create

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.CreateOfferBinding
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.shared.Result
import com.lornelin.feature.shared.listeners.TextChangeListener
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.KeyboardUtils
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.setToolbarAsActionBar
import javax.inject.Inject

class CreateShiftOfferActivity : InjectableRyaltoActivity() {

    companion object {

        /**
         * The extra keys "contractor" and "shift" must match the ones read in onCreate. A null
         * shift means the user has to pick one on this screen before submitting.
         */
        fun createIntent(context: Context, contractor: DetailedUser, shift: Shift?): Intent {
            return context.intentFor(CreateShiftOfferActivity::class)
                    .putExtra("contractor", contractor)
                    .putExtra("shift", shift)
        }

    }

    @Inject lateinit var viewModelFactoryBuilder: CreateShiftOfferFactoryProvider

    private lateinit var viewModel: OfferCreateViewModel
    private lateinit var binding: CreateOfferBinding

    override fun getSnackbarAnchor() = binding.root

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only a RESULT_OK reply to request 231 is handled here, and it expects the
            // "selectedShift" extra that ShiftSelectionActivity puts on its result when a shift is
            // clicked. Every other result goes to the superclass.
            requestCode == 231 && resultCode == Activity.RESULT_OK -> viewModel.selectedShift.set(data?.getParcelableExtra<Shift>("selectedShift")!!)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_shift_offer)
        setToolbarAsActionBar(binding.mToolbar, homeAsUp = true, closeIcon = true, titleRes = R.string.offer_create_offer_to_title)
        val contractor = intent.getParcelableExtra<DetailedUser>("contractor")
        val shift = intent.getParcelableExtra<Shift?>("shift")

        // The contractor extra is required, while the shift is passed on as it is, null included.
        val factory = viewModelFactoryBuilder.createFactory(contractor!!, shift)
        // Because the view model lives in the activity's ViewModelStore, the same instance
        // survives configuration changes, so the factory arguments only take effect when it is
        // first created.
        viewModel = ViewModelProvider(viewModelStore, factory).get(OfferCreateViewModel::class.java)
        binding.viewModel = viewModel

        // The hint flag is only flipped when the text switches between empty and non-empty, so
        // executePendingBindings runs once per switch rather than on every keystroke. That call
        // applies the binding change right away instead of on the next frame.
        binding.mDescription.addTextChangedListener(object : TextChangeListener {
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().isNotEmpty()) {
                    if (viewModel.hasMessageHint()) {
                        viewModel.setMessageHintShown(false)
                        binding.executePendingBindings()
                    }
                } else {
                    if (!viewModel.hasMessageHint()) {
                        viewModel.setMessageHintShown(true)
                        binding.executePendingBindings()
                    }
                }
            }
        })

        // Animates size changes of children inside mContent, such as the hint appearing or
        // disappearing.
        binding.mContent.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        binding.mSubmitButton.setOnClickListener {
            if (viewModel.hasSelectedShift()) {
                KeyboardUtils.hideKeyboard(currentFocus)
                viewModel.createOffer(binding.mDescription.text.toString().trim())
            } else {
                // The snackbar action goes through the view model, whose contractorEvent observed
                // below opens the shift picker and dismisses this snackbar.
                showSnackbarAction(R.string.offer_create_shift_not_selected, R.string.offer_create_shift_select, View.OnClickListener {
                    viewModel.publishContractor()
                })
            }
        }

        with(viewModel) {
            submitResult.observe(this@CreateShiftOfferActivity, Observer { result: Result ->
                when (result) {
                    is Result.Success<*> -> {
                        setResult(Activity.RESULT_OK)
                        finishWithAnimation()
                    }
                    is Result.Error -> {
                        // This server code is answered with the "already exists" dialog rather
                        // than the generic error handling.
                        if (result.exception.toServerErrorException().internalCode == ServerErrorCode.INVALID_REQUEST_PARAMETERS) {
                            showAlreadyExistsDialog()
                        } else {
                            handleServerError(View.OnClickListener {
                                // The retry reads the description field again, so edits made after
                                // the failure are sent.
                                viewModel.createOffer(binding.mDescription.text.toString().trim())
                            }, result.exception.toServerErrorException())
                        }
                    }
                }
            })

            contractorEvent.observe(this@CreateShiftOfferActivity, Observer { contractor: DetailedUser? ->
                contractor?.let {
                    // Request code 231 must match the check in onActivityResult. The contractor's
                    // id is passed on as the user to exclude from the shift list.
                    startActivityForResult(ShiftSelectionActivity.createIntent(this@CreateShiftOfferActivity, contractor.roleType, contractor.id), 231)
                    dismissSnackbar()
                }
            })
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finishWithAnimation()
        return true
    }

    private fun showAlreadyExistsDialog() {
        val builder = AlertDialog.Builder(this@CreateShiftOfferActivity, R.style.AlertDialog).apply {
            setTitle(R.string.offer_create_already_exists_dialog_title)
            setMessage(R.string.offer_create_already_exists_dialog_message)
            // Since the dialog cannot be cancelled, its OK button, which closes the screen, is the
            // only way out.
            setCancelable(false)
            setPositiveButton(R.string.ok, { _, _ ->
                finishWithAnimation()
            })
        }
        builder.create().show()
    }
}
