/*
 * Static helpers that write injected values straight into the fields of an
 * InjectableRyaltoActivity, one for the fragment injector and one for the SurveyManager. Each sets
 * a single independent field, so they can run in either order.
 */
package com.lornelin.feature;

import androidx.fragment.app.Fragment;

import com.lornelin.util.managers.SurveyManager;

import dagger.android.DispatchingAndroidInjector;

public final class BaseFeatureMembersInjector {
  public static void injectDispatchingAndroidInjector(InjectableRyaltoActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.supportFragmentInjector = dispatchingAndroidInjector;
  }

  public static void injectSurveyManager(InjectableRyaltoActivity instance,
      SurveyManager surveyManager) {
    instance.surveyManager = surveyManager;
  }
}
