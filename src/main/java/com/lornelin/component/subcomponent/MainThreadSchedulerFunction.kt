/*
 * Replaces RxAndroid's default main-thread scheduler with one that posts asynchronous messages on
 * the main looper, ignoring the default supplier it is handed.
 */
package com.lornelin.component.subcomponent

import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.util.concurrent.Callable

internal object MainThreadSchedulerFunction : Function<Callable<Scheduler>, Scheduler> {
    override fun apply(it: Callable<Scheduler>): Scheduler {
        return AndroidSchedulers.from(Looper.getMainLooper(), true)
    }
}
