package com.lornelin.feature.home

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.lornelin.feature.ErrorHandlingActivity
import com.lornelin.feature.RyaltoFragment

/**
 * Base for pages in the home bottom navigation. A page reaches its activity only through host,
 * which stays null if the activity is not a HomeHost.
 */
abstract class HomeFragment : RyaltoFragment() {

    /**
     * The attached context, when it implements [HomeHost].
     */
    protected var host: HomeHost? = null
        private set

    abstract fun getToolbar(): Toolbar?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If either the toolbar or the host is null, nothing is attached.
        getToolbar()?.also { host?.attachToolbar(it) }
        // Runs 300 ms later. isAdded skips the callback if the fragment was removed in the
        // meantime, and host may already have been cleared by onDetach.
        view.postDelayed({ if (isAdded) host?.onPageDisplayed() }, 300)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? ErrorHandlingActivity)?.dismissSnackbar()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so a detached fragment keeps no reference to its former activity.
        host = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context is not a HomeHost, host is left unchanged, which is null after onDetach.
        val host = context as? HomeHost
        if (host != null) {
            this.host = host
        }
    }

    /**
     * Indicates whether the toolbar should be hidden.
     */
    open fun shouldHideToolbar(): Boolean {
        return false
    }

    /**
     * Refresh the data backing this fragment.
     */
    abstract fun refreshContent()

    interface HomeHost {
        /**
         * Sets the tool bar.
         * @param toolbar the toolbar.
         */
        fun attachToolbar(toolbar: androidx.appcompat.widget.Toolbar)

        /**
         * Sets the title.
         * @param titleText the title text.
         */
        fun setTitle(titleText: CharSequence)

        /**
         * Selects a fragment index.
         * @param index fragment index.
         */
        fun selectTab(index: Int)

        /**
         * Called shortly after the fragment's view has been created.
         */
        fun onPageDisplayed()

        /**
         * Called when the fragment has been resumed.
         */
        fun onFragmentResumed()
    }
}
