/*
 * Base activity that turns a ServerErrorException into on-screen feedback and provides the
 * snackbar helpers used for it. handleServerError checks the error's internal code in a fixed
 * order, with handleKnownError covering three NHSP codes partway through. Each branch ends in a
 * snackbar, a dialog or a new activity. Every snackbar is built on the view from getSnackbarAnchor
 * and stored in one shared field that dismissSnackbar reads.
 */
package com.lornelin.feature

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.lornelin.component.RyaltoApplication
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.onboarding.LandingActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.makeColoredSnackbar

abstract class ErrorHandlingActivity : AppCompatActivity() {

    /**
     * Holds only the most recently shown snackbar; each show call overwrites it, so
     * dismissSnackbar can close just that one.
     */
    private var snackbar: Snackbar? = null

    open fun handleServerError(actionCallback: View.OnClickListener? = null, serverErrorException: ServerErrorException?) {

        // Branches are tried top to bottom and the first match wins, so a network failure never
        // reaches handleKnownError. A null exception falls through every code check to the else
        // branch.
        when {
            serverErrorException?.internalCode == ServerErrorCode.NETWORK_FAILURE -> showMessageSnackbar(R.string.connection_error, R.string.try_again, actionCallback)
            // This condition shows its own message or dialog as a side effect. True ends handling
            // here; false moves on to the remaining code checks.
            handleKnownError(actionCallback, serverErrorException) -> return
            serverErrorException?.internalCode == ServerErrorCode.JSON_PARSING_FAILURE -> showMessage(R.string.json_parsing_error_message, Snackbar.LENGTH_LONG)
            serverErrorException?.internalCode == ServerErrorCode.INVALID_TOKEN -> startActivity(LandingActivity.createInvalidTokenIntent(this))
            serverErrorException?.internalCode == ServerErrorCode.UNKNOWN_ERROR_CODE -> showGenericError(serverErrorException)
            else -> showMessageSnackbar(R.string.something_went_wrong, R.string.try_again, actionCallback)
        }
    }

    /**
     * Returns whether the code was one of its three cases; for any other code, or a null
     * exception, it shows nothing and returns false.
     */
    private fun handleKnownError(actionCallback: View.OnClickListener?, serverErrorException: ServerErrorException?): Boolean {
        when (serverErrorException?.internalCode) {
            ServerErrorCode.NHSP_SERVER_DOWN -> {
                showMessageSnackbar(R.string.error_generic_nhsp_not_reachable, R.string.try_again, actionCallback)
                return true
            }
            ServerErrorCode.NHSP_PASSWORD_RENEWAL_REQUIRED -> {
                showPasswordRenewalDialog()
                return true
            }
            ServerErrorCode.NHSP_INVALID_BOOKING_ID -> {
                showMessage(R.string.nhsp_invalid_booking_error, Snackbar.LENGTH_LONG)
                return true
            }
            else -> return false
        }
    }

    private fun showPasswordRenewalDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.generic_problem_occurred_title)
        builder.setMessage(R.string.nhsp_error_75_description)
        builder.setPositiveButton(R.string.ok, null)
        builder.create().show()
    }

    private fun showGenericError(serverErrorException: ServerErrorException) {
        // A blank message, such as an empty or all-space string, falls back to the generic
        // try-again text; otherwise the server's text is shown unchanged.
        if (serverErrorException.errorMessage.isBlank()) {
            showMessage(R.string.generic_problem_try_again_later, Snackbar.LENGTH_LONG)
        } else {
            showSnackbarText(serverErrorException.errorMessage, Snackbar.LENGTH_LONG)
        }
    }

    // region Snackbars

    fun showMessageSnackbar(error: Int, action: Int, onClickListener: View.OnClickListener?) {
        // With a listener the snackbar stays until dismissed and carries the action button;
        // without one it is a long snackbar with no action.
        snackbar = if (onClickListener != null) {
            makeColoredSnackbar(getSnackbarAnchor(), getString(error), Snackbar.LENGTH_INDEFINITE).apply {
                setAction(action, onClickListener)
                show()
            }
        } else {
            makeColoredSnackbar(getSnackbarAnchor(), getString(error), Snackbar.LENGTH_LONG).apply { show() }
        }
    }

    /**
     * Called on every show, so it must return a usable view whenever a snackbar can appear.
     */
    abstract fun getSnackbarAnchor(): View

    fun showSnackbarText(error: String, duration: Int) {
        snackbar = makeColoredSnackbar(getSnackbarAnchor(), error, duration).apply { show() }
    }

    open fun showSnackbarAction(error: Int, action: Int, onClickListener: View.OnClickListener) {
        snackbar = makeColoredSnackbar(getSnackbarAnchor(), getString(error), Snackbar.LENGTH_INDEFINITE).apply {
            setAction(action, onClickListener)
            show()
        }
    }

    fun showMessage(error: Int, duration: Int) {
        snackbar = makeColoredSnackbar(getSnackbarAnchor(), getString(error), duration).apply { show() }
    }

    fun handleServerErrorWithAction(serverErrorException: ServerErrorException?, actionCallback: (View) -> Unit) {
        // Adapts the lambda to a listener. The retry variant below drops the clicked view and
        // requires a non-null exception.
        handleServerError(View.OnClickListener { actionCallback(it) }, serverErrorException)
    }

    fun handleServerErrorWithRetry(serverErrorException: ServerErrorException, actionCallback: () -> Unit) {
        handleServerError(View.OnClickListener { actionCallback() }, serverErrorException)
    }

    // endregion

    fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RyaltoApplication.get(this)
        disableAutofill()
    }

    /**
     * Disable screen autofill to prevent users from filling in text fields with previously stored values.
     */
    private fun disableAutofill() {
        // The autofill importance flag only exists from API 26; on older versions this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val parentDecorView = window.decorView
            parentDecorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Uses the stored locale only when the application context is a RyaltoApplication with a
        // locale manager. In any other case, including a null base, the original context is passed
        // on unchanged.
        val contextWrapper = (newBase?.applicationContext as? RyaltoApplication)
            ?.localeManager
            ?.applyStoredLocale(newBase)

        super.attachBaseContext(contextWrapper ?: newBase)
    }

}
