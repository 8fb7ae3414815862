/*
 * Holds what an error view shows. That is an optional drawable, a title and description each as
 * plain text or a string resource, an action label that defaults to try_again, and an optional
 * callback. ErrorViewModel reads it and prefers the resource over the text. equals and hashCode
 * compare all seven properties, as a data class would, so InformationalErrorState equality in
 * DynamicStateLayout.setState depends on them.
 */
package com.lornelin.feature.shared.state

import androidx.annotation.StringRes
import com.lornelin.rightnurse.R

class ErrorStateInformation(
    drawable: Int?,
    title: String? = null,
    @StringRes titleRes: Int? = null,
    description: String? = null,
    @StringRes descriptionRes: Int? = null,
    @StringRes val actionTitleRes: Int = R.string.try_again,
    val actionCallback: (() -> Unit)?
) {
    val errorDrawable: Int? = drawable
    val errorTitle: String? = title
    @StringRes val errorTitleRes: Int? = titleRes
    val errorDescription: String? = description
    @StringRes val errorDescriptionRes: Int? = descriptionRes

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorStateInformation) return false

        if (errorDrawable != other.errorDrawable) return false
        if (errorTitle != other.errorTitle) return false
        if (errorTitleRes != other.errorTitleRes) return false
        if (errorDescription != other.errorDescription) return false
        if (errorDescriptionRes != other.errorDescriptionRes) return false
        if (actionTitleRes != other.actionTitleRes) return false
        // Lambdas compare by identity, so two infos with separately created callbacks are unequal
        // even if everything else matches.
        if (actionCallback != other.actionCallback) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorDrawable?.hashCode() ?: 0
        result = 31 * result + (errorTitle?.hashCode() ?: 0)
        result = 31 * result + (errorTitleRes?.hashCode() ?: 0)
        result = 31 * result + (errorDescription?.hashCode() ?: 0)
        result = 31 * result + (errorDescriptionRes?.hashCode() ?: 0)
        // actionTitleRes is a non-null Int, so it is added without the null fallback the other
        // fields use.
        result = 31 * result + actionTitleRes
        result = 31 * result + (actionCallback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorStateInformation(errorDrawable=$errorDrawable, errorTitle=$errorTitle, errorTitleRes=$errorTitleRes, " +
            "errorDescription=$errorDescription, errorDescriptionRes=$errorDescriptionRes, actionTitleRes=$actionTitleRes, " +
            "actionCallback=$actionCallback)"
    }
}
