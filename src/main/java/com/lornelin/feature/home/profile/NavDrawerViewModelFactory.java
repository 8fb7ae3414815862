/*
 * A Dagger factory for NavDrawerViewModel. Each get() takes a fresh value from each of the three
 * providers and passes them, with the module, to the static provide method. That method calls the
 * module and rejects a null result. The module builds a new NavDrawerViewModel on every call, so
 * each get() returns a new instance.
 */
package com.lornelin.feature.home.profile;

import com.lornelin.contractor.discovery.ContractorSession;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.article.interactor.ProfileDataSetInteractor;
import com.lornelin.feature.shared.NavDrawerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NavDrawerViewModelFactory implements Factory<NavDrawerViewModel> {
  private final ProfileNavigationModule module;

  private final Provider<ContractorSession> sessionProvider;

  private final Provider<CurrentUserRouter> repositoryProvider;

  private final Provider<ProfileDataSetInteractor> dataSetInteractorProvider;

  /**
   * Only the providers are stored; each dependency is resolved at every get().
   */
  public NavDrawerViewModelFactory(ProfileNavigationModule module, Provider<ContractorSession> sessionProvider,
      Provider<CurrentUserRouter> repositoryProvider, Provider<ProfileDataSetInteractor> dataSetInteractorProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataSetInteractorProvider = dataSetInteractorProvider;
  }

  @Override
  public NavDrawerViewModel get() {
    // Resolving the providers here, not in the constructor, defers building the dependencies until
    // a view model is requested.
    return provideNavDrawerViewModel(module, sessionProvider.get(), repositoryProvider.get(), dataSetInteractorProvider.get());
  }

  /**
   * Static so generated components can call the module method without holding this factory.
   */
  public static NavDrawerViewModel provideNavDrawerViewModel(
      ProfileNavigationModule instance, ContractorSession session,
      CurrentUserRouter repository, ProfileDataSetInteractor userPreferences) {
    NavDrawerViewModel navigator = instance.provideNavDrawerViewModel(session, repository, userPreferences);
    // A @Provides method not marked @Nullable must not yield null; this fails fast with that
    // message instead of passing null on.
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable @Provides method");
    return navigator;
  }
}
