/*
 * Returns the process-wide WorkManager, which must already be initialized when this runs.
 */
@file:JvmName("WorkManagerKt")

package com.lornelin.component.subcomponent

import androidx.work.WorkManager

fun provideWorkManager(): WorkManager {
    val workManager = WorkManager.getInstance()
    return workManager
}
