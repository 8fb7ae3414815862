/*
 * Two states a screen switches between to show or hide loading.
 */
package com.lornelin.feature.shared

enum class LoadingState {
    SHOW_LOADING, HIDE_LOADING
}
