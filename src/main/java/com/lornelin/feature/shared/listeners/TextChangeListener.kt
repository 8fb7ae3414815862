package com.lornelin.feature.shared.listeners

import android.text.TextWatcher

/**
 * afterTextChanged gets no default here and must still be implemented by every TextChangeListener.
 */
interface TextChangeListener : TextWatcher {
    /**
     * Override this method to be notified before the text changes.
     */
    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) { /* No-op. */
    }

    /**
     * Override this method to be notified when text is changed.
     */
    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) { /* No-op. */
    }
}
