/*
 * Produces the chat-settings ChatSettingsViewModel for one conversation and contact. The outer
 * factory keeps six shared collaborators, among them the ChatManager held as navigator and a
 * ChannelRepository, and withChatUser joins them with a chat id and a User in a new Creator. The
 * Creator is the ViewModelProvider.Factory, and its create call builds the view model from the
 * chat id, the user and the six collaborators in that order.
 */
package com.lornelin.feature.home.chat.detail.settings;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.DispatcherProvider;
import com.lornelin.component.RxSchedulers;
import com.lornelin.component.conversation.ChatManager;
import com.lornelin.core.data.model.user.User;
import com.lornelin.feature.chat.repository.ChannelRepository;
import com.lornelin.contractor.discovery.UserCache;
import com.lornelin.util.resources.StringProvider;

public final class ChatSettingsViewModelFactory {
  private final ChatManager navigator;

  /**
   * The StringProvider and the ChannelRepository, both declared on this one line, are passed
   * through unchanged to each Creator.
   */
  private final StringProvider stringProvider;    private final ChannelRepository chatRepository;

  private final UserCache userCache;

  private final RxSchedulers appDependencies;

  private final DispatcherProvider dispatcherProvider;

  public ChatSettingsViewModelFactory(ChatManager navigator, StringProvider stringProvider,
      ChannelRepository chatRepository, UserCache userCache, RxSchedulers appDependencies,
      DispatcherProvider dispatcherProvider) {
    this.navigator = navigator;
    this.stringProvider = stringProvider;
    this.chatRepository = chatRepository;
    this.userCache = userCache;
    this.appDependencies = appDependencies;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Returns a new Creator per call. The User is passed by reference, so the view model receives
   * the same object the caller supplied, not a copy.
   */
  public Creator withChatUser(String chatId, User contact) {
    return new Creator(chatId,
        contact,
        navigator,
        stringProvider,
        chatRepository,
        userCache,
        appDependencies,
        dispatcherProvider);
  }

  public static final class Creator implements ViewModelProvider.Factory {
    private String chatId;

    private User chatUser;

    private final ChatManager navigator;

    private final StringProvider stringProvider;

    private final ChannelRepository chatRepository;

    private final UserCache userCache;

    private final RxSchedulers appDependencies;

    private final DispatcherProvider dispatcherProvider;

    /**
     * modelClass is not consulted and the result is always a ChatSettingsViewModel, so the
     * unchecked cast surfaces as a ClassCastException wherever a caller expects another type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      //noinspection unchecked
      return (T) new ChatSettingsViewModel(
          chatId,
          chatUser,
          navigator,
          stringProvider,
          chatRepository,
          userCache,
          appDependencies,
          dispatcherProvider);
    }

    /**
     * Private, so instances come only from withChatUser, which supplies the arguments in this
     * order.
     */
    private Creator(String chatId, User chatUser,
        ChatManager navigator, StringProvider stringProvider,
        ChannelRepository chatRepository, UserCache userCache, RxSchedulers appDependencies,
        DispatcherProvider dispatcherProvider) {
      this.chatId = chatId;
      this.chatUser = chatUser;
      this.navigator = navigator;
      this.stringProvider = stringProvider;
      this.chatRepository = chatRepository;
      this.userCache = userCache;
      this.appDependencies = appDependencies;
      this.dispatcherProvider = dispatcherProvider;
    }
  }
}
