/*
 * Builds a SurveyApi from a ServiceManager through ServiceModule.provideSurveyApi. get() resolves
 * the ServiceManager provider and calls the static provideSurveyApi, which direct callers can also
 * use.
 */
package com.lornelin.di.providers;

import com.lornelin.data.api.SurveyApi;
import com.lornelin.locale.ServiceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SurveyApiFactory implements Factory<SurveyApi> {
    private final Provider<ServiceManager> dependencyProvider;

    public SurveyApiFactory(Provider<ServiceManager> serviceManagerProvider) {
        this.dependencyProvider = serviceManagerProvider;
    }

    public static SurveyApiFactory create(Provider<ServiceManager> serviceManagerProvider) {
        return new SurveyApiFactory(serviceManagerProvider);
    }

    public static SurveyApi provideSurveyApi(ServiceManager serviceManager) {
        SurveyApi provideSurveyApi = ServiceModule.provideSurveyApi(serviceManager);
        // A null from the module fails here with a NullPointerException and this message.
        Preconditions.checkNotNull(provideSurveyApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideSurveyApi;
    }

    @Override
    public SurveyApi get() {
        // The provider is asked on every call, and no SurveyApi is cached.
        return provideSurveyApi(this.dependencyProvider.get());
    }
}
