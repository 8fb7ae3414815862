/*
 * Builds GroupDetailPickerViewModel instances in two steps. The outer class is created once with
 * six shared services, including an Android Context. createFactory then combines them with the
 * screen's user ids and user objects into a ViewModelFactory. That inner ViewModelProvider.Factory
 * passes all eight values, in a fixed order, to the GroupDetailPickerViewModel constructor when
 * create is called.
 */
package com.lornelin.feature.home.chat.contacts.group;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.DispatcherProvider;
import com.lornelin.component.RxSchedulers;
import com.lornelin.component.conversation.ChatManager;
import com.lornelin.core.data.model.user.User;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.util.resources.StringProvider;

import java.util.List;

public final class GroupDetailViewModelFactory {
  private final Context context;

  private final CurrentUserRouter repository;

  private final ChatManager resourceProvider;

  private final StringProvider helper;

  private final RxSchedulers settings;

  private final DispatcherProvider config;

  public GroupDetailViewModelFactory(Context context, CurrentUserRouter repository,
      ChatManager resourceProvider, StringProvider helper, RxSchedulers settings,
      DispatcherProvider config) {
    this.context = context;
    this.repository = repository;
    this.resourceProvider = resourceProvider;
    this.helper = helper;
    this.settings = settings;
    this.config = config;
  }

  /**
   * The two lists are kept by reference, so changes the caller makes to them before create runs
   * still reach the view model constructor. Nothing here checks that userIds and users match in
   * length or content.
   */
  public ViewModelFactory createFactory(List<String> userIds, List<? extends User> users) {
    return new ViewModelFactory(userIds, users, context, repository, resourceProvider, helper,
        settings, config);
  }

  public static final class ViewModelFactory implements ViewModelProvider.Factory {
    private List<String> userIds;

    private List<? extends User> users;

    private Context context;

    private CurrentUserRouter repository;

    private ChatManager resourceProvider;

    private StringProvider helper;

    private RxSchedulers settings;

    private DispatcherProvider config;

    private ViewModelFactory(List<String> userIds, List<? extends User> users, Context context,
        CurrentUserRouter repository, ChatManager resourceProvider, StringProvider helper,
        RxSchedulers settings, DispatcherProvider config) {
      this.userIds = userIds;
      this.users = users;
      this.context = context;
      this.repository = repository;
      this.resourceProvider = resourceProvider;
      this.helper = helper;
      this.settings = settings;
      this.config = config;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, so any request yields a GroupDetailPickerViewModel. The two lists
        // go first, ahead of the six shared services.
        return (T) new GroupDetailPickerViewModel(userIds,users, context,repository,resourceProvider,helper,settings,config);
    }
  }
}
