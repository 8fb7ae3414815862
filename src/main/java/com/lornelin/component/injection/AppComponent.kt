/*
 * Declares the application's injector, which is built from the core component and also hands out
 * the injector used by survey background workers.
 */
package com.lornelin.component.injection

import com.lornelin.component.RyaltoApplication
import com.lornelin.di.component.AppComponent as CoreComponent
import dagger.android.AndroidInjector

interface AppComponent : AndroidInjector<RyaltoApplication> {
    interface Builder {
        fun build(coreComponent: CoreComponent): AppComponent
    }

    fun workerInjector(): WorkerInjector
}
