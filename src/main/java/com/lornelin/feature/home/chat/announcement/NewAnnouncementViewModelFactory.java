/*
 * Builds announcement view models in two stages. The outer class holds five shared dependencies,
 * and createFactory pairs them with a per-screen UserFilterModel to make a ViewModelFactory. That
 * inner ViewModelProvider.Factory then builds an AnnouncementViewModel from all six values
 * whenever create is called. The outer class keeps no per-call state, so one instance can serve
 * many calls with different users.
 */
package com.lornelin.feature.home.chat.announcement;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.EventBus;
import com.lornelin.component.RxSchedulers;
import com.lornelin.core.data.model.user.UserFilterModel;
import com.lornelin.core.networking.feature.home.chat.announcement.AnnouncementService;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.contractor.discovery.CurrentUserRouter;

public final class NewAnnouncementViewModelFactory {
  private final EventBus appComponent;

  private final AnnouncementService announcementService;

  private final RxSchedulers sessionManager;

  private final CurrentUserRouter repository;

  private final AnalyticsTracker dataStore;

  public NewAnnouncementViewModelFactory(EventBus appComponent,
      AnnouncementService announcementService, RxSchedulers sessionManager,
      CurrentUserRouter repository, AnalyticsTracker dataStore) {
    this.appComponent = appComponent;
    this.announcementService = announcementService;
    this.sessionManager = sessionManager;
    this.repository = repository;
    this.dataStore = dataStore;
  }

  /**
   * Each call returns a new ViewModelFactory, and the user is passed on unchanged, including null,
   * since nothing here checks it.
   */
  public ViewModelFactory createFactory(UserFilterModel user) {
    return new ViewModelFactory(user,appComponent, announcementService , sessionManager, repository, dataStore);
  }

  public static final class ViewModelFactory implements ViewModelProvider.Factory {
    private UserFilterModel user;

    private EventBus appComponent;

    private AnnouncementService announcementService;

    private RxSchedulers sessionManager;

    private CurrentUserRouter repository;

    private AnalyticsTracker dataStore;

    private ViewModelFactory(UserFilterModel user, EventBus appComponent,
        AnnouncementService announcementService, RxSchedulers sessionManager,
        CurrentUserRouter repository, AnalyticsTracker dataStore) {
      this.user = user;
      this.appComponent = appComponent;
      this.announcementService = announcementService;
      this.sessionManager = sessionManager;
      this.repository = repository;
      this.dataStore = dataStore;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, so an AnnouncementViewModel is returned for any requested class.
        // Because of the unchecked cast, a mismatch is not caught here but only where the result
        // is used as the requested type.
        return (T) new AnnouncementViewModel(user,appComponent, announcementService , sessionManager, repository, dataStore);
    }
  }
}
