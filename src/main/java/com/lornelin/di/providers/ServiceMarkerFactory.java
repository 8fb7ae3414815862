/*
 * Produces the ServiceMarker type that SupportRepositoryFactory consumes by handing a Retrofit to
 * ServiceModule.provideSupportRetrofitService. get() resolves the Retrofit provider and calls the
 * static provideServiceMarker.
 */
package com.lornelin.di.providers;

import com.lornelin.service.base.ServiceMarker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ServiceMarkerFactory implements Factory<ServiceMarker> {
    private final Provider<Retrofit> retrofitProvider;

    public ServiceMarkerFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ServiceMarkerFactory create(Provider<Retrofit> retrofitProvider) {
        return new ServiceMarkerFactory(retrofitProvider);
    }

    public static ServiceMarker provideServiceMarker(Retrofit retrofit) {
        ServiceMarker provideSupportRetrofitService = ServiceModule.provideSupportRetrofitService(retrofit);
        // A null from the module ends here as a NullPointerException carrying this message.
        Preconditions.checkNotNull(provideSupportRetrofitService, "Cannot return null from a non-@Nullable @Provides method");
        return provideSupportRetrofitService;
    }

    @Override
    public ServiceMarker get() {
        // No result is stored, so each call resolves Retrofit and builds again.
        return provideServiceMarker(this.retrofitProvider.get());
    }
}
