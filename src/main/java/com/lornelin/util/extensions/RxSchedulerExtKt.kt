/*
 * Rx extensions that pair subscribeOn on a computation, disk or network scheduler with observeOn
 * on the main thread, both taken from the injected RxSchedulers. Upstream work then runs off the
 * UI thread and results reach subscribers on it. The suffixed variants forward to the overload for
 * their receiver type.
 */
package com.lornelin.util.extensions

import com.lornelin.component.RxSchedulers
import io.reactivex.Single
import io.reactivex.Completable

/**
 * Lets callers write `x += disposable`, which forwards to add.
 */
operator fun io.reactivex.internal.disposables.DisposableContainer.plusAssign(disposable: io.reactivex.disposables.Disposable) {
  // add's Boolean result is dropped, so the caller cannot tell whether the container accepted the
  // disposable.
  add(disposable)
}

/**
 * subscribeOn picks the upstream thread wherever it is placed. observeOn moves only downstream
 * work, so any operators chained after this call also run on the main thread. Only Observable has
 * a computation variant.
 */
fun <T> io.reactivex.Observable<T>.scheduleComputationToUI(schedulers: RxSchedulers) =
    subscribeOn(schedulers.computation)
        .observeOn(schedulers.mainThread)

fun <T> io.reactivex.Flowable<T>.scheduleDiskToUI(schedulers: RxSchedulers) =
    subscribeOn(schedulers.diskIO)
        .observeOn(schedulers.mainThread)

fun <T> io.reactivex.Observable<T>.scheduleDiskToUI(schedulers: RxSchedulers) =
    subscribeOn(schedulers.diskIO)
        .observeOn(schedulers.mainThread)

fun <T> Single<T>.scheduleDiskToUI(schedulers: RxSchedulers) =
    subscribeOn(schedulers.diskIO)
        .observeOn(schedulers.mainThread)

fun Completable.scheduleNetworkToUI(schedulers: RxSchedulers) =
    subscribeOn(schedulers.networkIO)
        .observeOn(schedulers.mainThread)

fun <T> io.reactivex.Flowable<T>.scheduleNetworkToUI(schedulers: RxSchedulers) =
    subscribeOn(schedulers.networkIO)
        .observeOn(schedulers.mainThread)

fun <T> io.reactivex.Observable<T>.scheduleNetworkToUI(schedulers: RxSchedulers) =
    subscribeOn(schedulers.networkIO)
        .observeOn(schedulers.mainThread)

fun <T> Single<T>.scheduleNetworkToUI(schedulers: RxSchedulers) =
    subscribeOn(schedulers.networkIO)
        .observeOn(schedulers.mainThread)

/**
 * This resolves at compile time to the Single overload above and behaves the same way; the other
 * suffixed names do the same for their own types.
 */
fun <T> Single<T>.scheduleNetworkToUISingle(schedulers: RxSchedulers) = scheduleNetworkToUI(schedulers)

fun <T> io.reactivex.Observable<T>.scheduleNetworkToUIObservable(schedulers: RxSchedulers) = scheduleNetworkToUI(schedulers)

fun <T> io.reactivex.Flowable<T>.scheduleNetworkToUIFlowable(schedulers: RxSchedulers) = scheduleNetworkToUI(schedulers)

fun Completable.scheduleNetworkToUICompletable(schedulers: RxSchedulers) = scheduleNetworkToUI(schedulers)

fun <T> Single<T>.scheduleDiskToUISingle(schedulers: RxSchedulers) = scheduleDiskToUI(schedulers)

fun <T> io.reactivex.Observable<T>.scheduleDiskToUIObservable(schedulers: RxSchedulers) = scheduleDiskToUI(schedulers)

fun <T> io.reactivex.Flowable<T>.scheduleDiskToUIFlowable(schedulers: RxSchedulers) = scheduleDiskToUI(schedulers)
