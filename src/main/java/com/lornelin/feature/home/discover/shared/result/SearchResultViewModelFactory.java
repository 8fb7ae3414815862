/*
 * Supplies DiscoverResultViewModel instances in two steps. The outer class is built once with ten
 * shared dependencies, and createFactory combines them with a Shift and a SearchPreference into a
 * ViewModelProvider.Factory. That factory's create passes all twelve values, in a fixed positional
 * order, to the view model constructor each time the provider requests one. The class is marked
 * deprecated.
 */
package com.lornelin.feature.home.discover.shared.result;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.component.conversation.ChatManager;
import com.lornelin.core.data.model.business.shift.Shift;
import com.lornelin.core.data.model.user.profile.SearchPreference;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.contractor.discovery.FavoriteRepository;
import com.lornelin.data.api.phonebook.DiscoveryApi;
import com.lornelin.contractor.search.ShiftApi;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.TimeFormatter;
import com.lornelin.util.resources.StringProvider;

@Deprecated
public final class SearchResultViewModelFactory {

  /**
   * Each constructor argument is stored in the field of the same name, and create later passes
   * these to DiscoverResultViewModel by position, so the order that create lists them in must
   * match that constructor's parameter order, not the field names.
   */
  private final AnalyticsTracker searchRepository;

  private final CurrentUserRouter userRepository;

  private final ChatManager analyticsTracker;

  private final UserPreferences preferenceStore;

  private final DiscoveryApi shiftStore;

  private final ShiftApi shiftFilter;

  private final FavoriteRepository profileRepository;

  private final TimeFormatter dateFormatter;

  private final StringProvider configProvider;

  private final RxSchedulers resourceProvider;

  public SearchResultViewModelFactory(
      AnalyticsTracker searchRepository,
      CurrentUserRouter userRepository,
      ChatManager analyticsTracker,
      UserPreferences preferenceStore,
      DiscoveryApi shiftStore,
      ShiftApi shiftFilter,
      FavoriteRepository profileRepository,
      TimeFormatter dateFormatter,
      StringProvider configProvider,
      RxSchedulers resourceProvider
  ) {
    this.searchRepository = searchRepository;
    this.userRepository = userRepository;
    this.analyticsTracker = analyticsTracker;
    this.preferenceStore = preferenceStore;
    this.shiftStore = shiftStore;
    this.shiftFilter = shiftFilter;
    this.profileRepository = profileRepository;
    this.dateFormatter = dateFormatter;
    this.configProvider = configProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Builds a new Factory on each call, binding one Shift and one SearchPreference to the ten
   * shared dependencies, with shift and searchCriteria first in the argument order.
   */
  public Factory createFactory(Shift shift, SearchPreference searchCriteria) {
    return new Factory(shift, searchCriteria, searchRepository, userRepository, analyticsTracker, preferenceStore, shiftStore, shiftFilter, profileRepository, dateFormatter, configProvider, resourceProvider);
  }

  /**
   * These fields are set only by the private constructor and never reassigned, so every view model
   * a given Factory creates gets the same shift, criteria and dependencies.
   */
  public static final class Factory implements ViewModelProvider.Factory {

    private Shift shift;

    private SearchPreference searchCriteria;

    private AnalyticsTracker searchRepository;

    private CurrentUserRouter userRepository;

    private ChatManager analyticsTracker;

    private UserPreferences preferenceStore;

    private DiscoveryApi shiftStore;

    private ShiftApi shiftFilter;

    private FavoriteRepository profileRepository;

    private TimeFormatter dateFormatter;

    private StringProvider configProvider;

    private RxSchedulers resourceProvider;

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
      // The result is always a DiscoverResultViewModel cast unchecked to T, whatever modelClass
      // is, so requesting a different class fails with ClassCastException only where the caller
      // uses the result.
      return (T) new DiscoverResultViewModel(shift, searchCriteria, searchRepository, userRepository, analyticsTracker, preferenceStore, shiftStore, shiftFilter, profileRepository, dateFormatter, configProvider, resourceProvider);
    }

    /**
     * Private, so createFactory is the only way to get a Factory; it stores the references as
     * given, without null checks.
     */
    private Factory(
        Shift shift,
        SearchPreference searchCriteria,
        AnalyticsTracker searchRepository,
        CurrentUserRouter userRepository,
        ChatManager analyticsTracker,
        UserPreferences preferenceStore,
        DiscoveryApi shiftStore,
        ShiftApi shiftFilter,
        FavoriteRepository profileRepository,
        TimeFormatter dateFormatter,
        StringProvider configProvider,
        RxSchedulers resourceProvider
    ) {
      this.shift = shift;
      this.searchCriteria = searchCriteria;
      this.searchRepository = searchRepository;
      this.userRepository = userRepository;
      this.analyticsTracker = analyticsTracker;
      this.preferenceStore = preferenceStore;
      this.shiftStore = shiftStore;
      this.shiftFilter = shiftFilter;
      this.profileRepository = profileRepository;
      this.dateFormatter = dateFormatter;
      this.configProvider = configProvider;
      this.resourceProvider = resourceProvider;
    }
  }
}
