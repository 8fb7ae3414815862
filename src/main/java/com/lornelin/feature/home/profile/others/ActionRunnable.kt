package com.lornelin.feature.home.profile.others

/**
 * An action that executes a provided function when run.
 */
internal class ActionRunnable (private val action: () -> Unit) : io.reactivex.functions.Action {
    /**
     * Every call to run invokes the wrapped function once.
     */
    override fun run() {
        action()
    }
}
