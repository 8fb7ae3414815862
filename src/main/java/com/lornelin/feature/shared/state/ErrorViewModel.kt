/*
 * Turns an ErrorStateInformation into observable fields for data binding. It also keeps the info
 * so invokeAction can run its callback later.
 */
package com.lornelin.feature.shared.state

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.util.resources.StringProvider

class ErrorViewModel(private val stringProvider: StringProvider) {

    val drawableRes = ObservableInt()
    val title = ObservableField<String>()
    val description = ObservableField<String>()
    val actionTitleRes = ObservableInt()

    val drawableVisible = ObservableBoolean()
    val actionVisible = ObservableBoolean()

    private var currentInfo: ErrorStateInformation? = null

    /**
     * Returns null until updateErrorInfo has run, or when the current info has no callback.
     */
    fun invokeAction(): Unit? {
        return currentInfo?.let {
            it.actionCallback?.invoke()
        }
    }

    fun updateErrorInfo(errorInfo: ErrorStateInformation) {
        currentInfo = errorInfo
        bindDrawable(errorInfo)
        bindTitle(errorInfo)
        bindDescription(errorInfo)
        bindAction(errorInfo)
    }

    private fun bindDrawable(info: ErrorStateInformation) {
        // With no drawable, the previous drawableRes stays set and is only hidden through
        // drawableVisible.
        info.errorDrawable?.let { drawableRes.set(it) }
        drawableVisible.set(info.errorDrawable != null)
    }

    private fun bindAction(info: ErrorStateInformation) {
        actionVisible.set(info.actionCallback != null)
        actionTitleRes.set(info.actionTitleRes)
    }

    private fun bindDescription(info: ErrorStateInformation) {
        // A resource wins over text; with neither, the field becomes an empty string rather than
        // null.
        info.errorDescriptionRes?.let { description.set(stringProvider.getString(it)) }
                ?: description.set(info.errorDescription ?: "")
    }

    private fun bindTitle(info: ErrorStateInformation) {
        info.errorTitleRes?.let { title.set(stringProvider.getString(it)) }
                ?: title.set(info.errorTitle ?: "")
    }
}
