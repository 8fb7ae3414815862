/*
 * Creates ChatContactsViewModel instances for a contact picker. The outer class holds seven shared
 * services, and createFactory adds three per-screen values to produce a ViewModelFactory: a
 * ContactPickerType mode, a UserFilterModel and a source string. That inner
 * ViewModelProvider.Factory hands all ten values to the ChatContactsViewModel constructor each
 * time create is called. As a result, one builder can serve pickers in different modes.
 */
package com.lornelin.feature.home.chat.contacts.picker;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.DispatcherProvider;
import com.lornelin.component.RxSchedulers;
import com.lornelin.component.conversation.ChatManager;
import com.lornelin.core.data.model.user.UserFilterModel;
import com.lornelin.feature.chat.repository.ChannelRepository;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.locale.UserPreferences;

public final class ChatContactsViewModelFactory {
  private final Context context;

  private final CurrentUserRouter repository;

  private final UserPreferences session;

  private final ChatManager resourceProvider;

  private final ChannelRepository dataSource;

  private final RxSchedulers settings;

  private final DispatcherProvider config;

  public ChatContactsViewModelFactory(Context context, CurrentUserRouter repository,
      UserPreferences session, ChatManager resourceProvider, ChannelRepository dataSource,
      RxSchedulers settings, DispatcherProvider config) {
    this.context = context;
    this.repository = repository;
    this.session = session;
    this.resourceProvider = resourceProvider;
    this.dataSource = dataSource;
    this.settings = settings;
    this.config = config;
  }

  /**
   * mode, user and source are passed through unchecked, so a null for any of them reaches the view
   * model constructor as is.
   */
  public ViewModelFactory createFactory(ContactPickerType mode, UserFilterModel user,
  String source) {
    return new ViewModelFactory(mode, user,source,context, repository, session, resourceProvider, dataSource, settings, config);
  }

  public static final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * The three per-screen values come first, in both field and constructor order, followed by the
     * shared services taken from the outer builder.
     */
    private ContactPickerType mode;
    private UserFilterModel user;
    private String source;

    private Context context;

    private CurrentUserRouter repository;

    private UserPreferences session;

    private ChatManager resourceProvider;

    private ChannelRepository dataSource;

    private RxSchedulers settings;

    private DispatcherProvider config;

    private ViewModelFactory(ContactPickerType mode, UserFilterModel  user,String source, Context context,
        CurrentUserRouter repository, UserPreferences session, ChatManager resourceProvider,
        ChannelRepository dataSource, RxSchedulers settings, DispatcherProvider config) {
      this.mode = mode;
      this.user = user;
      this.source = source;
      this.context = context;
      this.repository = repository;
      this.session = session;
      this.resourceProvider = resourceProvider;
      this.dataSource = dataSource;
      this.settings = settings;
      this.config = config;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
      // modelClass is not inspected, and every call returns a new ChatContactsViewModel whichever
      // class was requested.
      return (T) new ChatContactsViewModel(
              mode,user,source,context, repository, session, resourceProvider, dataSource, settings, config);
    }
  }
}
