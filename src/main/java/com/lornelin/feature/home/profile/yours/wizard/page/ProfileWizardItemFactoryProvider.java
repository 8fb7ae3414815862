/*
 * Builds ViewModelProvider.Factory objects that produce ProfileSetupViewModel instances for a
 * profile wizard page. The outer provider is given five shared dependencies once, at construction.
 * createFactory pairs them with four per-page values (names, filter, userType, options) and
 * returns a new ProfileWizardItemFactory. That factory keeps all nine values and passes them in a
 * fixed order to each ProfileSetupViewModel it creates, so one provider can serve pages with
 * different arguments.
 */
package com.lornelin.feature.home.profile.yours.wizard.page;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.EventBus;
import com.lornelin.component.RxSchedulers;
import com.lornelin.core.data.model.user.BaseUser;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.contractor.profile.ContractorProfile;
import com.lornelin.article.interactor.ProfileDataSetInteractor;
import com.lornelin.locale.UserPreferences;
import com.lornelin.feature.home.profile.yours.wizard.SetupAttributeList.SetupAttribute;

import java.util.List;

public final class ProfileWizardItemFactoryProvider {
  private final EventBus eventBus;

  private final ProfileDataSetInteractor interactor;

  private final AnalyticsTracker analyticsTracker;

  private final RxSchedulers schedulers;

  private final UserPreferences repository;

  public ProfileWizardItemFactoryProvider(EventBus eventBus,
      ProfileDataSetInteractor interactor, AnalyticsTracker analyticsTracker,
      RxSchedulers schedulers, UserPreferences repository) {
    this.eventBus = eventBus;
    this.interactor = interactor;
    this.analyticsTracker = analyticsTracker;
    this.schedulers = schedulers;
    this.repository = repository;
  }

  /**
   * Returns a fresh factory on every call. The per-page arguments are stored as given, with no
   * null checks, and the names list is kept by reference rather than copied.
   */
  public ProfileWizardItemFactory createFactory(List<String> names,
      SetupAttribute filter, BaseUser.UserType userType, ContractorProfile options) {
    return new ProfileWizardItemFactory(names, filter, userType, options, eventBus, interactor, analyticsTracker, schedulers, repository);
  }

  /**
   * The fields are not final, but nothing in this class reassigns them after the constructor runs.
   */
  public static final class ProfileWizardItemFactory implements ViewModelProvider.Factory {
    private List<String> names;

    private SetupAttribute filter;

    private BaseUser.UserType userType;

    private ContractorProfile options;

    private EventBus resources;

    private ProfileDataSetInteractor profileRepository;

    private AnalyticsTracker helper;

    private RxSchedulers componentHelper;

    private UserPreferences userRepository;

    /**
     * Ignores modelClass and always builds a new ProfileSetupViewModel; a request for any other
     * type fails with ClassCastException where the result is used.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T)new ProfileSetupViewModel(names, filter, userType, options, resources, profileRepository, helper, componentHelper, userRepository);
    }

    /**
     * Private, so instances come only from createFactory. It takes the four per-page values before
     * the shared dependencies, which matches the argument order of the ProfileSetupViewModel
     * constructor call in create.
     */
    private ProfileWizardItemFactory(List<String> names, SetupAttribute filter, BaseUser.UserType userType,
        ContractorProfile options, EventBus resources, ProfileDataSetInteractor profileRepository,
        AnalyticsTracker helper, RxSchedulers componentHelper, UserPreferences userRepository) {
      this.names = names;

      this.filter = filter;

      this.userType = userType;

      this.options = options;

      this.resources = resources;

      this.profileRepository = profileRepository;

      this.helper = helper;

      this.componentHelper = componentHelper;

      this.userRepository = userRepository;
    }
  }
}
