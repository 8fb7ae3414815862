/*
 * Static setters that each assign one dependency to a RyaltoApplication field, with no checks or
 * other side effects. The exception is setInjected, which calls markNotInjected on the instance
 * instead of setting a field. Read each method by the field it writes: for example,
 * injectPubnubHelper stores a VoipReceiver in voipReceiver, and injectNotificationChannelHelper
 * stores a LocaleChangeReceiver.
 */
package com.lornelin.component;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;

import com.lornelin.component.notification.VoipReceiver;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.analytics.BaseAnalyticsTracker;
import com.lornelin.locale.LocaleManager;
import com.lornelin.viewstate.StateHolder;
import com.lornelin.feature.home.news.NewsBadgeManager;
import com.lornelin.util.managers.RatingPromptManager;

import dagger.android.DispatchingAndroidInjector;

public final class RyaltoApplication_MembersInjector {
  /**
   * Each of the four DispatchingAndroidInjector fields is typed to one Android component kind:
   * Activity, the androidx Fragment, Service and BroadcastReceiver.
   */
  public static void injectActivityInjector(RyaltoApplication instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }

  public static void injectFragmentInjector(RyaltoApplication instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectServiceInjector(RyaltoApplication instance,
      DispatchingAndroidInjector<Service> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }

  public static void injectBroadcastReceiverInjector(RyaltoApplication instance,
      DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
    instance.broadcastReceiverInjector = broadcastReceiverInjector;
  }

  /**
   * Writes analyticsManager, an AnalyticsTracker; injectAnalyticsTracker below writes the separate
   * analyticsTracker field, a BaseAnalyticsTracker with wildcard type arguments, so the two
   * setters do not overwrite each other.
   */
  public static void injectPreferenceStore(RyaltoApplication instance,
      AnalyticsTracker analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectAnalyticsTracker(RyaltoApplication instance,
      BaseAnalyticsTracker<?, ?> analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectNotificationChannelHelper(RyaltoApplication instance,
      LocaleChangeReceiver localeChangeReceiver) {
    instance.localeChangeReceiver = localeChangeReceiver;
  }

  public static void injectPubnubHelper(RyaltoApplication instance, VoipReceiver voipReceiver) {
    instance.voipReceiver = voipReceiver;
  }

  /**
   * Stores a StateHolder in configManager; injectSessionManager and injectConfigStore below
   * likewise store a RatingPromptManager in appManager and a LocaleManager in localeManager.
   */
  public static void injectNetworkStatus(RyaltoApplication instance, StateHolder configManager) {
    instance.configManager = configManager;
  }

  public static void injectSessionManager(RyaltoApplication instance, RatingPromptManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectNewsRepository(RyaltoApplication instance,
      NewsBadgeManager newsFeedUpdater) {
    instance.newsFeedUpdater = newsFeedUpdater;
  }

  public static void injectConfigStore(RyaltoApplication instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  public static void setInjected(RyaltoApplication instance) {
    instance.markNotInjected();
  }
}
