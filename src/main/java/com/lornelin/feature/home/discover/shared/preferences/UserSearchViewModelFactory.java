/*
 * Supplies SearchPreferencesViewModel instances in two steps. The outer class holds four shared
 * dependencies, and createFactory pairs them with a per-screen UserSearchMode to make a
 * ViewModelProvider.Factory. That factory's create builds the view model from its five stored
 * values each time the provider asks for one.
 */
package com.lornelin.feature.home.discover.shared.preferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.resources.StringProvider;

public final class UserSearchViewModelFactory {

  private final StringProvider configProvider;

  private final CurrentUserRouter userRepository;

  private final UserPreferences preferenceStore;

  private final RxSchedulers resourceProvider;

  public UserSearchViewModelFactory(
      StringProvider configProvider,
      CurrentUserRouter userRepository,
      UserPreferences preferenceStore,
      RxSchedulers resourceProvider
  ) {
    this.configProvider = configProvider;
    this.userRepository = userRepository;
    this.preferenceStore = preferenceStore;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Each call returns a new Factory, so different search modes can coexist; the dependencies are
   * shared by reference.
   */
  public Factory createFactory(UserSearchFragment.UserSearchMode searchArgs) {
    return new Factory(searchArgs, configProvider, userRepository, preferenceStore, resourceProvider);
  }

  public static final class Factory implements ViewModelProvider.Factory {

    private UserSearchFragment.UserSearchMode searchArgs;

    private StringProvider configProvider;

    private CurrentUserRouter userRepository;

    private UserPreferences preferenceStore;

    private RxSchedulers resourceProvider;

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      // The result is always a SearchPreferencesViewModel, whatever modelClass is; because the
      // cast to T is unchecked, asking for another class fails with ClassCastException only where
      // the caller uses the result.
      return (T) new SearchPreferencesViewModel(searchArgs, configProvider, userRepository, preferenceStore, resourceProvider);
    }

    /**
     * Private, so a Factory can only be obtained through createFactory.
     */
    private Factory(
        UserSearchFragment.UserSearchMode searchArgs,
        StringProvider configProvider,
        CurrentUserRouter userRepository,
        UserPreferences preferenceStore,
        RxSchedulers resourceProvider
    ) {
      this.searchArgs = searchArgs;
      this.configProvider = configProvider;
      this.userRepository = userRepository;
      this.preferenceStore = preferenceStore;
      this.resourceProvider = resourceProvider;
    }
  }
}
