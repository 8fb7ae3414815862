/*
 * Login screen that binds a LoginViewModel, built with an email read from the launching intent, to
 * the layout. It reacts to two of the model's streams: invalid-input events move focus to the bad
 * field, and login results either open the home screen or show an error. Errors without a
 * screen-specific case go to the base class handler, with resubmitting the login as the retry
 * action. Request code 4 links the forgot-password launch to the success snackbar shown on return.
 */
package com.lornelin.feature.authentication.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.lornelin.LoginBinding
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.core.data.model.user.Trust
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.feature.authentication.response.LoginResponseBody
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.authentication.resetpassword.ResetPasswordActivity
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.onboarding.LandingActivity
import com.lornelin.feature.shared.Result as StateResource
import com.lornelin.feature.shared.support.SupportActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.KeyboardUtils
import com.lornelin.util.extensions.makeSceneTransitionAnimation
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.openChatbotPage
import com.lornelin.util.extensions.setToolbarAsActionBar
import javax.inject.Inject

class LoginActivity : InjectableRyaltoActivity() {

    companion object {

        /**
         * Intent for starting the [LoginActivity].
         * @param emailToPrepopulate email address to pre-populate the input with
         */
        fun createIntent(context: Context, emailToPrepopulate: String?): Intent =
            Intent(context, LoginActivity::class.java)
                .putExtra("emailAddress", emailToPrepopulate)
    }

    /**
     * Must be set before onCreate builds the view model from it.
     */
    @Inject
    lateinit var loginViewModelFactoryBuilder: LoginViewModelFactory

    //lateinit (Late init) tells we will initilise these in OnCreate later this removes the null reference error
    private lateinit var binding: LoginBinding
    private lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * Connects UI elements (from layout) to logic elements (in viewModel).
         */
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)

        //Create view model factory for login activity and get the view model from it
            val emailToPrepopulate = intent.getStringExtra("emailAddress")
            // The extra uses the same key that createIntent writes and is null if it is absent.
            // The factory is only used when the store has no LoginViewModel yet.
            viewModel = ViewModelProvider(viewModelStore, loginViewModelFactoryBuilder.create(emailToPrepopulate)).get(LoginViewModel::class.java)
        binding.setViewModel(viewModel) //Sync viewmodel and UI (binding java layer above)

        val toolbar = binding.mToolbar
        setToolbarAsActionBar(toolbar, true, false, R.string.login_login)

        // Passes the email field's current text on to the reset page, with the email field and
        // toolbar as shared transition elements. Request code 4 must match the check in
        // onActivityResult.
        binding.mForgotPasswordButton.setOnClickListener {
            viewModel.trackForgotPassword()
            val options = makeSceneTransitionAnimation(binding.mEmailLayout, binding.mToolbar)
            ActivityCompat.startActivityForResult(
                this@LoginActivity,
                ResetPasswordActivity.createIntent(this@LoginActivity, binding.mEmailLayout.editText!!.text.toString()),
                4,
                options.toBundle()
            )
        }

        // Email is checked first, so when both fields are invalid only the email field receives
        // focus.
        viewModel.invalidInputEvent.observe(this, Observer {
            it?.let {
                if (!viewModel.isEmailValid()) {
                    binding.mEmailLayout.focusOnError()
                } else if (!viewModel.isPasswordValid()) {
                    binding.mPasswordLayout.focusOnError()
                }
            }
        })

        // The Success cast restores the LoginResponseBody type that the star projection loses.
        // Result states other than Success and Error are ignored.
        viewModel.loginResult.observe(this, Observer {
            it?.let { state ->
                when (state) {
                    is StateResource.Success<*> -> navigateToHome(state as StateResource.Success<LoginResponseBody>)
                    is StateResource.Error -> showLoginError(state.exception.toServerErrorException())
                }
            }
        })

        viewModel.trackScreenLogin()

    }

    /**
     * Every base class snackbar attaches here, so binding must be set before any message is shown.
     */
    override fun getSnackbarAnchor(): View = binding.root

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 4 is the request code used for the reset password page
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            showMessage(R.string.reset_password_success, Snackbar.LENGTH_LONG)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        //Use menu from login.xml
        menuInflater.inflate(R.menu.login, menu)
        return true
    }

    /**
     * The chatbot item consumes the click; any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when {
        item.itemId == R.id.chatbot -> {
            openChatbotPage()
            true
        }

        else ->  super.onOptionsItemSelected(item)

    }

    private fun navigateToHome(
        loginState: StateResource.Success<LoginResponseBody>
    ) {
        //finish all activities of this task
        finishAffinity()
        //navigate to home
        val nextPageType = loginState.data
            .run { HomePage.getPageIdForType(userType!!, trust?.systemType?.type == Trust.SystemType.Type.NHSP) }

        startActivity(HomeActivity.getStartIntent(this, nextPageType, true))
    }

    /**
     * Handle login errors
     */
    private fun showLoginError(serverErrorException: ServerErrorException) {
        // Only these four codes get login-specific handling. The else branch's action calls submit
        // again, so for example a network-failure snackbar retries the login.
        when(serverErrorException.internalCode) {
            ServerErrorCode.INVALID_LOGIN -> showMessage(R.string.login_error, Snackbar.LENGTH_LONG)
            ServerErrorCode.EMAIL_LOGIN_NOT_FOUND -> {
                showSnackbarAction(R.string.login_email_not_recognized, R.string.login_sign_up, View.OnClickListener {
                    startActivity(intentFor<LandingActivity>())
                })
            }
            ServerErrorCode.Access_Restricted -> {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("Access restricted")
                // The dialog body is the error's own message text.
                with(serverErrorException.toServerErrorException()) {
                    builder.setMessage(errorMessage)
                }
                builder.setPositiveButton(R.string.ok, null)
                builder.create().show()
            }
            ServerErrorCode.LOGIN_ACCOUNT_LOCKED -> showSnackbarAction(R.string.login_account_lock_error, R.string.login_account_lock_contact_support, View.OnClickListener {
                // Hides the keyboard before the support screen opens.
                KeyboardUtils.hideKeyboard(binding.root)
                startActivity(SupportActivity.createIntent(this))
            })
            else -> handleServerErrorWithAction(serverErrorException, { viewModel.submit() })
        }

    }
}
