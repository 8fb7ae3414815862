/*
 * Base fragment that injects itself with Dagger on attach and supplies the injector for its child
 * fragments. It forwards snackbar, message and server-error calls to its host activity, which it
 * casts to RyaltoActivity.
 */
package com.lornelin.feature

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.lornelin.core.networking.common.error.ServerErrorException
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

abstract class RyaltoFragment : Fragment(), HasSupportFragmentInjector {

    // region Injection
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return childFragmentInjector
    }
    // endregion

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so that injected fields, including the child
        // injector, are set before child fragments are restored.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    fun dismissSnackbar() {
        // The isAdded guard skips the call once the fragment is detached. The cast still expects a
        // RyaltoActivity host.
        if (isAdded) {
            (activity as RyaltoActivity).dismissSnackbar()
        }
    }

    /**
     * This has no guard, so call it only while attached to a RyaltoActivity.
     */
    open fun getContentView(): View {
        return (activity as RyaltoActivity).getContentView()
    }

    fun showMessage(@StringRes messageResId: Int, duration: Int) {
        if (isAdded) {
            (activity as RyaltoActivity).showMessage(messageResId, duration)
        }
    }

    fun showError(error: Int, action: Int, onClickListener: View.OnClickListener) {
        if (isAdded) {
            (activity as RyaltoActivity).showError(error, action, onClickListener)
        }
    }

    open fun onServerError(actionCallback: View.OnClickListener? = null, serverErrorException: ServerErrorException) {
        // Unlike the other forwards, this also checks the host type, so it does nothing under
        // another activity.
        if (isAdded && activity is RyaltoActivity) {
            (activity as RyaltoActivity).handleServerError(actionCallback, serverErrorException)
        }
    }

    fun isFragmentReady(): Boolean = isAdded && activity != null

    /**
     * This delegates to the open onServerError, so a subclass override changes both methods.
     */
    fun showServerError(actionCallback: View.OnClickListener? = null, serverErrorException: ServerErrorException) =
        onServerError(actionCallback, serverErrorException)

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? RyaltoActivity)?.dismissSnackbar()
    }
}
