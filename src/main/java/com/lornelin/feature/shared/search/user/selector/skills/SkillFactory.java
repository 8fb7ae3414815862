/*
 * Makes ViewModelProvider factories for the skill search criteria selector. RxSchedulers,
 * ProfileCache and StringProvider are kept by the outer class; create attaches them to a query and
 * user type inside a ViewModelFactory. When a ViewModelProvider asks that factory for a model, it
 * returns a SkillSearchCriteriaSelectorViewModel built from these five values.
 */
package com.lornelin.feature.shared.search.user.selector.skills;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.core.data.model.user.BaseUser;
import com.lornelin.contractor.discovery.profile.ProfileCache;
import com.lornelin.util.resources.StringProvider;

public final class SkillFactory {
  private final RxSchedulers component;

  private final ProfileCache repository;

  private final StringProvider preferences;

  public SkillFactory(RxSchedulers component, ProfileCache repository,
      StringProvider preferences) {
    this.component = component;
    this.repository = repository;
    this.preferences = preferences;
  }

  /**
   * A new factory comes back on every call, so each query and user type pair is captured
   * separately.
   */
  public ViewModelFactory create(String query, BaseUser.UserType userType) {
    return new ViewModelFactory(query, userType, component, repository, preferences);
  }

  public static final class ViewModelFactory implements ViewModelProvider.Factory {
    private String query;

    private BaseUser.UserType userType;

    private RxSchedulers component;

    private ProfileCache repository;

    private StringProvider preferences;

    private ViewModelFactory(String query, BaseUser.UserType userType, RxSchedulers component,
        ProfileCache repository, StringProvider preferences) {
      this.query = query;
      this.userType = userType;
      this.component = component;
      this.repository = repository;
      this.preferences = preferences;
    }

    /**
     * modelClass is ignored; the factory always builds a SkillSearchCriteriaSelectorViewModel and
     * casts it to T.
     */
    @Override public <T extends ViewModel> T create(
        Class<T> modelClass) {
      return (T) new SkillSearchCriteriaSelectorViewModel(query, userType, component, repository, preferences);
    }
  }
}
