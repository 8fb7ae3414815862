package com.lornelin.component.subcomponent;

import android.content.Context;

public final class PhoneNumberUtilFactory implements f.a.c_2<io.michaelrocks.libphonenumber.android.i_2> {
  /**
   * The context is the only input; AppProvidersKt.providePhoneNumberUtil's result is returned as
   * the same reference.
   */
  public static io.michaelrocks.libphonenumber.android.i_2 providePhoneNumberUtil(Context context) {
    io.michaelrocks.libphonenumber.android.i_2 phoneNumberUtil = AppProvidersKt.providePhoneNumberUtil(context);
    f.a.g_2.c(phoneNumberUtil, "Cannot return null from a non-@Nullable @Provides method");
    return phoneNumberUtil;
  }
}
