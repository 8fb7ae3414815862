/*
 * Runs work defined by a subclass's Callable either in the background or on the caller's thread.
 * subscribe runs it on the computation scheduler and delivers the result on the main thread.
 * blockingGet runs it on the calling thread and waits. Each call asks createCallable for a fresh
 * Callable.
 */
package com.lornelin.feature.shared

import com.lornelin.component.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable

abstract class CallableTask<T> {

    abstract fun createCallable(): Callable<T>

    fun subscribe(
        schedulers: RxSchedulers,
        subscriber: (T) -> Unit
    ): Disposable {

        return Observable.fromCallable(createCallable())
            .subscribeOn(schedulers.computation)
            .observeOn(schedulers.mainThread)
            .subscribe(subscriber)
    }

    fun blockingGet(): T {
        // With no subscribeOn, the callable runs on the calling thread, and its exception is
        // rethrown here.
        return Single.fromCallable(createCallable()).blockingGet()
    }
}
