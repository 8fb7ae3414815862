/*
 * Creates ViewModelProvider factories for LoginViewModel that carry a per-call email alongside six
 * shared dependencies. The outer class is built once with those dependencies. create(email) copies
 * them, together with the email, into a new nested Factory, and that Factory's create passes all
 * seven values to the LoginViewModel constructor. Each call to create(email) yields a separate
 * Factory, so different emails never share one.
 */
package com.lornelin.feature.authentication.login;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.core.networking.feature.authentication.response.AuthApi;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.locale.ServiceManager;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.TimeFormatter;

public final class LoginViewModelFactory {
  private final ServiceManager preferencesStore;

  private final AuthApi authService;

  private final UserPreferences userRepository;

  private final AnalyticsTracker analyticsTracker;

  private final TimeFormatter appUtils;

  private final RxSchedulers appComponent;

  public LoginViewModelFactory(ServiceManager preferencesStore, AuthApi authService,
      UserPreferences userRepository, AnalyticsTracker analyticsTracker, TimeFormatter appUtils,
      RxSchedulers appComponent) {
    this.preferencesStore = preferencesStore;
    this.authService = authService;
    this.userRepository = userRepository;
    this.analyticsTracker = analyticsTracker;
    this.appUtils = appUtils;
    this.appComponent = appComponent;
  }

  /**
   * Returns a fresh Factory each time; the email is stored as given, with no check here, and
   * reaches the view model unchanged.
   */
  public Factory create(String email) {
    return new Factory(email, preferencesStore, authService, userRepository, analyticsTracker, appUtils, appComponent);
  }

  public static final class Factory implements ViewModelProvider.Factory {
    private String email;

    private ServiceManager preferencesStore;

    private AuthApi authService;

    private UserPreferences userRepository;

    private AnalyticsTracker analyticsTracker;

    private TimeFormatter appUtils;

    private RxSchedulers appComponent;

    /**
     * modelClass is not read: every call builds a new LoginViewModel from the stored values and
     * casts it to T without a check.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new LoginViewModel(email, preferencesStore, authService, userRepository, analyticsTracker, appUtils, appComponent);
    }

    /**
     * Private, so in this code instances come only from the outer create(email), which fixes the
     * argument order: email first, then the six dependencies.
     */
    private Factory(String email, ServiceManager preferencesStore, AuthApi authService,
        UserPreferences userRepository, AnalyticsTracker analyticsTracker, TimeFormatter appUtils,
        RxSchedulers appComponent) {
      this.email = email;
      this.preferencesStore = preferencesStore;
      this.authService = authService;
      this.userRepository = userRepository;
      this.analyticsTracker = analyticsTracker;
      this.appUtils = appUtils;
      this.appComponent = appComponent;
    }
  }
}
