/*
 * Bundles four coroutine dispatchers, one per kind of work, so they can be handed out together.
 */
package com.lornelin.component

import kotlinx.coroutines.CoroutineDispatcher

class DispatcherProvider(
    val diskIO: CoroutineDispatcher,
    val networkIO: CoroutineDispatcher,
    val computation: CoroutineDispatcher,
    val mainThread: CoroutineDispatcher
)
