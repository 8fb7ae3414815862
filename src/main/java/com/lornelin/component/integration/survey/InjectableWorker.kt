/*
 * Gives each survey worker a shared doWork that first injects dependencies through the application
 * component and then runs the subclass's own work. Subclasses only supply injectComponent and
 * doWorkAfterInject.
 */
package com.lornelin.component.integration.survey

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lornelin.component.RyaltoApplication
import com.lornelin.component.injection.WorkerInjector

/**
 * Base worker that injects its dependencies through the application's worker component
 * before running [doWorkAfterInject].
 */
abstract class InjectableWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    abstract fun doWorkAfterInject(): ListenableWorker.Result

    abstract fun injectComponent(workerComponent: WorkerInjector)

    override fun doWork(): ListenableWorker.Result {
        (applicationContext as? RyaltoApplication)
            ?.applicationComponent
            ?.let {
                injectComponent(it)
            }

        return doWorkAfterInject()
    }
}
