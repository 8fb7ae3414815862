package com.lornelin.feature

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext

/**
 * A base view model with its own coroutine scope. Coroutines started in this scope are
 * canceled when the view model is cleared (by calling [onCleared]).
 *
 * It also holds [disposables], which are released in [onCleared].
 */
open class ScopedViewModel : ViewModel(), CoroutineScope {

    private val job = Job()

    /**
     * The container for resources that need to be released on [onCleared].
     */
    protected val disposables = CompositeDisposable()

    /**
     * Coroutines started in this scope use this job, so cancelling it in onCleared stops all of
     * them.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    override fun onCleared() {
        super.onCleared()

        // Runs after super.onCleared(), so no coroutine keeps running once the view model is
        // cleared.
        job.cancel()

        disposables.dispose()
    }
}
