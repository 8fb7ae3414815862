/*
 * Runs a password-change form bound to ChangePasswordViewModel. onCreate inflates the data-bound
 * layout, builds the view model from the injected factory and wires the save button. The button
 * runs three field validations and calls changePassword only when all of them pass. Results return
 * through the view model's events LiveData to ResultObserver. On success it closes the screen with
 * RESULT_OK. On INVALID_PASSWORD_CHANGE it focuses the field read as the old password. Any other
 * error goes to handleServerError with a retry that resends the same passwords.
 */
package com.lornelin.feature.home.settings.changepassword

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.ChangePasswordBinding
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.hideKeyboard
import com.lornelin.util.extensions.setToolbarAsActionBar

class ChangePasswordActivity : InjectableRyaltoActivity() {

    /**
     * Must be assigned before onCreate, which reads it to build the view model; reading it while
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ChangePasswordBinding
    private lateinit var viewModel: ChangePasswordViewModel

    override fun getSnackbarAnchor(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password)
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(ChangePasswordViewModel::class.java)
        binding.viewModel = viewModel

        val toolbar = binding.mToolbar
        setToolbarAsActionBar(toolbar)
        setTitle(R.string.change_password)

        // The keyboard's Done action on this field runs the same save path as tapping the button;
        // other actions return false so default handling continues.
        binding.mCurrentPasswordLayout.setEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    binding.mSaveButton.performClick()
                    return@setEditorActionListener true
                }
                else -> return@setEditorActionListener false
            }
        }

        // Every validator runs even after an earlier one fails, so all fields' error texts refresh
        // in one pass; isValid only gates the network call.
        binding.mSaveButton.setOnClickListener {
            // The text of mConfirmPasswordLayout is used as the old password, and
            // mCurrentPasswordLayout's text is compared against the new password.
            val oldPassword = binding.mConfirmPasswordLayout.getText()
            val newPassword = binding.mNewPasswordLayout.getText()
            val currentPassword = binding.mCurrentPasswordLayout.getText()
            val confirmPasswordIsValid = viewModel.validateConfirmPassword(newPassword, currentPassword)
            var isValid = true

            if (!confirmPasswordIsValid) {
                binding.mCurrentPasswordLayout.focusOnError()
                isValid = false
            }

            val newPasswordIsValid = viewModel.validateNewPassword(newPassword)

            if (!newPasswordIsValid) {
                binding.mNewPasswordLayout.focusOnError()
                isValid = false
            }

            val oldPasswordIsValid = viewModel.validateOldPassword(oldPassword)

            if (!oldPasswordIsValid) {
                binding.mConfirmPasswordLayout.focusOnError()
                isValid = false
            }

            if (isValid) {
                hideKeyboard(currentFocus)
                viewModel.changePassword(oldPassword, newPassword)
            }
        }
        // The activity is the lifecycle owner, so observation ends when it is destroyed.
        viewModel.events.observe(this, ResultObserver(this))
    }

    private class ResultObserver<T>(private val activity: ChangePasswordActivity) : Observer<T> {

        override fun onChanged(t: T) {
            t?.let {
                // The cast relies on T being ChangePasswordResult, which matches the type of
                // events, this observer's only registration.
                val result = it as ChangePasswordViewModel.ChangePasswordResult
                if (result == ChangePasswordViewModel.ChangePasswordResult.Success) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.closeScreen()
                } else if (result is ChangePasswordViewModel.ChangePasswordResult.ChangePasswordFailure) {
                    // The view model has already set oldPasswordError before emitting this result,
                    // so this branch only moves focus and offers no retry.
                    if (result.exception.internalCode == ServerErrorCode.INVALID_PASSWORD_CHANGE) {
                        activity.binding.mConfirmPasswordLayout.focusOnError()
                    } else {
                        // The retry resends the passwords carried by the failure, so it neither
                        // re-reads nor re-validates the fields.
                        activity.handleServerError(View.OnClickListener {
                            activity.viewModel.changePassword(result.oldPassword, result.newPassword)
                        }, result.exception)
                    }
                }
            }
        }
    }
}
