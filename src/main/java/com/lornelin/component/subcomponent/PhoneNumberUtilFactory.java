/*
 * Supplies the libphonenumber PhoneNumberUtil, obtained from a Context through
 * AppProvidersKt.providePhoneNumberUtil; get pulls the Context from its provider each time.
 */
package com.lornelin.component.subcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import javax.inject.Provider;

import android.content.Context;

public final class PhoneNumberUtilFactory implements Factory<PhoneNumberUtil> {
  private final Provider<Context> contextProvider;

  public PhoneNumberUtilFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneNumberUtil get() {
    return providePhoneNumberUtil(contextProvider.get());
  }

  public static PhoneNumberUtilFactory create(Provider<Context> contextProvider) {
    return new PhoneNumberUtilFactory(contextProvider);
  }

  public static PhoneNumberUtil providePhoneNumberUtil(Context context) {
    PhoneNumberUtil phoneNumberUtil = AppProvidersKt.providePhoneNumberUtil(context);
    // Checks for null so that a missing PhoneNumberUtil fails here, with a NullPointerException
    // carrying this message, rather than later at first use.
    Preconditions.checkNotNull(phoneNumberUtil, "Cannot return null from a non-@Nullable @Provides method");
    return phoneNumberUtil;
  }
}
