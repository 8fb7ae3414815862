/*
 * Writes two scoped dependencies into a MembershipSignUpListFragment: an AnalyticsTracker into
 * analyticsManager and an EventBus into bus. Each setter touches only its own field, so they can
 * run in either order.
 */
package com.lornelin.feature.authentication.signup.contractor.list;

import com.lornelin.component.EventBus;
import com.lornelin.analytics.AnalyticsTracker;

public final class MembershipSignUpListFragmentInjector {

  public static void injectSharedFactory(MembershipSignUpListFragment target,
      AnalyticsTracker scopedInstance) {
    target.analyticsManager = scopedInstance;
  }

  public static void injectCoreComponent(MembershipSignUpListFragment target,
      EventBus scopedInstance) {
    target.bus = scopedInstance;
  }
}
