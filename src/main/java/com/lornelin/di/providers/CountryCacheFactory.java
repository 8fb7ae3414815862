/*
 * Builds a CountryCache by resolving a CountryApi and passing it to ProvidersKt.provideCountry,
 * with a null check on the result.
 */
package com.lornelin.di.providers;

import com.lornelin.core.networking.feature.authentication.signup.CountryApi;
import com.lornelin.contractor.discovery.CountryCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Keeps only the CountryApi provider, and a new cache is requested on every get().
 */
public final class CountryCacheFactory implements Factory<CountryCache> {
  /**
   * Left unresolved until get(), so the CountryApi is looked up per call rather than at
   * construction.
   */
  private final Provider<CountryApi> source;

  public CountryCacheFactory(Provider<CountryApi> countryApiProvider) {
    source = countryApiProvider;
  }

  public static CountryCacheFactory create(Provider<CountryApi> countryApiProvider) {
    return new CountryCacheFactory(countryApiProvider);
  }

  /**
   * A null from ProvidersKt.provideCountry throws NullPointerException here, since this binding is
   * not marked nullable.
   */
  public static CountryCache provideCountryCache(CountryApi countrySource) {
    return Preconditions.checkNotNull(ProvidersKt.provideCountry(countrySource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CountryCache get() {
    // Both the api lookup and the ProvidersKt call repeat on each invocation.
    return provideCountryCache(source.get());
  }
}
