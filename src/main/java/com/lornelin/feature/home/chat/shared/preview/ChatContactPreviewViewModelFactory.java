/*
 * Creates view model factories that each build a ContactPreviewViewModel for one contact and one
 * ContactPreviewType. The outer object holds four services from its constructor. createFactory
 * joins them with the contact and preview type in a new Factory. That Factory's create passes the
 * contact, the type and then the four services to the view model.
 */
package com.lornelin.feature.home.chat.shared.preview;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.EventBus;
import com.lornelin.component.RxSchedulers;
import com.lornelin.core.data.model.user.UserFilterModel;
import com.lornelin.locale.UserPreferences;
import com.lornelin.di.factory.search.UserFilterRepository;

public final class ChatContactPreviewViewModelFactory {
  private final UserPreferences userPreferences;

  private final UserFilterRepository userFilterRepository;

  private final EventBus eventBus;

  private final RxSchedulers rxSchedulers;

  public ChatContactPreviewViewModelFactory(UserPreferences userPreferences,
      UserFilterRepository userFilterRepository, EventBus eventBus, RxSchedulers rxSchedulers) {
    this.userPreferences = userPreferences;
    this.userFilterRepository = userFilterRepository;
    this.eventBus = eventBus;
    this.rxSchedulers = rxSchedulers;
  }

  /**
   * Each call yields a separate Factory, so the same contact can be previewed as different types
   * through different factories that share one set of services.
   */
  public Factory createFactory(UserFilterModel contact,
      ChatContactPreviewFragment.ContactPreviewType previewType) {
    return new Factory(contact, previewType, this.userPreferences, this.userFilterRepository,
        this.eventBus, this.rxSchedulers);
  }

  public static final class Factory implements ViewModelProvider.Factory {
    private UserFilterModel contact;

    private ChatContactPreviewFragment.ContactPreviewType previewType;

    private UserPreferences userPreferences;

    private UserFilterRepository userFilterRepository;

    private EventBus eventBus;

    private RxSchedulers rxSchedulers;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new ContactPreviewViewModel(contact, previewType, userPreferences,
          userFilterRepository, eventBus, rxSchedulers);
    }

    /**
     * Private, so only createFactory makes instances.
     */
    private Factory(UserFilterModel contact, ChatContactPreviewFragment.ContactPreviewType previewType,
        UserPreferences userPreferences, UserFilterRepository userFilterRepository,
        EventBus eventBus, RxSchedulers rxSchedulers) {
      this.contact = contact;
      this.previewType = previewType;
      this.userPreferences = userPreferences;
      this.userFilterRepository = userFilterRepository;
      this.eventBus = eventBus;
      this.rxSchedulers = rxSchedulers;
    }
  }
}
