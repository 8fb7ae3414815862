package com.lornelin.component.injection.component

import com.lornelin.component.injection.AppComponent
import com.lornelin.component.injection.WorkerInjector

/**
 * The application's graph: injects the application with its dispatching injectors, and hands
 * workers their injector.
 */
interface ApplicationComponent : AppComponent {
    override fun workerInjector(): WorkerInjector
}
