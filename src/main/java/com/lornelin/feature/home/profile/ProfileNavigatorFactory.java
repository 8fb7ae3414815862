package com.lornelin.feature.home.profile;

import com.lornelin.contractor.discovery.ContractorSession;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.article.interactor.ProfileDataSetInteractor;
import com.lornelin.feature.shared.NavDrawerViewModel;

import inject.internal.Factory;
import inject.internal.Preconditions;

public final class ProfileNavigatorFactory implements Factory<NavDrawerViewModel> {
  /**
   * Static so generated components can call the module method without holding this factory.
   */
  public static NavDrawerViewModel provideNavigator(
      ProfileNavigationModule instance, ContractorSession session,
      CurrentUserRouter repository, ProfileDataSetInteractor userPreferences) {
    NavDrawerViewModel navigator = instance.provideNavDrawerViewModel(session, repository, userPreferences);
    // A @Provides method not marked @Nullable must not yield null; this fails fast with that
    // message instead of passing null on.
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
