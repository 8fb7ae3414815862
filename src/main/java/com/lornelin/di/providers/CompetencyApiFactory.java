/*
 * Makes a CompetencyApi injectable. get() resolves a ServiceManager, and the static
 * provideCompetencyApi passes it to the module and refuses a null. Both steps repeat on every
 * call.
 */
package com.lornelin.di.providers;

import com.lornelin.contractor.profile.CompetencyApi;
import com.lornelin.locale.ServiceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a CompetencyApi, built by ServiceModule.provideSupportService from a ServiceManager.
 * Every get() repeats that call.
 */
public final class CompetencyApiFactory implements Factory<CompetencyApi> {
    /**
     * The provider stays unresolved until get() runs.
     */
    private final Provider<ServiceManager> dependencyProvider;

    public CompetencyApiFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static CompetencyApiFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new CompetencyApiFactory(serviceManagerProvider);
    }

    /**
     * The result is whatever ServiceModule.provideSupportService returns for this ServiceManager.
     * This method only adds the null check.
     */
    public static CompetencyApi provideCompetencyApi(ServiceManager serviceManager) {
        CompetencyApi provideSupportService = ServiceModule.provideSupportService(serviceManager);
        // A null CompetencyApi throws NullPointerException.
        Preconditions.checkNotNull(provideSupportService, "Cannot return null from a non-@Nullable @Provides method");
        return provideSupportService;
    }

    @Override
    public CompetencyApi get() {
        // A fresh ServiceManager lookup happens per call, so instance sharing depends on how
        // dependencyProvider is bound.
        return provideCompetencyApi(this.dependencyProvider.get());
    }
}
