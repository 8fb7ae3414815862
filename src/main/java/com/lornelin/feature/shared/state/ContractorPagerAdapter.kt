/*
 * Turns a ServerErrorException's internal code into a DynamicStateLayout error state whose image,
 * text and action button match that failure. createErrorState covers only a few codes and returns
 * null for the rest, leaving the caller to handle them. createErrorStateWithSupport always returns
 * a state, falling back to generic server-failure text.
 */
@file:JvmName("ContractorPagerAdapter")

package com.lornelin.feature.shared.state

import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.shared.state.DynamicStateLayout.State.ErrorState
import com.lornelin.feature.shared.state.DynamicStateLayout.State.ErrorState.InformationalErrorState
import com.lornelin.feature.shared.state.DynamicStateLayout.State.ErrorState.NetworkErrorState

/**
 * Only NHSP_SERVER_DOWN and NHSP_PASSWORD_RENEWAL_REQUIRED map to a state here, and both use
 * retryAction as their action.
 */
fun createErrorState(
    serverErrorException: ServerErrorException,
    retryAction: () -> Unit
): ErrorState? = when (serverErrorException.internalCode) {
    ServerErrorCode.NHSP_SERVER_DOWN -> InformationalErrorState(
        ErrorStateInformation(
            drawable = com.lornelin.rightnurse.R.drawable.img_placeholder_favorite_empty,
            titleRes = com.lornelin.rightnurse.R.string.nhsp_server_error,
            descriptionRes = com.lornelin.rightnurse.R.string.nhsp_server_error_explanation,
            actionCallback = retryAction
        )
    )
    // Pairs the generic problem title with a description specific to this code, and still offers a
    // retry rather than any other action.
    ServerErrorCode.NHSP_PASSWORD_RENEWAL_REQUIRED -> InformationalErrorState(
        ErrorStateInformation(
            drawable = com.lornelin.rightnurse.R.drawable.illustration_access_alarm,
            titleRes = com.lornelin.rightnurse.R.string.generic_problem_occurred_title,
            descriptionRes = com.lornelin.rightnurse.R.string.nhsp_error_75_description,
            actionCallback = retryAction
        )
    )
    else -> null
}

/**
 * Unlike createErrorState, this has an else branch and never returns null.
 * NHSP_PASSWORD_RENEWAL_REQUIRED, for example, is not listed here, so it gets the generic
 * server-failure text.
 */
fun createErrorStateWithSupport(
    serverErrorException: ServerErrorException,
    retryAction: () -> Unit,
    contactSupportAction: () -> Unit
): ErrorState = when (serverErrorException.internalCode) {
    // Shows the same image and text as NHSP_SERVER_DOWN in createErrorState.
    ServerErrorCode.NHSP_SERVER_DOWN -> InformationalErrorState(
        ErrorStateInformation(
            drawable = com.lornelin.rightnurse.R.drawable.img_placeholder_favorite_empty,
            titleRes = com.lornelin.rightnurse.R.string.nhsp_server_error,
            descriptionRes = com.lornelin.rightnurse.R.string.nhsp_server_error_explanation,
            actionCallback = retryAction
        )
    )
    // This is the only branch that uses contactSupportAction, and it labels the button with the
    // need_help string instead of the default.
    ServerErrorCode.UNKNOWN_ERROR_CODE ->  InformationalErrorState(
        ErrorStateInformation(
            drawable = com.lornelin.rightnurse.R.drawable.illustration_general_error,
            titleRes = com.lornelin.rightnurse.R.string.general_error_placeholder_title,
            descriptionRes = com.lornelin.rightnurse.R.string.general_error_placeholder_content,
            actionTitleRes = com.lornelin.rightnurse.R.string.need_help,
            actionCallback = contactSupportAction
        )
    )
    // The title is the server's errorMessage text rather than a string resource, and no
    // description is set.
    ServerErrorCode.OBJECT_NOT_FOUND -> InformationalErrorState(
        ErrorStateInformation(
            drawable = com.lornelin.rightnurse.R.drawable.illustration_general_error,
            title = serverErrorException.errorMessage,
            actionCallback = retryAction
        )
    )
    // Network failures use the dedicated NetworkErrorState, which takes only the retry callback.
    ServerErrorCode.NETWORK_FAILURE -> NetworkErrorState(retryAction)
    else -> InformationalErrorState(
        ErrorStateInformation(
            drawable = com.lornelin.rightnurse.R.drawable.illustration_general_error,
            titleRes = com.lornelin.rightnurse.R.string.something_went_wrong,
            descriptionRes = com.lornelin.rightnurse.R.string.server_failure_error,
            actionCallback = retryAction
        )
    )
}
