/*
 * Dagger factory for the hospital cache, which is built on top of the hospital API. Each get
 * obtains the API from its provider and passes it to ProvidersKt.provideHospital. The result is
 * checked for null before it is returned.
 */
package com.lornelin.di.providers;

import com.lornelin.contractor.discovery.HospitalCache;
import com.lornelin.data.api.services.HospitalApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HospitalCacheFactory implements Factory<HospitalCache> {
    private final Provider<HospitalApi> dependencyProvider;

    public HospitalCacheFactory(Provider<HospitalApi> hospitalApiProvider) {
        this.dependencyProvider = hospitalApiProvider;
    }

    public static HospitalCacheFactory create(Provider<HospitalApi> hospitalApiProvider) {
        return new HospitalCacheFactory(hospitalApiProvider);
    }

    public static HospitalCache provideHospitalCache(HospitalApi hospitalApi) {
        HospitalCache provideHospital = ProvidersKt.provideHospital(hospitalApi);
        Preconditions.checkNotNull(provideHospital, "Cannot return null from a non-@Nullable @Provides method");
        return provideHospital;
    }

    @Override
    public HospitalCache get() {
        // The API provider is read on every call, so the cache receives whatever instance the API
        // binding supplies at that moment.
        return provideHospitalCache(this.dependencyProvider.get());
    }
}
