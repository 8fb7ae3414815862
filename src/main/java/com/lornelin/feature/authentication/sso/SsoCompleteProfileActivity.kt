/*
 * Finishes a user's profile after single sign-on. The activity must be started with the intent
 * from createIntent, which stores the SSO token. onCreate passes that token to the view model
 * factory, binds the view model and observes its state. On a successful login the task is cleared
 * and home opens on a page chosen from the user type and trust system. On a failure a server error
 * is shown with a retry that submits again.
 */
package com.lornelin.feature.authentication.sso

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.SsoBinding
import com.lornelin.util.extensions.exhaustive
import com.lornelin.core.data.model.user.Trust
import com.lornelin.core.networking.feature.authentication.response.LoginResponseBody
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty
import com.lornelin.util.NewInstanceNotUsedException
import com.lornelin.util.extensions.intentFor

class SsoCompleteProfileActivity : InjectableRyaltoActivity() {

    companion object {
        // The SSO token travels in the intent extras under "ssoTokenExtra"
        private var Intent.ssoToken by IntentExtraProperty.StringExtraProperty("ssoTokenExtra")

        /**
         * Start the activity only through this intent; onCreate throws NewInstanceNotUsedException
         * when the intent has no extras.
         */
        fun createIntent(context: Context, token: String) = context.intentFor(SsoCompleteProfileActivity::class).apply {
            ssoToken = token
        }
    }

    private lateinit var binding: SsoBinding
    /**
     * Lateinit, so it must be assigned before onCreate builds the factory from it.
     */
    lateinit var ssoCompleteProfileViewModelFactoryBuilder: SsoCompleteProfileViewModelFactory
    private lateinit var viewModel: SsoCompleteProfileViewModel

    private fun onLoginSucceeded(loginState: LoginResponseBody) {
        // This runs before startActivity so that this activity, and those beneath it in the task
        // with the same affinity, are closed before home opens.
        finishAffinity()
        startActivity(
            HomeActivity.getStartIntent(
                context = this,
                page = HomePage.getPageIdForType(
                    loginState.userType!!,
                    loginState.trust?.systemType?.type == Trust.SystemType.Type.NHSP
                ),
                isLogin = true
            )
        )
    }

    override fun getSnackbarAnchor(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This checks only that some extras exist, not that the token is among them.
        if (intent.extras == null)
            throw NewInstanceNotUsedException()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sso_complete_profile)

        val factory = ssoCompleteProfileViewModelFactoryBuilder.createFactory(intent.ssoToken)

        viewModel = ViewModelProvider(viewModelStore, factory).get(SsoCompleteProfileViewModel::class.java)

        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this

        viewModel.state.observe(this, Observer { state ->
            if (state != null) {
                // Null states are ignored, and each non-null state is routed to either the login
                // path or the error path.
                when (state) {
                    is SsoCompleteProfileViewModel.CompleteProfileState.LoginSucceeded -> {
                        onLoginSucceeded(state.loginResponseBody)
                    }
                    is SsoCompleteProfileViewModel.CompleteProfileState.CompletionFailed -> {
                        // The retry listener calls submit again on the same view model, reusing
                        // the token it was built with.
                        handleServerError(View.OnClickListener { viewModel.submit() }, state.serverErrorException)
                    }
                }.exhaustive
            }
        })
    }
}
