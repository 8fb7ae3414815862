/*
 * Groups four RxJava schedulers, one per kind of work, for injection together.
 */
package com.lornelin.component

import io.reactivex.Scheduler

class RxSchedulers(
        val diskIO: Scheduler,
        val networkIO: Scheduler,
        val computation: Scheduler,
        val mainThread: Scheduler
)
