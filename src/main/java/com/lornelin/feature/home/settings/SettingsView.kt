/*
 * Declares what a settings screen must supply to shared settings logic: messages, action
 * snackbars, starting activities for a result, and a context. SettingsActivity and
 * SettingsFragment both implement it.
 */
package com.lornelin.feature.home.settings

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.annotation.StringRes

interface SettingsView {

    // ---------------------------------------------------------------------------------------------
    // Functions
    // ---------------------------------------------------------------------------------------------

    fun showMessage(@StringRes messageId: Int, length: Int)


    fun startActivityForResult(intent: Intent, code: Int)

    fun showSnackbarAction(@StringRes message: Int, @StringRes action: Int, listener: View.OnClickListener)

    fun getContext(): Context?

}
