/*
 * Stores the given CountrySignUpSelectorFactory in the activity's package-visible
 * countrySignUpSelectorViewModelFactoryBuilder field, replacing any earlier value.
 */
package com.lornelin.feature.authentication.signup.contractor.list.country;

public final class CountrySignUpSelectorActivityInjector {

  public static void injectFactory(CountrySignUpSelectorActivity target,
      CountrySignUpSelectorFactory scopedInstance) {
    target.countrySignUpSelectorViewModelFactoryBuilder = scopedInstance;
  }
}
