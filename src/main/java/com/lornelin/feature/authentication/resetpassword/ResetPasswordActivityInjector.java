/*
 * Hands a scoped ResetPasswordFactory to a ResetPasswordActivity by writing its package-visible
 * viewModelFactoryBuilder field.
 */
package com.lornelin.feature.authentication.resetpassword;

public final class ResetPasswordActivityInjector {

  public static void injectViewModelFactory(ResetPasswordActivity target,
      ResetPasswordFactory scopedInstance) {
    target.viewModelFactoryBuilder = scopedInstance;
  }
}
