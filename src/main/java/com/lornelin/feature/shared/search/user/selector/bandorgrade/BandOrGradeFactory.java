/*
 * Supplies ViewModelProvider factories for the band-or-grade search criteria selector. The outer
 * class keeps the shared RxSchedulers, ProfileCache and StringProvider, and create combines them
 * with a per-screen query and user type into a ViewModelFactory. When a ViewModelProvider later
 * asks that factory for a model, it builds a BandOrGradeSearchCriteriaViewModel from the five
 * captured values.
 */
package com.lornelin.feature.shared.search.user.selector.bandorgrade;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.core.data.model.user.BaseUser;
import com.lornelin.contractor.discovery.profile.ProfileCache;
import com.lornelin.util.resources.StringProvider;

public final class BandOrGradeFactory {
  private final RxSchedulers component;

  private final ProfileCache repository;

  private final StringProvider preferences;

  public BandOrGradeFactory(RxSchedulers component, ProfileCache repository,
      StringProvider preferences) {
    this.component = component;
    this.repository = repository;
    this.preferences = preferences;
  }

  /**
   * Returns a new factory on each call, so screens opened with different queries each hold their
   * own captured values.
   */
  public BandOrGradeFactory.ViewModelFactory create(String query, BaseUser.UserType userType) {
    return new BandOrGradeFactory.ViewModelFactory(query, userType, component, repository, preferences);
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
     * The requested modelClass is not checked; a BandOrGradeSearchCriteriaViewModel is built
     * whatever class is asked for.
     */
    @Override public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new BandOrGradeSearchCriteriaViewModel(query, userType, component, repository, preferences);
    }
  }
}
