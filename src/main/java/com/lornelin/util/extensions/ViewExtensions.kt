/*
 * Inflates data-binding layouts straight into a parent, and shows or hides the soft keyboard
 * through InputMethodManager. The Activity method and KeyboardUtils only forward a nullable view
 * to the View extensions.
 */
package com.lornelin.util.extensions

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Inflates the layout into [parent] (a view inflating its own content) and returns its binding.
 */
fun <T : ViewDataBinding> inflateBinding(@LayoutRes layoutId: Int, parent: ViewGroup): T =
    DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, true)

/**
 * Both aliases attach to parent as inflateBinding does, so the binding's root is already a child
 * of parent.
 */
fun <T : ViewDataBinding> inflate(@LayoutRes layoutId: Int, parent: ViewGroup): T = inflateBinding(layoutId, parent)

fun <T : ViewDataBinding> bindTo(@LayoutRes layoutId: Int, parent: ViewGroup): T = inflateBinding(layoutId, parent)

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hides by window token, so any attached view of the window can close the keyboard.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    // Focus comes first, as showSoftInput acts for the view that will take the typing.
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * A null view (nothing has the focus) leaves the keyboard as it is.
 */
fun Activity.hideKeyboard(view: View?) {
    view?.hideKeyboard()
}

object KeyboardUtils {
    fun hideKeyboard(view: View?) {
        view?.hideKeyboard()
    }

    fun showKeyboard(view: View?) {
        view?.showKeyboard()
    }
}
