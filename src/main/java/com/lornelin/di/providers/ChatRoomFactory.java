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
public final class ChatRoomFactory implements Factory<ModifyParticipantsService> {
    private final Provider<ServiceManager> dependencyProvider;

    public ChatRoomFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static ChatRoomFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new ChatRoomFactory(serviceManagerProvider);
    }

    public static ModifyParticipantsService provideChatRoom(ServiceManager serviceManager) {
        ModifyParticipantsService provideModifyParticipantsService = ServiceModule.provideModifyParticipantsService(serviceManager);
        // A null service throws NullPointerException rather than reaching the injection site.
        Preconditions.checkNotNull(provideModifyParticipantsService, "Cannot return null from a non-@Nullable @Provides method");
        return provideModifyParticipantsService;
    }

    @Override
    public ModifyParticipantsService get() {
        return provideChatRoom(this.dependencyProvider.get());
    }
}
