package com.lornelin.feature

import android.content.Intent
import android.view.View
import com.lornelin.feature.home.HomeActivity

/**
 * The base of every screen: the snackbar and error handling of [ErrorHandlingActivity], the view
 * they anchor to, the ways a screen finishes, and the intent that Up navigation opens.
 */
abstract class RyaltoActivity : ErrorHandlingActivity() {

    open fun getContentView(): View = findViewById(android.R.id.content)

    open fun getRootView(): View = getContentView()

    override fun getSnackbarAnchor(): View = getRootView()

    fun showError(error: Int, action: Int, onClickListener: View.OnClickListener) {
        showSnackbarAction(error, action, onClickListener)
    }

    open fun finishWithAnimation() {
        supportFinishAfterTransition()
    }

    open fun finishScreen() {
        finish()
    }

    fun closeScreen() {
        finishScreen()
    }

    /**
     * Up navigation opens the parent named in the manifest, else Home; screens add the page to
     * open through one of the three hooks below.
     */
    override fun getSupportParentActivityIntent(): Intent? = createParentIntent()

    open fun createParentIntent(): Intent? = buildIntent()

    open fun buildIntent(): Intent = getParentIntent()

    open fun getParentIntent(): Intent =
        super.getSupportParentActivityIntent() ?: Intent(this, HomeActivity::class.java)
}
