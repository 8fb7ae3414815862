/*
 * AndroidInjector typed to LoginActivity, adding nothing to the inherited inject.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.authentication.login.LoginActivity;

import dagger.android.AndroidInjector;

public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
}
