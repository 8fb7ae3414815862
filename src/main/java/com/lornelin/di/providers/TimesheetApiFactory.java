/*
 * Supplies a TimesheetApi for dependency injection. get() resolves a ServiceManager from the held
 * provider, and the static method passes it to ServiceModule.provideTimesheetApi, null-checks the
 * result and returns that same object.
 */
package com.lornelin.di.providers;

import com.lornelin.timesheet.service.TimesheetApi;
import com.lornelin.locale.ServiceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a TimesheetApi from a ServiceManager. Each get() calls
 * ServiceModule.provideTimesheetApi afresh and keeps no result.
 */
public final class TimesheetApiFactory implements Factory<TimesheetApi> {
    /**
     * Final and set once in the constructor. A null provider fails only when get() dereferences
     * it.
     */
    private final Provider<ServiceManager> dependencyProvider;

    public TimesheetApiFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    /**
     * Equivalent to the constructor.
     */
    public static TimesheetApiFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new TimesheetApiFactory(serviceManagerProvider);
    }

    public static TimesheetApi provideTimesheetApi(ServiceManager serviceManager) {
        TimesheetApi provideTimesheetApi = ServiceModule.provideTimesheetApi(serviceManager);
        // A null result throws NullPointerException instead of being injected.
        Preconditions.checkNotNull(provideTimesheetApi, "Cannot return null from a non-@Nullable @Provides method");
        // The module's object is returned unchanged. The check above is used only for its throw.
        return provideTimesheetApi;
    }

    @Override
    public TimesheetApi get() {
        return provideTimesheetApi(this.dependencyProvider.get());
    }
}
