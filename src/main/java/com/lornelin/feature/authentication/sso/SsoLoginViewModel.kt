/*
 * Logs a user in through SSO. It first asks Firebase Instance ID for the device's instance token,
 * then, inside the view model's coroutine scope, passes the SSO token and that instance token to
 * the update use case. On success it saves the returned session and emits ToHome through
 * loginState. On error it emits AuthenticationFailed with the original token and the converted
 * server error. The loading flag is true while the use case call runs and false after it returns.
 */
package com.lornelin.feature.authentication.sso

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.core.networking.feature.authentication.response.LoginResponseBody
import com.lornelin.usecase.sso.UpdateSsoLoginUseCase
import com.lornelin.util2.Result
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.util.extensions2.toUnit
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.authentication.sso.organization.SsoOrganization
import com.lornelin.feature.shared.SingleEventLiveData
import kotlinx.coroutines.launch

class SsoLoginViewModel(
    val organization: SsoOrganization,
    private val updateSsoLogin: UpdateSsoLoginUseCase,
    private val saveSession: LoginSessionSaver
) : ScopedViewModel() {
    /**
     * A private mutable holder, exposed only as read-only LiveData so observers cannot set login
     * states.
     */
    private val loginStateEvent = SingleEventLiveData<LoginState>()
    val loginState: LiveData<LoginState>
        get() = loginStateEvent

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = loadingState

    fun login(token: String) {
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(OnCompleteListener { instanceResult: Task<InstanceIdResult> ->
            // A failed task has no result, so the login goes on with an empty instance token
            val instanceToken: String = (if (instanceResult.isSuccessful) instanceResult.result else null)?.token.orEmpty()

            // Launched from the Firebase completion listener, so the login call only starts once
            // the instance token lookup has finished.
            viewModelScope.launch {
                loadingState.value = true

                // The same SSO token is used for the request and is returned inside
                // AuthenticationFailed, so the observer gets it back alongside the error.
                updateSsoLogin.invoke(token, instanceToken).also { result ->
                    when (result) {
                        is Result.Success -> {
                            saveSession.saveSession(result.data)
                            loginStateEvent.value = LoginState.ToHome(result.data)
                        }
                        is Result.Error -> {
                            loginStateEvent.value = LoginState.AuthenticationFailed(token = token, serverErrorException = result.exception.toServerErrorException())
                        }
                    }.toUnit()
                }

                // Reset after either branch of the result has set the login state.
                loadingState.value = false
            }
        })
    }

    /**
     * ToHome carries the body returned by the use case; AuthenticationFailed carries the token
     * that was tried and the error mapped by toServerErrorException.
     */
    sealed class LoginState {
        data class ToHome(val loginBody: LoginResponseBody) : LoginState()
        data class AuthenticationFailed(val token: String, val serverErrorException: ServerErrorException) : LoginState()
    }
}
