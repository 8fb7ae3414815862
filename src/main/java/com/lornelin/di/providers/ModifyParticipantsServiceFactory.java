/*
 * Makes ModifyParticipantsService injectable. get() resolves a ServiceManager from the stored
 * provider and hands it to the static provideModifyParticipantsService, which delegates to the
 * module and rejects a null. Because that method is static, callers holding a ServiceManager can
 * use it without building a factory.
 */
package com.lornelin.di.providers;

import com.lornelin.locale.ServiceManager;
import com.lornelin.core.networking.feature.home.chat.ModifyParticipantsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a ModifyParticipantsService from a ServiceManager. Each get() resolves the provider and
 * calls the module method anew.
 */
public final class ModifyParticipantsServiceFactory implements Factory<ModifyParticipantsService> {
    /**
     * Kept as a provider, so the ServiceManager is looked up only when get() runs, not when the
     * factory is built.
     */
    private final Provider<ServiceManager> dependencyProvider;

    public ModifyParticipantsServiceFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static ModifyParticipantsServiceFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new ModifyParticipantsServiceFactory(serviceManagerProvider);
    }

    /**
     * The service comes from ServiceModule.provideModifyParticipantsService for the given
     * ServiceManager. This method adds only the null check before returning the module's object.
     */
    public static ModifyParticipantsService provideModifyParticipantsService(ServiceManager serviceManager) {
        ModifyParticipantsService provideModifyParticipantsService = ServiceModule.provideModifyParticipantsService(serviceManager);
        // A null service throws NullPointerException rather than reaching the injection site.
        Preconditions.checkNotNull(provideModifyParticipantsService, "Cannot return null from a non-@Nullable @Provides method");
        return provideModifyParticipantsService;
    }

    @Override
    public ModifyParticipantsService get() {
        // Each call resolves the ServiceManager first. If that lookup throws, the module method is
        // never called.
        return provideModifyParticipantsService(this.dependencyProvider.get());
    }
}
