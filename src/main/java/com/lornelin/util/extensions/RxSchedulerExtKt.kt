package com.lornelin.util.extensions

import com.lornelin.component.RxSchedulers
import h.b.u
import io.reactivex.Completable

/**
 * Lets callers write `x += disposable`, which forwards to c.
 */
operator fun h.b.c0.a.b.plusAssign(disposable: h.b.a0.c_2) {
  c(disposable)
}

fun <T> h.b.o<T>.scheduleComputationToUI(schedulers: RxSchedulers) =
    b0(schedulers.computation)
        .P(schedulers.mainThread)

fun <T> h.b.h_2<T>.scheduleDiskToUI(schedulers: RxSchedulers) =
    E(schedulers.diskIO)
        .s(schedulers.mainThread)

fun <T> h.b.o<T>.scheduleDiskToUI(schedulers: RxSchedulers) =
    b0(schedulers.diskIO)
        .P(schedulers.mainThread)

fun <T> u<T>.scheduleDiskToUI(schedulers: RxSchedulers) =
    G(schedulers.diskIO)
        .A(schedulers.mainThread)

/**
 * Work subscribes on the network scheduler, and results are observed on the main thread.
 */
fun Completable.scheduleNetworkToUI(schedulers: RxSchedulers) =
    subscribeOn(schedulers.networkIO)
        .observeOn(schedulers.mainThread)

fun <T> h.b.h_2<T>.scheduleNetworkToUI(schedulers: RxSchedulers) =
    E(schedulers.networkIO)
        .s(schedulers.mainThread)

fun <T> h.b.o<T>.scheduleNetworkToUI(schedulers: RxSchedulers) =
    b0(schedulers.networkIO)
        .P(schedulers.mainThread)

fun <T> u<T>.scheduleNetworkToUI(schedulers: RxSchedulers) =
    G(schedulers.networkIO)
        .A(schedulers.mainThread)
