/*
 * Creates ViewModelProvider factories for the membership search criteria selector. Its outer class
 * keeps RxSchedulers, StringProvider and a MembershipCache, and create joins these to a query and
 * user type. The returned ViewModelFactory builds a MembershipSearchCriteriaViewModel from all
 * five values each time a ViewModelProvider requests one.
 */
package com.lornelin.feature.shared.search.user.selector.membership;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.core.data.model.user.BaseUser;
import com.lornelin.contractor.discovery.MembershipCache;
import com.lornelin.util.resources.StringProvider;

public final class MembershipFactory {
  private final RxSchedulers component;

  private final StringProvider preferences;

  private final MembershipCache repository;

  public MembershipFactory(RxSchedulers component, StringProvider preferences,
      MembershipCache repository) {
    this.component = component;
    this.preferences = preferences;
    this.repository = repository;
  }

  /**
   * Values are forwarded in the order the view model constructor takes them: query, user type,
   * schedulers, StringProvider, then MembershipCache.
   */
  public ViewModelFactory create(String query, BaseUser.UserType userType) {
    return new ViewModelFactory(query, userType, component, preferences, repository);
  }

  public static final class ViewModelFactory implements ViewModelProvider.Factory {
    private String query;

    private BaseUser.UserType userType;

    private RxSchedulers component;

    private StringProvider preferences;

    private MembershipCache repository;

    private ViewModelFactory(String query, BaseUser.UserType userType, RxSchedulers component,
        StringProvider preferences, MembershipCache repository) {
      this.query = query;
      this.userType = userType;
      this.component = component;
      this.preferences = preferences;
      this.repository = repository;
    }

    /**
     * The requested class is not inspected; every request yields a new
     * MembershipSearchCriteriaViewModel cast to T.
     */
    @Override public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new MembershipSearchCriteriaViewModel(query, userType, component, preferences, repository);
    }
  }
}
