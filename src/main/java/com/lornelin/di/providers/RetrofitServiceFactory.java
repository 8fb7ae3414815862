package com.lornelin.di.providers;

import com.lornelin.service.base.ServiceMarker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies a ServiceMarker built from a Retrofit instance. Only the provider is held, so nothing
 * is cached between calls.
 */
public final class RetrofitServiceFactory implements Factory<ServiceMarker> {
    private final Provider<Retrofit> retrofitProvider;

    public RetrofitServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new RetrofitServiceFactory(retrofitProvider);
    }

    /**
     * Throws NullPointerException if the module method returns null, so no one is ever handed a
     * null ServiceMarker.
     */
    public static ServiceMarker provideApiClient(Retrofit retrofit) {
        ServiceMarker provideSupportRetrofitService = ServiceModule.provideSupportRetrofitService(retrofit);
        Preconditions.checkNotNull(provideSupportRetrofitService, "Cannot return null from a non-@Nullable @Provides method");
        return provideSupportRetrofitService;
    }

    @Override
    public ServiceMarker get() {
        return provideApiClient(this.retrofitProvider.get());
    }
}
