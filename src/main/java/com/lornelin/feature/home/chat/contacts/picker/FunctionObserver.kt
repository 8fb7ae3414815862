/*
 * Adapts a plain function into a LiveData Observer that passes each changed value straight to it.
 */
package com.lornelin.feature.home.chat.contacts.picker

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
