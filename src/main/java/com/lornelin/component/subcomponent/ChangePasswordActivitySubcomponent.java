/*
 * Injector contract for ChangePasswordActivity, declaring nothing beyond the inject method of
 * AndroidInjector.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.settings.changepassword.ChangePasswordActivity;

import dagger.android.AndroidInjector;

public interface ChangePasswordActivitySubcomponent extends AndroidInjector<ChangePasswordActivity> {
}
