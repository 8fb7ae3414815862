/*
 * Builds ViewModelProvider factories for the role search criteria selector. The outer class holds
 * a StringProvider, RxSchedulers and a RoleCache, and create bundles these with a query and user
 * type into a ViewModelFactory. That factory then constructs a RoleSearchCriteriaViewModel from
 * the bundled values whenever a ViewModelProvider asks for a model.
 */
package com.lornelin.feature.shared.search.user.selector.role;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.core.data.model.user.BaseUser;
import com.lornelin.contractor.discovery.RoleCache;
import com.lornelin.util.resources.StringProvider;

public final class RoleFactory {
  private final StringProvider preferences;

  private final RxSchedulers component;

  private final RoleCache repository;

  public RoleFactory(StringProvider preferences, RxSchedulers component, RoleCache repository) {
    this.preferences = preferences;
    this.component = component;
    this.repository = repository;
  }

  /**
   * Here the StringProvider comes before the schedulers, matching the parameter order of the
   * ViewModelFactory and RoleSearchCriteriaViewModel constructors.
   */
  public ViewModelFactory create(String query, BaseUser.UserType userType) {
    return new ViewModelFactory(query, userType, preferences, component, repository);
  }

  public static final class ViewModelFactory implements ViewModelProvider.Factory {
    private String query;

    private BaseUser.UserType userType;

    private StringProvider preferences;

    private RxSchedulers component;

    private RoleCache repository;

    private ViewModelFactory(String query, BaseUser.UserType userType, StringProvider preferences,
        RxSchedulers component, RoleCache repository) {
      this.query = query;
      this.userType = userType;
      this.preferences = preferences;
      this.component = component;
      this.repository = repository;
    }

    /**
     * Whatever modelClass is passed, the factory returns a new RoleSearchCriteriaViewModel cast to
     * T.
     */
    @Override public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new RoleSearchCriteriaViewModel(query, userType, preferences, component, repository);
    }
  }
}
